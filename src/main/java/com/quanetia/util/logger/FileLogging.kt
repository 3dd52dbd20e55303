@file:JvmName("FileLogging")

package com.quanetia.util.logger

/**
 * Whether debug messages also go to the daily log files of [FileLogger]; initLogger turns it on
 * in a debug build.
 */
var isFileLoggingEnabled: Boolean = false

/**
 * The file logger while file logging is on, else null.
 */
val fileLogger: FileLogger?
    get() = if (isFileLoggingEnabled) FileLogger.instance else null
