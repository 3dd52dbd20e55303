/*
 * After a 160 ms pause, shows MeditationTextTapeDialog for a tape tip at most once per tapeId.
 * Shown ids are kept newest first as a JSON list in the user value bratatro@tapeTextTipIdList.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.meditation.MeditationTextTapeDialog
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import kotlinx.coroutines.delay
import logging.AppLogger

suspend fun showTapeTextTipDialog(tape: IMTapeTipMsgBody, topAct: FragmentActivity) {
    //稍作延迟后再弹窗
    delay(160)

    val tapeId = tape.tapeId

    // A null parse result from fromJson falls back to an empty list; a tapeId already in the list
    // returns before any dialog.
    val saveTapeIds = userValue("bratatro@tapeTextTipIdList", "")
    var tapeIdList: MutableList<String> = saveTapeIds.fromJson<MutableList<String>>(TapeIdListToken().type) ?: mutableListOf()

    val idsMsg = "showTapeTextTipDialog-- tapeIds = $saveTapeIds"
    AppLogger.tag("").d(idsMsg)
    if (isFileLoggingEnabled) fileLogger?.writeLog(idsMsg)

    //根据 tapeId 检查是否已经弹过了
    if (!tapeId.isNullOrEmpty() && tapeIdList.contains(tapeId)) {
        val showedMsg = "showTapeTextTipDialog-- $tapeId is showed"
        AppLogger.tag("").d(showedMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(showedMsg)
        return
    }

    //去弹窗
    val bundle = Bundle().apply {
        putString("extras_data", tape.toJson())
    }

    MeditationTextTapeDialog().apply {
        arguments = bundle
    }.show(topAct)

    AppLogger.tag("").d("showTapeTipDialog-- showDialog")
    if (isFileLoggingEnabled) fileLogger?.writeLog("showTapeTipDialog-- showDialog")

    // A null or empty tapeId is shown every time and never recorded.
    if (!tapeId.isNullOrEmpty()) {
        // Newest id goes first; the list is then cut to 20, so with 20 saved ids the 21st push
        // drops the oldest.
        tapeIdList.add(0, tapeId)

        //控制成功列表的 id 总数
        if (tapeIdList.size > 20) tapeIdList = tapeIdList.take(20).toMutableList()
        val saveMsg = "showTapeTextTipDialog-- saveTapeIds = ${tapeIdList.toJson()}"
        AppLogger.tag("").d(saveMsg)
        if (isFileLoggingEnabled) fileLogger?.writeLog(saveMsg)
        saveUserValue("bratatro@tapeTextTipIdList", tapeIdList.toJson())
    }
}
