/*
 * Factory producing a distinct plain Any instance on every call, each with its own identity.
 */
package com.quanetia.moodtalker.bratatro.impress

private object NewObjectSupplier : () -> Any {
    override fun invoke(): Any {
        return Any()
    }
}
