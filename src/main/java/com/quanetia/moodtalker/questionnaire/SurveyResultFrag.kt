/*
 * Plays a timed reveal of the survey result screen and then sends the user to the main route.
 * initView hides the title views, the button, each avatar and the first four children of each cls
 * group. initData then starts one coroutine that reveals four stages in order: avatar1 with cls1,
 * avatar7 with cls7, avatar14 with cls14, and finally avatar30 with cls30, the titles and the
 * button. The first three stages each also play a one-loop SVGA line from assets. Both the back
 * gesture and btnNext call jumpHome.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragResultBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseNavFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyResultFrag : BaseNavFrag<MdrQuestionnaireFragResultBinding>() {

    /**
     * Navigates with the login flag set, then finishes the hosting activity 500 ms later; if the
     * lifecycle is destroyed first, lifecycleScope cancels the coroutine and finish is never
     * called.
     */
    private fun jumpHome() {
        navigation("/bratatro/main") {
            withBoolean("login", true)
        }
        lifecycleScope.launch {
            delay(500)
            activity?.finish()
        }
    }

    /**
     * Zeroes the alpha of up to four children so showLocAnim can fade them in; a missing child is
     * skipped by the safe calls.
     */
    private fun resetLocChild(view: ViewGroup) {
        val view01 = view.getChildAt(0)
        val view02 = view.getChildAt(1)
        val view03 = view.getChildAt(2)
        val view04 = view.getChildAt(3)
        view01?.alpha = 0f
        view02?.alpha = 0f
        view03?.alpha = 0f
        view04?.alpha = 0f
    }

    // Reveals the first four children of the group one after another.
    private suspend fun showLocAnim(view: ViewGroup) {
        val view01 = view.getChildAt(0)
        val view02 = view.getChildAt(1)
        val view03 = view.getChildAt(2)
        val view04 = view.getChildAt(3)
        view01?.alpha = 1f
        // The !! calls mean the group must have at least four children, although resetLocChild
        // tolerates fewer.
        view01!!.alphaShow(0f, 500)
        delay(500)
        // Alpha goes to 1 first because a view Animation only scales drawing; left at 0 from
        // resetLocChild, the child would stay invisible.
        view02?.alpha = 1f
        view02!!.upAlphaAnim()
        delay(360)
        view03?.alpha = 1f
        view03!!.upAlphaAnim()
        delay(360)
        view04?.alpha = 1f
        view04!!.upAlphaAnim()
        // The whole group takes 500 + 360 + 360 + 500 = 1720 ms, so the caller's next step waits
        // until the last child is nearly done.
        delay(500)
    }

    /**
     * Slides the view up from 10 dp below its place while fading it in, both over 500 ms with one
     * shared interpolator.
     */
    private fun View.upAlphaAnim() {
        val translateAnimation = TranslateAnimation(0f, 0f, getDp(10f), 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        val wLocAnimation = AnimationSet(true)
        wLocAnimation.addAnimation(translateAnimation)
        wLocAnimation.addAnimation(alphaAnimation)
        wLocAnimation.duration = 500
        this.startAnimation(wLocAnimation)
    }


    private fun showAppearAnim() {
        // Runs in lifecycleScope, so leaving the screen cancels the rest of the sequence.
        lifecycleScope.launch {
            delay(300)
            // Starts at the bottom of the scroll content; the view scrolls back to the top during
            // the third stage.
            binding.sclContent.fullScroll(View.FOCUS_DOWN)
            binding.avatar1.alpha = 1f
            binding.avatar1.alphaShow(0f)
            delay(200)
            showLocAnim(binding.cls1)
            // Plays the line once instead of looping.
            binding.asiLine3.loops = 1
            binding.asiLine3.openAssets("questionnaire/survey_result_line1.svga")
            delay(800)
            // The previous avatar fades out and is hidden only after its line has had 800 ms to
            // play.
            binding.avatar1.alphaHide(0f) {
                it.hide()
            }
            binding.avatar7.alpha = 1f
            binding.avatar7.alphaShow(0f)
            delay(200)
            showLocAnim(binding.cls7)
            binding.asiLine2.loops = 1
            binding.asiLine2.openAssets("questionnaire/survey_result_line2.svga")
            delay(800)
            binding.avatar7.alphaHide(0f) {
                it.hide()
            }
            binding.avatar14.alpha = 1f
            binding.avatar14.alphaShow(0f)
            delay(200)
            showLocAnim(binding.cls14)
            binding.asiLine1.loops = 1
            binding.asiLine1.openAssets("questionnaire/survey_result_line3.svga")
            binding.sclContent.smoothScrollTo(0, 0)
            delay(800)
            binding.avatar14.alphaHide(0f) {
                it.hide()
            }
            binding.avatar30.alpha = 1f
            binding.avatar30.alphaShow(0f)
            delay(200)
            showLocAnim(binding.cls30)
            binding.titleLeft.alpha = 1f
            binding.titleLeft.alphaShow(0f)
            binding.titleRight.alpha = 1f
            binding.titleRight.alphaShow(0f)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f)
            delay(360)
            val animation = AnimationSet(true)
            // The button rises from 30 dp below while fading in over 500 ms; it is made visible
            // first because initView set it invisible.
            val translateAnimation = TranslateAnimation(0f, 0f, getDp(30f), 0f)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            animation.addAnimation(translateAnimation)
            animation.addAnimation(alphaAnimation)
            animation.duration = 500
            binding.btnNext.isVisible = true
            binding.btnNext.startAnimation(animation)
        }
    }

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // Registered with this fragment as owner, so back always goes home instead of popping, and
        // only while the fragment's lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                jumpHome()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnNext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Margin is max(nav bar, 10 dp) + 26 dp: with no nav bar this gives 36 dp, and
                // with a 48 dp bar it gives 74 dp.
                bottomMargin = navigation.bottom.coerceAtLeast(getDp(10)) + getDp(26)
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.btnNext.setOnClickListener {
            jumpHome()
        }

        binding.tvTitle.alpha = 0f
        binding.titleLeft.alpha = 0f
        binding.titleRight.alpha = 0f
        binding.btnNext.isInvisible = true

        // Only the final avatar shows the user's head icon; the other three use fixed drawables.
        binding.avatar30.loadImageSilent(getUserInfo()?.headIcon)
        binding.avatar30.alpha = 0f
        resetLocChild(binding.cls30)

        binding.avatar14.setImageResource(R.drawable.ic_home_new_pop_fox)
        binding.avatar14.alpha = 0f
        resetLocChild(binding.cls14)

        binding.avatar7.setImageResource(R.drawable.ic_home_new_pop_deer)
        binding.avatar7.alpha = 0f
        resetLocChild(binding.cls7)

        binding.avatar1.setImageResource(R.drawable.ic_home_new_pop_bear)
        binding.avatar1.alpha = 0f
        resetLocChild(binding.cls1)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Starts the reveal, which relies on the zero alphas and the invisible button set in
        // initView.
        showAppearAnim()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrQuestionnaireFragResultBinding.inflate(inflater, viewGroup, false)
}
