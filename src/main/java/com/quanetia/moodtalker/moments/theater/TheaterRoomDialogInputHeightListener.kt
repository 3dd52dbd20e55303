/*
 * Passes soft-input changes to the view model's keyboard height, posting the diff value, not
 * newHeight, through the root view's queue.
 */
package com.quanetia.moodtalker.moments.theater

import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout

class TheaterRoomDialogInputHeightListener(private val dialog: TheaterRoomDialog) :
    SoftInputConstraintLayout.OnHeightChangeListener {
    override fun onHeightChanged(newHeight: Int, input: Boolean, diff: Int) {
        dialog.binding.root.post {
            dialog.viewModel.keyboardHeight.postValue(diff)
        }
    }
}
