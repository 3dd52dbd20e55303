package com.quanetia.xindao.feature.base.utils

import com.quanetia.cookielib.AppConstants

/**
 * Page size is read from AppConstants on each call.
 */
fun getPageSize(): Int = AppConstants.instance.pageSize.toInt()

fun getPreloadCount(): Int = AppConstants.instance.preloadCount.toInt()
