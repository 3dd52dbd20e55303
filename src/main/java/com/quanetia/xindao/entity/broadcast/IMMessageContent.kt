/*
 * Holds the body of one IM message as nullable fields, with any images nested as a list of
 * IMMessageImage entries.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class IMMessageContent(
    var text: String? = null,
    var desc: String? = null,
    var data: String? = null,
    var type: String? = null,
    var uuid: String? = null,

    var imageFormat: String? = null,

    var imageInfoArray: List<IMMessageImage>? = null,

    var url: String? = null,

    var size: Int? = null,

    var second: Int? = null,

    var title: String? = null,

    var content: String? = null,

    var pictureUrl: String? = null,

    var source: String? = null,
    )
