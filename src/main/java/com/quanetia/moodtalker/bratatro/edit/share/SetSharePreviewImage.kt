/*
 * Shows the referenced bitmap in the dialog's preview view; a null element clears the image.
 */
package com.quanetia.moodtalker.bratatro.edit.share

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

suspend fun SetSharePreviewImage(dialog: SentenceShareDialog, ref: Ref.ObjectRef<Bitmap?>) {
    dialog.binding.ivPreview.setImageBitmap(ref.element)
}
