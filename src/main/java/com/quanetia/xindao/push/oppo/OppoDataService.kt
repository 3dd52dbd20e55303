/*
 * Receives OPPO data messages through the standard callback service; each is passed to the base
 * class first, then its text is logged.
 */
package com.quanetia.xindao.push.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger

/**
 * @Description oppoPush Service事件
 *
 */
class OppoDataService : DataMessageCallbackService() {

    override fun processMessage(context: Context?, dataMessage: DataMessage?) {
        super.processMessage(context, dataMessage)

        """OppoDataService: $dataMessage""".apply {
            AppLogger.tag("").d(this)
            if (isFileLoggingEnabled()) fileLogger?.writeLog(this)
        }
    }
}
