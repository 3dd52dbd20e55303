/*
 * Shows a blind-box result card that pops in by fading the whole view in while scaling the content
 * from 0.3 to full size, then reveals a description either at once or character by character.
 * configure must run before showWithAnimation, because it stores the description for later and
 * clears the label. When the fade-in ends, the star PAG starts; after a typed reveal, the text
 * scrolls to its end and the shine PAG plays. hide reverses the pop, detaches the view from its
 * parent, then fires the hide completion and onClose.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent

class HealingBlindBoxResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var contentView: View
    private lateinit var headImageView: ImageView
    private lateinit var bottomImageView: ImageView
    private lateinit var titleLabel: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var descLabel: TextView
    private lateinit var logoImageView: ImageView
    private lateinit var closeButton: View
    /**
     * Nullable and used only through safe calls, so a layout without these PAG views simply skips
     * their animations.
     */
    private var backgroundPagView: PagAnimationView? = null
    private var starPagView: PagAnimationView? = null

    /**
     * Called at the end of every hide, including the one from the close button, after any
     * completion passed to hide.
     */
    var onClose: (() -> Unit)? = null

    /**
     * Kept here rather than on the label so the text appears only after the pop-in finishes.
     */
    private var descriptionText: String? = ""

    /**
     * Inflation must come first: initViews looks up children of the inflated layout, and
     * setupListeners needs closeButton already assigned.
     */
    init {
        inflate(context, R.layout.mdr_blindbox_result_view, this)
        initViews()
        setupListeners()
    }

    private fun initViews() {
        contentView = findViewById(R.id.content_view)
        headImageView = findViewById(R.id.head_image_view)
        bottomImageView = findViewById(R.id.bottom_image_view)
        titleLabel = findViewById(R.id.title_label)
        scrollView = findViewById(R.id.scroll_view)
        descLabel = findViewById(R.id.desc_label)
        logoImageView = findViewById(R.id.logo_image_view)
        closeButton = findViewById(R.id.close_button)
        backgroundPagView = findViewById(R.id.backgroundPagView)
        starPagView = findViewById(R.id.starPagView)
    }

    private fun setupListeners() {
        closeButton.setOnClickListener { hide() }
    }

    fun configure(
        imageUrl: String?,
        title: String?,
        description: String?,
        category: Int?
    ) {
        headImageView.loadImageSilent(imageUrl)
        bottomImageView.setImageResource(getBottomResource(category))
        titleLabel.text = title
        // Cleared so an earlier description does not show during the pop-in.
        descLabel.text = ""
        descriptionText = description
    }

    fun setDescText(text: String?) {
        descLabel.text = text
    }

    // 动态获取底部图片的方法
    private fun getBottomResource(category: Int?): Int {
        // Null or any code outside 1 to 5 falls back to the same neutral image as 3.
        return when (category) {
            1 -> R.drawable.healing_blindbox_positive_warm
            2 -> R.drawable.healing_blindbox_negative_dark
            3 -> R.drawable.healing_blindbox_neutral_plain
            4 -> R.drawable.healing_blindbox_new_possibility
            5 -> R.drawable.healing_blindbox_surprise_coincidence
            else -> R.drawable.healing_blindbox_neutral_plain
        }
    }

    /**
     * needTextAnim picks a typed reveal or setting the text at once; completion runs as soon as
     * the fade-in ends, so with the typed reveal it fires before the text finishes.
     */
    fun showWithAnimation(needTextAnim: Boolean, completion: (() -> Unit)? = null) {
        // Both animations last 400 ms, but only the alpha one has a listener, so every follow-up
        // step waits on the fade-in.
        this.alpha = 0f
        this.contentView.scaleX = 0.3f
        this.contentView.scaleY = 0.3f
        contentView.animate().scaleX(1f).scaleY(1f).setDuration(400)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        this.animate().alpha(1f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startStarAnimation()
                if (needTextAnim){
                    startTextAnimation()
                }else{
                    setDescText(descriptionText)
                }
                completion?.invoke()
            }
        }).start()

    }

    private fun startTextAnimation() {
        // A null description types an empty string.
        val descText = descriptionText ?: ""
        
        // If no lifecycle owner is found, the safe call skips the reveal, leaving the label empty
        // and the shine unplayed.
        this.lifecycleOwner()?.textWalkAnim(
            text = descText,
            tvText = descLabel,
            delayTime = 120,
            perTime = 50,
            onEnd = {
                scrollToBottom()
                startBackgroundAnimation()
            })
    }

    private fun scrollToBottom() {
        // Measures the label at the scroll view's width with unbounded height to get the full text
        // height. For example, 900 px of text in a 600 px scroll view gives maxScroll 300, while
        // text that fits gives zero or less and no scroll.
        descLabel.measure(
            MeasureSpec.makeMeasureSpec(scrollView.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val maxScroll = descLabel.measuredHeight - scrollView.height
        if (maxScroll > 0) {
            // Posted so the scroll runs after any pending layout pass.
            scrollView.post {
                scrollView.smoothScrollTo(0, maxScroll)
            }
        }
    }

    fun hide(completion:(() -> Unit)? = null) {
        // The parent check skips removal when the view is already detached, but both callbacks
        // still fire.
        this.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (this@HealingBlindBoxResultView.parent != null && this@HealingBlindBoxResultView.parent is ViewGroup) {
                    (this@HealingBlindBoxResultView.parent as ViewGroup).removeView(
                        this@HealingBlindBoxResultView
                    )
                }
                completion?.invoke()
                onClose?.invoke()
            }
        }).start()
        // Shrinks the content back to 0.3 during the same 300 ms as the fade-out.
        contentView.animate().scaleX(0.3f).scaleY(0.3f).setDuration(300).start()
    }

    fun startBackgroundAnimation() {
        // A loop count of 1 plays the shine once for each call.
        backgroundPagView?.loops = 1
        backgroundPagView?.openAssets("analysis/healing_box_detail_shine.pag")
    }

    fun startStarAnimation() {
        starPagView?.loops = 0
        starPagView?.openAssets("analysis/healing_box_detail_star_shine.pag")
    }

}
