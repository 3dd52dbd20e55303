/*
 * Converts flags between Boolean, Int and String, with true as 1 or "1" and false as 0 or "0";
 * @file:JvmName sets the Java-visible class name to ExtKt.
 */
@file:JvmName("ExtKt")

package com.quanetia.xindao.entity

/**
 * bool -> int
 */
fun Boolean.intValue(): Int {
    return if (this) {
        1
    } else {
        0
    }
}

/**
 * bool -> string
 */
fun Boolean.strValue(): String {
    return if (this) {
        "1"
    } else {
        "0"
    }
}

/**
 * string -> bool
 */
fun String?.boolValue(): Boolean {
    // Only null, empty or "0" give false; any other string, even "false", gives true.
    return if (this.isNullOrEmpty() || this == "0") {
        false
    } else {
        true
    }
}

/**
 * int -> bool
 */
fun Int.boolValue(): Boolean {
    return this > 0
}

fun Int?.countStr(): String {
    // Null, zero and negative counts give an empty string: 0 gives "" and 5 gives "5".
    return if (this?:0 > 0) {
        this.toString()
    } else {
        ""
    }
}
