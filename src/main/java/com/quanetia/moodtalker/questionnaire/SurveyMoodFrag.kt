/*
 * Shows a questionnaire page where the user picks one mood tag, then moves on to the daily page.
 * The chosen id lives in the shared SurveyVM's moodAnswer. It is restored from a sticky user value
 * on start, and saved back in its observer. The same observer drives the selected state of option
 * views built at runtime into a ConstraintLayout Flow, and the speech-bubble text over the
 * character. The entry animation and the arrival of moodList can happen in either order, so
 * needItemAnim and itemShowed decide which path slides the items in and when the bubble may
 * appear.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragMoodBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.ui.clickToScale
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.SurveyTagBean
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyMoodFrag : BaseSurveyFrag<MdrQuestionnaireFragMoodBinding>() {

    override val btnConfirm: View? get() = binding.btnNext

    /**
     * Kept equal to the literal 2 passed to getTypeTag in initData.
     */
    override val tagType: Int = 2

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // Swallow the back press on this page
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // -1 stands for "no answer" because the sticky store holds an Int, so only a real stored
        // id is posted back into moodAnswer.
        stickyUserValue("survey@mood", -1).takeIf { it != -1 }?.let {
            viewModel.moodAnswer.postValue(it)
        }
        binding.btnNext.isSelected = getSelectedId() == null
        observeOnce(viewModel.moodAnswer) {
            showPopViewAnim(it)
            binding.btnNext.isSelected = it == null
            // A cleared answer is stored as -1, so the next start restores nothing.
            saveStickyUserValue("survey@mood", it ?: -1)
            updateSelection(it)
        }
        observeOnce(viewModel.moodList) {
            populateOptions(it!!)
        }
        viewModel.getTypeTag(2)

        showAppearAnim()
    }

    private fun getSelectedId(): Int? = viewModel.moodAnswer.value

    private fun populateOptions(list: List<SurveyTagBean>) {
        itemViews.clear()
        val cl = binding.clOptions

        // Clear only child views that are SurveyStatusItemView
        for (i in cl.childCount - 1 downTo 0) {
            if (cl.getChildAt(i) is SurveyStatusItemView) {
                cl.removeViewAt(i)
            }
        }

        val flow = binding.flowOptions

        val ids = mutableListOf<Int>()

        list.forEach { tag ->
            val view = SurveyStatusItemView(requireContext()).apply {
                // The Flow lays out children by id, so each generated view needs one.
                id = View.generateViewId()
            }

            // Configure data
            view.bind(tag, getSelectedId())

            // Click listener
            view.setOnItemClickListener {
                val clicked = it.id
                // A repeated tap on the current choice posts nothing, so the observer's bubble
                // animation and save don't rerun.
                if (getSelectedId() != clicked) {
                    viewModel.moodAnswer.postValue(it.id)
                }
            }

            // Add to root
            cl.addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            )

            // Add to flow
            ids.add(view.id)

            itemViews.add(view)
        }

        // Replaces the Flow's whole list, so views from an earlier population are no longer
        // referenced.
        flow.referencedIds = ids.toIntArray()

        // Before the first slide-in, items start hidden and shifted 40dp right so animateShowItems
        // can bring them to place. Later repopulations show items at once.
        if (!itemShowed) {
            // Item 初始值
            itemViews.forEach {
                it.alpha = 0f
                it.translationX = 40f.dp
            }
        }

        // Set by showAppearAnim when its delay ended before the list arrived, so the slide-in runs
        // here instead.
        if (needItemAnim) {
            animateShowItems()
        }
    }

    private fun showPopViewAnim(tagId: Int?) {
        // The bubble stays hidden until the items have animated in. animateShowItems calls this
        // again at that point.
        if (!itemShowed) return
        val tagContent = viewModel.moodList.value?.find { tagId != null && it.id == tagId }?.content
        // No matching tag, or a tag with empty content, fades the bubble out instead.
        if (tagContent.isNullOrEmpty()) {
            binding.eggPop.animate()
                .alpha(0f)
                .setDuration(500)
                .start()
            return
        }
        binding.eggPopBody.openAssets("questionnaire/survey_record_deer.pag")
        var duration = 0L
        // The body starts 40dp right from initView. On the first answer it slides back over 300ms,
        // and the bubble's fade-in is delayed by the same 300ms. Later answers find it at 0 and
        // use no delay.
        if (binding.eggBodyView.translationX > 0f) {
            duration = 300L
            binding.eggBodyView.animate().translationX(0f)
                .setDuration(duration)
                .start()
        }
        // When the bubble is already visible, the text cross-fades: 160ms out, swap, then 160ms
        // in.
        if (binding.eggPop.alpha == 1f) {
            binding.eggPopText.animate()
                .alpha(0f)
                .setDuration(160)
                .withEndAction {
                    binding.eggPopText.text = tagContent
                    binding.eggPopText.animate()
                        .alpha(1f)
                        .setDuration(160)
                        .start()
                }.start()
        } else {
            binding.eggPopText.text = tagContent
            binding.eggPopText.alpha = 1f
            binding.eggPop.animate()
                .alpha(1f)
                .setDuration(360)
                .setStartDelay(duration)
                .start()
        }
    }

    private fun updateSelection(tagId: Int?) {
        itemViews.forEach {
            // A view is selected only if its tag's id equals tagId.
            it.setSelectedState(it.data?.id == tagId)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrQuestionnaireFragMoodBinding.inflate(inflater, container, false)

    /**
     * Taken from rootActivity rather than this fragment, so the answers and lists are shared with
     * other pages using that activity.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SurveyVM::class.java)
    }
    private var needItemAnim = false
    private var itemShowed = false
    private val itemViews = mutableListOf<SurveyStatusItemView>()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnNext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is the navigation-bar inset, raised to at least 10dp, plus 38dp. For
                // example, a 24dp inset gives 62dp, and no bar gives 48dp.
                bottomMargin = systemBarsInsets.bottom.coerceAtLeast(10.dp) + 38.dp
            }
            // Insets are returned unchanged so children still receive them.
            insets
        }

        binding.btnNext.setOnClickListener {
            // Taps are ignored until the button has fully faded in.
            if (it.alpha == 1f) {
                it.clickToScale()
                it.vibrateEffect()
                if (getSelectedId() == null) {
                    ToastUtils.showToast(getString(R.string.mdr_questionnaire_mood))
                } else {
                    showDisappearAnim()
                    // Navigation waits 240ms so part of the 360ms exit animation is seen first.
                    safeRunOnMainDelay({
                        xdSafeNavControllerTo(
                            R.id.moodFrag,
                            R.id.action_to_daily
                        )
                    }, 240)
                }
            }
        }
        // Starting offsets and alphas that showAppearAnim and animateShowItems animate away from.
        binding.eggPop.alpha = 0f
        binding.title.alpha = 0f
        binding.title.translationX = 136f.dp
        binding.btnNext.translationY = 60f.dp
        binding.btnNext.alpha = 0f
        binding.eggBodyView.translationY = 136f.dp
        binding.eggBodyView.alpha = 0f
        binding.eggBodyView.translationX = 40f.dp
        binding.eggPopBody.openAssets("questionnaire/survey_think_deer.pag")
    }

    private fun showAppearAnim() {
        lifecycleScope.launch {
            delay(100)
            binding.title.animate()
                .alpha(1f)
                .translationX(0f)
                .setInterpolator(LinearOutSlowInInterpolator())
                .setDuration(600)
                .start()
            binding.eggBodyView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .start()
            // About 460ms after start, the items animate if already built. Otherwise
            // populateOptions does it when the list arrives.
            delay(360)
            if (itemViews.isNotEmpty()) {
                animateShowItems()
            } else {
                needItemAnim = true
            }
        }
    }

    private fun showDisappearAnim() {
        val toTransX = -80f.dp
        binding.title.animate()
            .alpha(0f)
            .translationX(toTransX)
            .setDuration(360)
            .start()
        binding.eggBodyView.animate()
            .alpha(0f)
            .translationY(136f.dp)
            .setDuration(360)
            .start()
        binding.eggBodyView.animate()
            .alpha(0f)
            .translationX(toTransX)
            .setDuration(360)
            .start()
        binding.eggPop.animate().alpha(0f).setDuration(360).start()
        // Exit is staggered 10ms per item, starting at 10ms.
        var duration = 10L
        itemViews.forEach {
            it.animate()
                .alpha(0f)
                .translationX(toTransX)
                .setDuration(360)
                .setStartDelay(duration)
                .start()
            duration += 10L
        }
    }

    private fun animateShowItems() {
        var duration = 0L
        itemViews.forEach {
            it.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(360)
                .setStartDelay(duration)
                .start()
            // Each item starts 60ms after the previous one. With 4 items they start at 0, 60, 120
            // and 180ms, and the button at 240ms.
            duration += 60L
        }
        binding.btnNext.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(360)
            .setStartDelay(duration)
            .start()
        // Must be set before showPopViewAnim, which returns early while this is false.
        itemShowed = true
        showPopViewAnim(viewModel.moodAnswer.value)
    }
}
