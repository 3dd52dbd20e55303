/*
 * Shows the survey's welcome screen. After setup it records a sticky user value and an event,
 * writes out a greeting with the user's nickname, and then fades in the skip button. Tapping the
 * button waits 600 ms and navigates from startFrag to the status page. The fragment removes itself
 * as soon as the shared surveyPage is anything other than START.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragStartBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.ui.clickToScale
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyStartFrag : BaseSurveyFrag<MdrQuestionnaireFragStartBinding>() {

    override val fitsSystemWindow: Boolean
        get() = false

    /**
     * The skip button is handed to the base class as the confirm button.
     */
    override val btnConfirm: View?
        get() = binding.btnSkip

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Any other value, null included, removes this fragment.
        observe(surveyVM.surveyPage) { page ->
            if (page != SurveyPage.START) {
                removeSelf()
            }
        }
        saveStickyUserValue("survey@shouldSurvey", 1)
        event("DLZC0010")
        showAppearAnim()
    }

    private fun showAppearAnim() {
        // Runs in lifecycleScope, so it is cancelled with the lifecycle. The button fades from the
        // alpha 0 set in initView up to 1 over 500 ms, starting 500 ms after the title call.
        lifecycleScope.launch {
            showTitle()
            delay(500)
            binding.btnSkip.isVisible = true
            binding.btnSkip.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    private fun showTitle() {
        val userInfo = getUserInfo()
        val nickname = userInfo?.nickName ?: ""
        val text = SpannableString("你终于来了，${nickname}\n我们来一起制定\n你的30天专属陪伴计划")
        // The greeting before the nickname is six characters long, so the span covers indices 6 to
        // 6 plus the nickname's length. For example, a nickname of length 3 is colored from 6 up
        // to 9.
        if (nickname.isNotEmpty()) {
            text.setSpan(
                ForegroundColorSpan(0xFF43B7AF.toInt()),
                6,
                6 + nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvPop.showText(text, true)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnSkip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is the navigation bar inset, raised to at least 10.dp, plus 20.dp, so
                // a zero inset gives 30.dp.
                bottomMargin = bottomInsets.bottom.coerceAtLeast(10.dp) + 20.dp
            }
            insets
        }
        binding.btnSkip.setOnClickListener {
            // Blocks repeat taps until the delayed navigation runs. If the scope is cancelled
            // first, neither the re-enabling nor the navigation happens.
            it.isClickable = false
            it.clickToScale()
            it.vibrateEffect()
            lifecycleScope.launch {
                delay(600)
                it.isClickable = true
                xdSafeNavControllerTo(R.id.startFrag, R.id.action_to_status)
            }
        }
        binding.btnSkip.run {
            visibility = View.INVISIBLE
            alpha = 0f
        }
        binding.asiCenter.openAssets("questionnaire/survey_welcome.pag")
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrQuestionnaireFragStartBinding {
        return MdrQuestionnaireFragStartBinding.inflate(inflater, viewGroup, false)
    }
}
