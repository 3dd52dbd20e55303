/*
 * Drives a flower-growth progress display, with a percentage, a flower image and a rose count,
 * plus a "fly text" effect in which the characters of user input fly from a pool view toward the
 * progress text. Everything reacts to LiveData on the shared SpeechVM. Progress increases reach
 * calRoseAmount, which a Mutex runs one call at a time. It plays the stage animations, and at 100
 * it raises roseAmount and posts 0 back to unlockProgress, so the observers fire again. While a
 * fly effect runs, animLock makes the progress observer skip increases; after 2260 ms the lock
 * holder compares the progress it captured earlier with the current value and replays the growth.
 * portraitOccupiesFlowerViews is checked before nearly every visibility change.
 */
package com.quanetia.moodtalker.bratatro.edit.unlock

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.zalmefen.rmind.RMindFlyTextManager
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragUnlockBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.navigation
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UnlockFrag: BaseVBindingFrag<MdrBratatroFragUnlockBinding>() {

    /**
     * Looked up through rootActivity on first use, so other screens using the same activity-level
     * lookup see the same LiveData and flags.
     */
    internal val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    internal val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    /**
     * Growth stages to play (1, 2, 3), cleared and refilled on each calRoseAmount run while
     * growMutex is held.
     */
    private val groupList by lazy {
        ArrayList<Int>()
    }

    /**
     * Holds the running percentage counter so a new call cancels the old one and two counters
     * never write the same TextView.
     */
    private var numJob: Job? = null

    /**
     * Makes overlapping calRoseAmount calls wait their turn, so stage animations and the reset at
     * 100 finish before the next growth starts.
     */
    private val growMutex = Mutex()

    /**
     * Counts up one percent every 50 ms after an optional wait. For example, last 30 and next 45
     * show 30% and then 31% through 45%, which takes 15 steps or 750 ms. Both ends are capped at
     * 100, so 90 to 120 stops at 100%. If next is not above last the loop is skipped, and a zero
     * or negative delayTs means no wait.
     */
    private fun animPrText(tv: TextView, last: Int, next: Int, delayTs: Long) {
        numJob?.cancel()
        numJob = lifecycleScope.launchWhenCreated {
            if (delayTs > 0) {
                delay(delayTs)
            }
            val curLevel = last.coerceAtMost(100)
            val nextLevel = next.coerceAtMost(100)

            tv.text = "${curLevel}%"
            for (i in 0 until (nextLevel - curLevel)) {
                delay(50)
                tv.text = "${curLevel + i + 1}%"
            }
        }
    }

    /**
     * Rechecks the portrait flag after the 800 ms wait, because portrait state may have changed
     * meanwhile; then fades the flower views in and plays the guide for 3 s before clearing and
     * hiding it.
     */
    private fun animShowFlowerpot() {
        lifecycleScope.launch {
            delay(800)
            if (portraitOccupiesFlowerViews) {
                setFlowerViewsVisible(false)
                return@launch
            }
            setFlowerViewsVisible(true)
            binding.ivFlower.alphaShow(0f, 500)
            binding.tvProgress.alphaShow(0f, 500)
            binding.tvAmount.alphaShow(0f, 500)
            delay(500)
            binding.asiShow.openAssets("unlock/flowerpot_guide.svga")
            delay(3000)
            binding.asiShow.setImageResource(0)
            binding.asiShow.gone()
        }
    }

    /**
     * Uses a loop count of 0 here, while startFlyAnimation uses 1 for the same asset.
     */
    private fun animateFlyTextPool() {
        binding.pavPool.clearAnimation()
        binding.pavPool.alphaShow(0f, 240)
        //开启PAG动画
        binding.pavPool.setLoops(0)
        binding.pavPool.openAssets("bratatro/heal_voice_text_light.pag")
    }

    /**
     * Restores the 1.25 scale that the shrink animation in startFlyAnimation starts from.
     */
    private fun resetFlyTextPool() {
        binding.pavPool.clearAnimation()
        binding.pavPool.setImageResource(0)
        binding.pavPool.scaleX = 1.25f
        binding.pavPool.scaleY = 1.25f
    }

    //amount变更动画，数量小于3时花朵图标上浮淡出，否则只更新数量文本
    private fun roseRiseAnim(amount: Int) {
        // growAnimating stays true for the whole animation; every path below posts false at its
        // end, including the early return when the portrait holds the flower views. For 3 or more
        // roses only the text changes and ivPop is set GONE at once.
        viewModel.growAnimating.postValue(true)
        lifecycleScope.launchWhenCreated {
            if (amount >= 3) {
                binding.tvAmount.visibility = View.VISIBLE
                binding.tvAmount.animateText("x$amount")
            } else {
                delay(300)
                if (portraitOccupiesFlowerViews) {
                    binding.tvAmount.visibility = View.GONE
                    binding.ivPop.visibility = View.GONE
                    viewModel.growAnimating.postValue(false)
                    return@launchWhenCreated
                }
                binding.ivPop.visibility = View.VISIBLE
                binding.ivPop.setImageResource(R.drawable.ic_talkheal_unlock_flower)
                binding.tvAmount.visibility = View.VISIBLE
                binding.tvAmount.animateText("x$amount")
                binding.ivPop.clearAnimation()

                // The true argument makes both child animations share one interpolator, and the
                // duration set on the set applies to both: the icon rises 54 px and fades to 0.3
                // alpha over 600 ms.
                val animationSet = AnimationSet(true)

                val alphaAnim = AlphaAnimation(1.0f, 0.3f)

                val translateAnim = TranslateAnimation(
                    0f, 0f, 0f, -54f // 从当前位置向上偏移 -54px
                )

                animationSet.addAnimation(alphaAnim)
                animationSet.addAnimation(translateAnim)

                animationSet.duration = 600
                binding.ivPop.startAnimation(animationSet)
                // Waits out the animation; without fillAfter the icon snaps back to its start when
                // the animation ends, so it is hidden right away.
                delay(600)
                binding.ivPop.visibility = View.INVISIBLE
            }
            binding.ivPop.visibility = View.GONE
            viewModel.growAnimating.postValue(false)
        }
    }

    /**
     * 进度增长动画, list存储的是要播放的生长阶段（1 花苞到叶子，2 叶子到花朵，3 花朵盛开）
     */
    private suspend fun calRoseAmount(last: Int, next: Int?) {
        // A null target returns before taking the lock, so nothing is drawn.
        if (next == null) return
        growMutex.withLock {
        // No growth, such as an equal value or the reset to 0, just shows the capped percentage
        // and the static image, with no animation and no change to growAnimating.
        if (last >= next) {
            binding.tvProgress.text = "${next.coerceAtMost(100)}%"
            binding.ivFlower.setImageResource(getStaticRose(next))
            return
        }
        delay(50)
        //首次对话状态为2时额外等待
        if (viewModel.firstChat.value == 2) {
            delay(3600)
        }
        //进度数字动画延迟到 moodEndTs 之后开始
        val delayTs = viewModel.moodEndTs.get() - SystemClock.elapsedRealtime()
        animPrText(binding.tvProgress, last, next, delayTs)
        viewModel.growAnimating.postValue(true)
        groupList.clear()
        // Stage boundaries are 34, 67 and 100. Last 20 to next 100 gives [1, 2, 3]; last 50 to 70
        // gives [2]; last 70 to 90 gives none, which falls to the tip animation below.
        when {
            //bud
            last < 34 -> {
                if (next > 33)
                    groupList.add(1)
                if (next > 66)
                    groupList.add(2)
                if (next >= 100)
                    groupList.add(3)
            }
            //leaf
            last < 67 -> {
                if (next > 66)
                    groupList.add(2)
                if (next >= 100)
                    groupList.add(3)
            }
            //flower
            else -> {
                if (next >= 100)
                    groupList.add(3)
            }
        }
        if (groupList.isNotEmpty()) {
            binding.ivFlower.setLoops(1)
            // Each stage waits for the length returned by playGrowAnim, so a full 1, 2, 3 run
            // takes 1600 + 2750 + 2150 = 6500 ms before the 240 ms pause and the 3 s star effect.
            for (i in groupList.indices) {
                val delayTs = playGrowAnim(groupList.getOrNull(i))
                delay(delayTs)
            }
            delay(240)
            binding.asiStar.setLoops(1)
            binding.asiStar.openAssets("unlock/grow_star.svga")
            delay(3000)
            binding.asiStar.setImageResource(0)
        } else {
            binding.ivFlower.setLoops(1)
            //无跃点，直接播放icon
            val assetStr = when {
                next > 66 -> "unlock/flower_tips.svga"
                next > 33 -> "unlock/leaf_tips.svga"
                else -> "unlock/bud_tips.svga"
            }
            binding.ivFlower.openAssets(assetStr)
            delay(2000)
            binding.ivFlower.setImageResource(getStaticRose(next))
        }

        // Below 100 the run ends here; only reaching 100 awards a rose and resets progress.
        if (next < 100) {
            viewModel.growAnimating.postValue(false)
            return
        }
        //达成一盆花条件后，奖励花朵+1，进度归零
        val count  = (viewModel.roseAmount.value ?: 0)+1
        viewModel.roseAmount.postValue(count)
        val delayMs = if (count > 2) {
            //超过两次，缩短停顿
            160L
        } else {
            500L//恒定停顿
        }
        // Posting 0 afterward reaches the unlockProgress observer's non-growth branch, which shows
        // 0% and the bud image.
        delay(delayMs)
        viewModel.unlockProgress.postValue(0)
        }
    }

    /**
     * Maps progress to an image: 33 or less is flower1, 34 to 66 is flower2, 67 and above is
     * flower3, so 100 gives flower3.
     */
    private fun getStaticRose(progress: Int): Int {
        return when {
            progress>66 -> R.drawable.ic_talkheal_unlock_flower3
            progress>33 -> R.drawable.ic_talkheal_unlock_flower2
            else -> R.drawable.ic_talkheal_unlock_flower1
        }
    }

    /**
     * Hides by alpha rather than visibility, so layout is kept. A null type, as posted when
     * hideFlower is false, or a type listed in showFlower gives alpha 1; HIDE_FLOWER and any
     * unlisted type give 0, and the ivFlower click handler ignores taps while alpha is not 1.
     */
    private fun changeViewLevel(type: HealInteractionType?) {
        val alpha = if (type == null || showFlower(type)) 1f else 0f
        binding.ivFlower.alpha = alpha
        binding.asiStar.alpha = alpha
        binding.tvAmount.alpha = alpha
        binding.tvProgress.alpha = alpha
        binding.tvAmount.alpha = alpha
    }

    /**
     * Returns how many ms the caller should wait after starting a stage: 0 for null and 300 for an
     * unknown stage.
     */
    private fun playGrowAnim(type: Int?): Long {
        type ?: return 0
        return when (type) {
            1 -> {
                binding.ivFlower.openAssets("unlock/bud2leaf.svga")
                1600
            }
            2 -> {
                binding.ivFlower.openAssets("unlock/leaf2flower.svga")
                2750
            }
            3 -> {
                binding.ivFlower.openAssets("unlock/flower2open.svga")
                2150
            }
            else -> 300
        }
    }

    private fun setFlowerViewsVisible(visible: Boolean) {
        // The portrait flag overrides the argument, so passing true still hides the views while
        // the portrait holds them; tvAmount also needs at least one rose.
        val show = visible && !portraitOccupiesFlowerViews
        binding.ivFlower.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvProgress.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvAmount.visibility = if (show && (viewModel.roseAmount.value ?: 0) > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showFlower(type: HealInteractionType): Boolean {
        // Only these interaction types keep the flower views opaque in changeViewLevel.
        return type == HealInteractionType.FIRST_TEST
            || type == HealInteractionType.TEST
            || type == HealInteractionType.STAR_MAP
            || type == HealInteractionType.MIND_READER
            || type == HealInteractionType.MEDITATION
            || type == HealInteractionType.ACTION_CARD
            || type == HealInteractionType.POSSIBILITY_BOX
            || type == HealInteractionType.THOUGHT_REWRITE
    }

    //启动飞入动画，参数为气泡文本
    internal fun startFlyAnimation(text: String?) {
        // Returns when the fragment is not added or the text is null or empty. Otherwise it marks
        // audio as playing until the shrink duration plus 600 ms has passed.
        if (!isAdded || text.isNullOrEmpty()) return
        //标记为语音播放中
        viewModel.toggleAudioPlaying(true)
        
        val rootLayout = binding.root

        //获取pool中点坐标
        val poolLoc = IntArray(2)
        binding.pavPool.getLocationInWindow(poolLoc)
        // Window coordinates, the same space used for the target below, so both points can be
        // handed to the fly-text manager together.
        val poolCenterX = poolLoc[0] + binding.pavPool.width / 2f
        val poolCenterY = poolLoc[1] + binding.pavPool.height / 2f

        // When the portrait occupies the flower views, fly towards the
        // portrait's progress view instead of the local one.
        val portraitFrag = rootActivity.findViewById<View>(R.id.fragPortrait)
        val portraitProgress = portraitFrag?.findViewById<View>(R.id.tvProgress)
        // Targets the portrait's progress view only when it exists and the portrait holds the
        // flower views; otherwise it targets the local tvProgress.
        val targetView = if (portraitProgress != null && portraitOccupiesFlowerViews) {
            portraitProgress
        } else {
            binding.tvProgress
        }
        val targetX: Float
        val targetY: Float
        // A zero size means the target has not been laid out, so the point is estimated. With a
        // width of 1080 and a cap above 837, the box is 837 wide with a 121.5 margin, so x is
        // 958.5, the right edge of a centered box, and y is screen height / 1.8.
        if (targetView.width > 0 && targetView.height > 0) {
            val targetLoc = IntArray(2)
            targetView.getLocationInWindow(targetLoc)
            targetX = targetLoc[0] + targetView.width / 2f
            targetY = targetLoc[1] + targetView.height / 2f
        } else {
            // Target not laid out yet: estimate its position from the screen size.
            val chatEditWidth = (phoneScreenWidth() * 0.775f).coerceAtMost(312f.dp)
            val leftMargin = (phoneScreenWidth() - chatEditWidth) / 2
            targetX = leftMargin + chatEditWidth
            targetY = phoneScreenHeight() / 1.8f
        }

        // Keeps only letters, digits and whitespace, takes the first 25 of those, and shuffles
        // their order; each remaining character becomes one flying view with its index. For
        // example, "Hi, you!" becomes the 6 characters of "Hi you" in random order.
        val targetEmojiOption = text.filter { it.isLetterOrDigit() || it.isWhitespace() }.take(25).toList().shuffled().joinToString("")
        
        targetEmojiOption.forEachIndexed { index, txt ->
            RMindFlyTextManager.createFlyingTextView(
                lifecycleScope,
                rootLayout,
                txt,
                poolCenterX,
                poolCenterY,
                targetX,
                targetY,
                index
            )
        }

        //开启PAG动画
        binding.pavPool.setLoops(1)
        binding.pavPool.openAssets("bratatro/heal_voice_text_light.pag")
        binding.pavPool.startAnimation()

        //缩小动画
        val scaleDownAnimatorSet = AnimatorSet()
        scaleDownAnimatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.pavPool, "scaleX", binding.pavPool.scaleX, 0.25f),
            ObjectAnimator.ofFloat(binding.pavPool, "scaleY", binding.pavPool.scaleY, 0.25f)
        )
        
        // 根据文字数量计算动画时长
        val duration = if (targetEmojiOption.length > 20) 2000L + 800L else 2000L
        // More than 20 characters lengthens the shrink, so 22 characters take 2800 ms and 20 take
        // 2000 ms.
        scaleDownAnimatorSet.duration = duration
        scaleDownAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // After the shrink ends, fades the pool out over 500 ms, then clears it and
                // restores the 1.25 scale so the next run starts from the same size.
                binding.pavPool.alphaHide(0f, 500) {
                    binding.pavPool.setImageResource(0)
                    binding.pavPool.scaleX = 1.25f
                    binding.pavPool.scaleY = 1.25f
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleDownAnimatorSet.start()
        
        // 动画结束后延迟取消播放状态
        val totalDelay = (duration + 600).toInt()
        // Resets the audio-playing flag 2600 ms or 3400 ms after the start, depending on the
        // duration chosen above.
        safeRunOnMainDelay({
            viewModel.toggleAudioPlaying(false)
        }, totalDelay)
    }

    internal val portraitOccupiesFlowerViews: Boolean
        get() {
            // True while a portrait is pending, its completion page is pending or visible, or a
            // displayed portrait is not yet completed. A null state, or a null displayed with no
            // other flag set, gives false.
            val state = viewModel.portraitState.value ?: return false
            return state.pending != null ||
                state.completionPagePending ||
                state.completionPageVisible ||
                state.displayed?.isCompleted() == false
        }

    private fun updateFlowerViewsVisibility() {
        val state = viewModel.portraitState.value
        val completedPortrait = state != null &&
            state.pending == null &&
            state.displayed?.isCompleted() == true &&
            !state.completionPagePending &&
            !state.completionPageVisible
        // Hides for the portrait or firstChat 1 or 3, and shows for a completed portrait or any
        // firstChat other than 2. With firstChat 2 and no completed portrait it changes nothing,
        // leaving animShowFlowerpot in charge.
        if (portraitOccupiesFlowerViews || viewModel.firstChat.value == 1 || viewModel.firstChat.value == 3) {
            setFlowerViewsVisible(false)
        } else if (completedPortrait || viewModel.firstChat.value != 2) {
            setFlowerViewsVisible(true)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.hideFlower) {
            // hideFlower true maps to HIDE_FLOWER, which showFlower does not list, so the views
            // drop to alpha 0.
            changeViewLevel(if (it == true) HealInteractionType.HIDE_FLOWER else null)
        }
        observe(viewModel.portraitState) {
            updateFlowerViewsVisibility()
        }
        observe(viewModel.firstChat) {
            // 1 and 3 hide the flower views, 2 fades them in after a delay, and any other value
            // shows them at once.
            when (it) {
                1, 3 -> {
                    setFlowerViewsVisible(false)
                }
                2 -> {
                    animShowFlowerpot()
                }

                else -> {
                    setFlowerViewsVisible(true)
                }
            }
        }
        observe(viewModel.roseAmount, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // An increase animates, unless the portrait holds the views; in that case the text
                // is still updated while the view stays invisible, so the count is correct when it
                // reappears. The first value or a decrease just shows the count, but only when at
                // least one rose exists.
                if (oldOne != null && newOne > oldOne) {
                    if (portraitOccupiesFlowerViews) {
                        binding.tvAmount.visibility = View.INVISIBLE
                        binding.tvAmount.animateText("x$newOne")
                        return
                    }
                    roseRiseAnim(newOne)
                } else {
                    binding.tvAmount.visibility = if (portraitOccupiesFlowerViews || newOne < 1) View.INVISIBLE else View.VISIBLE
                    binding.tvAmount.animateText("x$newOne")
                }
            }
        })
        observe(viewModel.unlockProgress, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                //花朵进度有变更，进行图片的添加
                if (oldOne != null && newOne > oldOne) {
                    //动画执行中，不做叠加处理，而是在播放完成后直接设定图片
                    if (viewModel.animLock.get()) {
                        return
                    }
                    lifecycleScope.launch {
                        calRoseAmount(oldOne, newOne)
                    }
                } else {
                    // Runs for the first value, a decrease or the reset to 0 posted by
                    // calRoseAmount.
                    binding.tvProgress.text = "${newOne.coerceAtMost(100)}%"
                    binding.ivFlower.setImageResource(getStaticRose(newOne))
                }
            }
        })

        observe(viewModel.textInputRect) { rect ->
            viewModel.animLock.set(true)
            val text = viewModel.userInputText.value ?: ""
            val lastRose = viewModel.unlockProgress.value ?: 0

            lifecycleScope .launch {
                // textPop 从输入框位置移回原位，240ms 后淡出
                val startY = rect.top + statusVM.statusHeight.value
                val top = binding.textPop.top
                val start = startY - top
                binding.textPop.translationY = start.toFloat()
                binding.textPop.alpha = 1f
                binding.textPop.animate()
                    .translationY(0f)
                    .setDuration(240)
                    .start()
                
                delay(240)
                binding.textPop.animate()
                    .alpha(0f)
                    .setDuration(360)
                    .start()
                
                //先执行飞入口令的动画
                delay(300)
                startFlyAnimation(text)
                delay(2260)
                //解除动画锁
                viewModel.animLock.set(false)
                //在锁定期间，进度值未变化时不用重复计算
                val nowRose = viewModel.unlockProgress.value
                //文本，按添加花朵方式渲染, 在锁屏住提前跳过了动画的，需要进行修复
                if (nowRose == null || lastRose != nowRose) {
                    // A null current value makes calRoseAmount return at once.
                    calRoseAmount(lastRose, nowRose)
                }
            }
        }

        observe(viewModel.voiceInputEv) { event ->
            if (event != true) {
                // 停止识别，清理并隐藏 PAG
                resetFlyTextPool()
            } else {
                //先执行飞入口令的动画
                val text = viewModel.userSpeechText
                startFlyAnimation(text)

                viewModel.animLock.set(true)
                val lastRose = viewModel.unlockProgress.value ?: 0

                lifecycleScope.launchWhenCreated {
                    delay(2260)
                    viewModel.animLock.set(false)
                    val nowRose = viewModel.unlockProgress.value
                    //文本，按添加花朵方式渲染, 在锁屏住提前跳过了动画的，需要进行修复
                    if (nowRose == null || lastRose != nowRose) {
                        calRoseAmount(lastRose, nowRose)
                    }
                }
            }
        }

        observe(viewModel.voiceRecognizeLocked, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // Starts the looping pool only on a change into true, not when true repeats.
                if (oldOne != newOne && newOne) {
                    animateFlyTextPool()
                }
            }
        })

        observe(viewModel.breakGoodbyeInput) { text ->
            if (text.isNullOrEmpty()) {
                return@observe
            }

            startFlyAnimation(text)

            viewModel.animLock.set(true)
            val lastRose = viewModel.unlockProgress.value ?: 0
            lifecycleScope.launchWhenCreated {
                // 逻辑同前，但不需要输入框的淡入淡出
                delay(2260)
                viewModel.animLock.set(false)
                val nowRose = viewModel.unlockProgress.value
                //文本，按添加花朵方式渲染, 在锁屏住提前跳过了动画的，需要进行修复
                if (nowRose == null || lastRose != nowRose) {
                    calRoseAmount(lastRose, nowRose)
                }
            }
        }

        observe(viewModel.showAnalysisMode) { type ->
            changeViewLevel(type)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 绑定 WindowInsets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            // 获取底部系统栏高度
            val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // 设置 locRecord 的 bottomMargin + bottomInsets.bottom
            binding.locRecord.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Keeps locRecord 98 dp above the navigation bar. The insets are returned
                // unconsumed, so child views still receive them.
                bottomMargin = 98.dp + bottomInsets.bottom
            }

            windowInsets
        }

        binding.ivFlower.setOnClickListener { 
            val uid = viewModel.healId.value ?: return@setOnClickListener
            
            // Needs a non-empty healId and a fully opaque flower, which changeViewLevel controls.
            if (uid.isEmpty() || binding.ivFlower.alpha != 1f) {
                return@setOnClickListener
            }
            val count = viewModel.logCount.value ?:0
            // Append is 1 when logCount changed since the last visit. For example, last 3 and now
            // 5 send 1 and store 5, so a second tap sends 0.
            val append = viewModel.lastVisitLog != count
            viewModel.lastVisitLog = count
            navigation("/record/detail") {
                withString("extras_arg", viewModel.healId.value)
                withInt("extras_style", 1)
                withInt("extras_append", if (append) 1 else 0)
            }
        }

        val layoutParams = binding.asiShow.layoutParams as ViewGroup.MarginLayoutParams
        // With a screen width of 1080 and a cap above 195.48, the value is 9.774, which gives a
        // bottomMargin of 9 and a rightMargin of 21.
        val ivFlowerHalfWidth = (screenWidth() * 0.181f).coerceAtMost(68f.dp) * 0.05f
        layoutParams.bottomMargin = ivFlowerHalfWidth.toInt()
        layoutParams.rightMargin = (ivFlowerHalfWidth * 2.2).toInt()
        binding.asiShow.layoutParams = layoutParams
    }

    /**
     * Inflates without attaching to the parent; the false argument leaves attaching to the
     * fragment host.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragUnlockBinding.inflate(inflater, viewGroup, false)
}
