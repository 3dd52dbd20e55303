/*
 * Shows a selectable word option: the word's text in one TextView over an SVGA background that
 * plays a normal, chosen or star-transform animation. The children come from an inflated layout
 * and are looked up by position. Selection state is tracked so that onSelectChanged restarts the
 * background animation only when the state actually flips.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.WordBean
import kotlin.jvm.JvmOverloads

class WordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazy so the lookup happens after init has inflated the layout; indices 0, 1 and 3 depend on
     * that layout's child order, and a mismatch yields null, which makes every later use a no-op.
     */
    private val bgLight: AssetsSVGAImageView? by lazy { getChildAt(0) as? AssetsSVGAImageView }
    private val tvEmoji: TextView? by lazy { getChildAt(1) as? TextView }
    private val tvName: TextView? by lazy { getChildAt(3) as? TextView }

    /**
     * Null means no state is recorded yet, so the first onSelectChanged call always counts as a
     * change.
     */
    private var selected: Boolean? = null

    val getWordView get() = tvEmoji
    var word: WordBean? = null

    init {
        View.inflate(context, R.layout.mdr_zalmefen_view_topic_item, this)
    }

    /**
     * Returns true only when the state changed and the animation was reloaded; the text colour is
     * reapplied on every call. loopCount is set before openAssets so that it applies to the newly
     * opened animation.
     */
    fun onSelectChanged(sel: Boolean, loopCount: Int = 0): Boolean {
        tvEmoji?.setTextColor(if (sel) 0xFFF2CB57.toInt() else Color.WHITE)
        if (selected != sel) {
            selected = sel
            bgLight?.loops = loopCount
            // 使用 SVGA 播放
            bgLight?.openAssets(if (sel) "zalmefen/option_chosen.svga" else "zalmefen/option_normal.svga")
            return true
        }
        return false
    }

    fun setData(word: WordBean, sel: Boolean? = null) {
        this.word = word

        // 表情
        tvEmoji?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tvEmoji?.text = word.word
        tvName?.text = ""

        // setData does not update selected, so a later onSelectChanged with the same value still
        // replays the animation.
        if (sel != null) {
            // 使用 SVGA 播放
            tvEmoji?.setTextColor(if (sel) 0xFFF2CB57.toInt() else Color.WHITE)
            bgLight?.openAssets(if (sel) "zalmefen/option_chosen.svga" else "zalmefen/option_normal.svga")
        } else {
            bgLight?.openAssets("zalmefen/option_normal.svga")
        }
    }

    /** 转换为星星状态 */
    fun transToStar() {
        // One loop, so the transform plays once.
        bgLight?.loops = 1
        bgLight?.openAssets("zalmefen/star_transform.svga")  // 使用 SVGA 播放
    }

}
