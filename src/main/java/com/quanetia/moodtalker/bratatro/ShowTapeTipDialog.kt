/*
 * Shows MeditationNotifyDialog on the given activity after a 160 ms pause, passing the tape tip as
 * JSON under extras_data, with no check for repeats; BrataTroInitProvider.showTapeTipDialog calls
 * it inside launchWhenResumed after its one-hour age check.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.meditation.MeditationNotifyDialog
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import kotlinx.coroutines.delay
import logging.AppLogger

suspend fun showTapeTipDialog(topAct: FragmentActivity, tape: IMTapeTipMsgBody) {
    //稍作延迟后再弹窗
    delay(160)

    //弹窗
    val bundle = Bundle().apply {
        putString("extras_data", tape.toJson())
    }

    MeditationNotifyDialog().apply {
        arguments = bundle
    }.show(topAct)
    AppLogger.tag("").d("showTapeTipDialog-- showDialog")
    if (isFileLoggingEnabled) fileLogger?.writeLog("showTapeTipDialog-- showDialog")
}
