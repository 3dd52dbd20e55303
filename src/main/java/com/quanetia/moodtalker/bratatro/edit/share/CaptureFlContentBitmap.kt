/*
 * Renders the dialog's flContent view into a bitmap and returns it through the caller's reference
 * holder.
 */
package com.quanetia.moodtalker.bratatro.edit.share

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import kotlin.jvm.internal.Ref

suspend fun CaptureFlContentBitmap(ref: Ref.ObjectRef<Bitmap?>, dialog: SentenceShareDialog) {
    // drawToBitmap throws if flContent has not been laid out yet.
    ref.element = dialog.binding.flContent.drawToBitmap()
}
