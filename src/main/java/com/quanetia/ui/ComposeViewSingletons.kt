/*
 * Holds one shared, reassignable composable that takes a Float and a Boolean.
 */
package com.quanetia.ui

import androidx.compose.runtime.Composable

/**
 * By default it ignores both arguments and emits nothing.
 */
internal var `lambda-348112363`: @Composable (Float, Boolean) -> Unit = { f: Float, b: Boolean -> }
