/*
 * Turns a tap on a topic icon into a selection posted to the view model, skipping taps during the
 * exit animation or on the already-selected topic.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import com.quanetia.moodtalker.zalmefen.widget.TopicItemView

internal class ItemClickListener(private val frag: RmindTopicFrag) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 动画中禁止点击
        if (frag.disappearing.get()) return
        (v?.parent as? TopicItemView)?.run {
            if (topic?.id != frag.viewModel.topicSelected.value?.id) {
                frag.viewModel.topicSelected.postValue(topic)
            }
        }
    }
}
