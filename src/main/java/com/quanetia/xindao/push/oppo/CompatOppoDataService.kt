/*
 * Receives OPPO data messages through the compatible callback service, passing each to the base
 * class before logging it.
 */
package com.quanetia.xindao.push.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger

class CompatOppoDataService : CompatibleDataMessageCallbackService() {

    override fun processMessage(context: Context?, dataMessage: DataMessage?) {
        super.processMessage(context, dataMessage)
        """OppoDataService: $dataMessage""".apply {
            AppLogger.tag("").d(this)
            if (isFileLoggingEnabled()) fileLogger?.writeLog(this)
        }
    }
}
