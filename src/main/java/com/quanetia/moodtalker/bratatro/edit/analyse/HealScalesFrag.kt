/*
 * Shows a speech-analysis result as an animated balance scale, with reason items on a left and a
 * right tray. When SpeechVM publishes a non-null attribution, showContentAnim starts a single
 * coroutine tied to the view lifecycle. That coroutine sets the titles and summary and fades the
 * scale in, then flies the left items in and tilts the lever left. It then flies the right items
 * in and settles the tilt by comparing the two item counts. showJob and the view model's analysis
 * lock are the shared state: the lock is taken when the sequence starts and released either at its
 * end or in onDestroyView.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealScalesBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingAttributionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds

/**
 * 天平分析展示
 */
class HealScalesFrag : BaseVBindingFrag<MdrBratatroFragHealScalesBinding>() {

    /**
     * Both view models come from the host activity, so the status height and the analysis data are
     * shared with whatever else uses that activity's view models.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * This is a getter rather than lazy, so every access reads the current binding. Index i here
     * pairs with index i in selfSvga.
     */
    private val selfArr get() = run {
        arrayOf(binding.asiSelf1, binding.asiSelf2, binding.asiSelf3, binding.asiSelf4)
    }
    /**
     * Backgrounds for the four left slots, in the same order as selfArr; the fourth slot reuses
     * the first drawable.
     */
    private val selfSvga by lazy {
        arrayOf(
            R.drawable.thought_light_scale_self1, R.drawable.thought_light_scale_self2,
            R.drawable.thought_light_scale_self3, R.drawable.thought_light_scale_self1
        )
    }

    /**
     * A getter over the current binding, paired index by index with outSvga.
     */
    private val outArr get() = run {
        arrayOf(binding.asiOut1, binding.asiOut2, binding.asiOut3, binding.asiOut4)
    }
    private val outSvga by lazy {
        arrayOf(
            R.drawable.thought_light_scale_out1, R.drawable.thought_light_scale_out2,
            R.drawable.thought_light_scale_out3, R.drawable.thought_light_scale_out1
        )
    }

