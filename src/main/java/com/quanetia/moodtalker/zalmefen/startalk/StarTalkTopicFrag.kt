/*
 * Shows a set of topic tiles that the user picks one from, and holds its state in a StarTalkVM
 * taken from the host activity. initData subscribes to topicList, which builds or reuses
 * TopicItemView tiles, and to topicSelected, which refreshes each tile's highlight and the confirm
 * button; it then starts the appear animation. Tapping a tile's icon posts that tile's topic as
 * the selection. Confirming calls selectTopic and runs the disappear animation, which posts
 * GameStep.RecQuestion 1200 ms later. The disappearing flag blocks tile taps and repeat runs while
 * that sequence plays.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkTopicBinding
import com.quanetia.moodtalker.zalmefen.widget.TopicItemView
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.getScreenPosition
import com.quanetia.xindao.entity.speech.TopicBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StarTalkTopicFrag : BaseVBindingFrag<MdrZalmefenFragStartalkTopicBinding>() {

    /**
     * The listener sits on each tile's icon, so the tile is the clicked view's parent, and any
     * other parent is ignored. A topic is posted only when its id differs from the current
     * selection, so tapping the selected tile again changes nothing.
     */
    private val itemClickListener by lazy {
        View.OnClickListener {
            if (disappearing.get()) return@OnClickListener
            val item = (it?.parent as? TopicItemView) ?: return@OnClickListener
            val topic = item.topic
            if (topic?.id != viewModel.topicSelected.value?.id) {
                viewModel.topicSelected.postValue(topic)
            }
        }
    }
    private val viewModel by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }

    /**
     * Set for the length of the disappear sequence; tile clicks and showDisappearAnim both check
     * it.
     */
    internal val disappearing = AtomicBoolean()

    /**
     * Filled in by the insets listener and used for the selected tile's target Y; it stays 0 until
     * insets are delivered.
     */
    private var statusHeight = 0
    /**
     * Used both as the tile's width and height and as the vertical step between rows.
     */
    private val itemSize by lazy {
        getDp(125)
    }
    /**
     * Per-column base offsets that stagger the three columns vertically.
     */
    private val topGap1 by lazy {
        getDp(8)
    }
    private val topGap2 by lazy {
        getDp(24)
    }
    private val topGap3 by lazy {
        getDp(99)
    }
    /**
     * Jitter range for the top margins; Random.nextInt excludes maxGap, so the jitter is below
     * maxGap.
     */
    private val minGap by lazy {
        getDp(40)
    }
    private val maxGap by lazy {
        getDp(45)
    }

    /**
     * Compares by id, so a tile is highlighted even when it holds a different object with the same
     * id. A null selection disables confirm.
     */
    private fun onTopicSelected(topic: TopicBean?) {
        binding.btnConfirm.isEnabled = topic != null
        binding.flTopics.run {
            for (i in 0 until childCount) {
                (getChildAt(i) as? TopicItemView)?.let {
                    it.onSelectChanged(it.topic?.id == topic?.id)
                }
            }
        }
    }

    private fun showAppearAnim() {
        // launchWhenResumed suspends the block while the fragment is not resumed. The wait is
        // showTime minus 800 with a floor of 500: 2000 gives 1200 ms and 1000 gives 500 ms, so the
        // tiles can start before the title finishes.
        lifecycleScope.launchWhenResumed {
            delay(160)
            val showTime = binding.lsaTitle.showAnim()
            delay((showTime - 800).coerceAtLeast(500))
            binding.flTopics.run {
                // Children go transparent before the container turns opaque, so nothing flashes
                // and the tiles can be revealed one at a time.
                children.forEach {
                    it.alpha = 0f
                }
                alpha = 1f
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // GONE tiles are skipped; each visible tile starts its fade, then the loop
                    // waits 300 ms before the next one.
                    if (child.visibility == View.VISIBLE) {
                        child.alpha = 1f
                        child.alphaShow(0f, 360)
                        delay(300)
                    }
                }
            }
            binding.btnConfirm.alpha = 1f
            binding.btnConfirm.alphaShow(0f, 360)
        }
    }

    private fun showDisappearAnim() {
        // getAndSet returns the old value, so a second call during a running sequence returns
        // here.
        if (disappearing.getAndSet(true)) return
        lifecycleScope.launch {
            binding.lsaTitle.alphaHide(0f) { it.visibility = View.INVISIBLE }
            binding.btnConfirm.alphaHide(0f) { it.visibility = View.INVISIBLE }
            binding.flTopics.run {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val item = (child as? TopicItemView) ?: continue
                    if (item.topic?.id == viewModel.topicSelected.value?.id) {
                        // Move the selected topic to the horizontal center below the title
                        val moveToX = phoneScreenWidth() / 2f
                        val moveToY = statusHeight + getDp(131)
                        val position = item.getScreenPosition()
                        // Centers the tile on the target. Example: screen width 1080 gives moveToX
                        // 540; a tile at x 100 with width 300 gets 540 - 100 - 150 = 290.
                        val offsetX = moveToX - position.x - item.measuredWidth / 2f
                        val offsetY = moveToY - position.y - item.measuredHeight / 2f
                        val set = AnimatorSet()
                        set.playTogether(
                            ObjectAnimator.ofFloat(item, "alpha", 1f, 0.3f),
                            ObjectAnimator.ofFloat(item, "translationY", 0f, offsetY),
                            ObjectAnimator.ofFloat(item, "translationX", 0f, offsetX),
                        )
                        // Runs from 360 to 1160 ms, so it ends before the 1200 ms wait below.
                        set.startDelay = 360
                        set.duration = 800
                        set.start()
                    } else {
                        item.alphaHide(0f) { it.gone() }
                    }
                }
            }
            // The game step advances after the animations, and the flag and button are reset
            // afterwards.
            delay(1200)
            viewModel.gameStep.postValue(GameStep.RecQuestion)
            disappearing.set(false)
            binding.btnConfirm.isEnabled = true
        }
    }

    /**
     * Tiles are reused by index, and new ones are only appended. Example: index 4 gives row 1 and
     * column 1, so gravity END and topMargin = jitter + itemSize + topGap2. Random margins are
     * chosen only when a tile is created, so reused tiles keep their positions.
     */
    private fun showTopicView(topics: List<TopicBean>?) {
        if (!isAdded) return
        topics?.forEachIndexed { index, topic ->
            (binding.flTopics.getChildAt(index) as? TopicItemView
                ?: TopicItemView(requireContext()).also { view ->
                    binding.flTopics.addView(
                        view, index,
                        FrameLayout.LayoutParams(itemSize, itemSize).also {
                            val row = index / 3
                            val col = index % 3
                            when (col) {
                                0 -> {
                                    it.gravity = Gravity.START
                                    it.topMargin =
                                        Random.nextInt(minGap, maxGap) + row * itemSize + topGap1
                                }
                                1 -> {
                                    it.gravity = Gravity.END
                                    it.topMargin =
                                        Random.nextInt(minGap, maxGap) + row * itemSize + topGap2
                                }
                                else -> {
                                    it.gravity = Gravity.CENTER_HORIZONTAL
                                    it.topMargin =
                                        Random.nextInt(minGap, maxGap) + row * itemSize + topGap3
                                }
                            }
                        }
                    )
                    view.setIconOnClickListener(itemClickListener)
                }).run {
                // A reused tile may have been hidden by an earlier shorter list, so it is shown
                // again before rebinding and syncing its highlight.
                this.visibility = View.VISIBLE
                this.setData(topic)
                onSelectChanged(topic.id == viewModel.topicSelected.value?.id)
            }
        }

        // Surplus tiles are hidden rather than removed, so a longer list later can reuse them.
        val newTopicSize = topics?.size ?: 0
        val topicSize = binding.flTopics.childCount
        if (topicSize > newTopicSize) {
            for (i in newTopicSize until topicSize) {
                binding.flTopics.getChildAt(i)?.visibility = View.GONE
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragStartalkTopicBinding =
        MdrZalmefenFragStartalkTopicBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Records the status-bar height, places the title 60dp below the status bar, and keeps the
        // confirm button at least 20dp plus 44dp above the bottom; a zero navigation inset gives
        // 64dp. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, it ->
            val insets = it.getInsets(WindowInsetsCompat.Type.statusBars())
            statusHeight = insets.top
            binding.lsaTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top + getDp(60)
            }
            val navigationInsets = it.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationInsets.bottom.coerceAtLeast(getDp(20)) + getDp(44)
            }
            it
        }
        binding.btnConfirm.isEnabled = false
        // With no selection only a toast is shown. Otherwise the button is disabled first so
        // repeated taps cannot call selectTopic twice.
        binding.btnConfirm.setOnClickListener {
            val topic = viewModel.topicSelected.value
            if (topic == null) {
                ToastUtils.showToast("请选择主题")
                return@setOnClickListener
            }
            binding.btnConfirm.isEnabled = false
            viewModel.selectTopic()
            showDisappearAnim()
        }
        binding.lsaTitle.timeoutRatio = 2f

        // Both start invisible; showAppearAnim is what reveals them.
        binding.flTopics.alpha = 0f
        binding.btnConfirm.alpha = 0f
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Both observers are registered before the appear animation starts.
        observe(viewModel.topicSelected) {
            onTopicSelected(it)
        }
        observe(viewModel.topicList) {
            showTopicView(it)
        }
        showAppearAnim()
    }

}
