/*
 * Shows an animated keyword caption whose content comes from the activity-scoped SpeechVM. The
 * keyQuestion observer decides whether a new heal body may be shown. If so, animShow builds the
 * text one letter per TextView with showText, styles it with a combine*Style method, brings the
 * letters in one after another with showTextAnim and then fades in the underline image.
 * animDismiss and showJob let a later value cancel a pending show and fade the content out. A
 * separate openGameMenu observer hides or restores the whole parent container, apart from the
 * caption state.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragKeywordBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealKeywordFrag : BaseVBindingFrag<MdrBratatroFragKeywordBinding>() {

    /**
     * Taken from rootActivity rather than the fragment, so this fragment reads the same SpeechVM
     * instance as the activity and any other fragment that asks it for one.
     */
    private val viewModel by lazy { rootActivity.getViewModel<SpeechVM>() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.keyQuestion, object : PrimitiveObserver<Pair<Int, IMTalkHealBody>?>() {
            override fun onValueChanged(oldOne: Pair<Int, IMTalkHealBody>?, newOne: Pair<Int, IMTalkHealBody>?) {
                // Only the body is compared, so a new pair that carries an equal body but a
                // different first value is ignored and leaves the current state untouched.
                if (oldOne?.second == newOne?.second) return
                // 不满足弹出条件时隐藏
                if (newOne?.first != 3 || !viewModel.aiTalking || newOne?.second?.isNullOrEmpty() != false
                    || (newOne?.second?.caption?.type != "严肃"
                            && newOne?.second?.caption?.type != "轻松")
                ) {
                    // Any failed condition dismisses the caption: first must be 3, aiTalking must
                    // be true, the isNullOrEmpty check must give false rather than true or null,
                    // and caption type must be "严肃" or "轻松".
                    animDismiss()
                    return
                }
                // 彩蛋话题播放时延迟弹出
                showJob = lifecycleScope.launchWhenResumed {
                    // Checked once when the job starts. If the egg topic is playing, the show
                    // waits a fixed 4000 ms before animShow runs.
                    if (viewModel.playHideEggTopic.value == true) {
                        delay(4000)
                    }
                    animShow(newOne!!.second)
                }
            }
        })

        observe(viewModel.openGameMenu, object :PrimitiveObserver<Boolean>(){
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne == newOne) return
                // Acts on the parent container rather than binding.root, so the menu hides the
                // whole widget and not just the caption.
                val view = (binding.root.parent as? View)
                // 隐藏此挂件
                if (newOne) {
                    if (view != null && view.visibility == View.VISIBLE) {
                        // The container is set to hidden only after the fade to alpha 0 finishes,
                        // and only when it was visible to begin with.
                        view.alphaHide(0f) {
                            view.hide()
                        }
                    }
                } else {
                    // 显示此挂件
                    if (view == null || view.visibility != View.VISIBLE) {
                        view?.visibility = View.VISIBLE
                        lifecycleScope.launchWhenResumed {
                            val lifePlanTopic = viewModel.lifePlanTopic.value
                            // The 4000 ms wait applies only when the daily topic list is non-empty
                            // and the egg topic is playing at the same time.
                            if (lifePlanTopic?.dailyTopic?.isNotEmpty() == true && viewModel.playHideEggTopic.value == true) {
                                delay(4000)
                            }
                            view?.alphaShow(0f)
                        }

                    }
                }
            }
        })
    }

    /**
     * Holds whichever show job was started last. animShow replaces the observer's job with its
     * own, so a cancel reaches only the most recent one.
     */
    private var showJob: Job? = null

    private fun animDismiss() {
        showJob?.cancel()
        // The fade-out runs only when the content is visible. When it ends, the content is set to
        // GONE so that animShow's visibility check passes for the next caption.
        if (binding.tsaContent.visibility == View.VISIBLE) {
            binding.tsaContent.alphaHide(0f) { it.visibility = View.GONE }
        }
    }

    /**
     * Suspends for 300 ms per child, so callers such as animShow do not reach their next step
     * until every letter has started. A three-letter word therefore holds the caller for about 900
     * ms.
     */
    private suspend fun showTextAnim(parent: LinearLayout, type: String?) {
        // All children are made transparent first, so letters that have not started yet stay
        // invisible while earlier ones animate.
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            v.alpha = 0f
        }
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            // Letters tagged 1 (bold or word-styled) move farther than the rest. For "严肃" they
            // rise 20 dp instead of 8 dp. For other types they drop 40 dp with a bounce instead of
            // 8 dp on a straight line.
            if (type == "严肃") {
                val animSet = AnimationSet(true)
                val translateAnimation: Animation = TranslateAnimation(
                    0f, 0f,
                    if (view.tag == 1) 20f.getDp() else 8f.getDp(), 0f
                )
                val alphaAnimation: Animation =
                    AlphaAnimation(0f, 1f)
                animSet.addAnimation(translateAnimation)
                animSet.addAnimation(alphaAnimation)
                animSet.duration = 360L
                // View alpha goes back to 1 so the AlphaAnimation alone controls the fade-in.
                view.alpha = 1f
                view.startAnimation(animSet)
            } else {
                val animationSet = AnimationSet(false)
                val translateAnimation: Animation =
                    TranslateAnimation(0f, 0f, if (view.tag == 1) -40f.getDp() else -8f.getDp(), 0f)
                if (view.tag == 1) {
                    translateAnimation.interpolator = BounceInterpolator()
                } else {
                    translateAnimation.interpolator = LinearInterpolator()
                }
                val alphaAnimation: Animation =
                    AlphaAnimation(0f, 1f)

                alphaAnimation.interpolator = LinearInterpolator()
                animationSet.addAnimation(translateAnimation)
                animationSet.addAnimation(alphaAnimation)
                if (view.tag == 1) {
                    animationSet.duration = 500
                } else {
                    animationSet.duration = 300
                }
                view.alpha = 1f
                view.startAnimation(animationSet)
            }
            delay(300)
        }
    }

    private fun animShow(event: IMTalkHealBody) {
        // A caption that is already visible is not replaced. The new one is dropped until
        // animDismiss has set the content to GONE.
        if (binding.tsaContent.visibility == View.VISIBLE) return
        val caption = event.caption ?: return
        showJob = lifecycleScope.launchWhenCreated {
            binding.tsaContent.visibility = View.VISIBLE
            when (caption.contentType) {
                // 显示短句的逻辑
                "short_sentence" -> {
                    binding.llWord2.gone()
                    binding.line2.hide()
                    binding.llWord1.rotation = 0f
                    binding.llWord1.show()
                    binding.line1.hide()
                    binding.line1.rotation = 0f
                    // Must come before the style and animation calls, because those read the
                    // children and the tag values that showText creates.
                    showText(binding.llWord1, caption.content ?: "")
                    combineSentenceStyle(binding.llWord1, caption.type)
                    binding.line1.layoutParams = binding.line1.layoutParams.apply {
                        this.height =
                            if (caption.type == "严肃") 5.getDp() else 13.getDp()
                    }
                    showTextAnim(binding.llWord1, caption.type)
                    binding.line1
                        .setImageResource(if (caption.type == "严肃") R.drawable.heal_keyword_sentence_line else R.drawable.heal_keyword_sentence_line_relax)
                    binding.line1.show()
                    binding.line1.alphaShow(0f)
                }
                // 显示词组的逻辑
                "double_word" -> {
                    // The two words are tilted in opposite directions, -5 and +5 degrees, together
                    // with their underline images.
                    binding.llWord1.rotation = -5f
                    binding.llWord1.show()

                    binding.line1.hide()
                    binding.line1.rotation = -5f
                    binding.line1.layoutParams =
                        binding.line1.layoutParams.apply {
                            this.height =
                                if (caption.type == "严肃") 5.getDp() else 9.getDp()
                        }
                    showText(binding.llWord1, caption.doubleWordList?.getOrNull(0) ?: "")
                    combineWordStyle(binding.llWord1, caption.type)

                    binding.llWord2.rotation = 5f
                    binding.llWord2.show()
                    // The second word is hidden at the parent level until its turn. Its children
                    // would otherwise stay visible, since showTextAnim only clears them when it
                    // runs.
                    binding.llWord2.alpha = 0f

                    binding.line2.hide()
                    binding.line2.rotation = 5f

                    binding.line2.layoutParams = binding.line2.layoutParams.apply {
                        this.height =
                            if (caption.type == "严肃") 5.getDp() else 9.getDp()
                    }
                    showText(binding.llWord2, caption.doubleWordList?.getOrNull(1) ?: "")
                    combineWordStyle(binding.llWord2, caption.type)

                    // 开始动画显示
                    showTextAnim(binding.llWord1, caption.type)
                    binding.line1
                        .setImageResource(if (caption.type == "严肃") R.drawable.heal_keyword_two_serious else R.drawable.heal_keyword_two_relax)
                    binding.line1.show()
                    binding.line1.alphaShow(0f)
                    // The parent is made opaque here because showTextAnim has not yet cleared the
                    // children. It does so on its first step, before any frame of the second word
                    // is drawn.
                    binding.llWord2.alpha = 1f
                    showTextAnim(binding.llWord2, caption.type)
                    binding.line2
                        .setImageResource(if (caption.type == "严肃") R.drawable.heal_keyword_two_serious else R.drawable.heal_keyword_two_relax)
                    binding.line2.show()
                    binding.line2.alphaShow(0f)
                }
                // 显示单个词的逻辑
                else -> {
                    binding.llWord2.gone()
                    binding.line2.hide()
                    binding.llWord1.rotation = 0f
                    binding.llWord1.show()
                    binding.line1.hide()
                    binding.line1.rotation = 0f
                    binding.line1.layoutParams = binding.line1.layoutParams.apply {
                        this.height =
                            if (caption.type == "严肃") 6.getDp() else 10.getDp()
                    }
                    showText(binding.llWord1, caption.content ?: "")
                    combineBigWordStyle(binding.llWord1, caption.type)
                    showTextAnim(binding.llWord1, caption.type)
                    binding.line1
                        .setImageResource(if (caption.type == "严肃") R.drawable.heal_keyword_one_serious else R.drawable.heal_keyword_one_relax)
                    binding.line1.show()
                    binding.line1.alphaShow(0f)
                }
            }
        }
    }

    /**
     * Text between a pair of ** is marked bold and the markers are removed. Bold letters get tag
     * 1, which the sentence styling and showTextAnim rely on.
     */
    fun showText(parent: LinearLayout, text: String) {
        parent.removeAllViews()
        val keyContent = StringBuilder()
        val boldIndex = mutableSetOf<Int>()
        var j = 0; var i = 0
        while (i < text.length) {
            if (text.startsWith("**", i)) {
                j = i + 2
                while (j < text.length && !text.startsWith("**", j)) {
                    keyContent.append(text[j])
                    boldIndex.add(keyContent.length - 1)
                    j++
                }
                // If no closing marker was found, the letters copied since the opening marker are
                // removed again and the rest is added unchanged. For "ab**cd", c and d are copied
                // with bold indices 2 and 3, then trimmed by 6-2-2=2, and "**cd" is added, giving
                // "ab**cd" with nothing bold.
                if (j < text.length) {
                    i = j + 2
                } else {
                    // Handle missing closing tag
                    keyContent.setLength(keyContent.length - (j - i - 2))
                    boldIndex.removeAll { it >= keyContent.length }
                    keyContent.append(text.substring(i))
                    i = j
                }
            } else {
                keyContent.append(text[i])
                i++
            }
        }

        keyContent.forEachIndexed { index, c ->
            val textView = TextView(requireContext())
            textView.text = "$c"
            if (boldIndex.contains(index)) {
                textView.setTypeface(null, Typeface.BOLD)
                textView.tag = 1
            }
            parent.addView(textView)
        }
    }

    /**
     * Tags every letter as 1, so all letters in a word get the bold look and the longer motion in
     * showTextAnim.
     */
    fun combineWordStyle(parent: LinearLayout, type: String?) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (v is TextView) {
                v.tag = 1
                v.setTypeface(null, Typeface.BOLD)
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
                v.setTextColor(if (type == "严肃") -0x1 else -0x2086)
            }
        }
    }

    /**
     * Keeps the tags set by showText and only sizes the letters: tagged ones at 24 dp in a colour
     * chosen by type, the others at 18 dp.
     */
    fun combineSentenceStyle(parent: LinearLayout, type: String?) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (v is TextView) {
                if (v.tag == 1) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                    v.setTextColor(if (type == "严肃") -0x651d2a else -0x2086)
                } else {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    v.setTextColor(-0x1)
                }
            }
        }
    }

    /**
     * Same as combineWordStyle but at 50 dp, for a single large word.
     */
    fun combineBigWordStyle(parent: LinearLayout, type: String?) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (v is TextView) {
                v.tag = 1
                v.setTypeface(null, Typeface.BOLD)
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50f)
                v.setTextColor(if (type == "严肃") -0x1 else -0x2086)
            }
        }
    }

    /**
     * attachToParent is false because the fragment base returns this root itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragKeywordBinding = MdrBratatroFragKeywordBinding.inflate(inflater, container, false)

}
