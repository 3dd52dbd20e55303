/*
 * Holds state for the photo analysis flow: a question id, a width, value stores for mode, step and
 * offset, and one-shot events for opening the album, exiting, taking and cropping a photo.
 */
package com.quanetia.moodtalker.bratatro.photo

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.feature.album.MediaData
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class PhotoAnalyzeVM : BaseViewModel() {

    var entryQuestionId: String? = null

    /**
     * The value 250 goes through the dp extension, so the result depends on screen density.
     */
    var eggWidth: Float = 250f.dp

    val eggOffset = Store<Float>()

    val picMode = Store<Int>()

    val picStep = Store<Int>()

    /**
     * 打开相册
     */
    val openAlbum = LiveEvent<Boolean>()

    /**
     * 退出分析
     */
    val exitAnalyze = LiveEvent<Boolean>()

    val takePhoto = LiveEvent<MediaData>()

    val cropPhoto = LiveEvent<MediaData>()

    /**
     * 结束本次照相
     */
    fun endPhotoAnalyze() {
        exitAnalyze.postEvent(true)
    }

    /**
     * 重置拍照状态
     */
    fun resetData() {
        // Mode and step both go back to 0.
        picMode.postValue(0)
        picStep.postValue(0)
        entryQuestionId = null
    }

    /**
     * 去相册
     */
    fun toOpenAlbum() {
        openAlbum.postEvent(true)
    }
}
