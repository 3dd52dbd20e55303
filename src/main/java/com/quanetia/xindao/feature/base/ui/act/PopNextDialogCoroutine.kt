/*
 * Waits 300 ms, then removes the head of the activity's dialog queue and shows it; an empty queue
 * does nothing.
 */
package com.quanetia.xindao.feature.base.ui.act

import com.quanetia.cookielib.LogUtils
import kotlinx.coroutines.delay

private class PopNextDialogCoroutine(private val activity: BaseAct) {

    suspend fun run() {
        delay(300)
        // 显示下一个
        val popFrag = BaseAct.`access$getDialogQueue$p`(activity).removeFirstOrNull()
        if (popFrag != null) {
            LogUtils.errorTagged("showSeqDialog", """removeFirstOrNull=${popFrag.javaClass.name}""")
            // The tag comes from the BaseAct@DialogFrag argument, else the class name.
            activity.showDialog(popFrag, false, popFrag.arguments?.getString("BaseAct@DialogFrag") ?: popFrag.javaClass.name)
        }
    }
}
