/*
 * Snapshots the dialog's llShare view as JPEG bytes and passes them to the share manager as
 * picture data with a fixed title and text.
 */
package com.quanetia.moodtalker.bratatro.edit.share

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.image.toByteArray
import timber.log.Timber

suspend fun ShareInfoUpdater(dialog: SentenceShareDialog) {
    // drawToBitmap throws if llShare has not been laid out yet.
    val bytes = dialog.binding.llShare.drawToBitmap().toByteArray(Bitmap.CompressFormat.JPEG)
    dialog.shareManager.updateShareInfo(
        ShareWebInfo(
            title = "林间聊愈室APP",
            content = "你的AI心灵伙伴",
            shareUrl = null,
            picFile = bytes,
            type = 2
        )
    )
    // Logs only the encoded byte count, not the image itself.
    Timber.d("ShareImage-updateShareInfo:: ${bytes.size}")
}
