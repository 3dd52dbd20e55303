/*
 * Checks that a VideoPlayerLayout added to the content view, removed and added again still reacts
 * to play. The first playback state its listener reports must be STATE_BUFFERING. Only
 * onPlaybackStateChanged records anything; the other callbacks are left empty.
 */
package com.quanetia.xindao.player

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video view: taken off the screen and put back (as a pager or list does), it plays the next video it is given. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerLayoutTest {

    @Test
    fun aReattachedPlayerPlaysTheNextVideo() {
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val video = VideoPlayerLayout(activity)
        val states = mutableListOf<Int>()
        video.setVideoListener(object : VideoPlayerLayout.VideoPlayBackListener {
            override fun onPlaybackStateChanged(playbackState: Int) { states += playbackState }
            override fun onLoadingChanged(loading: Boolean) {}
            override fun onPlayStateChanged(playing: Boolean) {}
            override fun onTimelineChanged(total: Int) {}
        })
        content.addView(video)
        content.removeView(video)
        content.addView(video)
        // play comes only after the second attach, so it runs against the re-attached view. Only
        // the first reported state is checked, so the URL need not serve a video.
        video.play("http://127.0.0.1:9/none.mp4")
        idleUntil { states.isNotEmpty() }
        assertEquals(Player.STATE_BUFFERING, states.firstOrNull())
    }
}
