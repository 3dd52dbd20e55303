/*
 * Reacts to the soft keyboard showing or hiding by logging the change, then, on the root view's
 * queue, publishing it to the view model and toggling the input backdrop.
 */
package com.quanetia.moodtalker.moments.theater

import android.view.View
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout
import logging.AppLogger

class TheaterRoomDialogInputListener(private val dialog: TheaterRoomDialog) :
    SoftInputConstraintLayout.OnSoftInputChangeListener {
    override fun onSoftInputChanged(show: Boolean) {
        val message = "onSoftInputChanged - $show"
        AppLogger.tag("").d(message)

        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(message)
        }

        dialog.binding.root.post {
            dialog.viewModel.keyboardShow.postValue(show)
            // A hidden keyboard makes the backdrop INVISIBLE, which keeps its layout space, rather
            // than GONE.
            dialog.binding.inputBackView.visibility =
                if (show.not()) View.INVISIBLE else View.VISIBLE
        }
    }
}
