/* Stand-in for StarrySky's playback stage (StarrySky is not served by a registry): the stage name, whether play stopped, the song and an error. */
package com.lzx.starrysky.manager

import com.lzx.starrysky.SongInfo

data class PlaybackStage(
    val stage: String,
    val isStop: Boolean,
    val songInfo: SongInfo?,
    val errorMsg: String?,
) {
    companion object {
        const val IDLE = "IDLE"
        const val BUFFERING = "BUFFERING"
        const val PLAYING = "PLAYING"
        const val PAUSE = "PAUSE"
        const val ERROR = "ERROR"
    }
}
