/*
 * Shows a topic-picking screen: topic items are laid out in a staggered three-column pattern,
 * faded in one by one after the title animation, and sent off with an exit animation once the
 * choice is confirmed. Data comes from the view model. Changes to topicList create or reuse child
 * views, and changes to topicSelected update each item's selected state and the confirm button.
 * Icon taps go through ItemClickListener, which reads the shared disappearing flag so that taps
 * are ignored while the exit runs. Confirm calls selectTopic and starts the exit, which waits a
 * second and then posts step 2 to readMindStep. statusHeight is written by the insets listener and
 * read by the exit animation.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindTopicBinding
import com.quanetia.moodtalker.zalmefen.widget.TopicItemView
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.getScreenPosition
import com.quanetia.xindao.entity.speech.TopicBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RmindTopicFrag : BaseVBindingFrag<MdrZalmefenFragRmindTopicBinding>() {

    companion object {

        /**
         * All times are in milliseconds. MIN_SHOW_TIME is the shortest wait between the title
         * animation starting and the topics fading in.
         */
        private const val MIN_SHOW_TIME = 500L
        /**
         * Pause between the starts of successive topic fade-ins, so the items appear one after
         * another.
         */
        private const val TOPIC_SPACE_TIME = 300L
        private const val EVERY_ANIM_TIME = 360L

        /**
         * Used both for the confirm button's fade-in and as the start delay of the selected item's
         * move in the exit animation.
         */
        private const val BTN_ANIM_TIME = 360L

    }

    /**
     * Top status-bar inset in pixels, set by the insets listener. It stays 0 until insets arrive,
     * and in that case the exit target ignores the status bar.
     */
    private var statusHeight = 0

    /**
     * Also read by ItemClickListener, which posts selections to it.
     */
    internal val viewModel by lazy {
        getViewModel<RMindVM>(rootActivity)
    }

    /**
     * A single listener instance is shared by every item's icon.
     */
    private val itemClickListener by lazy {
        ItemClickListener(this)
    }

    // 动画中
    internal val disappearing = AtomicBoolean()

    private val itemSize by lazy {
        125.dp
    }

    /**
     * The three top gaps offset the left, right and centre columns by different amounts, so the
     * items stagger. Each item also gets a random extra from minGap up to, but not including,
     * maxGap.
     */
    private val topGap1 by lazy {
        8.dp
    }

    private val topGap2 by lazy {
        24.dp
    }

    private val topGap3 by lazy {
        99.dp
    }

    private val minGap by lazy {
        40.dp
    }

    private val maxGap by lazy {
        45.dp
    }

    // 选择主题
    private fun onTopicSelected(topic: TopicBean?) {
        binding.btnConfirm.isEnabled = topic != null
        binding.flTopics.forEach {
            if (it is TopicItemView) {
                it.onSelectChanged(it.topic?.id == topic?.id)
            }
        }
    }

    // 主题列表
    private fun showTopicView(list: List<TopicBean>?) {
        // Bails out when detached, because requireContext below would throw.
        if (!isAdded) return
        if (null != list) {
            list.forEachIndexed { index, it ->
                val child = binding.flTopics.getChildAt(index)
                // Existing children are reused, and a new view is made only when none exists at
                // this index. Placement is computed only on creation, so a reused view keeps its
                // position and random offset.
                val itemView = child as? TopicItemView ?: TopicItemView(requireContext()).also {
                    val params = FrameLayout.LayoutParams(itemSize, itemSize)
                    // Row is index / 3 and column is index % 3. For example, index 4 gives row 1,
                    // column 1: END gravity with topMargin = 125dp + 24dp + a random 40..44dp.
                    val wtOffset = index / 3
                    when (index % 3) {
                        0 -> {
                            params.gravity = Gravity.START
                            params.topMargin = wtOffset * itemSize + topGap1 + Random.nextInt(minGap,maxGap)
                        }
                        1 -> {
                            params.gravity = Gravity.END
                            params.topMargin = wtOffset * itemSize + topGap2 + Random.nextInt(minGap,maxGap)
                        }
                        else -> {
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            params.topMargin = wtOffset * itemSize + topGap3 + Random.nextInt(minGap,maxGap)
                        }
                    }
                    // Inserting at index keeps child order equal to list order, which getChildAt
                    // above relies on.
                    binding.flTopics.addView(it, index, params)
                    it.setIconOnClickListener(itemClickListener)
                }
                itemView.visibility = View.VISIBLE
                itemView.setData(it)
                // Selection is reapplied because the list may arrive after a topic was already
                // selected.
                itemView.onSelectChanged(it.id == viewModel.topicSelected.value?.id)
            }
        }
        // Children beyond the list size are hidden rather than removed, so they can be reused. A
        // null list hides every child.
        for (i in (list?.size ?: 0) until binding.flTopics.childCount) {
            binding.flTopics.getChildAt(i)?.visibility = View.GONE
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        viewModel.run {
            observe(topicSelected) {
                onTopicSelected(it)
            }
            observe(topicList) {
                showTopicView(it)
            }
        }
        showAppearAnim()
    }

    // 出现动画
    private fun showAppearAnim() {
        // Runs only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            delay(160)
            val titleDuration = binding.lsaTitle.showAnim()
            // Topics start 800ms before the title animation ends, but never sooner than 500ms:
            // titleDuration = 2000 gives 1200, titleDuration = 1000 gives 500.
            val titleShowTime = (titleDuration - 800).coerceAtLeast(MIN_SHOW_TIME)
            delay(titleShowTime)

            // Each child is made transparent before the container becomes opaque, so items don't
            // flash at full alpha before their own fade.
            binding.flTopics.children.forEach {
                it.alpha = 0f
            }
            binding.flTopics.alpha = 1f
            // Only visible items are faded in, each starting TOPIC_SPACE_TIME after the previous
            // one. Hidden items add no delay.
            binding.flTopics.forEachIndexed { _, it ->
                if (it.visibility == View.VISIBLE) {
                    it.alpha = 1f
                    it.alphaShow(0f, EVERY_ANIM_TIME)
                    delay(TOPIC_SPACE_TIME)
                }
            }
            binding.btnConfirm.alpha = 1f
            binding.btnConfirm.alphaShow(0f, BTN_ANIM_TIME)
        }
    }

    // 隐藏动画
    private fun showDisappearAnim() {
        // getAndSet makes every call after the first return early until the flag is cleared at the
        // end of this animation.
        if (disappearing.getAndSet(true)) {
            return
        }
        lifecycleScope.launch {
            binding.lsaTitle.alphaHide(0f) {
                it.visibility = View.INVISIBLE
            }
            binding.btnConfirm.alphaHide(0f) {
                it.visibility = View.INVISIBLE
            }

            // The selected item slides to a point centred horizontally and 131dp below the status
            // bar, while fading to 0.3 alpha. The other items fade out and are set gone.
            binding.flTopics.forEach { child ->
                val itemView = child as? TopicItemView
                if (itemView != null && itemView.topic?.id == viewModel.topicSelected.value?.id) {
                    val width = phoneScreenWidth() / 2f
                    val height = statusHeight + 131.dp

                    val (x, y) = itemView.getScreenPosition()
                    // These translations put the item's centre on the target. For example, a
                    // screen width of 1080 gives width = 540, and an item at x = 100 with
                    // measuredWidth 300 gives mx = 540 - 100 - 150 = 290.
                    val mx = width - x - itemView.measuredWidth / 2f
                    val my = height - y - itemView.measuredHeight / 2f
                    AnimatorSet().apply {
                        playTogether(ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.3f),
                            ObjectAnimator.ofFloat(itemView, "translationY", 0f, my),
                            ObjectAnimator.ofFloat(itemView, "translationX", 0f, mx))
                        startDelay = BTN_ANIM_TIME
                        duration = 600
                        start()
                    }
                } else if (itemView != null) {
                    itemView.alphaHide(0f) {
                        it.gone()
                    }
                }
            }

            // After a second the next step is posted. The flag is then cleared and confirm
            // re-enabled, so taps and confirm are accepted again.
            delay(1000)
            viewModel.readMindStep.postValue(2)
            disappearing.set(false)
            binding.btnConfirm.isEnabled = true
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            statusHeight = top
            // The title sits 60dp below the status bar. The button keeps at least 20dp plus 44dp
            // above the bottom: a 0 nav inset gives 64dp.
            binding.lsaTitle.updateLayoutParams<MarginLayoutParams> {
                topMargin = top + 60.dp
            }
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.btnConfirm.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = bottom.coerceAtLeast(20.dp) + 44.dp
            }
            insets
        }

        // Stays disabled until onTopicSelected sees a non-null topic.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.setOnClickListener {
            if (viewModel.topicSelected.value == null) {
                ToastUtils.showToast("请选择主题")
                return@setOnClickListener
            }
            // The button is disabled before selectTopic, so a second tap cannot start another
            // selection while the exit runs.
            binding.btnConfirm.isEnabled = false
            viewModel.selectTopic()
            showDisappearAnim()
        }
        binding.lsaTitle.timeoutRatio = 2f
        // The topics container and button start transparent, and showAppearAnim reveals them in
        // order.
        binding.flTopics.alpha = 0f
        binding.btnConfirm.alpha = 0f
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragRmindTopicBinding = MdrZalmefenFragRmindTopicBinding.inflate(inflater, container, false)
}
