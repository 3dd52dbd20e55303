/*
 * Holds the Compose-observable playback position of a multi-row fading text animation, together
 * with its fixed settings and optional callbacks. Position fields can only be written from within
 * the module, and reset returns them to the start.
 */
package com.quanetia.xindao.feature.views.widgets.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class MultiFadeTextState(
    /**
     * 动画速度系数
     */
    val speedRatio: Float = 3.8f,
    /**
     * 淡出结束的延迟时长
     */
    val fadeEndDelay: Long = 0L,
    /**
     * 是否显示淡出效果
     */
    val showFade: Boolean = true
) {

    var currentRow by mutableIntStateOf( 0)
        internal set

    /**
     * Stored as a Float, so the position within a row can be fractional.
     */
    var currentCol by mutableFloatStateOf( 0f)
        internal set

    var fadeEnded by mutableStateOf( false)
        internal set

    /**
     * 切换行时的回调，参数为行号
     */
    var onRowChanged: ((Int) -> Unit)? = null

    /**
     * 文本播放结束时的回调
     */
    var onTextEnd: ((Boolean) -> Unit)? = null

    /**
     * Only the three position fields are cleared; the callbacks and settings stay as they are, and
     * onRowChanged is not called.
     */
    fun reset() {
        currentRow = 0
        currentCol = 0f
        fadeEnded = false
    }
}
