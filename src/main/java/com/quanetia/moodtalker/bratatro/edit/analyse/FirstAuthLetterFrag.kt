/*
 * Shows a letter overlay during onboarding and reacts to the shared SpeechVM. The root starts
 * hidden and appears when showAnalysisMode becomes "ReadOnboarding". Tapping the letter, or an
 * automatic tap after the AI stops talking, opens FirstAuthDialog. Accepting submits the answer
 * and plays the opening once: the letter opens, then keyword items fly toward the centre and fade.
 * A "CanRead" result can then hand the next egg action to the view model, while a rejection or a
 * second new question fades the overlay out; in both cases the fragment removes itself.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragFirstAuthBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.ui.clickToScale
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.removeSelf
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class FirstAuthLetterFrag : BaseVBindingFrag<MdrBratatroFragFirstAuthBinding>() {

    /**
     * Taken from rootActivity, so this fragment shares its state with the hosting activity and its
     * other observers.
     */
    private val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Stays at -1, so question changes are ignored, until "ReadOnboarding" sets it to 0; the
     * curQuestionId observer then counts new question ids.
     */
    private var reqCount: Int = -1
    /**
     * Latched to true on the first showOpenAnim call, so the opening visuals run at most once even
     * though both the dialog's accept path and "CanRead" call it.
     */
    private var showOpenAnim = false

    /**
     * Filled from onboardingTag on "CanRead". Only its first four entries can reach a word view,
     * because there are four of them.
     */
    private val keywords = ArrayList<String>()
    private var rotateAnim: ObjectAnimator? = null
    private var delayDialogJob: Job? = null

    /**
     * Base text sizes in dip for the four word views, matched by index; they are applied only when
     * picEggScale is below 1.
     */
    private val itemTextSize by lazy {
        arrayOf(25f, 23f, 21f, 19f)
    }

    private val tvWordArr by lazy {
        arrayOf(binding.tvWord1, binding.tvWord2, binding.tvWord3, binding.tvWord4)
    }

    /**
     * Start offsets of each word before it flies to the centre, one per word view, multiplied by
     * picEggScale in animShowWordItem.
     */
    private val itemTransX by lazy {
        arrayOf(
            getDp(-96f), getDp(86f), getDp(82f), getDp(-98f)
        )
    }

    private val itemTransY by lazy {
        arrayOf(
            getDp(-64f),
            getDp(90f),
            getDp(-54f),
            getDp(84f)
        )
    }

    /**
     * Final rotation per word as it shrinks into the centre; 30f is used if the index is out of
     * range.
     */
    private val itemRotate by lazy {
        arrayOf(30f, -24f, -30f, 24f)
    }

    private fun animAppear() {
        binding.root.visibility = View.VISIBLE
        binding.root.alphaShow(0f)
        binding.asiLetter.openAssets("unlock/first_auth_letter.svga")
        lightShine()
        // Keeps the input hidden while the letter is on screen; onDestroyView posts false again if
        // the root is still visible.
        viewModel.hideInput.postValue(true)
    }

    private suspend fun animShowWordItem(v: TextView, index: Int) {
        // Runs only on a view that showImageWord has just made visible at alpha 0, so a word
        // already animating or fully shown is not restarted.
        if (v.visibility != View.VISIBLE || v.alpha != 0f) return
        // For example, index 1 with picEggScale 0.5 starts at getDp(86f)*0.5 right and
        // getDp(90f)*0.5 down.
        v.translationX = (itemTransX.getOrNull(index) ?: itemTransX.first()) * viewModel.picEggScale
        v.translationY = (itemTransY.getOrNull(index) ?: itemTransY.first()) * viewModel.picEggScale
        v.scaleX = 1f
        v.scaleY = 1f
        v.rotation = 0f
        ViewCompat.animate(v).alpha(1f).setDuration(360).start()
        delay(360L)
        ViewCompat.animate(v).translationX(0f).translationY(0f).rotation(itemRotate.getOrNull(index) ?: 30f)
            .scaleX(0.2f).scaleY(0.2f).alpha(0f)
            .setDuration(2000).start()
        // Waits 160 ms longer than the 2000 ms fly-in before hiding, so the reset does not cut the
        // animation short.
        delay(2160L)
        v.visibility = View.INVISIBLE
        v.alpha = 0f
    }

    private fun changeLetterLoc(mute: Boolean) {
        if (mute) {
            // The letter width is capped at the smaller of 92% of the screen and getDp(400f). Half
            // of that, less getDp(38), shifts the light and letter toward the right edge.
            val maxWidth = (phoneScreenWidth() * 0.92f).coerceAtMost(getDp(400f))
            binding.ivLight.animate().translationX(maxWidth / 2 - getDp(38)).translationY(getDp(-16f))
                .scaleX(0.85f).scaleY(0.85f).setDuration(500).start()
            binding.asiLetter.animate().translationX(maxWidth / 2 - getDp(38))
                .translationY(getDp(-16f)).scaleX(0.85f).scaleY(0.85f).setDuration(500).start()
        } else {
            binding.ivLight.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                .setDuration(500)
                .start()
            binding.asiLetter.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                .setDuration(500).start()
        }
    }

    private fun delayToggleDialog() {
        delayDialogJob?.cancel()
        // Cancelling the previous job first keeps a single pending auto-tap. This job runs only
        // while resumed and taps only if the overlay is still visible and the letter was not
        // already tapped (tapping disables it).
        delayDialogJob = lifecycleScope.launchWhenResumed {
            delay(3500)
            if (binding.root.visibility == View.VISIBLE && binding.clickLetter.isEnabled) {
                binding.clickLetter.performClick()
            }
        }
    }

    private fun hideWordItem(v: TextView) {
        // Acts only on a fully shown word. After the fade it clears the text and restores visible
        // at alpha 1, so the slot stays visible but empty.
        if (v.visibility != View.VISIBLE || v.alpha != 1f) return
        ViewCompat.animate(v).alpha(0f).setDuration(360).withEndAction {
            v.text = null
            v.visibility = View.VISIBLE
            v.alpha = 1f
        }.start()
    }

    private fun layoutOffset(offset: Float?) {
        activity ?: return
        // A null offset resets the overlay to its untranslated position.
        binding.root.translationY = offset ?: 0f

        tvWordArr.forEachIndexed { index, textView ->
            if (viewModel.picEggScale < 1f) {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, (itemTextSize.getOrNull(index)
                        ?: 19f) * viewModel.picEggScale
                )
            }
        }
    }

    private fun lightShine() {
        rotateAnim?.cancel()
        // Starting from the current rotation, not 0, means a restart does not visibly jump. The
        // animator then turns 360 degrees every 3 s forever until cancelled.
        val rotation = binding.ivLight.rotation
        rotateAnim = ObjectAnimator.ofFloat(binding.ivLight, "rotation", rotation, rotation + 360)
        rotateAnim?.let {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.interpolator = LinearInterpolator()
            it.duration = 3000
            it.start()
        }
    }


    private fun showImageWord(wordList: List<String>?) {
        // A null or empty list leaves all word views untouched.
        if (wordList.isNullOrEmpty()) return
        lifecycleScope.launchWhenCreated {
            var index = 0
            tvWordArr.forEach { v ->
                val curIndex = index
                index++

                val curWord = wordList.getOrNull(curIndex)
                // Missing or empty entries clear the matching view; views beyond the list length
                // count as missing.
                if (curWord.isNullOrEmpty()) {
                    hideWordItem(v)
                } else {
                    if (v.visibility != View.VISIBLE) {
                        v.visibility = View.VISIBLE
                        v.alpha = 0f
                        v.text = curWord
                        // Staggers words by 500 ms. Each word's 2.5 s animation runs in a child
                        // coroutine, so the loop does not wait for it.
                        delay(500)
                        async {
                            animShowWordItem(v, curIndex)
                        }
                    }
                }
            }
        }
    }

    private fun showOpenAnim(hasData: Boolean = false) {
        lifecycleScope.launchWhenCreated {
            // Read before the flag is set, so only the first call plays the letter-open, light
            // fade and shine burst.
            val needAnim = !showOpenAnim
            showOpenAnim = true

            if (needAnim) {
                binding.asiLetter.loops = 1
                binding.asiLetter.openAssets("unlock/first_auth_letter_open.svga")
                delay(500)
            }
            if (needAnim) {
                viewModel.eggAction.postEvent("LOOK_IMAGE")
            }
            showImageWord(keywords)

            if (needAnim) {
                rotateAnim?.cancel()
                binding.ivLight.animate().alpha(0f).setDuration(360).start()
                binding.asiLetter.animate().alpha(0f).setDuration(420).start()
                delay(240)
                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.ivShine, "alpha", 0f, 1f, 0f),
                    ObjectAnimator.ofFloat(binding.ivShine, "scaleX", 1f, 1f, 3f),
                    ObjectAnimator.ofFloat(binding.ivShine, "scaleY", 1f, 1f, 3f)
                )
                animatorSet.duration = 800
                animatorSet.start()
            }
            // Waits for the word animations: for example 3 keywords give 3*600+2400 = 4200 ms, and
            // anything over 4 is capped at 4800 ms.
            delay(keywords.size.coerceAtMost(4) * 600L + 2400)

            // The dialog's accept path calls with hasData false, so it only plays the visuals; the
            // hand-off below runs only for the "CanRead" call.
            if (!hasData) {
                return@launchWhenCreated
            }

            if (viewModel.showEggAction.isNullOrEmpty()) {
                return@launchWhenCreated
            }
            viewModel.setNextEggAction(viewModel.showEggAction)

            // do next
            viewModel.onNewEggAction()
            delay(300)

            if (viewModel.showAnalysisMode.value == "CanRead") {
                // 复位
                viewModel.showAnalysisMode.postValue(null)
            }

            // Reached only after an egg action was handed on, so the overlay stays if
            // showEggAction was empty.
            removeSelf()
        }
    }

    private fun showRejectAnim() {
        // A hidden overlay is not faded or removed.
        if (binding.root.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                binding.root.animate().alpha(0f).setDuration(420).start()
                delay(500)
                // Resets the mode only if it still holds the rejection value, so a newer value set
                // meanwhile is kept.
                if (viewModel.showAnalysisMode.value == "CannotRead") {
                    // 复位
                    viewModel.showAnalysisMode.postValue(null)
                }
                removeSelf()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragFirstAuthBinding {
        return MdrBratatroFragFirstAuthBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Hidden until "ReadOnboarding" arrives; the other handlers check this visibility before
        // acting.
        binding.root.visibility = View.GONE
        observe(this, viewModel.topOffset) {
            layoutOffset(it)
        }
        observe(this, viewModel.textReplyList) { textList ->
            changeLetterLoc(viewModel.isMute && !textList.isNullOrEmpty())
        }
        observe(this, viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                if (oldOne != newOne && newOne.isNotEmpty()) {
                    if (binding.root.visibility == View.VISIBLE) {
                        if (reqCount > -1) {
                            reqCount++
                            if (reqCount > 1) {
                                showRejectAnim()
                            }
                        }
                    }
                }
            }
        })
        observe(this, viewModel.breakGoodbye) {
            if (it == 1 || it == 2) {
                binding.root.visibility = View.GONE
            }
        }
        observe(this, viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne != newOne) {
                    if (binding.root.visibility == View.VISIBLE) {
                        // A change in talk state while the AI is no longer talking schedules the
                        // automatic tap.
                        if (!viewModel.aiTalking) delayToggleDialog()
                    }
                }
            }
        })
        observe(this, viewModel.showAnalysisMode) {
            when (it) {
                "CanRead" -> {
                    val list = (viewModel.speechAnalysis.value as? SpeechAnalysisBean)?.onboardingTag
                    if (!list.isNullOrEmpty()) {
                        keywords.addAll(list)
                    }
                    showOpenAnim(true)
                }
                "CannotRead" -> {
                    showRejectAnim()
                }
                "ReadOnboarding" -> {
                    reqCount = 0
                    animAppear()
                }
                else -> {
                    // Any other non-empty mode dismisses the overlay; null, which this fragment
                    // posts itself as a reset, is ignored.
                    if (!it.isNullOrEmpty()) {
                        showRejectAnim()
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.clickLetter.setOnClickListener {
            binding.clickLetter.clickToScale()
            if (viewModel.aiTalking) {
                ToastUtils.showToast("动物伙伴在讲话，请稍等")
            } else {
                // Disabled so the letter cannot open a second dialog, and so delayToggleDialog no
                // longer taps it.
                binding.clickLetter.isEnabled = false
                FirstAuthDialog(
                    requireContext(),
                    {
                        viewModel.submitFirstAuth("不可以")
                    },
                    {
                        viewModel.submitFirstAuth("可以", true)
                        // Plays the opening visuals right after acceptance; a later "CanRead" only
                        // adds keywords and does the egg-action hand-off.
                        showOpenAnim()
                    }
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotateAnim?.cancel()
        rotateAnim = null
        // Gives the input back if the view is torn down while the overlay is still showing.
        if (binding.root.visibility == View.VISIBLE) {
            viewModel.hideInput.postValue(false)
        }
    }
}
