/*
 * Pairs an icon id and label with the ShareType it selects.
 */
package com.quanetia.xindao.entity.share

data class ShareItem(
    val icon: Int, // 分享icon
    val text: String, // 分享文案
    val type: ShareType
)
