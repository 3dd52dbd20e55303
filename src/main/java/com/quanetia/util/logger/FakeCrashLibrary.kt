/*
 * Holds static logging hooks that do nothing; the init block throws, so the private constructor
 * can never produce an instance.
 */
package com.quanetia.util.logger

internal class FakeCrashLibrary private constructor() {

    init {
        throw AssertionError("No instances.")
    }

    companion object {
        fun log(priority: Int, tag: String?, message: String) {
            // No-op
        }

        fun logWarning(t: Throwable) {
            // No-op
        }

        fun logError(t: Throwable) {
            // No-op
        }
    }
}
