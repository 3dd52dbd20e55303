/*
 * Handles a tap on one recommended gift item. A music item toggles playback through MusicEvent's
 * chat event, and any other item with a URL opens that URL. Both paths log an analytics event.
 */
package com.quanetia.moodtalker.recommend

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.event
import validator.UrlValidator

fun Fragment.detailItemClick(target: RecGiftBean) {
    if (target.type == "MUSIC") {
        // isPlay is true only while chat music from source 4 is playing this same link, and it
        // selects 1 instead of 0 as the posted command.
        val isPlay = if (MusicEvent.chatMusicPlaying && MusicEvent.chatMusic?.third == 4) {
            MusicEvent.chatMusic?.second?.musicLink == target.url
        } else false
        val musicTarget = EnvSceneBean(target.packId, null, null, target.url, target.title, target.img, 0)
        MusicEvent.chatEvent.postEvent(Triple(if (isPlay) 1 else 0, musicTarget, 4))
        // Logged only when the tap starts playback.
        if (!isPlay) event("LBXQ0004")
    } else if (!target.url.isNullOrEmpty()) {
        // A valid URL first tries an ACTION_VIEW intent, and if startActivity throws, it falls
        // back to JsRouter. An invalid URL goes straight to JsRouter.
        if (UrlValidator.isValidUrl(target.url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
                context?.startActivity(intent)
            } catch (e: Exception) {
                JsRouter.parseRouter(getCurrentActivity(context), target.url)
            }
        } else {
            JsRouter.parseRouter(getCurrentActivity(context), target.url)
        }
        event(if (target.type == "MOVIE") "LBXQ0002" else "LBXQ0003")
    }
}
