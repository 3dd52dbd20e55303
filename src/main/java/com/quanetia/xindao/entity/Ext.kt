/*
 * Extension helpers that convert flag values between Int, Boolean and String forms.
 */
package com.quanetia.xindao.entity

fun Int.boolValue(): Boolean {
    return this > 0
}

fun Boolean.intValue(): Int {
    return if (this) 1 else 0
}

fun Boolean.strValue(): String {
    return if (this) "1" else "0"
}

fun String?.boolValue(): Boolean {
    return !isNullOrEmpty() && this != "0"
}

fun Int?.countStr(): String {
    // Null, zero and negative counts give an empty string, while 5 gives "5".
    return if ((this ?: 0) > 0) "$this" else ""
}
