/*
 * Keeps chat background music and local sound state in plain mutable fields and derives playback
 * flags from them. It also exposes events and stores for player status, errors, seek position,
 * progress, looping and volume.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.EnvSceneBean

object MusicEvent {

    //<开始播放，背景音乐，背景音乐延迟时间>
    var chatMusic: Triple<Int, EnvSceneBean, Int>? = null

    //0为开始播放，1为停止播放，2为暂停播放
    var localSound: Pair<Int, Int>? = null

    //会话播放中音频切换通知
    val resumeDivision = LiveEvent<Boolean>()
    val chatEvent = LiveEvent<Triple<Int, EnvSceneBean, Int>>()

    val localEvent = LiveEvent<Pair<Int, Int>>()

    /**
     * A null chatMusic counts as 0, so this is false. It is true only when the third element is 2
     * or more.
     */
    fun isChatMusic() = (chatMusic?.third ?: 0) >= 2

    val chatMusicPlaying: Boolean
        get() {
            // Uses the state codes above, where 0 means playing; a null chatMusic reads as not
            // playing.
            return chatMusic?.first == 0
        }

    /**
     * 当前聊天背景乐是否不过暂停
     */
    val chatMusicNoStop: Boolean
        get() {
            // A null chatMusic gives true, because null is never equal to 2.
            return chatMusic?.first != 2
        }

    val localMusicPlaying: Boolean
        get() {
            return localSound?.first == 0
        }

    //音频播放状态
    val musicStat = Store<Boolean>()
    val musicError = LiveEvent<Pair<String, String>>()

    //音频SeekTo位置
    val seekPosition = LiveEvent<Long>()

    val musicProgress = Store<Pair<Long, Long>>()

    //音频无限循环播放
    val loopUnlimited = Store(true)

    val volumeEvent = LiveEvent<Float>()
}
