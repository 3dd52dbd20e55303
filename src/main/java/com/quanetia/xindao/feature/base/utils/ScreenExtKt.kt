/*
 * Returns the real screen width and height from screenRealSize.
 */
package com.quanetia.xindao.feature.base.utils

import com.quanetia.cookielib.screenRealSize

fun phoneScreenHeight(): Int = screenRealSize().second

fun phoneScreenWidth(): Int = screenRealSize().first
