/*
 * Shows a three-step progress bar for the survey and keeps it in line with the surveyPage value of
 * the SurveyVM obtained through rootActivity. Each emitted page goes to showNav, which marks one
 * step as current for the STATUS, MOOD, LIFE and OBTAIN pages and fades the bar out for any other
 * page. The barHiding flag links a running fade-out to its end callback, so a step page that
 * arrives mid-fade can keep the bar visible. The root view pads its own top by the status bar
 * inset, since fitsSystemWindow is false.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragNavBinding

class SurveyNavFrag : BaseSurveyFrag<MdrQuestionnaireFragNavBinding>() {

    /**
     * Returning false leaves the top spacing to the insets listener set up in initView.
     */
    override val fitsSystemWindow: Boolean
        get() = false

    /**
     * The bar has no confirm button, so none is handed to the base class.
     */
    override val btnConfirm: View?
        get() = null

    /**
     * Lazy, so the view model is fetched on first access, which is the observe call in initData.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SurveyVM::class.java) }

    /** True while the fade-out runs and the bar is still due to become GONE. */
    private var barHiding = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Every emission restyles the bar, and a null page falls through to the hiding branch of
        // showNav.
        observe(viewModel.surveyPage) { showNav(it) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Returns the insets unchanged so child views still receive them after the top padding is
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val topInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.root.updatePadding(top = topInsets.top)
            insets
        }
    }

    /**
     * Each step page makes the bar visible and then restyles all three dots. The current step
     * shows empty text on the received drawable, with its label in 0xFF43B7AF. The other steps
     * show their number on the plain drawable, with labels in 0xFFBBBFBF. For example, LIFE yields
     * the dots "1", empty and "3".
     */
    private fun showNav(page: SurveyPage?) {
        when (page) {
            SurveyPage.STATUS -> {
                // The bar is also shown again when a fade-out is pending. Resetting barHiding
                // stops that fade's end callback from setting GONE, and clearAnimation cancels the
                // fade itself before fading in again.
                if (!binding.root.isVisible || barHiding) {
                    barHiding = false
                    binding.root.clearAnimation()
                    binding.root.isVisible = true
                    binding.root.alphaShow(0f)
                }
                binding.ivFirst.run {
                    text = ""
                    setBackgroundResource(R.drawable.survey_progress_dot_received)
                }
                binding.tvFirst.setTextColor(0xFF43B7AF.toInt())
                binding.ivSecond.run {
                    text = "2"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvSecond.setTextColor(0xFFBBBFBF.toInt())
                binding.ivThird.run {
                    text = "3"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvThird.setTextColor(0xFFBBBFBF.toInt())
            }
            // MOOD marks the same first step as STATUS.
            SurveyPage.MOOD -> {
                if (!binding.root.isVisible || barHiding) {
                    barHiding = false
                    binding.root.clearAnimation()
                    binding.root.isVisible = true
                    binding.root.alphaShow(0f)
                }
                binding.ivFirst.run {
                    text = ""
                    setBackgroundResource(R.drawable.survey_progress_dot_received)
                }
                binding.tvFirst.setTextColor(0xFF43B7AF.toInt())
                binding.ivSecond.run {
                    text = "2"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvSecond.setTextColor(0xFFBBBFBF.toInt())
                binding.ivThird.run {
                    text = "3"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvThird.setTextColor(0xFFBBBFBF.toInt())
            }
            // LIFE moves the current marker to the second step.
            SurveyPage.LIFE -> {
                if (!binding.root.isVisible || barHiding) {
                    barHiding = false
                    binding.root.clearAnimation()
                    binding.root.isVisible = true
                    binding.root.alphaShow(0f)
                }
                binding.ivFirst.run {
                    text = "1"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvFirst.setTextColor(0xFFBBBFBF.toInt())
                binding.ivSecond.run {
                    text = ""
                    setBackgroundResource(R.drawable.survey_progress_dot_received)
                }
                binding.tvSecond.setTextColor(0xFF43B7AF.toInt())
                binding.ivThird.run {
                    text = "3"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvThird.setTextColor(0xFFBBBFBF.toInt())
            }
            // OBTAIN marks the third and last step.
            SurveyPage.OBTAIN -> {
                if (!binding.root.isVisible || barHiding) {
                    barHiding = false
                    binding.root.clearAnimation()
                    binding.root.isVisible = true
                    binding.root.alphaShow(0f)
                }
                binding.ivFirst.run {
                    text = "1"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvFirst.setTextColor(0xFFBBBFBF.toInt())
                binding.ivSecond.run {
                    text = "2"
                    setBackgroundResource(R.drawable.survey_progress_dot_bg)
                }
                binding.tvSecond.setTextColor(0xFFBBBFBF.toInt())
                binding.ivThird.run {
                    text = ""
                    setBackgroundResource(R.drawable.survey_progress_dot_received)
                }
                binding.tvThird.setTextColor(0xFF43B7AF.toInt())
            }
            // Pages without a progress step hide the navigation bar
            else -> if (binding.root.isVisible) {
                // Cancels any fade-in still running so it cannot fight the fade-out. The view
                // becomes GONE only once the fade-out ends, unless a step page showed it again first.
                binding.root.clearAnimation()
                barHiding = true
                binding.root.alphaHide(0f) {
                    if (barHiding) {
                        // Clears the flag so it is false once the bar is GONE, the same state as a
                        // bar that was never hidden.
                        barHiding = false
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot set to false, so the layout is not added to viewGroup here.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrQuestionnaireFragNavBinding {
        return MdrQuestionnaireFragNavBinding.inflate(inflater, viewGroup, false)
    }
}
