package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.flowAnim
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealInnerMonologueBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 内心独白
 */
class HealInnerMonologueFrag : BaseVBindingFrag<MdrBratatroFragHealInnerMonologueBinding>() {

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * The four word slots; any words past the fourth are never shown.
     */
    private val wordsArr by lazy {
        arrayOf(
            binding.tvWord1,
            binding.tvWord2,
            binding.tvWord3,
            binding.tvWord4
        )
    }
    /**
     * True only while waiting on a question that had no usable monologue or words when checked, so
     * the observers below may show data that arrives late.
     */
    private var canShow = false


    /**
     * After 500 ms, shows the monologue if it belongs to the current question, otherwise the inner
     * words, otherwise arms canShow for late data.
     */
    private fun delayShowInner() {
        lifecycleScope.launch {
            delay(500)
            val monologue = viewModel.innerMonologue.value
            val mono = monologue?.innerMonologue?.firstOrNull()
            val innerWord = viewModel.innerWords.value
            // Keeps only words of at most five characters.
            val listWord = innerWord?.innerWord?.filter { it.length < 6 }
            when {
                !mono.isNullOrEmpty() && monologue?.questionId == viewModel.curQuestionId.value -> {
                    showMonologue(mono)
                }
                !listWord.isNullOrEmpty() && innerWord?.questionId == viewModel.curQuestionId.value -> {
                    showInnerWords(listWord)
                }
                else -> {
                    canShow = true
                }
            }
        }
    }


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                // A new, non-empty question disarms any earlier wait and starts the delayed check
                // again.
                if (oldOne != newOne && newOne.isNotEmpty()) {
                    canShow = false
                    delayShowInner()
                }
            }
        })

        observe(viewModel.innerMonologue) {
            val mono = (it)?.innerMonologue?.firstOrNull()
            if (!mono.isNullOrEmpty() && canShow && it?.questionId == viewModel.curQuestionId.value) {
                showMonologue(mono)
            }
        }
        observe(viewModel.innerWords) {
            val innerWord = it
            val listWord = innerWord?.innerWord?.filter { it.length < 6 }
            if (!listWord.isNullOrEmpty() && canShow && it?.questionId == viewModel.curQuestionId.value) {
                showInnerWords(listWord)
            }
        }
        observe(viewModel.playHideEggTopic) {
            // While true, inner words are held in lastInnerWords instead of being animated.
            if (it == true) {
                interrupt = true
            } else {
                interrupt = false
                if (lastInnerWords.isNotEmpty()) {

                    // Copied before clearing, because the animation reads the list later inside a
                    // coroutine.
                    val dataFinal = ArrayList(lastInnerWords)
                    lastInnerWords.clear()
                    animShowInnerWords(dataFinal)
                }
            }
        }
    }

    private fun showMonologue(text: String) {
        val forbidInner = viewModel.forbidInner
        if (forbidInner) {
            canShow = false
            return
        }
        viewModel.hideTextPop.postValue(true)
        viewModel.innerRunning.postValue(true)
        // The "Monologue" lock is claimed only when no other action holds it, and is released
        // later only if it still reads "Monologue".
        if (viewModel.eggLockAction.value.isNullOrEmpty()) {
            viewModel.eggLockAction.postValue("Monologue")
        }
        viewModel.pauseAudio.postValue(true)
        binding.tvContent.resetText()
        binding.tvContent.showText(text, true)
        canShow = false
    }

    private val lastInnerWords = arrayListOf<String>()
    private var interrupt = false
    fun showInnerWords(words: List<String>) {
        val forbidInner = viewModel.forbidInner
        if (forbidInner) {
            canShow = false
            return
        }
        viewModel.hideTextPop.postValue(true)
        viewModel.innerRunning.postValue(true)
        viewModel.pauseAudio.postValue(true)
        if (viewModel.eggLockAction.value.isNullOrEmpty()) {
            viewModel.eggLockAction.postValue("Monologue")
        }
        // Words arriving during an interrupt are appended, so several batches replay together as
        // one.
        if (interrupt) {
            lastInnerWords.addAll(words)
        } else {
            animShowInnerWords(words)
        }


    }

    fun animShowInnerWords(words: List<String>) {
        lifecycleScope.launch {
            val dataFinal = words
            // Each shown word adds 160 ms of stagger, then a 2400 ms hold is added. With three
            // words: 3 × 160 = 480, plus 2400 gives a 2880 ms wait after the last word appears.
            var duration = 0L
            dataFinal.forEachIndexed { i, it ->
                val v = wordsArr.getOrNull(i)
                if (v != null) {
                    v.text = it
                    show(v)
                    v.showWordAnim {
                        it.flowAnim(getDp(3f))
                    }
                    val add = 160L
                    duration += add
                    delay(add)
                }
            }
            duration += 2400L
            delay(duration.coerceAtLeast(2400L))
            wordsArr.forEach {
                if (it.isVisible) {
                    it.clearAnimation()
                    // Any running float animation is cleared first, so the fade is not overridden.
                    it.alphaHide(0f, duration = 0, onEnd = { it.hide() })
                }
            }
            delay(240)
            viewModel.hideTextPop.postValue(false)
            viewModel.innerRunning.postValue(false)
            delay(100)
            val analyType = viewModel.speechAnalysis.value?.analyType
            // Audio resumes unless the analysis is of type MEMORY or an analysis selection holds
            // the lock.
            if (analyType != "MEMORY" && viewModel.eggLockAction.value != "AnalyzeSelecting" && viewModel.eggLockAction.value != "AnalyzeSelected") {
                viewModel.pauseAudio.postValue(false)
            }
            delay(500)
            if (viewModel.eggLockAction.value == "Monologue") {
                viewModel.eggLockAction.postValue(null)
            }
        }
        // Runs at once, before the coroutine's first word appears.
        canShow = false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        wordsArr.forEach { it.hide() }
        // After the monologue finishes typing, it stays up for 2 s, then fades out, and its text
        // is cleared once the fade ends.
        binding.tvContent.setTextEndListener(SafeTask<Boolean>(this) {
            lifecycleScope.launch {
                delay(2000)
                binding.tvContent.alphaHide(0f, duration = 0, onEnd = {
                    binding.tvContent.text = ""
                })
                viewModel.hideTextPop.postValue(false)
                viewModel.innerRunning.postValue(false)
                delay(100)
                val analyType = viewModel.speechAnalysis.value?.analyType
                if (analyType != "MEMORY" && viewModel.eggLockAction.value != "AnalyzeSelecting" && viewModel.eggLockAction.value != "AnalyzeSelected") {
                    viewModel.pauseAudio.postValue(false)
                }
                delay(500)
                if (viewModel.eggLockAction.value == "Monologue") {
                    viewModel.eggLockAction.postValue(null)
                }
            }
        })
        binding.tvContent.setSpeedRatio(2f)
    }

    fun View.showWordAnim(onEnd: ((View) -> Unit)? = null) {
        // false lets each child keep its own interpolator: overshoot for the scale, decelerate for
        // the fade.
        val showSet = AnimationSet(false)
        // 组合动画
        val scaleAnim = ScaleAnimation(
            0.2f, 1.0f, 0.2f, 1.0f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )

        //设置缩放
        scaleAnim.interpolator = OvershootInterpolator()
        // The scale grows from 20 % to full size around the view's centre.
        scaleAnim.duration = 1000

        //设置透明度
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        //设置透明度动画属性值
        alphaAnim.interpolator = DecelerateInterpolator()
        alphaAnim.duration = 1000
        //添加动画至动画集合
        showSet.addAnimation(scaleAnim)
        showSet.addAnimation(alphaAnim)
        //设置动画集合的动画执行时长
        showSet.duration = 1000

        showSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Used to start the floating motion once the word has fully appeared.
                onEnd?.invoke(this@showWordAnim)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        //调用动画开始执行、
        startAnimation(showSet)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealInnerMonologueBinding =
        MdrBratatroFragHealInnerMonologueBinding.inflate(inflater, viewGroup, false)
}
