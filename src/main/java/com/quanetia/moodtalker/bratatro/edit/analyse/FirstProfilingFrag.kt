/*
 * Keeps the fragment hidden until the shared SpeechVM reports READ_USER analysis mode, then hides
 * the input and plays a timed intro: background, title, paper, egg and person slide or fade in on
 * fixed delays. When the person finishes, the three icons fade in, and up to three impression
 * words are typed one after another. Each word is started from the previous word's text-end
 * listener, so the order is strict. After the third word finishes, hideInput is posted false.
 * onDestroyView also posts false, and breakGoodbye values 1 or 2 hide the fragment again.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.zalmefen.widget.WaveLineBackgroundSpan
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragFirstProfilingBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.views.MultiFadeTextView
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.util.getUserInfo

class FirstProfilingFrag : BaseVBindingFrag<MdrBratatroFragFirstProfilingBinding>() {

    /**
     * Looked up against rootActivity rather than this fragment, and lazy so the lookup waits until
     * initData first touches it.
     */
    private val viewModel: SpeechVM  by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Index 0 to 2 matches wordList positions 0 to 2. It is lazy because binding only exists once
     * the view is created.
     */
    private val profilingWords: Array<MultiFadeTextView> by lazy {
        arrayOf(
            binding.profilingWord1,
            binding.profilingWord2,
            binding.profilingWord3
        )
    }

    /**
     * Undoes the GONE set in initData before animating.
     */
    private fun animAppear() {
        binding.root.visibility = View.VISIBLE
        binding.root.alphaShow(0f)
        // Null when the analysis or its sketch is absent; showProfiling then plays the scene
        // animations but types no words.
        val wordList = viewModel.speechAnalysis.value?.impressionSketch?.impressionSketch
        showProfiling(wordList)
    }

    private fun showProfiling(wordList: List<String>?) {
        val iconList = listOf(
            binding.profilingIcon1,
            binding.profilingIcon2,
            binding.profilingIcon3
        )
        iconList.forEach { it.alpha = 0f }

        // Stars start at zero scale so each one pops in just before its word is typed.
        binding.profilingStar1.scaleX = 0f
        binding.profilingStar1.scaleY = 0f

        binding.profilingStar2.scaleX = 0f
        binding.profilingStar2.scaleY = 0f

        binding.profilingStar3.scaleX = 0f
        binding.profilingStar3.scaleY = 0f

        binding.profilingBg.alpha = 0f
        binding.profilingBg.translationX = -40f
        binding.profilingWord.alpha = 0f
        binding.profilingWord.scaleX = 0.5f
        binding.profilingWord.scaleY = 0.5f

        binding.profilingEgg.alpha = 0f
        binding.profilingEgg.translationY = 300f
        // The egg loads the file URL of the "RECORD" action; a null URL is passed through when
        // that action or the list is missing.
        binding.profilingEgg.openFromUrl(viewModel.eggActionList.value?.getEggAction(
            "RECORD")?.fileUrl)
        binding.personShadow.alpha = 0f

        binding.personShadow.translationX = -200f
        binding.profilingPerson.alpha = 0f
        binding.profilingPerson.translationX = -200f
        binding.profilingPerson.openFromUrl(getUserInfo()?.dynamicImg)

        binding.profilingIcon1.alpha = 0f
        binding.profilingIcon2.alpha = 0f
        binding.profilingIcon3.alpha = 0f
        profilingWords.forEach { it.alpha = 0f }
        // Timeline in milliseconds: background 0 to 400, title 400 to 800, paper at 700, then egg,
        // shadow and person from 800, egg alpha from 1100.
        binding.profilingBg.animate().alpha(1f).translationX(0f).setDuration(400).start()
        binding.profilingWord.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400)
            .setStartDelay(400).start()
        // The 1 ms fade only delays the end action, which then opens the PAG asset and plays it
        // once.
        binding.profilingPaper.animate().alpha(1f).setDuration(1).setStartDelay(500 + 200).withEndAction {
            binding.profilingPaper.openAssets("analysis/profiling_paper.pag")
            binding.profilingPaper.setLoops(1)
        }.start()
        binding.profilingEgg.animate().alpha(1f).setStartDelay(300 + 800).start()
        // Alpha and translation are started as two separate runs on the same view animator, each
        // with its own start delay.
        binding.profilingEgg.animate().translationY(0f).setDuration(600).setStartDelay(800).start()
        binding.personShadow.animate().alpha(1f).translationX(0f).setDuration(550).setStartDelay(800).start()
        // Person finishes at about 1400 ms; its end action is the only entry into the icon and
        // word chain.
        binding.profilingPerson.animate().alpha(1f).translationX(0f).setDuration(600)
            .setStartDelay(800).withEndAction {
                // All three icons fade together over 100 ms, but only the last icon's end action
                // continues, so the word sequence starts exactly once.
                iconList.forEach {
                    it.animate().alpha(1f).setDuration(100).withEndAction {
                        if (it == iconList.last()) {
                            // 文案动画
                            val content1 = wordList?.getOrNull(0)
                            // With a null or empty list nothing further runs, so hideInput stays
                            // true from initData until onDestroyView posts false.
                            if (content1 != null) {
                                binding.profilingStar1.animate().scaleX(1f).scaleY(1f)
                                    .setDuration(100).withEndAction {
                                        // Word text is styled black, then a wave-line background
                                        // span covers the whole string, from 0 to length,
                                        // exclusive on both ends.
                                        val builder = content1.formatDoubleStarBoldText("#000000".safeColor())
                                        val wordspan = WaveLineBackgroundSpan("#8AFDDA67".safeColor(), 4f.dp, false, false, 2f.dp, 4f.dp)
                                        builder.setSpan(wordspan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // Typing runs at 1.5 times speed, and alpha is raised
                                        // right after showText so the text appears as typing
                                        // begins.
                                        profilingWords[0].setSpeedRatio(1.5f)
                                        profilingWords[0].showText(builder,true)
                                        profilingWords[0].alpha = 1f
                                        // SafeTask is tied to this fragment; when word one
                                        // finishes typing, star two and word two follow, if the
                                        // list has a second entry.
                                        profilingWords[0].setTextEndListener(SafeTask<Boolean>(this) {
                                            val content2 = wordList.getOrNull(1)
                                            if (content2 != null) {
                                                binding.profilingStar2.animate().scaleX(1f).scaleY(1f)
                                                    .setDuration(100).withEndAction {
                                                        val builder = content2.formatDoubleStarBoldText("#000000".safeColor())
                                                        val wordspan = WaveLineBackgroundSpan("#8AFDDA67".safeColor(), 4f.dp, false, false, 2f.dp, 4f.dp)
                                                        builder.setSpan(wordspan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                        profilingWords[1].setSpeedRatio(1.5f)
                                                        profilingWords[1].showText(builder,true)
                                                        profilingWords[1].alpha = 1f
                                                        // Same step for the third entry; a list of two words
                                                        // ends the chain here, with input still hidden.
                                                        profilingWords[1].setTextEndListener(SafeTask<Boolean>(this) {
                                                            val content3 = wordList.getOrNull(2)
                                                            if (content3 != null) {
                                                                binding.profilingStar3.animate().scaleX(1f).scaleY(1f)
                                                                    .setDuration(100).withEndAction {
                                                                        val builder = content3.formatDoubleStarBoldText("#000000".safeColor())
                                                                        val wordspan = WaveLineBackgroundSpan("#8AFDDA67".safeColor(), 4f.dp, false, false, 2f.dp, 4f.dp)
                                                                        builder.setSpan(wordspan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                                        profilingWords[2].setSpeedRatio(1.5f)
                                                                        profilingWords[2].showText(builder,true)
                                                                        // Input comes back only when the third word finishes
                                                                        // typing.
                                                                        profilingWords[2].setTextEndListener(SafeTask<Boolean>(this) {
                                                                            viewModel.hideInput.postValue(false)
                                                                        })

                                                                        // After 200 ms the scroll works out the overflow:
                                                                        // with content 900 px, 20 dp = 60 px at 3x density
                                                                        // and a scroll height of 800 px, contentCha is 160
                                                                        // and the view scrolls to 208 over 360 ms. No scroll
                                                                        // happens when contentCha is 0 or less.
                                                                        safeRunOnMainDelay(this, {
                                                                            val contentCha = binding.clsContent.measuredHeight + 20.dp - binding.nestScroll.height
                                                                            if (contentCha > 0) {
                                                                                binding.nestScroll.smoothScrollTo(0, contentCha + 16.dp, 360)
                                                                            }
                                                                        }, 200)
                                                                        profilingWords[2].alpha = 1f
                                                                    }.start()
                                                            }
                                                        })
                                                    }.start()
                                            }
                                        })
                                    }.start()
                            }
                        }
                    }.start()
                }
            }.start()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Hidden until showAnalysisMode emits READ_USER.
        binding.root.visibility = View.GONE
        // Values 1 and 2 hide the fragment; other values are ignored and never show it again.
        observe(this, viewModel.breakGoodbye) {
            if (it == 1 || it == 2) {
                binding.root.visibility = View.GONE
            }
        }
        observe(this, viewModel.showAnalysisMode) {
            // hideInput is posted true before the animation starts, so input stays hidden for the
            // whole sequence.
            if (it == HealInteractionType.READ_USER) {
                viewModel.hideInput.postValue(true)
                animAppear()
            }
        }
    }

    /**
     * Raising the parent's z to 10 lifts the fragment's container above sibling views with lower
     * elevation.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        (binding.root.parent as? View)?.z = 10f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posting false here keeps input from staying hidden if the view is destroyed
        // mid-sequence.
        viewModel.hideInput.postValue(false)
    }

    /**
     * Inflated without attaching, leaving the fragment container to add the root view.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragFirstProfilingBinding =
        MdrBratatroFragFirstProfilingBinding.inflate(inflater, viewGroup, false)
}
