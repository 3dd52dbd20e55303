/*
 * Holds the state for composing and publishing a moment: one uploaded picture, the selected egg
 * uids, and a map from egg uid to egg id built once at construction. uploadImage uploads one
 * picture at a time, guarded by submitLock and cached by origin Uri. submitMoment then builds a
 * MomentPostBody from the matched egg ids, the text and the picture key, with the publishing flag
 * guarding against overlapping submits. The two notify methods keep a per-day marker in user
 * storage.
 */
package com.quanetia.moodtalker.moments

import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.post.MomentPostBody
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.util.getHomeConfig
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MomentEditVM : BaseViewModel() {

    val imageError = LiveEvent<SpeechErrorBean>()

    val uploadPic = Store<PictureEntity>()

    val atEggUIds = Store<ArrayList<String>>()

    val eggIdMaps = HashMap<String, String>()

    init {
        getHomeConfig().value?.eggs?.forEach {
            // A null uid or id is stored as an empty string, and a repeated uid keeps the last
            // config entry.
            eggIdMaps[it.eggUid ?: ""] = it.eggId ?: ""
        }
        // Default uid-to-id mapping when the config provides no eggs
        if (eggIdMaps.isEmpty()) {
            eggIdMaps["fox"] = "1"
            eggIdMaps["deer"] = "2"
            eggIdMaps["bear"] = "3"
        }
    }

    val publishSucEvent = LiveEvent<String>()

    val publishing = Store(false)

    var imageFile: File? = null

    /**
     * Walks the selection backwards, so the result is in reverse selection order. Uids with no
     * mapping or an empty id are dropped. For example, ["fox","deer"] with the default map gives
     * ["2","1"].
     */
    private fun getMatchedEggIds(): List<String> {
        val result = arrayListOf<String>()
        atEggUIds.value?.let {
            for (i in it.size - 1 downTo 0) {
                val uid = it[i]
                eggIdMaps[uid]?.let { eggId ->
                    if (eggId.isNotEmpty()) result.add(eggId)
                }
            }
        }
        return result
    }

    fun checkMomentNotifyOpened(): Boolean {
        // True only when the stored marker equals today's date formatted as yyyyMMdd.
        return TimeUtils.date2String(System.currentTimeMillis(), "yyyyMMdd") ==
                userValue(KeyMoment.userPublishNotifyOpen, "") as String
    }

    fun saveMomentNotifyOpen() {
        saveUserValue(
            KeyMoment.userPublishNotifyOpen,
            TimeUtils.date2String(System.currentTimeMillis(), "yyyyMMdd")
        )
    }

    fun submitMoment(text: String?) {
        if (publishing.value == true) return
        publishing.postValue(true)
        // The image list is null rather than empty when no picture key exists or the key is empty.
        val postBody = MomentPostBody(getMatchedEggIds(), text, getImageKey()?.takeIf { it.isNotEmpty() }?.let {
            arrayListOf(it)
        })
        fun reset() {
            publishing.postValue(false)
        }
        onlyNet({
            momentService.publishMoment(postBody)
        }, {
            publishSucEvent.postEvent(it)
            // On success, the moment limit is refreshed through the router service at
            // /moment/init; if that route resolves to null, the failure is only logged.
            val router = ARouter.getInstance().build("/moment/init").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /moment/init, target=${IMomentRouter::class.java.name}")
            }
            (router as IMomentRouter?)?.updateMomentLimit()
            reset()
        }, error = { _, _ ->
            reset()
        })
    }

    private val submitLock = AtomicBoolean()

    fun uploadImage(picture: PictureEntity, file: File) {
        // getAndSet returns the previous value, so a call made while another upload is in flight
        // returns at once and is not queued.
        if (submitLock.getAndSet(true)) return
        imageFile = file
        // A Uri that was already uploaded reuses the stored result and skips the network; the
        // Store is updated after a 500 ms delay.
        val exist = uploadedMap[picture.originUri]
        if (exist != null) {
            submitLock.set(false)
            safeRunOnMainDelay({
                uploadPic.modify {
                    covertFrom(exist, exist.uploadStat)
                }
            }, 500)
            return
        }
        onlyNet({
            speechService.uploadPicture(
                2, picture.type, picture.width, picture.height,
                picture.makeType, picture.photoTime * 1000,
                mapOf("picture" to file)
            )
        }, {
            submitLock.set(false)
            picture.covertFrom(it, 3)
            // The Store is updated only if it still holds this picture, because another picture
            // may have been chosen during the upload.
            if (uploadPic.value?.originUri == picture.originUri) {
                uploadPic.modify { _ ->
                    covertFrom(it, 3)
                }
            }
            picture.originUri?.run { uploadedMap[this] = picture }
        }, { _, tip ->
            submitLock.set(false)
            safeRunOnMainDelay({
                uploadPic.modify {
                    uploadStat = 2
                }
            }, 500)
            ToastUtils.showToast(tip)
        }, false)
    }

    /**
     * Keyed by origin Uri; it lives only as long as this view model.
     */
    private val uploadedMap = HashMap<Uri, PictureEntity>()

    fun getImageKey(): String? {
        return uploadPic.value?.pictureKey
    }

}
