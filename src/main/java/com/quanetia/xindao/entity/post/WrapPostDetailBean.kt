/*
 * Wraps one post detail and passes its momentId straight through.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class WrapPostDetailBean(
    var data: PostDetailBean,
) {

    val momentId: String? get() = data.momentId
}
