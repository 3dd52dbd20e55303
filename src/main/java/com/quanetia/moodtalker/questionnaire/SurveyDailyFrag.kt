/*
 * Renders a questionnaire step where the user toggles any number of daily-event tags and can move
 * on only after choosing at least one. initData restores the saved comma-joined id list into the
 * view model's dailyOptions, observes it to refresh selection, the next button and the speech pop,
 * and observes lifeList to build one item view per tag inside a constraint layout flow. Entry
 * animations run in a lifecycle coroutine; if tags arrive after that coroutine's delay,
 * needItemAnim lets populateOptions start the item animation itself. itemShowed keeps the pop
 * hidden until items have been revealed.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeInt
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragDailyBinding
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

/**
 * 状态选择：每日事件
 */
class SurveyDailyFrag : BaseSurveyFrag<MdrQuestionnaireFragDailyBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SurveyVM::class.java) }

    /**
     * Item views in tag order, rebuilt by populateOptions and walked by the animation and
     * selection methods.
     */
    private val itemViews = mutableListOf<SurveyStatusItemView>()

    /**
     * Set when the entry coroutine finished before any items existed, so populateOptions runs the
     * reveal instead.
     */
    private var needItemAnim: Boolean = false
    /**
     * Becomes true after the first reveal; rebuilt items then stay visible and the pop may show.
     */
    private var itemShowed: Boolean = false

    private fun animateShowItems() {
        // Staggers the start: four items begin at 0, 60, 120 and 180 ms, and the button at 240 ms.
        var seq = 0L
        itemViews.forEach {
            it.animate().alpha(1f).translationX(0f)
                .setDuration(360).setInterpolator(LinearOutSlowInInterpolator())
                .setStartDelay(seq).start()
            seq += 60
        }
        binding.btnNext.animate().alpha(1f).translationY(0f).setDuration(360)
            .setStartDelay(seq).start()
        itemShowed = true
        // The last id is the most recently added one, because the click handler appends new ids.
        showPopViewAnim(viewModel.dailyOptions.value?.lastOrNull())
    }

    override val btnConfirm: View?
        get() = binding.btnNext

    /**
     * Returns the view model's list as is, which is null until something is restored or clicked.
     */
    private fun getSelectedIds(): List<Int>? {
        return viewModel.dailyOptions.value
    }

    private fun populateOptions(list: List<SurveyTagBean>) {
        itemViews.clear()

        val clOptions = binding.clOptions

        // Walks backwards so removing a child does not shift the indices still to visit; only item
        // views are removed, leaving the flow and other static children.
        for (i in clOptions.childCount - 1 downTo 0) {
            val child = clOptions.getChildAt(i)
            if (child is SurveyStatusItemView) {
                clOptions.removeViewAt(i)
            }
        }

        val flowOptions = binding.flowOptions

        val mutableList = mutableListOf<Int>()
        list.forEach { bean ->
            val view = SurveyStatusItemView(this.requireContext()).also { v ->
                val viewId = View.generateViewId()
                v.id = viewId
                v.bind(bean, null)
                v.setOnItemClickListener { data ->
                    val lastList = viewModel.dailyOptions.value?.toMutableList() ?: mutableListOf()
                    if (lastList.contains(data.id)) {
                        lastList.remove(data.id)
                    } else {
                        lastList.add(data.id)
                    }
                    // postValue delivers the change to the dailyOptions observer asynchronously
                    // rather than in this call.
                    viewModel.dailyOptions.postValue(lastList)
                }
                clOptions.addView(
                    v,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ))
                mutableList.add(viewId)
            }
            itemViews.add(view)
        }

        // The flow lays out only the views whose ids are listed, which is why each item gets a
        // generated id.
        flowOptions.setReferencedIds(mutableList.toIntArray())

        // New items start hidden and offset only before the first reveal, so a later rebuild shows
        // at once.
        if (!itemShowed) {
            itemViews.forEach {
                it.alpha = 0f
                it.translationX = 40f.getDp()
            }
        }

        if (needItemAnim) {
            animateShowItems()
        }

        // Applies any restored selection to the freshly built items.
        val selectedIds = getSelectedIds()
        updateSelection(selectedIds)
    }

    private fun showAppearAnim() {
        // 100 ms after start the title and egg animate in; 360 ms later the items follow, or are
        // deferred if none exist yet.
        lifecycleScope.launch {
            delay(100)
            binding.title.animate().alpha(1f).translationX(0f)
                .setInterpolator(LinearOutSlowInInterpolator()).setDuration(600)
                .start()
            binding.eggBodyView.animate().alpha(1f).translationY(0f).setDuration(500)
                .start()
            delay(360)
            if (itemViews.isNotEmpty()) {
                animateShowItems()
            } else {
                needItemAnim = true
            }
        }
    }

    private fun showDisappearAnim() {
        val disappearSize = (-80f).getDp()
        binding.title.animate().alpha(0f).translationX(disappearSize).setDuration(360).start()
        binding.eggBodyView.animate().alpha(0f).translationY(136f.getDp()).setDuration(360).start()
        binding.eggBodyView.animate().alpha(0f).translationX(disappearSize).setDuration(360).start()
        binding.eggPop.animate().alpha(0f).setDuration(360).start()
        // Items fade out 10 ms apart, the first after 10 ms.
        var showDelay = 10L
        itemViews.forEach {
            it.animate().alpha(0f).translationX(disappearSize).setDuration(360).setStartDelay(
                showDelay,
            ).start()
            showDelay += 10L
        }
    }

    private fun showPopViewAnim(tagId: Int?) {
        if (!itemShowed) {
            return
        }
        // A null tagId matches nothing, which leads to the pop fading out below.
        val pop = viewModel.lifeList.value?.firstOrNull { tagId != null && it.id == tagId }

        val content = pop?.content

        if (!content.isNullOrEmpty()) {
            binding.eggPopBody.openAssets("questionnaire/survey_record_fox.pag")
            // If the egg is still offset to the right, it slides back over 300 ms and the pop
            // waits the same time.
            val bcDelay = if (binding.eggBodyView.translationX > 0) {
                val delay = 300L
                binding.eggBodyView.animate().translationX(0f).setDuration(delay).start()
                delay
            } else {
                0L
            }
            // A fully visible pop cross-fades its text: out for 160 ms, swap, in for 160 ms;
            // otherwise the text is set directly and the bubble fades in.
            if (binding.eggPop.alpha == 1f) {
                binding.eggPopText.animate().alpha(0f).setDuration(160).withEndAction {
                    binding.eggPopText.text = content
                    binding.eggPopText.animate().alpha(1f).setDuration(160).start()
                }.start()
            } else {
                binding.eggPopText.text = content
                binding.eggPopText.alpha = 1f
                binding.eggPop.animate().alpha(1f).setDuration(360).setStartDelay(bcDelay).start()
            }

        } else {
            binding.eggPop.animate().alpha(0f).setDuration(500).start()
        }
    }

    private fun updateSelection(selectedIds: List<Int>?) {
        itemViews.forEach {
            // Items whose data is null, or a null list, count as unselected.
            it.setSelectedState(selectedIds?.contains(it.data?.id) == true)
        }
    }

    /**
     * Passed to getTypeTag to request this step's tag list.
     */
    override val tagType: Int = 3

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Saved as ids joined by commas, for example "2,5" restores [2, 5]; an empty value
        // restores nothing.
        val history = "survey@daily".stickyUserValue("")
        if (history.isNotEmpty()) {
            val historyIds = history.split(",").map { it.safeInt() }.toMutableList()
            viewModel.dailyOptions.postValue(historyIds)
        }

        // isSelected is true while the selection is empty, and is kept that way by the observer
        // below.
        binding.btnNext.isSelected = getSelectedIds().isNullOrEmpty()

        observeOnce(viewModel.dailyOptions) { list ->
            showPopViewAnim(list?.lastOrNull())
            binding.btnNext.isSelected = list.isNullOrEmpty()
            // A null list is stored as an empty string, so the next visit starts with no
            // selection.
            val storeValue = list?.joinToString(",") ?: ""
            "survey@daily".saveStickyUserValue(storeValue)
            updateSelection(viewModel.dailyOptions.value)
        }

        observeOnce(viewModel.lifeList) { list ->
            populateOptions(list!!)
        }
        viewModel.getTypeTag(tagType)

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnNext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Bottom margin is the navigation bar inset, at least 10, plus 38: an inset of 0
                // gives 48, an inset of 24 gives 62.
                bottomMargin = navBarInsets.bottom.coerceAtLeast(10.getDp()) + 38.getDp()
            }
            insets
        }

        binding.ivBack.setOnClickListener {
            xdNavController().popBackStack()
        }
        binding.btnNext.setOnClickListener {
            // Ignores taps until the button has fully faded in.
            if (it.alpha != 1f) {
                return@setOnClickListener
            }
            it.clickToScale()
            it.vibrateEffect()
            val selectIds = getSelectedIds()
            if (!selectIds.isNullOrEmpty()) {
                showDisappearAnim()
                // Navigates after 240 ms so the disappear animation is under way first.
                safeRunOnMainDelay({
                    xdSafeNavControllerTo(R.id.dailyFrag, R.id.action_to_face)
                }, 240)
            } else {
                ToastUtils.showToast(getString(R.string.mdr_questionnaire_daily))
            }
        }

        // Starting alpha and offsets here are the values the appear animations move back to 1 and
        // 0.
        binding.eggPop.alpha = 0f

        binding.title.alpha = 0f
        binding.title.translationX = 136f.getDp()
        binding.btnNext.translationY = 60f.getDp()
        binding.btnNext.alpha = 0f

        binding.eggBodyView.translationY = 136f.getDp()
        binding.eggBodyView.alpha = 0f
        binding.eggBodyView.translationX = 40f.getDp()

        // Initial asset; showPopViewAnim swaps in another one when pop content appears.
        binding.eggPopBody.openAssets("questionnaire/survey_think_fox.pag")
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrQuestionnaireFragDailyBinding {
        // Not attached to the container here; the fragment machinery attaches the returned root.
        return MdrQuestionnaireFragDailyBinding.inflate(layoutInflater, viewGroup, false)
    }
}
