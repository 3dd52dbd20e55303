package com.quanetia.xindao.entity

import android.net.Uri

/**
 * 图片信息
 */
data class PhotoImage(
    var uri: Uri? = null,
    var name: String? = null,
    var path: String? = null,
    var type: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    val source: String? = null,
    var id: Int? = null
)
