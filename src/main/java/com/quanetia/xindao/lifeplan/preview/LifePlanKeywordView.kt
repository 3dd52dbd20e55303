/*
 * A ConstraintLayout that inflates a keyword preview screen and plays a timed reveal. First, four
 * tag views fly in one after another. Then the title, the description and a theme row with a
 * one-shot wheel animation appear, and finally the confirm button. animateAppear first calls
 * resetView, which returns every animated view to its hidden start pose, so the sequence can be
 * replayed. setData fills the keyword, theme label and up to four situation tags without touching
 * the animation state. The host reaches the confirm button through setOnConfirmClickListener or
 * the public btnConfirm field.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.animator.breathAnim
import com.quanetia.animator.flowAnim
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.entity.lifeplan.LifePlanSituationBean
import com.quanetia.xindao.feature.views.widgets.StrokeTextView
import com.quanetia.xindao.lifeplan.R

class LifePlanKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var titleView: View
    private lateinit var titleLeft: TextView
    private lateinit var titleRight: StrokeTextView
    private lateinit var descView: TextView
    private lateinit var themeBg: View
    private lateinit var themeLeft: ImageView
    private lateinit var themeRight: ImageView
    private lateinit var themeLabel: TextView
    private lateinit var wheelView: PagAnimationView
    /**
     * Holds the four tag views in layout order. A tag's position in this list chooses both its
     * start offset in resetView and which situation it shows in showSituation.
     */
    private val tagViews = mutableListOf<LifePlanTagView>()
    lateinit var btnConfirm: View

    init {
        inflate(context, R.layout.mdr_lifeplan_view_keyword, this)
        bindViews()

        // Hides everything before the first animateAppear. It must follow bindViews because it
        // reads the lateinit fields.
        resetView()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.titleView)
        titleLeft = findViewById(R.id.titleLeft)
        titleRight = findViewById(R.id.titleRight)
        descView = findViewById(R.id.descView)
        themeBg = findViewById(R.id.themeBg)
        themeLeft = findViewById(R.id.themeLeft)
        themeRight = findViewById(R.id.themeRight)
        themeLabel = findViewById(R.id.themeLabel)
        wheelView = findViewById(R.id.wheelView)
        btnConfirm = findViewById(R.id.btnConfirm)

        // Clearing first keeps the list at exactly four entries if binding runs again.
        tagViews.clear()
        tagViews.add(findViewById(R.id.tagView1))
        tagViews.add(findViewById(R.id.tagView2))
        tagViews.add(findViewById(R.id.tagView3))
        tagViews.add(findViewById(R.id.tagView4))
        tagViews.forEachIndexed { index, tagView ->
            tagView.setTagIndex(index)
        }

        // Keep the confirm button clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (btnConfirm.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    // The bottom inset is raised to at least 20dp, then 24dp is added. For
                    // example, a 48dp navigation bar gives a 72dp margin, and no navigation bar
                    // gives 20 + 24 = 44dp.
                    this.bottomMargin = bottomInset.coerceAtLeast(20.dp) + 24.dp
                }
                .let {
                    // Assigning the layout params back makes the margin change take effect in
                    // layout.
                    btnConfirm.layoutParams = it
                }

            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    /**
     * The timeline in milliseconds: the tags land by 500, 1000, 1500 and 2000, and the title
     * starts at 2000. The description and theme start at 3000, and the theme background finishes
     * at 4500, after which the wheel plays. At 5000 the wheel fades and the label slides. At 7000
     * the button appears.
     */
    fun animateAppear(onCompletion: (() -> Unit)? = null) {
        resetView()
        show()
        // Each tag animates from its resetView offset back to rest and full size, then starts
        // flowAnim with a 5dp amplitude. The later tags differ only by start delays of 500ms each.
        tagViews.getOrNull(0)
            ?.animate()
            ?.alpha(1f)
            ?.translationX(0f)
            ?.translationY(0f)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setDuration(500)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                tagViews.getOrNull(0)?.flowAnim(5f.dp)
            }
            ?.start()
        tagViews.getOrNull(1)
            ?.animate()
            ?.alpha(1f)
            ?.translationX(0f)
            ?.translationY(0f)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setStartDelay(500)
            ?.setDuration(500)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                tagViews.getOrNull(1)?.flowAnim(5f.dp)
            }
            ?.start()
        tagViews.getOrNull(2)
            ?.animate()
            ?.alpha(1f)
            ?.translationX(0f)
            ?.translationY(0f)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setStartDelay(1000)
            ?.setDuration(500)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                tagViews.getOrNull(2)?.flowAnim(5f.dp)
            }
            ?.start()
        tagViews.getOrNull(3)
            ?.animate()
            ?.alpha(1f)
            ?.translationX(0f)
            ?.translationY(0f)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setStartDelay(1500)
            ?.setDuration(500)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                tagViews.getOrNull(3)?.flowAnim(5f.dp)
            }
            ?.start()

        // Both title halves are zeroed before the container becomes visible, so nothing flashes.
        // The left half then fades in, and the right half follows 500ms later.
        postDelayed({
            titleView.alpha = 1f
            titleLeft.alpha = 0f
            titleRight.alpha = 0f
            titleLeft.animate().alpha(1f).setDuration(500).start()
            titleRight.animate().alpha(1f).setDuration(500).setStartDelay(500).start()
        }, 2000)

        postDelayed({
            descView.animate().alpha(1f).setDuration(500).start()
            themeLeft.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
            themeRight.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
            // With the 3000ms post delay plus this 1000ms start delay and 500ms duration, the
            // wheel asset starts at about 4500ms and plays one loop.
            themeBg.animate().alpha(1f).setDuration(500).setStartDelay(1000).withEndAction {
                wheelView.setLoops(1)
                wheelView.openAssets("lifeplan_wheel_num.pag")
            }.start()
            // This is posted from inside the 3000ms callback, so it runs at about 5000ms overall.
            postDelayed({
                wheelView.animate().alpha(0f).setDuration(500).start()
                themeLabel.animate().translationY(0f).setDuration(1000).setInterpolator(AccelerateDecelerateInterpolator()).start()
            }, 2000)
        }, 3000)

        postDelayed({
            btnConfirm.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    btnConfirm.breathAnim()
                }
                .start()
            // Runs as soon as the button animation is started, not when it ends.
            onCompletion?.invoke()
        }, 7000)
    }

    /**
     * Sets the start poses that animateAppear animates away from. Tags 0 and 2 sit to the right
     * and tags 1 and 3 to the left. Tags 0 and 1 sit below and tags 2 and 3 above, and all four
     * are scaled to 10%.
     */
    fun resetView() {
        tagViews.getOrNull(0)?.let {
            it.alpha = 0f
            it.translationX = 120f.dp
            it.translationY = 90f.dp
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }
        tagViews.getOrNull(1)?.let {
            it.alpha = 0f
            it.translationX = -120f.dp
            it.translationY = 70f.dp
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }
        tagViews.getOrNull(2)?.let {
            it.alpha = 0f
            it.translationX = 134f.dp
            it.translationY = -90f.dp
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }
        tagViews.getOrNull(3)?.let {
            it.alpha = 0f
            it.translationX = -134f.dp
            it.translationY = -114f.dp
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }

        titleView.alpha = 0f
        descView.alpha = 0f
        themeBg.alpha = 0f
        themeLeft.alpha = 0f
        // The two theme images start 136dp displaced toward each other and slide back outward to
        // their layout positions.
        themeLeft.translationX = 136f.dp
        themeRight.alpha = 0f
        themeRight.translationX = -136f.dp
        themeLabel.translationY = -32f.dp
        btnConfirm.alpha = 0f
        btnConfirm.scaleX = 0.1f
        btnConfirm.scaleY = 0.1f
        // The wheel is made opaque again because animateAppear fades it to 0.
        wheelView.alpha = 1f
    }

    fun setOnConfirmClickListener(listener: OnClickListener?) {
        btnConfirm.setOnClickListener(listener)
    }

    fun setData(detail: LifePlanDetailBean?) {
        // A null detail leaves whatever content is already shown.
        if (detail == null) return
        setKeyword(detail.keywords)
        showTheme(detail.planName)
        showSituation(detail.situationList)
    }

    fun setKeyword(keyword: String?) {
        // A null keyword clears the text rather than keeping the old value.
        titleRight.text = keyword ?: ""
    }

    /**
     * Tags follow list positions: with two situations, tags 0 and 1 become visible and tags 2 and
     * 3 become GONE. Entries past the fourth are ignored, and a null list hides all four tags.
     */
    fun showSituation(tags: List<LifePlanSituationBean>?) {
        tagViews.forEachIndexed { index, tagView ->
            val data = tags?.getOrNull(index)
            if (data != null) {
                tagView.visibility = View.VISIBLE
                tagView.setData(data.situationEmoji, data.situation)
            } else {
                tagView.visibility = View.GONE
            }
        }
    }

    fun showTheme(theme: String?) {
        themeLabel.text = theme ?: ""
    }
}
