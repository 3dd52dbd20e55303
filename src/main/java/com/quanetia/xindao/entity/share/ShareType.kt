/*
 * Share targets, plus copy and save actions, that a ShareItem selects.
 */
package com.quanetia.xindao.entity.share

enum class ShareType {
    QZone, WECHAT_CIRCLE, QQ, WECHAT, WEIBO, COPY, SAVE
}
