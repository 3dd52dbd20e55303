/*
 * Describes one media file by id, type, request address, size, duration, image dimensions, name
 * and upload method, with all fields optional.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * size, second, width and height are Long here, unlike the Int fields of IMMessageContent and
 * IMMessageImage.
 */
@Keep
data class IMMessageMedia(
        // 全局唯一id
        var id: String? = null,
        // 媒体类型
        var mediaType: String? = null,
        // 请求地址
        var url: String? = null,
        // 文件大小
        var size: Long? = null,
        // 文件时长
        var second: Long? = null,
        // 图片宽度
        var width: Long? = null,
        // 图片高度
        var height: Long? = null,
        // 文件名称
        var name: String? = null,
        // 文件上传方式
        var uploadType: Int? = null,
    )
