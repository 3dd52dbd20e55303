package com.quanetia.cookielib

/**
 * Posts [block] to the main looper, so it runs on a later pass even when called on the main
 * thread (unlike [runOnMainThread]).
 */
fun runOnNextLooper(block: () -> Unit) = runOnMainDelay(Runnable(block))
