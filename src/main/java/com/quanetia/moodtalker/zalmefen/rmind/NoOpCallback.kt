/*
 * Shared singleton (code, message) handler that ignores both arguments and returns Unit.
 */
package com.quanetia.moodtalker.zalmefen.rmind

internal object NoOpCallback : Function2<Int, String, Unit> {

    override fun invoke(code: Int, message: String) = Unit
}
