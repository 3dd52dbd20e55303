/*
 * Holds the picture view paths and the request codes 1080 and 1090, which differ so a result can
 * be matched to picking or to editing.
 */
package com.quanetia.xindao.route.path

object APathPictureView {

    private const val path = "/picture_view"

    const val init = "$path/init"

    // 展示图片页面
    const val showPhoto = "$path/show_photo"

    object RequestCode {
        // 选择图片
        const val selectPicture = 1080

        // 编辑图片
        const val editPicture = 1090
    }

}
