/*
 * Adds game-session state to the shared talk view model: mute, first-test and input-check stores,
 * the fetched game info and an end flag. keepAlive pings the speech service for the current heal
 * id and copies the returned time into the user speech config. Subclasses supply exitGame, which
 * reports its outcome through the Boolean callback.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.StarTalkByHealIdBaseBean
import com.quanetia.xindao.route.util.userSpeechConf
import logging.AppLogger

/**
 * 游戏对话功能逻辑
 */
abstract class BaseGameVM : BaseZalmefenVM() {
    /**
     * 角色静音
     */
    val isMute = Store<Boolean>()

    /**
     * 首次测试
     */
    val isFirstTest = Store<Boolean>()

    /**
     * 输入校验中
     */
    val inputChecking = Store<Boolean>()

    /**
     * 游戏信息
     */
    var gameInfo : StarTalkByHealIdBaseBean? = null

    /**
     * 游戏结束
     */
    var isGameEnd = false

    /**
     * 保活
     */
    fun keepAlive() {
        // Without a heal id there is nothing to keep alive, so the call returns before any logging
        // or network work.
        val healId = healId.value ?: return
        val msg = "keepAlive-- $healId before"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(msg)
        }
        // No dialog is shown. A null reply is ignored, and the time is written only when a speech
        // config is already loaded; an empty config is never created here.
        onlyNet({ speechService.keepAlive(healId) }, {
            it ?: return@onlyNet
            if (userSpeechConf.value != null) {
                userSpeechConf.modify { _ -> this?.time = it }
            }
        }, showDialog = false)
    }

    /**
     * 退出游戏
     */
    abstract fun exitGame(onResult: (Boolean) -> Unit)
}
