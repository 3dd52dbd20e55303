/*
 * A questionnaire step where the user picks one status option from a list loaded by the view
 * model, then moves on to the next step. initView puts every animated view into a hidden, offset
 * starting state, and initData restores a cached answer, registers observers, requests tag type 1
 * and starts the entrance animation. The option list may arrive before or after the entrance
 * timeline reaches the items, so itemShowed and needItemAnim decide which side starts the item
 * fade-in. Each answer posted to viewModel.statusAnswer updates the speech bubble, the button
 * state, the item highlighting and the sticky cache. Pressing next with an answer posts its tag,
 * plays the exit animation and navigates after 240 ms.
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
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragStatusBinding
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

class SurveyStatusFrag : BaseSurveyFrag<MdrQuestionnaireFragStatusBinding>() {

    /**
     * Becomes true when the item entrance animation runs. Until then, newly built items start
     * hidden and showPopViewAnim does nothing.
     */
    private var itemShowed: Boolean = false
    /**
     * Set when the entrance timeline reaches the items before any exist, so that populateOptions
     * starts the item animation itself. It is never reset.
     */
    private var needItemAnim: Boolean = false

    private val viewModel by lazy { rootActivity.getViewModel(SurveyVM::class.java) }

    private val itemViews = mutableListOf<SurveyStatusItemView>()

    /**
     * Items are staggered 60 ms apart: with three items they start at 0, 60 and 120 ms, and the
     * button starts at 180 ms. The bubble is then shown for an answer that may have been posted
     * while the items were still hidden.
     */
    private fun animateShowItems() {
        var delay = 0L
        itemViews.forEach { view ->
            view.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(360)
                .setStartDelay(delay)
                .start()
            delay += 60L
        }
        binding.btnNext.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(360)
            .setStartDelay(delay)
            .start()
        itemShowed = true
        showPopViewAnim(viewModel.statusAnswer.value)
    }

    /**
     * Reads the LiveData value directly, so an answer sent with postValue is not seen here until
     * it has been dispatched.
     */
    private fun getSelectedId(): Int? = viewModel.statusAnswer.value

    /**
     * The background scales for 240 ms. After 300 ms the title and body slide in, and the items
     * start 660 ms after launch. The coroutine runs in lifecycleScope, so it stops with the
     * lifecycle owner.
     */
    private fun showAppearAnim() {
        lifecycleScope.launch {
            binding.contentBg.animate()
                .scaleY(1f)
                .setDuration(240)
                .start()
            delay(300)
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
            delay(360)
            // If the options have not loaded yet, the item animation is deferred to
            // populateOptions.
            if (itemViews.isNotEmpty()) {
                animateShowItems()
            } else {
                needItemAnim = true
            }
        }
    }

    /**
     * Everything fades out. The title and items slide 80dp left and the body drops 136dp. Items
     * are staggered 10 ms apart, starting at 10 ms.
     */
    private fun showDisappearAnim() {
        val dp = (-80f).dp
        binding.title.animate()
            .alpha(0f)
            .translationX(dp)
            .setDuration(360)
            .start()
        binding.eggBodyView.animate()
            .alpha(0f)
            .translationY(136f.dp)
            .setDuration(360)
            .start()
        binding.eggPop.animate()
            .alpha(0f)
            .setDuration(360)
            .start()
        var delay = 10L
        itemViews.forEach { view ->
            view.animate()
                .alpha(0f)
                .translationX(dp)
                .setDuration(360)
                .setStartDelay(delay)
                .start()
            delay += 10L
        }
    }

    /**
     * Only SurveyStatusItemView children are removed, so other children of the container, such as
     * the Flow helper, stay in place.
     */
    private fun populateOptions(list: List<SurveyTagBean>) {
        itemViews.clear()
        val container = binding.clOptions
        for (i in container.childCount - 1 downTo 0) {
            if (container.getChildAt(i) is SurveyStatusItemView) {
                container.removeViewAt(i)
            }
        }
        val flow = binding.flowOptions
        val referenceIds = mutableListOf<Int>()
        list.forEach { item ->
            val view = SurveyStatusItemView(requireContext()).apply {
                id = View.generateViewId()
                // Binding with the current answer lets a restored selection show as highlighted.
                bind(item, getSelectedId())
                setOnItemClickListener { clicked ->
                    if (getSelectedId() == null || clicked.id != getSelectedId()) {
                        viewModel.statusAnswer.postValue(clicked.id)
                    }
                }
            }
            // A width of 0 leaves the width to the constraints applied through the Flow helper.
            container.addView(view, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
            referenceIds.add(view.id)
            itemViews.add(view)
        }
        // The Flow lays out only the views whose generated ids are listed here.
        flow.referencedIds = referenceIds.toIntArray()

        // Items created before the entrance animation start at the same hidden offset, 40dp to the
        // right, that animateShowItems animates from. Items created later appear directly.
        if (!itemShowed) {
            itemViews.forEach {
                it.alpha = 0f
                it.translationX = 40f.dp
            }
        }
        if (needItemAnim) {
            animateShowItems()
        }
    }

    /**
     * Nothing happens until the items have been shown. A null tagId, an id with no match or empty
     * content fades the bubble out over 500 ms.
     */
    private fun showPopViewAnim(tagId: Int?) {
        if (!itemShowed) {
            return
        }
        val str = viewModel.statusList.value?.find { if (tagId == null) false else it.id == tagId }?.content
        if (!str.isNullOrEmpty()) {
            // The think-bear asset set in initView is replaced here whenever an answer has text.
            binding.eggPopBody.openAssets("questionnaire/survey_record_bear.pag")
            var delay = 0L
            // The 40dp body offset set in initView is removed first. The bubble then waits 300 ms
            // for that slide before fading in.
            if (binding.eggBodyView.translationX > 0) {
                binding.eggBodyView.animate()
                    .translationX(0f)
                    .setDuration(300)
                    .start()
                delay = 300L
            }
            // If the bubble is already visible, only its text fades out, changes and fades back
            // in.
            if (binding.eggPop.alpha == 1f) {
                binding.eggPopText.animate()
                    .alpha(0f)
                    .setDuration(160)
                    .withEndAction {
                        binding.eggPopText.text = str
                        binding.eggPopText.animate()
                            .alpha(1f)
                            .setDuration(160)
                            .start()
                    }
                    .start()
            } else {
                binding.eggPopText.text = str
                binding.eggPopText.alpha = 1f
                binding.eggPop.animate()
                    .alpha(1f)
                    .setDuration(360)
                    .setStartDelay(delay)
                    .start()
            }
        } else {
            binding.eggPop.animate()
                .alpha(0f)
                .setDuration(500)
                .start()
        }
    }

    private fun updateSelection(selectedId: Int?) {
        itemViews.forEach { view ->
            val isSelected = view.data?.id == selectedId
            view.setSelectedState(isSelected)
        }
    }

    override val btnConfirm: View? get() = binding.btnNext

    /**
     * Same value that initData passes to getTypeTag.
     */
    override val tagType: Int = 1

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle and consumes every back press, so the
        // user cannot leave this step with back.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // disable back button
            }
        })
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // -1 marks that nothing is cached under the key.
        val cache = stickyUserValue("survey@status", -1)
        if (cache != -1) {
            viewModel.statusAnswer.postValue(cache)
        }

        // The button's selected flag stays set while no answer exists.
        binding.btnNext.isSelected = getSelectedId() == null
        observeOnce(viewModel.statusAnswer) { selectedId ->
            showPopViewAnim(selectedId)
            binding.btnNext.isSelected = selectedId == null
            updateSelection(selectedId)
            // A null answer is stored as -1, so the next launch restores nothing.
            saveStickyUserValue("survey@status", selectedId ?: -1)
        }

        observeOnce(viewModel.statusList) { list ->
            populateOptions(list!!)
        }

        // Loading tag type 1 fills statusList, which the observer above turns into option views.
        viewModel.getTypeTag(1)

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnNext.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Bottom margin = max(inset, 10dp) + 38dp. A 48dp navigation bar gives 86dp, and
                // no bar gives 48dp. The insets are returned unconsumed.
                val bottomMargin = inset.bottom.coerceAtLeast(10.dp) + 38.dp
                params.bottomMargin = bottomMargin
                layoutParams = params
            }
            insets
        }
        binding.btnNext.setOnClickListener { view ->
            if (view.alpha == 1f) {
                view.clickToScale()
                view.vibrateEffect()

                val selectedId = getSelectedId()
                // With no answer, a toast is shown and the step stays put.
                selectedId ?: let {
                    ToastUtils.showToast(getString(R.string.mdr_questionnaire_status))
                    return@setOnClickListener
                }

                val bean = viewModel.statusList.value
                    ?.find { it.id == selectedId }

                // If the answer is not in the current list, no tag is posted, but navigation still
                // happens.
                if (bean != null) {
                    viewModel.statusStr.postValue(bean.tag)
                }

                showDisappearAnim()

                // Navigation fires at 240 ms, before the 360 ms exit animation ends.
                safeRunOnMainDelay({
                    xdSafeNavControllerTo(R.id.statusFrag, R.id.action_to_mark)
                }, 240)
            }
        }

        // With the pivot at the bottom edge, the background's scaleY animation from 1.6 to 1
        // collapses toward that edge. Before the first layout the height is unknown, so a one-time
        // listener waits for it.
        if (binding.contentBg.isLaidOut && !binding.contentBg.isLayoutRequested) {
            binding.contentBg.pivotY = binding.contentBg.height.toFloat()
        } else {
            binding.contentBg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.contentBg.pivotY = binding.contentBg.height.toFloat()
                }
            })
        }

        // These starting values are the positions the appear animations move from.
        binding.eggPop.alpha = 0f
        binding.contentBg.scaleY = 1.6f
        binding.eggBodyView.translationY = 136f.dp
        binding.eggBodyView.alpha = 0f
        binding.title.alpha = 0f
        binding.title.translationX = 136f.dp
        binding.btnNext.translationY = 60f.dp
        binding.btnNext.alpha = 0f

        binding.eggPopBody.openAssets("questionnaire/survey_think_bear.pag")
        binding.eggBodyView.translationX = 40f.dp
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MdrQuestionnaireFragStatusBinding.inflate(inflater, container, false)
}
