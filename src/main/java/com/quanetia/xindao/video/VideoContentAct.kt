/*
 * Hosts the video page as a share-capable activity routed at /article/video. It posts one pair on
 * MusicEvent.localEvent when created and another when destroyed, and picks its back behaviour from
 * an intent extra.
 */
package com.quanetia.xindao.video

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.xindao.feature.thirdshare.ThirdShareAct
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.navigation

@Route(path = "/article/video")
class VideoContentAct : ThirdShareAct() {

    override fun getLayoutId(): Int = R.layout.mdr_video_act_content

    override val pageId: Int get() = 43

    override fun onBackPressed() {
        // Only an extras_parent of exactly 1 goes to /bratatro/main. A missing extra reads as 0
        // and falls through to the default back handling.
        if (intent?.getIntExtra("extras_parent", 0) == 1) {
            navigation("/bratatro/main")
            // Finishing 500 ms after navigating lets /bratatro/main open before this page closes.
            runOnMainDelay({
                finish()
            }, 500)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicEvent.localEvent.postEvent(0 to 5)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicEvent.localEvent.postValue(2 to 5)
    }
}
