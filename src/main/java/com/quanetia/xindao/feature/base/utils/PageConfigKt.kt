package com.quanetia.xindao.feature.base.utils

import com.quanetia.util.Constant

/**
 * Page size is read from Constant on each call.
 */
fun getPageSize(): Int = Constant.pageSize

fun getPreloadCount(): Int = Constant.preloadCount
