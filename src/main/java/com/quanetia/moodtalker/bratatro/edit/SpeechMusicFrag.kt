/*
 * A room music fragment bound to the activity's SpeechVM. On every resume, if no local music is
 * playing, it sets the background from the current value of the speech music event, with false as
 * the second argument.
 */
package com.quanetia.moodtalker.bratatro.edit

import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseRoomMusicFrag
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.xindao.route.event.MusicEvent

@StabilityInferred(parameters = 0)
class SpeechMusicFrag : BaseRoomMusicFrag() {

    override val viewModel by lazy { rootActivity.getViewModel<SpeechVM>() }

    override fun onResume() {
        super.onResume()
        //本地音乐未播放时显示环境音乐背景
        if (!MusicEvent.localMusicPlaying) {
            changeBackground(MoodTalkerEvent.speechMusic.value, false)
        }
    }

}
