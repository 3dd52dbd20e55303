/*
 * A ConstraintLayout that shows a two-sided card: a cover face with an image and four tag texts,
 * and a back face that pages through text sections in a ViewPager2. showAttach fills both faces
 * from a ReadMindSessionBean, and wrapList turns its non-empty fields into pages for RMindAdapter.
 * The switch button starts a coroutine that rotates the container edge-on, swaps which face is
 * visible, and rotates it back. showCard, rotateJob and rotateAnim are shared by these steps.
 * onAttachedToWindow wires the pager and buttons, and onDetachedFromWindow stops any flip midway
 * and snaps the card to its finished state.
 */
package com.quanetia.moodtalker.record.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.zalmefen.WordDesc
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.ReadMindSessionBean
import com.quanetia.xindao.entity.speech.SpeechRMindResultBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.feature.views.transform.FlipHorizontalTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RMindCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_record_attach_rmind_card, this)
    }

    /**
     * Children are fetched by index from the layout inflated in init, so reordering that layout's
     * children breaks these casts.
     */
    private val cardContainer by lazy { getChildAt(0) as ViewGroup }

    private val vpCard by lazy { cardContainer.getChildAt(0) as ViewPager2 }

    private val cardCover by lazy { cardContainer.getChildAt(1) as ViewGroup }
    private val ivCard by lazy { cardCover.getChildAt(0) as ImageView }
    private val tvTag1 by lazy { cardCover.getChildAt(1) as TextView }
    private val tvTag2 by lazy { cardCover.getChildAt(2) as TextView }
    private val tvTag3 by lazy { cardCover.getChildAt(3) as TextView }
    private val tvTag4 by lazy { cardCover.getChildAt(4) as TextView }

    private val btnSwitch by lazy { getChildAt(1) as ImageView }
    private val btnLeft by lazy { getChildAt(2) }
    private val btnRight by lazy { getChildAt(3) }

    /**
     * True means the cover face is shown and the arrows are faded to alpha 0. False means the
     * pager face is shown with opaque arrows.
     */
    private var showCard = true

    private val itemAdapter by lazy { RMindAdapter() }

    private var rotateJob: Job? = null

    private var rotateAnim: ObjectAnimator? = null

    /**
     * For example, a screen width of 1000 gives 610, unless 280f.dp is smaller.
     */
    private val cardWidth by lazy {
        // 卡片占屏幕宽的61%，不会超过280dp
        (phoneScreenWidth() * 0.61f).coerceAtMost(280f.dp)
    }

    private val vpListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeIndicator(position)
            }
        }
    }

    /**
     * Visibility follows the page bounds, while alpha follows the face. With 3 pages at position
     * 2, the left arrow is shown and the right one is gone. The switch icon is set to the opposite
     * face.
     */
    private fun changeIndicator(position: Int) {
        btnLeft.isVisible = position > 0
        btnRight.isVisible = position < itemAdapter.itemCount - 1
        btnLeft.alpha = if (showCard) 0f else 1f
        btnRight.alpha = if (showCard) 0f else 1f
        btnSwitch.setImageResource(if (showCard) R.drawable.ic_talkheal_rmind_face_mind else R.drawable.ic_talkheal_rmind_face_card)
    }

    private fun showRotateAnim() {
        // Ignores taps while a flip is still running.
        if (rotateJob?.isActive == true) return
        // If no lifecycle owner is found, no flip happens and rotateJob becomes null.
        rotateJob = lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            // 翻转过程中隐藏左右指示按钮
            btnLeft.alpha = 0f
            btnRight.alpha = 0f
            // The state toggles before the rotation, so the final changeIndicator call sees the
            // new face.
            showCard = !showCard
            if (!showCard) {
                // Opening the pager face always starts at the first page, without animation.
                vpCard.setCurrentItem(0, false)
            }
            delay(300)
            val pre =
                ObjectAnimator.ofFloat(cardContainer, "rotationY", 0f, 90f).also { rotateAnim = it }.apply {
                    duration = 450L
                    interpolator = AccelerateInterpolator()
                    start()
                }
            // Waiting for the full 450 ms means the cover is swapped while the card is edge-on at
            // 90°, where the swap can't be seen.
            delay(450)
            cardCover.isVisible = showCard
            val after =
                ObjectAnimator.ofFloat(cardContainer, "rotationY", -90f, 0f).also { rotateAnim = it }.apply {
                    duration = 450L
                    interpolator = DecelerateInterpolator()
                    start()
                }
            delay(450)
            // Arrows return only after the whole sequence ends, about 1200 ms after the tap.
            changeIndicator(vpCard.currentItem)
        }
    }

    /**
     * Pages keep the fixed order character, latest, advantage, wish. Null or empty fields are
     * skipped, so the list may be empty.
     */
    private fun wrapList(meta: ReadMindSessionBean): ArrayList<SpeechRMindResultBean> {
        val list = ArrayList<SpeechRMindResultBean>()
        if (!meta.character.isNullOrEmpty()) {
            list.add(SpeechRMindResultBean(WordDesc.getWordCharacter(), meta.character ?: ""))
        }
        if (!meta.latest.isNullOrEmpty()) {
            list.add(SpeechRMindResultBean(WordDesc.getWordLatest(), meta.latest ?: ""))
        }
        if (!meta.advantage.isNullOrEmpty()) {
            list.add(SpeechRMindResultBean(WordDesc.getWordAdvantage(), meta.advantage ?: ""))
        }
        if (!meta.wish.isNullOrEmpty()) {
            list.add(SpeechRMindResultBean(WordDesc.getWordWish(), meta.wish ?: ""))
        }
        return list
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The camera distance is scaled by screen density so the rotationY perspective looks alike
        // across densities.
        val distance = 12000 * context.resources.displayMetrics.density
        cardContainer.cameraDistance = distance
        vpCard.adapter = itemAdapter
        // The callback is registered on every attach and removed on detach, so it is never
        // registered twice.
        vpCard.registerOnPageChangeCallback(vpListener)
        val transformer = CompositePageTransformer().apply {
            addTransformer(FlipHorizontalTransformer())
            addTransformer(AlphaTransformer(0f))
        }
        vpCard.setPageTransformer(transformer)
        // 拦截卡面点击，不向下传递
        cardCover.setOnClickListener {
        }
        btnSwitch.setOnClickListener {
            showRotateAnim()
        }
        btnLeft.setOnClickListener {
            // An arrow can be visible but transparent while the cover face is shown. This check
            // makes such taps do nothing.
            if (it.alpha != 1f) return@setOnClickListener
            val index = vpCard.currentItem - 1
            vpCard.setCurrentItem(index, true)
        }
        btnRight.setOnClickListener {
            if (it.alpha != 1f) return@setOnClickListener
            val index = vpCard.currentItem + 1
            vpCard.setCurrentItem(index, true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is read before cancel, which would make isActive false.
        val flipping = rotateJob?.isActive == true
        rotateJob?.cancel()
        rotateJob = null
        rotateAnim?.cancel()
        rotateAnim = null
        // A flip cut short is finished at once: rotation is reset and the face and arrows are set
        // to the already-toggled showCard.
        if (flipping) {
            cardContainer.rotationY = 0f
            cardCover.isVisible = showCard
            changeIndicator(vpCard.currentItem)
        }
        vpCard.unregisterOnPageChangeCallback(vpListener)
    }

    fun showAttach(carInfo: ReadMindSessionBean) {
        // A value of 1 selects the _year drawables and colors; any other value uses the default
        // set.
        if (carInfo.newYearMindCard != 1) {
            ivCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_edge)
            vpCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_analy)
            tvTag1.setTextColor(0xFF217883.toInt())
            tvTag2.setTextColor(0xFF217883.toInt())
            tvTag3.setTextColor(0xFF217883.toInt())
            tvTag4.setTextColor(0xFF217883.toInt())
        } else {
            ivCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_edge_year)
            vpCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_analy_year)
            tvTag1.setTextColor(0xFFC41F18.toInt())
            tvTag2.setTextColor(0xFFC41F18.toInt())
            tvTag3.setTextColor(0xFFC41F18.toInt())
            tvTag4.setTextColor(0xFFC41F18.toInt())
        }
        // The image is requested at the card's own width.
        ivCard.loadImageSilent(carInfo.cardImg.resizeWidth(cardWidth.toInt()))
        tvTag1.text = carInfo.word
        tvTag2.text = carInfo.word
        tvTag3.text = carInfo.word
        tvTag4.text = carInfo.word
        val list = wrapList(carInfo)
        // This is set before setList so the rebound items use the matching styling.
        itemAdapter.isNewYear = carInfo.newYearMindCard == 1
        itemAdapter.setList(list)
        // During a flip, the coroutine sets the face and arrows itself. Setting them here would
        // change the face mid-rotation.
        if (rotateJob?.isActive == true) return
        cardCover.isVisible = showCard
        changeIndicator(vpCard.currentItem)
    }

    /**
     * Binds one title/content pair per page. Title background and color follow isNewYear, which is
     * read only when an item is bound.
     */
    class RMindAdapter :
        BaseQuickAdapter<SpeechRMindResultBean, BaseViewHolder>(R.layout.mdr_record_item_detail_rmind_result) {
        var isNewYear = false
        override fun convert(holder: BaseViewHolder, item: SpeechRMindResultBean) {
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            tvTitle.setBackgroundResource(
                if (isNewYear) R.drawable.bg_talkheal_rmind_tag_title_year else R.drawable.bg_talkheal_rmind_tag_title
            )
            tvTitle.setTextColor(if (isNewYear) 0xFFDB4707.toInt() else 0xFF217883.toInt())
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
