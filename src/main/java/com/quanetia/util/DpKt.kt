package com.quanetia.util

// dp to px in call form: getDp(20) or 20.getDp(), beside the Int.dp and Float.dp properties.

fun getDp(value: Int): Int = value.dp

fun getDp(value: Float): Float = value.dp

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

@JvmName("floatGetDp")
fun Float.getDp(): Float = dp
