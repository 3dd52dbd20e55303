/*
 * Shows a multiple-choice questionnaire page, reveals its parts with staged animations, and
 * submits the chosen options before moving on to the result screen. The chosen ids live in
 * viewModel.gainOptions, and one observer reacts to every change: it updates the speech bubble,
 * the next button, the local cache and the item checkmarks. initView sets the starting offsets,
 * then initData restores the cache, subscribes, asks for the options and starts the entrance
 * animation. The options are revealed when both the loaded list and the 460 ms entrance delay are
 * ready, whichever comes last.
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
import com.quanetia.cookielib.safeInt
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragGainBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.ui.clickToScale
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.SurveyTagBean
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.navigator.xdNavController
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyGainFrag : BaseSurveyFrag<MdrQuestionnaireFragGainBinding>() {

    companion object {
        /**
         * Storage key for the chosen ids, saved as a comma-joined string such as "3,7".
         */
        private const val SP_KEY = "survey@gain"
    }

    private val viewModel by lazy { rootActivity.getViewModel(SurveyVM::class.java) }

    /**
     * Option views in list order, rebuilt by populateOptions and used for selection state and
     * staggered animations.
     */
    private val itemViews = mutableListOf<SurveyStatusItemView>()
    /**
     * Set once animateShowItems has run; until then the bubble stays hidden and repopulated items
     * start hidden.
     */
    private var itemShowed = false

    override val btnConfirm: View?
        get() = binding.btnNext

    override val tagType: Int = 4

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // An enabled callback with an empty body means the system back gesture does nothing while
        // this page is active; only ivBack pops the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // swallow system back on this page
                }
            }
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 恢复本地缓存数据
        val cache = stickyUserValue(SP_KEY, "")
        if (cache.isNotEmpty()) {
            viewModel.gainOptions.postValue(
                cache
                    .split(",")
                    .map { it.safeInt() }
                    .toMutableList()
            )
        }
        // isSelected is true when nothing is chosen, the inverse of the option state.
        binding.btnNext.isSelected = selectedIds.isNullOrEmpty()

        observeOnce(viewModel.submitSuc) {
            xdSafeNavControllerTo(
                R.id.gainFrag,
                R.id.action_to_result
            )
        }
        observeOnce(viewModel.gainOptions) {
            // Ids are appended on click, so the last entry is the newest pick; after a removal,
            // the bubble shows the last remaining pick.
            showPopViewAnim(it?.lastOrNull())
            binding.btnNext.isSelected = it.isNullOrEmpty()
            saveStickyUserValue(SP_KEY, it?.joinToString(",") ?: "")
            updateSelection(viewModel.gainOptions.value)
        }
        observeOnce(viewModel.obtainList) {
            // Throws if a null list is ever posted.
            populateOptions(it!!)
        }
        // The same tag type as tagType; the result arrives through obtainList.
        viewModel.getTypeTag(4)
        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnNext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The button sits 38 dp above the navigation bar inset, or above 10 dp when the
                // inset is smaller, for example with gesture navigation.
                bottomMargin = getDp(38) + nav.bottom.coerceAtLeast(getDp(10))
            }
            insets
        }
        binding.ivBack.setOnClickListener {
            xdNavController().popBackStack()
        }
        binding.btnNext.setOnClickListener {
            // Taps are ignored until the entrance fade brings the button to exactly 1f.
            if (it.alpha != 1.0f) return@setOnClickListener
            it.clickToScale()
            it.vibrateEffect()
            if (selectedIds.isNullOrEmpty()) {
                ToastUtils.showToast(getString(R.string.mdr_questionnaire_gain))
            } else {
                viewModel.submitSurvey()
            }
        }
        // Starting offsets that the entrance animations move back to zero.
        binding.eggPop.alpha = 0f
        binding.title.alpha = 0f
        binding.title.translationX = getDp(100f)
        binding.btnNext.translationY = getDp(60f)
        binding.btnNext.alpha = 0f
        binding.eggBodyView.translationY = getDp(136f)
        binding.eggBodyView.alpha = 0f
        binding.eggBodyView.translationX = getDp(40f)
        binding.eggPopBody.openAssets("questionnaire/survey_think_bear.pag")
    }

    private fun populateOptions(list: List<SurveyTagBean>) {
        itemViews.clear()
        val clOptions = binding.clOptions
        // 移除之前列表条目
        for (i in clOptions.childCount - 1 downTo 0) {
            val child = clOptions.getChildAt(i)
            if (child is SurveyStatusItemView) {
                clOptions.removeViewAt(i)
            }
        }
        val flowOptions = binding.flowOptions
        val ids = list.map {
            SurveyStatusItemView(requireContext()).apply {
                // Each view needs a unique id because the Flow helper lays out views by their ids.
                id = View.generateViewId()
                bind(it, null)
                setOnItemClickListener { clicked ->
                    val ids = viewModel.gainOptions.value?.toMutableList() ?: mutableListOf()
                    if (ids.contains(clicked.id)) {
                        ids.remove(clicked.id)
                    } else {
                        ids.add(clicked.id)
                    }
                    viewModel.gainOptions.postValue(ids)
                }
                clOptions.addView(
                    this,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                itemViews.add(this)
            }.id
        }.toIntArray()
        // The Flow helper places the views in the same order as the list.
        flowOptions.referencedIds = ids
        // 初始化隐藏状态（仅首次需要）
        if (!itemShowed) {
            itemViews.forEach { v ->
                v.alpha = 0f
                v.translationX = getDp(40f)
            }
        }
        // Set when the entrance delay ended before the list arrived, so the reveal runs now.
        if (needItemAnim) {
            animateShowItems()
        }
        updateSelection(viewModel.gainOptions.value)
    }

    private fun updateSelection(ids: List<Int>?) {
        itemViews.forEach {
            // When there is no selection, every item is unselected.
            val selected = ids?.contains(it.data?.id) == true
            it.setSelectedState(selected)
        }
    }

    private val selectedIds: List<Int>? get() = viewModel.gainOptions.value

    private var needItemAnim = false

    private fun showAppearAnim() {
        // Timeline: a 100 ms wait, then the title and the body slide in, and after another 360 ms
        // the options are revealed or the reveal is deferred.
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
            delay(360)
            if (itemViews.isNotEmpty()) {
                animateShowItems()
            } else {
                needItemAnim = true
            }
        }
    }

    private fun animateShowItems() {
        // Items start 60 ms apart: with four items the delays are 0, 60, 120 and 180, and the
        // button starts at 240.
        var delay = 0L
        itemViews.forEach { v ->
            v.animate()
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
        // Shows the bubble for a selection restored from the cache, which was skipped before the
        // reveal.
        showPopViewAnim(viewModel.gainOptions.value?.lastOrNull())
    }

    // 退场动画
    private fun showDisappearAnim() {
        // Slides the title and the items 80 dp to the left, while the body drops back to its
        // starting offset.
        val h = getDp(-80f)
        // 顶部文案与小人一起
        binding.title.animate()
            .alpha(0f)
            .translationX(h)
            .setDuration(360)
            .start()
        binding.eggBodyView.animate()
            .alpha(0f)
            .translationY(getDp(136f))
            .setDuration(360)
            .start()
        binding.eggPop.animate()
            .alpha(0f)
            .setDuration(360)
            .start()

        // 条目
        var delay = 10L
        itemViews.forEach { v ->
            v.animate()
                .alpha(0f)
                .translationX(h)
                .setDuration(360)
                .setStartDelay(delay)
                .start()
            delay += 10L
        }
    }

    private fun showPopViewAnim(id: Int?) {
        if (!itemShowed) return
        val text =
            viewModel.obtainList.value?.firstOrNull { id?.equals(it.id) == true }?.content.orEmpty()
        if (text.isEmpty()) {
            binding.eggPop.animate()
                .alpha(0f)
                .setDuration(500)
                .start()
            return
        }
        binding.eggPopBody.openAssets("questionnaire/survey_record_bear.pag")
        var delay = 0L
        // The body starts 40 dp to the right and slides back on the first pick, which delays the
        // bubble by 300 ms.
        if (binding.eggBodyView.translationX > 0) {
            binding.eggBodyView.animate()
                .translationX(0f)
                .setDuration(300)
                .start()
            delay = 300
        }
        // An already visible bubble cross-fades its text over 160 ms out and 160 ms in. Otherwise
        // the text is set and the whole bubble fades in.
        if (binding.eggPop.alpha == 1f) {
            binding.eggPopText.animate()
                .alpha(0f)
                .setDuration(160)
                .withEndAction {
                    binding.eggPopText.text = text
                    binding.eggPopText.animate()
                        .alpha(1f)
                        .setDuration(160)
                        .start()
                }.start()
        } else {
            binding.eggPopText.text = text
            binding.eggPopText.alpha = 1f
            binding.eggPop.animate()
                .alpha(1f)
                .setDuration(360)
                .setStartDelay(delay)
                .start()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrQuestionnaireFragGainBinding {
        // Inflated without attaching to the parent.
        return MdrQuestionnaireFragGainBinding.inflate(inflater, container, false)
    }
}
