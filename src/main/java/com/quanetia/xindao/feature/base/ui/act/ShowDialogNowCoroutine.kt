/*
 * Shows one dialog through the activity's fragment manager, then clears the activity's shared
 * showing flag after 600 ms, or at once if the dialog is marked removed.
 */
package com.quanetia.xindao.feature.base.ui.act

import com.quanetia.cookielib.LogUtils
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import kotlinx.coroutines.delay

private class ShowDialogNowCoroutine(private val dialog: BaseDialogFragment, private val activity: BaseAct) {

    suspend fun run() {
        // A DialogFrag@remove argument of 1 skips the dialog entirely; a missing arguments bundle
        // counts as not removed.
        if (dialog.arguments?.getInt("DialogFrag@remove") == 1) {
            // 标记为移除的dialog不再显示
            BaseAct.`access$getShowingFlag$p`(activity).set(false)
            return
        }
        val key = dialog.arguments?.getString("BaseAct@DialogFrag") ?: dialog.javaClass.name
        LogUtils.errorTagged("showSeqDialog", """showDialogNow=${
            BaseAct.`access$getShowingFlag$p`(activity).get()
        } seqDialog:${activity.isSeqDialog()}""")
        // The activity's dismiss callback is attached only in sequential mode.
        if (activity.isSeqDialog()) {
            dialog.addDismissListener(BaseAct.`access$getDialogCallback$p`(activity))
        }
        dialog.show(activity.supportFragmentManager, key)
        // 延迟删除
        delay(600)
        BaseAct.`access$getShowingFlag$p`(activity).set(false)
    }
}