    /**
     * One shared params instance used for every label that showReasonText adds. It centers the
     * label with 11dp side margins and a 3dp top margin.
     */
    private val tvLayoutParams by lazy {
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            leftMargin = 11.dp
            rightMargin = 11.dp
            topMargin = 3.dp
        }
    }


    //天平上景物 左右y位移
    private val yOffsets by lazy {
        // Bottom margins for the tray title views in showScalesAnim. Index 1 is the level position
        // for both trays. When the scale tips, the heavy side takes index 2 and the other side
        // takes index 0; for example, type 0 gives the left tray 1dp and the right tray 32dp.
        arrayOf(32.dp, 17.dp, 1.dp)
    }

    /**
     * Non-null once the content sequence has started. showContentAnim returns early while it is
     * set, so the sequence plays at most once per view, and onDestroyView clears it.
     */
    private var showJob: Job? = null

    /**
     * Builds the label placed inside a tray item: 12dip text, bold, white and centered.
     */
    private fun genTextView() = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTypeface(null, Typeface.BOLD)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrBratatroFragHealScalesBinding {
        return MdrBratatroFragHealScalesBinding.inflate(inflater, container, false)
    }

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)

        // Pushes the scale layout down by the status bar height and keeps the other three paddings
        // unchanged.
        observe(statusVM.statusHeight) { height ->
            binding.llScale.setPadding(
                binding.llScale.paddingLeft,
                height!!,
                binding.llScale.paddingRight,
                binding.llScale.paddingBottom
            )
        }

        // Only a non-null attribution starts the animation; later emissions are ignored by the
        // showJob guard.
        observe(viewModel.speechAnalysis) { data ->
            data?.attribution?.let {
                showContentAnim(it)
            }
        }

    }


    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        // The scale starts fully transparent, and showContentAnim later fades it in.
        binding.llScale.alpha = 0f
        //item 隐藏标签
        selfArr.forEach {
            // Items stay hidden until showLeftTray or showRightTray fills them.
            it.hide()
        }
        outArr.forEach {
            it.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the lock taken in showContentAnim. The left-heavy branch never releases it, and
        // the coroutine is cancelled along with the view lifecycle scope.
        viewModel.toggleAnalyLock(false)
        // Clearing the job lets a newly created view play the sequence again.
        showJob = null
    }


    /**
     * Bounces every currently visible item of one tray and skips hidden ones. Each item's
     * keyframes start from its current scale.
     */
    private fun shakeBoxAnim(targets: Array<out View>) {
        val animList = mutableListOf<Animator>()
        targets.forEach { target ->
            if (target.isVisible) {
                val animX = ObjectAnimator.ofFloat(target, "scaleX", target.scaleX, 1f, 0.9f, 1f, 0.95f, 1f)
                val animY = ObjectAnimator.ofFloat(target, "scaleY", target.scaleY, 0.9f, 1.1f, 0.95f, 1.05f, 1f)
                //同一目标的两个方向使用相同的随机延迟
                val randomDelay = Random.nextLong(0L, 100L)
                animX.startDelay = randomDelay
                animY.startDelay = randomDelay
                animList.add(animX)
                animList.add(animY)
            }
        }
        AnimatorSet().apply {
            playTogether(animList)
            // This duration applies to every child animator, so each item bounces for 350ms after
            // its own random 0–99ms delay.
            duration = 350L
            start()
        }
    }


    /**
     * 显示内容动画
     */
    private fun showContentAnim(info: HealingAttributionBean?) {
        if (!isAdded || showJob != null) return
        // The lock stays held for the whole sequence.
        viewModel.toggleAnalyLock(true)
        showJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.changeImageryLoc(8)
            delay(600)

            //增加内容最后一个padding, 防止遮挡
            selfArr[2].updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // When there are more than three items, the fourth slot is in use and the third
                // slot's end margin widens. For example, four left items give 54dp, while two give
                // 21dp.
                marginEnd =
                    if ((info?.leftItems?.size ?: 0) > 3) {
                        54.dp
                    } else {
                        21.dp
                    }
            }
            outArr[2].updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd =
                    if ((info?.rightItems?.size ?: 0) > 3) {
                        54.dp
                    } else {
                        21.dp
                    }
            }

            val summaryText = info?.summary
            binding.tvAttribute.text = summaryText
            binding.ivTrayLeft.text = info?.leftTitle
            binding.ivTrayRight.text = info?.rightTitle

            //显示天平
            binding.llScale.apply {
                alpha = 1f
                alphaShow(0f, 500L)
            }

            //显示前置标识 显示总结
            if (!summaryText.isNullOrEmpty()) {
                // The marker and summary fade in only for a non-empty summary; otherwise this
                // 1100ms of delay is skipped.
                delay(600)
                binding.ivPre.apply {
                    alpha = 1f
                    alphaShow(0f, 300L)
                }
                binding.tvAttribute.apply {
                    alpha = 1f
                    alphaShow(0f, 500L)
                }
                delay(500)
                binding.ivEnd.apply {
                    alpha = 1f
                    alphaShow(0f, 300L)
                }
            }

            delay(900)

            val leftItems = info?.leftItems
            val rightItems = info?.rightItems
            // Entry start points lie 80dp outside the left and right edges of spaceScale and 10
            // pixels above its top. startEntryAnim converts these points into translations.
            val leftX = binding.spaceScale.left - 80f.dp
            val topY = binding.spaceScale.top - 10f
            val rightX = 80f.dp + binding.spaceScale.right
            // showLeftTray suspends for about 460ms per filled item, so the left tilt begins only
            // after all left items have been launched.
            showLeftTray(leftItems, leftX, topY)
            showScalesAnim(0)

            delay(1500)

            showRightTray(rightItems, rightX, topY)

            // When the left side has more items, the scale stays tilted left and the lock is
            // released only by onDestroyView. Otherwise equal counts level the scale (type 1) and
            // more right items tip it right (type 2); for example, 2 left and 3 right give type 2.
            if ((leftItems?.size ?: 0) > (rightItems?.size ?: 0)) {
                //左侧更多时保持当前左倾, 不解除锁定
            } else {
                showScalesAnim(
                    if ((rightItems?.size ?: 0) > (leftItems?.size ?: 0)) 2 else 1
                )
                delay(1000)
                viewModel.toggleAnalyLock(false)
            }

        }
    }

    /**
     * 显示self 列表滚动动画
     */
    private suspend fun showLeftTray(selfReasons: List<String>?, leftX: Float, topY: Float) {
        // Walks all four slots. Slots without a non-empty reason lose their background and are set
        // gone. Each filled slot suspends for 460ms, and its bounce fires 560ms later in a
        // separate coroutine that shakes every visible left item.
        for (i in 0 until 4) {
            val reason = selfReasons?.getOrNull(i)
            val selfIv = selfArr[i]
            if (!reason.isNullOrEmpty()) {
                selfIv.show()
                selfIv.setBackgroundResource(selfSvga[i])
                showReasonText(selfIv, reason)
                // The item is made transparent before the delay, so it never appears at its final
                // spot before the entry animation starts.
                selfIv.alpha = 0f
                //以便切换后背景可以渲染
                delay(100.milliseconds)
                startEntryAnim(selfIv, leftX, topY)

                //创建, 等图显示后摇晃
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(560.milliseconds)
                    shakeBoxAnim(selfArr)
                }
                delay(360.milliseconds)
            } else {
                selfIv.setBackgroundResource(0) //清空
                selfIv.gone()
            }
        }
    }

    /**
     * Looks for a label at child index 1 and adds a new one only when no TextView is there, so
     * repeated calls update the text instead of stacking labels.
     */
    private fun showReasonText(parentView: ViewGroup, text: String) {
        var tvReason = parentView.getChildAt(1) as? TextView
        if (tvReason == null) {
            tvReason = genTextView()
            parentView.addView(tvReason, tvLayoutParams)
        }
        tvReason.text = text
    }

    /**
     * 显示外的列表滚动动画
     */
    private suspend fun showRightTray(extReasons: List<String>?, rightX: Float, topY: Float) {
        // Mirrors showLeftTray for the right tray, using outArr and outSvga.
        for (i in 0 until 4) {
            val reason = extReasons?.getOrNull(i)

            val outIv = outArr[i]
            if (!reason.isNullOrEmpty()) {
                outIv.show()
                outIv.setBackgroundResource(outSvga[i])
                showReasonText(outIv, reason)
                outIv.alpha = 0f
                //以便切换后背景可以渲染
                delay(100.milliseconds)
                startEntryAnim(outIv, rightX, topY)
                //创建, 等图显示后摇晃
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(560.milliseconds)
                    shakeBoxAnim(outArr)
                }
                delay(360.milliseconds)
            } else {
                outIv.setBackgroundResource(0) //清空
                outIv.gone()
            }
        }
    }

    /**
     * type 0, 1, 2  表示总结几何左, 平衡, 右
     * 天平移动动画
     */
    private fun showScalesAnim(type: Int) {
        //杆子转动动画
        val rotation = binding.ivLever.rotation
        // Type 0 rotates the lever to -10 degrees, type 1 to 0 and any other value to +10.
        val targetRotation = when (type) {
            0 -> -10f
            1 -> 0f
            else -> 10f
        }
        // Starts from the current rotation, so a second call continues smoothly from wherever the
        // first one left the lever.
        ValueAnimator.ofFloat(rotation, targetRotation).apply {
            duration = 800L
            addSafeUpdateListener(this@HealScalesFrag) { value: Float ->
                binding.ivLever.rotation = value
            }
            start()
        }

        //所有item上下移动动画
        run {
            // Starts from the tray's current bottom margin, or from the level 17dp when the params
            // are not margin params.
            val beginMarginLeft =
                (binding.ivTrayLeft.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: yOffsets[1]
            val targetMarginLeft = when (type) {
                0 -> yOffsets[2]
                1 -> yOffsets[1]
                else -> yOffsets[0]
            }
            ValueAnimator.ofInt(beginMarginLeft, targetMarginLeft).apply {
                duration = 800L
                addSafeUpdateListener(this@HealScalesFrag) { value: Int ->
                    binding.ivTrayLeft.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = value
                    }
                }
                start()
            }
        }
        run {
            // Mirror of the left tray: the right side takes the opposite extreme, so the two trays
            // move in opposite directions.
            val beginMarginLeft =
                (binding.ivTrayRight.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: yOffsets[1]
            val targetMarginLeft = when (type) {
                0 -> yOffsets[0]
                1 -> yOffsets[1]
                else -> yOffsets[2]
            }
            ValueAnimator.ofInt(beginMarginLeft, targetMarginLeft).apply {
                duration = 800L
                addSafeUpdateListener(this@HealScalesFrag) { value: Int ->
                    binding.ivTrayRight.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = value
                    }
                }
                start()
            }
        }
    }

    /**
     * Places the view at the given point and slides it to its laid-out position over 600ms. Each
     * translation starts at the point minus the view's left or top; for example, rightX 400 and
     * left 250 give translationX 150 falling to 0. X moves linearly while Y accelerates, which
     * bends the path, and alpha rises from 0.2 to 1.
     */
    private fun startEntryAnim(outView: View, rightX: Float, topY: Float) {
        val left = outView.left
        val top = outView.top

        val animatorX = ObjectAnimator.ofFloat(
            outView, "translationX", rightX - left, 0f
        ).apply {
            duration = 600L
            interpolator = LinearInterpolator()
        }
        val animatorY = ObjectAnimator.ofFloat(
            outView, "translationY", topY - top, 0f
        ).apply {
            duration = 600L
            interpolator = AccelerateInterpolator()
        }

        val animatorAlpha = ObjectAnimator.ofFloat(
            outView, "alpha", 0.2f, 1f
        ).apply {
            duration = 600L
            interpolator = LinearInterpolator()
        }

        AnimatorSet().apply {
            play(animatorX).with(animatorY).with(animatorAlpha)
            start()
        }
    }
}
