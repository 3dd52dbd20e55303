/*
 * Provides functions that accept arguments and do nothing with them.
 */
package com.quanetia.util

fun doNothing(vararg args: String) {
    // 什么都不做
    noOp()
}

fun noOp() {

}
