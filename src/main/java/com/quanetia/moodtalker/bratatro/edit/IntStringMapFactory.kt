/*
 * Function object that creates a new empty HashMap of Int to String on each call.
 */
package com.quanetia.moodtalker.bratatro.edit

private object IntStringMapFactory : () -> HashMap<Int, String> {
    override fun invoke() = hashMapOf<Int, String>()
}
