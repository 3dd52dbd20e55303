/*
 * Builds a ShareWebInfo from fixed texts and the current share bitmap and passes it to the
 * fragment's shareViewModel.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.graphics.Bitmap
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.image.toByteArray
import kotlin.jvm.internal.Ref

// 更新分享图片
internal class SharePanelImageUpdater(
    private val shareImage: Ref.ObjectRef<Bitmap?>,
    private val frag: StarTalkNewResultFrag
) {
    operator fun invoke() {
        // The shared reference is read only when invoke runs, so the caller can set the bitmap
        // later. If it is null, picFile is null.
        val shareImageBytes = shareImage.element?.toByteArray(Bitmap.CompressFormat.JPEG)
        val sw = ShareWebInfo(
            title = "林间聊愈室APP",
            content = "你的AI心灵伙伴",
            shareUrl = null,
            picFile = shareImageBytes,
            type = 2
        )
        frag.shareViewModel.updateShareInfo(sw)
    }
}
