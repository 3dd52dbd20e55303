/*
 * Declares an empty top-level main function, exposed to Java through the class TestKt.
 */
@file:JvmName("TestKt")

package com.quanetia.util

fun main() {
}
