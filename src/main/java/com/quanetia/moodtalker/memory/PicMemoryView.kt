/*
 * A self-inflating ConstraintLayout card that moves one memory picture through its visual states:
 * a paused placeholder animation, a running "making" animation, the finished picture with emoji,
 * bubble and name, and shine flashes that fade the content out or back in. Most state methods only
 * change alpha, so children keep their layout space, while hideContent and alphaShowContent go
 * through the hide and show helpers. setData reads showNewIcon, so that flag has to be set before
 * setData is called. onSizeChanged rescales the emoji and name text against the maxSize width.
 */
package com.quanetia.moodtalker.memory

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.floatDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.image.loadNetImage

class PicMemoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Children are resolved by their position in the inflated layout
    private val vShine by lazy {
        getChildAt(0)
    }
    private val picMaking by lazy {
        getChildAt(1) as AssetsSVGAImageView
    }
    private val ivIcon by lazy {
        getChildAt(2) as ImageView
    }
    private val tvEmoji by lazy {
        getChildAt(3) as TextView
    }
    private val ivBubble by lazy {
        getChildAt(4)
    }
    private val tvName by lazy {
        getChildAt(5) as TextView
    }
    private val ivNew by lazy {
        getChildAt(6)
    }
    private val ivUpgrade by lazy {
        getChildAt(7)
    }

    /**
     * Reference width for text scaling, compared with the view width in pixels in onSizeChanged.
     */
    private val maxSize by lazy {
        resources.floatDp(84f)
    }
    private val minTextSize = 10f
    private val maxTextSize = 11f
    private val maxEmoji = 20

    var showNewIcon = false

    init {
        inflate(context, R.layout.mdr_memory_view_pic, this)
        clipChildren = false
    }

    fun showPicPrepare() {
        ivIcon.alpha = 0f
        tvEmoji.alpha = 0f
        ivBubble.alpha = 0f
        ivNew.alpha = 1f
        ivUpgrade.alpha = 1f

        tvName.alpha = 1f

        picMaking.alpha = 1f
        // A single loop with autoplay off and playback paused leaves the first frame showing until
        // showPicAnimStart starts it.
        picMaking.loops = 1
        picMaking.autoPlay = false
        picMaking.openAssets("memory/memory_pic_making.svga")
        picMaking.pausePlayback()
    }

    fun showPicMaking() {
        ivIcon.alpha = 0f
        tvEmoji.alpha = 0f
        ivBubble.alpha = 0f
        vShine.alpha = 0f

        ivNew.alpha = 1f
        ivUpgrade.alpha = 1f
        tvName.alpha = 1f

        picMaking.alpha = 1f
        // Unlike showPicPrepare, this plays with autoplay on and loops set to 0 instead of 1.
        picMaking.loops = 0
        picMaking.autoPlay = true
        picMaking.openAssets("memory/memory_pic_making.svga")
        picMaking.startAnimation()
    }

    fun showPicContent() {
        ivIcon.alpha = 1f
        tvEmoji.alpha = 1f
        ivBubble.alpha = 1f
        ivNew.alpha = 1f
        ivUpgrade.alpha = 1f
        tvName.alpha = 1f

        vShine.alpha = 0f
        // Clears the animation's image so it no longer draws behind the finished picture.
        picMaking.setImageResource(0)
    }

    fun showPicAnimStart() {
        // Skips the shrink-and-fade when the shine is already invisible.
        if (vShine.alpha != 0f) {
            vShine.animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(500).start()
        }
        // Plays the animation that showPicPrepare loaded and paused.
        picMaking.startAnimation()
        // After 2500 ms the picture, emoji and bubble fade in over 500 ms while the making
        // animation fades out over the same time, so the two cross over.
        postDelayed(
            {
                ivIcon.animate().alpha(1f).setDuration(500).start()
                tvEmoji.animate().alpha(1f).setDuration(500).start()
                ivBubble.animate().alpha(1f).setDuration(500).start()
                picMaking.animate().alpha(0f).setDuration(500).start()
            }, 2500
        )
    }

    private fun alphaDisappear(view: View) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        // The alpha property itself is animated, so the view stays hidden when the fade ends.
        view.animate().alpha(0f).setDuration(300).start()
    }

    fun showDisappearAnim() {
        alphaDisappear(ivIcon)
        alphaDisappear(tvEmoji)
        alphaDisappear(ivBubble)
        alphaDisappear(tvName)
        alphaDisappear(ivNew)
        alphaDisappear(ivUpgrade)

        vShine.alpha = 0f
        vShine.scaleX = 0.3f
        vShine.scaleY = 0.3f
        // The shine grows to full size over 300 ms, and after 360 ms it shrinks back, so it holds
        // at its peak for about 60 ms.
        vShine.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(300).start()
        runOnMainDelay({
            vShine.animate().alpha(0f).scaleY(0.3f).scaleX(0.3f).setDuration(300).start()
        }, 360)
    }

    fun toggleShine(show: Boolean) {
        vShine.alpha = if (show) 1f else 0f
    }

    fun hideContent() {
        ivIcon.hide()
        tvEmoji.hide()
        ivBubble.hide()
        tvName.hide()
    }

    fun showShineAnim() {
        vShine.alpha = 0f
        vShine.scaleX = 0.3f
        vShine.scaleY = 0.3f
        // Each child starts its fade from the container's current alpha, not from its own.
        ivIcon.alpha = alpha
        tvEmoji.alpha = alpha
        ivBubble.alpha = alpha
        tvName.alpha = alpha
        ivNew.alpha = alpha
        ivUpgrade.alpha = alpha
        ivIcon.animate().alpha(0f).setDuration(500).start()
        tvEmoji.animate().alpha(0f).setDuration(500).start()
        ivBubble.animate().alpha(0f).setDuration(500).start()
        tvName.animate().alpha(0f).setDuration(500).start()

        ivNew.animate().alpha(0f).setDuration(500).start()
        ivUpgrade.animate().alpha(0f).setDuration(500).start()

        // The shine grows in over the same 500 ms in which the content fades out, and
        // animateShowContent reverses it.
        vShine.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).start()
    }

    fun animateShowContent() {
        ivIcon.animate().alpha(1f).setDuration(500).start()
        tvEmoji.animate().alpha(1f).setDuration(500).start()
        ivBubble.animate().alpha(1f).setDuration(500).start()

        tvName.alpha = 1f
        tvName.alphaShow(0f, 500)

        ivNew.animate().alpha(1f).setDuration(500).start()
        ivUpgrade.animate().alpha(1f).setDuration(500).start()


        vShine.animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(500).start()
    }

    fun alphaShowContent() {
        ivIcon.show()
        tvEmoji.show()
        ivBubble.show()
        tvName.show()
        // Forcing alpha to 0 when the hide ends keeps the shine invisible afterwards.
        vShine.alphaHide(0f, onEnd = {
            it.alpha = 0f
        })
        ivIcon.alphaShow(0f)
        tvEmoji.alphaShow(0f)
        ivBubble.alphaShow(0f)
        tvName.alphaShow(0f)
    }

    fun toggleName(show: Boolean) {
        // INVISIBLE keeps the name's space in the layout, so the other children do not move.
        tvName.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setData(memory: MemoryMetaBean, index: Int = -1) {
        tvName.text = memory.title
        // A null level counts as 0.
        tvName.setTextColor((memory.level ?: 0).memoryNameColor())
        val background = ColorDrawable(index.memoryEmojiBgColor())
        // Without an album URL the solid colour and the emoji are shown. With one, the emoji is
        // cleared so it does not sit over the loaded image, and the colour serves as placeholder.
        if (memory.albumUrl.isNullOrEmpty()) {
            ivIcon.setImageDrawable(background)
            tvEmoji.text = memory.emoji
        } else {
            tvEmoji.text = ""
            ivIcon.loadNetImage(memory.albumUrl, placeDrawable = background)
        }

        // Badges appear only when showNewIcon is set and memoryDealStatus is 0. Then a level above
        // 1, for example 3, shows the upgrade badge, and a level of 1, 0 or null shows the new
        // badge.
        if (showNewIcon) {
            if (memory.memoryDealStatus == 0) {
                if ((memory.level ?: 0) > 1) {
                    ivNew.isVisible = false
                    ivUpgrade.isVisible = true
                } else {
                    ivUpgrade.isVisible = false
                    ivNew.isVisible = true
                }
            } else {
                ivUpgrade.isVisible = false
                ivNew.isVisible = false
            }
        } else {
            ivUpgrade.isVisible = false
            ivNew.isVisible = false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change recomputes the text sizes. For example, at scale 0.75 the emoji is
        // 15 dp and the name 8.25 dp, which is raised to the 10 dp floor. At scale 1.5 the emoji
        // is 30 dp and the name stays at 11 dp.
        if (w != oldw) {
            val scale = w / maxSize
            tvEmoji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, maxEmoji * scale)
            val textSize = if (scale >= 1) maxTextSize else (scale * maxTextSize).coerceAtLeast(minTextSize)
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
    }

}
