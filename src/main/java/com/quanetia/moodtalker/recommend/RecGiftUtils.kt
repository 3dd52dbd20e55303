/*
 * Handles a tap on a recommended gift. A MUSIC gift updates the environment scene held by
 * EmptyConfig as scene kind 4. Any other gift opens its url, as a deep link when DeepLinkChecker
 * allows it or through BaseLinkNavigator otherwise. Each branch then logs an event code.
 */
package com.quanetia.moodtalker.recommend

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import envscene.EmptyConfig
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.BaseLinkNavigator
import com.quanetia.xindao.route.util.event
import link.DeepLinkChecker

// 奖励统一入口：type=MUSIC 切环境音乐；其余类型按 url 打开链接
fun Fragment.openGift(target: RecGiftBean) {
    if (target.type == "MUSIC") {
        val playerRunning = EmptyConfig.isMusicPlaying()
        // This is true only when music is playing, the current scene kind is 4 and its musicLink
        // equals this gift's url, so tapping the reward already playing gives state 1.
        val currentReward = playerRunning && EmptyConfig.currentEnvScene()?.third == 4
                && EmptyConfig.currentEnvScene()?.second?.musicLink == target.url
        // 1 表示当前正在播放同一首奖励音乐
        val playState = if (currentReward) 1 else 0
        EmptyConfig.envScene().update(
            Triple(
                playState,
                EnvSceneBean(
                    target.packId, null, null, target.url, target.title, target.img, 0
                ),
                4
            )
        )
        // The event is logged only when this gift was not already playing.
        if (playState == 0) {
            event("LBXQ0004")
        }
    } else {
        // A null or empty url returns here, so nothing opens and no event is logged.
        target.url?.takeIf { it.isNotEmpty() } ?: return
        if (DeepLinkChecker.isDeepLinkSupported(target.url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
                context?.startActivity(intent)
            } catch (e: Exception) {
                // 启动失败时交给 BaseLinkNavigator 打开
                BaseLinkNavigator.openUrl(context as? Activity, target.url)
            }
        } else {
            BaseLinkNavigator.openUrl(context as? Activity, target.url)
        }
        // MOVIE gifts log LBXQ0002, and every other non-music type logs LBXQ0003.
        event(if (target.type == "MOVIE") "LBXQ0002" else "LBXQ0003")
    }
}
