/*
 * Non-instantiable holder of companion logging functions; the private constructor and the throwing
 * init block rule out instances.
 */
package com.quanetia.util.logger

/**
 * 日志相关的工具类
 */
internal class Logger private constructor() {
    init {
        throw AssertionError("No instances.")
    }

    companion object {
        fun log(priority: Int, tag: String?, message: String) {

        }

        fun logError(t: Throwable) {

        }

        fun logWarning(t: Throwable) {

        }
    }
}
