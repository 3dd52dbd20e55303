/*
 * Turns a picked media item into a local file, reads its pixel size, builds a PictureEntity and
 * hands it to the room view model to post and upload. GIFs are used from their path unchanged,
 * while other images are copied from their URI and passed through Compressor. A missing file ends
 * with a toast and no upload.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.graphics.BitmapFactory
import com.quanetia.feature.album.MediaData
import com.quanetia.util.ToastUtils
import com.quanetia.util.UriUtils
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.route.util.event
import java.io.File
import java.util.Locale
import id.zelory.compressor.Compressor
import logging.AppLogger

suspend fun handleSelectedPic(picData: MediaData, frag: PhotoMainFrag) {
    val path = picData.path
    val isGif = path?.lowercase(Locale.getDefault())?.endsWith(".gif") == true
    val file = if (isGif) {
        path?.let {
            try {
                File(it)
            } catch (e: Exception) {
                null
            }
        }
    } else {
        // Any exception here, including a null source failing the !! check, gives null and so
        // leads to the failure toast.
        try {
            val source = UriUtils.uriToFileApiQ(picData.uri, frag.context)
            Compressor.compress(
                frag.requireContext(),
                source!!
            )
        } catch (e: Exception) {
            null
        }
    }

    if (file == null || !file.exists()) {
        ToastUtils.showToast("图片加载失败")
        return
    }

    // This is a bounds-only decode, so decodeFile fills outWidth and outHeight from the header
    // without building a bitmap.
    val bitFactoryOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        inSampleSize = 1
    }

    BitmapFactory.decodeFile(file.absolutePath, bitFactoryOptions)
    val w = bitFactoryOptions.outWidth
    val h = bitFactoryOptions.outHeight
    val log = "compress: after $w"
    AppLogger.tag("").d(log)
    if (isFileLoggingEnabled()) {
        getFileLogger()?.writeLog(log)
    }

    // For example, a mime of image/png gives type png; with no mime, the media item picks a
    // default from isGif.
    val type = picData.mime?.replace("image/", "") ?: picData.getDefaultType(isGif)

    val imageBean = PictureEntity(
        path = file.absolutePath,
        width = w,
        height = h,
        type = type,
        originUri = picData.uri,
        uploadStat = 3,
        photoTime = picData.createTime,
        makeType = 1
    )
    // The entity is posted to observers before the upload starts with the same file.
    frag.roomVM.uploadPic.postValue(imageBean)
    frag.roomVM.uploadImage(imageBean, file)
    event("LYW0023")
}
