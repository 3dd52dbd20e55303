/*
 * Shows one topic option: an emoji or a loaded icon, a name, and an SVGA background that switches
 * between a normal asset and a chosen asset. Children are found by position in the inflated layout
 * (0 background, 1 emoji, 2 icon, 3 name), so the layout's child order must match. setData fills
 * the content and resets the view to the normal look. onSelectChanged swaps the animation and the
 * name colour.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.TopicBean
import com.quanetia.xindao.feature.image.loadImageSilent

class TopicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val BG_LIGHT_CHOSEN = "zalmefen/option_chosen.svga"
        private const val BG_LIGHT_NORMAL = "zalmefen/option_normal.svga"
    }

    init {
        inflate(context, R.layout.mdr_zalmefen_view_topic_item, this)
    }

    /**
     * This holds the last bean given to setData.
     */
    var topic : TopicBean? = null

    /**
     * With as?, a child of another type gives null, and every later ?. call on it does nothing.
     */
    private val bgLight: AssetsSVGAImageView? by lazy {
        getChildAt(0) as? AssetsSVGAImageView
    }
    private val tvEmoji: TextView? by lazy { getChildAt(1) as? TextView }
    private val ivIcon: ImageView? by lazy { getChildAt(2) as? ImageView }
    private val tvName: TextView? by lazy { getChildAt(3) as? TextView }

    fun setData(topic: TopicBean) {
        this.topic = topic
        // A null or empty img clears the icon and shows the emoji. Otherwise the emoji is cleared
        // and the image is loaded.
        if (topic.img.isNullOrEmpty()) {
            ivIcon?.setImageResource(0)
            tvEmoji?.text = topic.emoji
        } else {
            tvEmoji?.text = ""
            ivIcon?.loadImageSilent(topic.img)
        }
        tvName?.text = topic.topic
        // setData always goes back to the normal asset, so a reused view loses its chosen look
        // until onSelectChanged(true) is called.
        bgLight?.loops = 0
        bgLight?.openAssets(BG_LIGHT_NORMAL)
    }

    fun setIconOnClickListener(listener: View.OnClickListener) {
        ivIcon?.setOnClickListener(listener)
    }

    fun onSelectChanged(sel: Boolean) {
        // The chosen asset uses loops 1 and the normal asset uses loops 0.
        bgLight?.loops = (if (sel) 1 else 0)
        bgLight?.openAssets(if (sel) BG_LIGHT_CHOSEN else BG_LIGHT_NORMAL)
        tvName?.setTextColor(if (sel) 0xfff2cb57.toInt() else 0x80f3f7f6.toInt())
    }

}
