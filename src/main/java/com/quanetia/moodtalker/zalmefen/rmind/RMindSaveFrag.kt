/*
 * Shows a read-mind result screen: a card whose front is an image and whose other side is a paged
 * list of result texts, framed by four tag labels. RMindVM supplies the data, and initData turns
 * its LiveData into adapter pages, the card image and a dismiss trigger. initView styles the card
 * and scales its margins on first layout. It also installs the pager's flip and fade transformers
 * and wires the buttons. A coroutine flip toggles showCard and swaps flCard's visibility at the
 * 90° edge; when readMindStep becomes 0, the controls fade out and the card slides away.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.setMargins
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.WordDesc
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindSaveBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.ReadMindResultMeta
import com.quanetia.xindao.entity.speech.SpeechRMindResultBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.feature.views.transform.FlipHorizontalTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.LinkedList

class RMindSaveFrag : BasePlayAudioFrag<MdrZalmefenFragRmindSaveBinding>() {

    override val viewModel: RMindVM by lazy {
        rootActivity.getViewModel(RMindVM::class.java)
    }

    /**
     * Starts false and is inverted by each flip. It decides the arrows' alpha and btnChange's icon
     * in changeIndicator.
     */
    private var showCard = false

    /**
     * Holds the running flip coroutine, so a second tap is ignored while it is active. The result
     * observer also skips its indicator refresh during a flip, because the flip refreshes the
     * indicator when it ends.
     */
    private var rotateJob: Job? = null

    private val cardAdapter: CardAdapter by lazy {
        CardAdapter(this, viewModel.inNewYear)
    }

    /**
     * 61% of the screen width, capped at 280dp; on a 1080px-wide screen that is 658.8px unless
     * 280dp is smaller. It is used to request a resized card image.
     */
    private val cardWidth: Float by lazy {
        (phoneScreenWidth() * 0.61f).coerceAtMost(280f.dp)
    }

    private val vpListener: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeIndicator(position)
            }
        }
    }

    /**
     * A getter, so the view model is asked for the list again on every access.
     */
    override val playList: LinkedList<SpeechRMindBean> get() = viewModel.getAudioList(33)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrZalmefenFragRmindSaveBinding {
        return MdrZalmefenFragRmindSaveBinding.inflate(inflater, container, false)
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        // A missing tag bean gives null, which leaves all four tag labels empty.
        val cardTagBean = viewModel.cardTag.value
        val cardTag = cardTagBean?.word
        binding.tvTag1.text = cardTag
        binding.tvTag2.text = cardTag
        binding.tvTag3.text = cardTag
        binding.tvTag4.text = cardTag
        binding.vpCard.adapter = cardAdapter
        // Each new result rebuilds every page; the arrows are then recomputed for the current page
        // unless a flip is in progress.
        observe(viewModel.rMindResult) {
            cardAdapter.setList(wrapList(it))
            if (rotateJob?.isActive != true) {
                changeIndicator(binding.vpCard.currentItem)
            }
        }
        observe(viewModel.pickedCard) {
            binding.ivCard.loadImageSilent(it?.img.resizeWidth(cardWidth.toInt()))
        }
        // Only step 0 reacts here, by playing the dismiss animation; other steps are ignored.
        observe(viewModel.readMindStep) {
            if (it == 0) {
                showDismissAnim()
            }
        }

        startAudioPlay(300L)
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        if (viewModel.inNewYear) {
            // 新年定制风格
            binding.run {
                vpCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_analy_year)
                vEdge.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_edge_year)
                tvTag1.setTextColor(0xFFC41F18.toInt())
                tvTag2.setTextColor(0xFFC41F18.toInt())
                tvTag3.setTextColor(0xFFC41F18.toInt())
                tvTag4.setTextColor(0xFFC41F18.toInt())
            }
        }

        // Runs once: the listener removes itself on the first layout pass, when spaceCard's
        // measured width is finally known.
        binding.spaceCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.spaceCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 边距按卡片区域实际宽度等比缩放
                val cardTagMargin = binding.spaceCard.measuredWidth * 12 / 230
                binding.ivCard.setPadding(24.dp + cardTagMargin, 24.dp + cardTagMargin, 24.dp + cardTagMargin, 24.dp + cardTagMargin)
                binding.vEdge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(6.dp + cardTagMargin)
                }
                binding.tvTag1.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = cardTagMargin }
                binding.tvTag2.updateLayoutParams<ViewGroup.MarginLayoutParams> { rightMargin = cardTagMargin - 18.dp }
                binding.tvTag3.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = cardTagMargin }
                binding.tvTag4.updateLayoutParams<ViewGroup.MarginLayoutParams> { leftMargin = cardTagMargin - 18.dp }
            }
        })

        with(binding.vpCard) {
            registerOnPageChangeCallback(vpListener)
            // 构造卡片翻转
            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(FlipHorizontalTransformer())
            compositePageTransformer.addTransformer(AlphaTransformer(0f))
            setPageTransformer(compositePageTransformer)
        }
        // 距离 = 12000*density
        val distance = 12000f * resources.displayMetrics.density
        binding.clsCard.cameraDistance = distance
        binding.btnConfirm.setOnClickListener {
            // The activity finishes only when saving reports success; on failure the screen stays
            // open.
            viewModel.saveCard { success ->
                if (success) {
                    activity?.finish()
                }
            }
        }
        binding.btnQuit.setOnClickListener {
            activity?.finish()
        }
        binding.btnLeft.setOnClickListener {
            // The arrows are set to alpha 0 while showCard is true and during a flip, so taps on a
            // visible but transparent arrow do nothing.
            if (it.alpha == 1f) {
                binding.vpCard.setCurrentItem(binding.vpCard.currentItem - 1, true)
            }
        }
        binding.btnRight.setOnClickListener {
            if (it.alpha == 1f) {
                binding.vpCard.setCurrentItem(binding.vpCard.currentItem + 1, true)
            }
        }
        binding.btnChange.setOnClickListener {
            showRotateAnim()
        }
    }

    /**
     * Builds at most four pages in a fixed order: character, latest, advantage, wish. Empty or
     * null fields are skipped, so a result with only latest and wish gives two pages, and a null
     * result gives none.
     */
    private fun wrapList(result: ReadMindResultMeta?): List<SpeechRMindResultBean> {
        val wrapCard = arrayListOf<SpeechRMindResultBean>()
        if (!result?.character.isNullOrEmpty()) {
            wrapCard.add(SpeechRMindResultBean(WordDesc.getWordCharacter(), result?.character ?: ""))
        }
        if (!result?.latest.isNullOrEmpty()) {
            wrapCard.add(SpeechRMindResultBean(WordDesc.getWordLatest(), result?.latest ?: ""))
        }
        if (!result?.advantage.isNullOrEmpty()) {
            wrapCard.add(SpeechRMindResultBean(WordDesc.getWordAdvantage(), result?.advantage ?: ""))
        }
        if (!result?.wish.isNullOrEmpty()) {
            wrapCard.add(SpeechRMindResultBean(WordDesc.getWordWish(), result?.wish ?: ""))
        }
        return wrapCard
    }

    /**
     * The flip runs 300ms after the arrows hide, then 450ms turning clsCard to 90°. At that
     * edge-on moment flCard's visibility is swapped, then the card turns back from -90° to 0° over
     * 450ms. About 1.2s after the tap the indicator is refreshed.
     */
    private fun showRotateAnim() {
        if (rotateJob?.isActive == true) {
            return
        }

        rotateJob = lifecycleScope.launchWhenCreated {
            binding.btnLeft.alpha = 0f
            binding.btnRight.alpha = 0f
            showCard = !showCard
            // When flipping away from the pages, the pager jumps back to the first page without
            // animation.
            if (!showCard) {
                binding.vpCard.setCurrentItem(0, false)
            }
            delay(300)
            ObjectAnimator.ofFloat(binding.clsCard, "rotationY", 0f, 90f).apply {
                duration = 450
                interpolator = AccelerateInterpolator()
                start()
            }
            delay(450)
            // The swap happens only after the first 450ms delay, when the card is edge-on, so the
            // change is not seen.
            binding.flCard.visibility = if (showCard) View.VISIBLE else View.GONE
            ObjectAnimator.ofFloat(binding.clsCard, "rotationY", -90f, 0f).apply {
                duration = 450
                interpolator = DecelerateInterpolator()
                start()
            }
            delay(450)
            changeIndicator(binding.vpCard.currentItem)
        }
    }

    private fun showDismissAnim() {
        binding.run {
            btnChange.alphaHide(0f) { it.hide() }
            btnQuit.alphaHide(0f) { it.hide() }
            btnConfirm.alphaHide(0f) { it.hide() }
            btnLeft.alphaHide(0f) { it.hide() }
            btnRight.alphaHide(0f) { it.hide() }
            // Alpha 1→0 and a 36dp upward move share one 360ms set. A view animation leaves the
            // view's real properties unchanged, so clsCard is hidden explicitly when the animation
            // ends.
            val animation = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(1.0F, 0.0F)
            val translateAnimation = TranslateAnimation(0.0F, 0.0F, 0.0F, (-36f).dp)
            animation.addAnimation(alphaAnimation)
            animation.addAnimation(translateAnimation)
            animation.duration = 330+30
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.clsCard.hide()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
            clsCard.startAnimation(animation)
        }
    }

    private fun changeIndicator(index: Int) {
        binding.run {
            // The left arrow shows only after the first page and the right arrow only before the
            // last. With 3 pages at index 2, only the left arrow is visible; with zero pages, both
            // are gone.
            btnLeft.visibility = if (index > 0) View.VISIBLE else View.GONE
            btnRight.visibility = if (index < cardAdapter.itemCount - 1) View.VISIBLE else View.GONE
            btnLeft.alpha = if (showCard) 0f else 1f
            btnRight.alpha = if (showCard) 0f else 1f
            btnChange.setImageResource(
                if (showCard) R.drawable.ic_talkheal_rmind_face_mind else R.drawable.ic_talkheal_rmind_face_card
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the pager from calling changeIndicator on a destroyed view's
        // binding.
        binding.vpCard.unregisterOnPageChangeCallback(vpListener)
    }

    class CardAdapter(private val owner: LifecycleOwner, private val isNewYear: Boolean) : BaseQuickAdapter<SpeechRMindResultBean, BaseViewHolder>(
        R.layout.mdr_zalmefen_item_rmind_result
    ) {

        /**
         * Binds a page's title and content; the new-year flag switches the title's background and
         * text colour.
         */
        override fun convert(holder: BaseViewHolder, item: SpeechRMindResultBean) {
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            tvTitle.setBackgroundResource(if (isNewYear) R.drawable.bg_talkheal_rmind_tag_title_year else R.drawable.bg_talkheal_rmind_tag_title)
            tvTitle.setTextColor(if (isNewYear) 0xFFDB4707.toInt() else 0xFF217883.toInt())
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
