package com.quanetia.exoplayer

import com.quanetia.exoplayer.core.PlayerState

// 播放器事件监听
interface MediaPlayerListener {
    //播放状态改变回调
    fun onPlayStateChanged(stat: PlayerState?)

    //进度改变回调
    fun onPlayProgressUpdated(position: Long, duration: Long)

    //进度条拖动完成回调
    fun onSeekCompleted()

    // 播放进度变化
    fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean)

}
