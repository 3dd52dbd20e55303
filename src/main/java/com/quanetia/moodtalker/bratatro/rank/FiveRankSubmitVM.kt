/*
 * Loads a detail record by id, uploads one picture and submits its key, publishing results to
 * observable stores and a shared status event. One atomic flag covers both upload and submit, so a
 * call made while either is running is dropped.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.net.Uri
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.vip.FiveRankDetailBean
import com.quanetia.xindao.entity.vip.FiveRankSubmitBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.util.event
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class FiveRankSubmitVM : BaseViewModel() {

    val submitSuc = Store<Boolean>()

    val actDetail = Store<FiveRankDetailBean>()

    val imageError = LiveEvent<SpeechErrorBean>()

    val uploadPic = Store<PictureEntity>()

    /**
     * getAndSet(true) returning true means a request is in flight; the upload and submit callbacks
     * set it back to false.
     */
    private val submitLock = AtomicBoolean()

    // Already uploaded pictures, keyed by their origin uri
    private val uploadedMap = hashMapOf<Uri, PictureEntity>()

    var imageFile: File? = null

    /**
     * Read from the current uploadPic value, so it is null while that store is empty.
     */
    val imageKey: String?
        get() = uploadPic.value?.pictureKey

    fun getActivityDetail(id: Long) {
        onlyNet({
            loginService.getFiveRankDetail(id)
        }, {
            actDetail.postValue(it)
            BrataTroEvent.fiveRankStatus.postValue(it)
        })
    }

    fun submitFiveRank(id: Long, key: String) {
        if (submitLock.getAndSet(true)) return
        onlyNet({
            loginService.submitFiveRank(FiveRankSubmitBody(id, key))
        }, {
            submitSuc.postValue(true)
            // With no status posted yet, a minimal bean for this id is posted; otherwise only the
            // existing bean's status changes and its other fields stay.
            BrataTroEvent.fiveRankStatus.apply {
                if (value == null) {
                    postValue(FiveRankDetailBean(id, "reviewing"))
                } else {
                    modify { this?.status = "reviewing" }
                }
            }
        }, onFinish = { _, _, _ ->
            submitLock.set(false)
        })
    }

    fun uploadImage(picture: PictureEntity, file: File) {
        if (submitLock.getAndSet(true)) return
        imageFile = file
        // A cache hit skips the network: the lock is released at once and the cached result is
        // applied after 500 ms.
        val cachePic = uploadedMap[picture.originUri]
        if (cachePic != null) {
            submitLock.set(false)
            safeRunOnMainDelay({
                uploadPic.modify {
                    this?.covertFrom(cachePic, cachePic.uploadStat)
                }
            }, 500)
            return
        }
        onlyNet({
            speechService.uploadPicture(
                3,
                picture.type,
                picture.width,
                picture.height,
                picture.makeType,
                picture.photoTime * 1000,
                mapOf("picture" to file)
            )
        }, {
            submitLock.set(false)
            picture.covertFrom(it, 3)
            val value = uploadPic.value
            // A late response whose origin uri differs from the shown picture leaves uploadPic
            // alone, but is still cached.
            if (value?.originUri == picture.originUri) {
                uploadPic.modify { _ ->
                    this?.covertFrom(it, 3)
                }
            }
            picture.originUri?.let { uploadedMap[it] = picture }
            event("HPTJ0005")
        }, { _, msg ->
            submitLock.set(false)
            // On failure the current picture gets upload state 2 after the same 500 ms delay.
            safeRunOnMainDelay({
                uploadPic.modify {
                    this?.uploadStat = 2
                }
            }, 500)
            ToastUtils.showToast(msg)
        })
    }

}
