/*
 * Shows a chapter review dialog built from a serialized day-end bean and a fromFinish flag taken
 * from its arguments. It asks LifePlanFinishVM for review data for the bean's chapter and stage
 * and feeds it to danMuView, which scrolls until a stage card is revealed. The tips and next
 * button start invisible and fade in after a delay; once the button is fully opaque, tapping it
 * reveals one of two child stage fragments, chosen by completeType. Each child's close callback
 * may post follow-up work when fromFinish is set, then dismisses this dialog.
 */
package com.quanetia.xindao.lifeplan

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragReviewBinding
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.event.MusicEvent

class LifePlanReviewFrag : BaseFillEdgeVBDialogFrag<MdrLifeplanFragReviewBinding>() {

    companion object {
        private const val EXTRAS_DATA = "extras_data"
        private const val EXTRAS_FROM_FINISH = "fromFinish"

        /**
         * Stores the bean as a Serializable, so it must implement java.io.Serializable; fromFinish
         * defaults to false.
         */
        fun newInstance(
            value: UserLifePlanShowDayEndMetaBean,
            fromFinish: Boolean = false
        ): LifePlanReviewFrag {
            val args = Bundle().apply {
                putSerializable(EXTRAS_DATA, value)
                putBoolean(EXTRAS_FROM_FINISH, fromFinish)
            }
            return LifePlanReviewFrag().apply {
                arguments = args
            }
        }
    }

    /**
     * Both view models are created lazily on first access, through the base class's getViewModel.
     */
    private val statusVM: StatusListenerVM by lazy {
        getViewModel(StatusListenerVM::class.java)
    }

    private val viewModel: LifePlanFinishVM by lazy {
        getViewModel(LifePlanFinishVM::class.java)
    }

    private var bean: UserLifePlanShowDayEndMetaBean? = null
    private var stageFrag: LifePlanReviewStageFrag? = null
    private var stageAllFrag: LifePlanReviewStageAllFrag? = null
    private var fromFinish: Boolean = false
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The !! throws if statusHeight ever emits null; the emitted value becomes the danmaku
        // view's top margin.
        observe(statusVM.statusHeight) {
            binding.danMuView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it!!
            }
        }

        observe(viewModel.getChapterReviewData()) {
            binding.danMuView.setData(it)
        }

        // Fades the tips and next button from the zero alpha set in initView to full over 500 ms,
        // starting 500 ms later; the next button's click check depends on reaching exactly 1.
        safeRunOnMainDelay({
            binding.tvTips.animate().alpha(1f).setDuration(500).start()
            binding.nextTv.animate().alpha(1f).setDuration(500).start()
        }, 500)

        // Paired with the 2 to 9 event posted in onDestroyView.
        MusicEvent.localEvent.postEvent(0 to 9)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Keep the next button above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.nextTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = nav.bottom + 30.dp
            }
            insets
        }
        // Android 13 and later use the typed lookup; older versions cast, so a value of another
        // type yields null either way.
        bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                EXTRAS_DATA,
                UserLifePlanShowDayEndMetaBean::class.java
            )
        } else {
            arguments?.getSerializable(EXTRAS_DATA) as? UserLifePlanShowDayEndMetaBean
        }
        fromFinish = arguments?.getBoolean(EXTRAS_FROM_FINISH) ?: false
        // EXTRAS_DATA is required. This throws if a new stage fragment is needed and the arguments
        // lack it or hold another type.
        stageFrag = childFragmentManager.findFragmentById(binding.stageFl.id) as? LifePlanReviewStageFrag
            ?: LifePlanReviewStageFrag.newInstance(bean!!)
        // Callbacks are reassigned on every initView, so a child fragment found again after
        // recreation is bound to this dialog instance.
        stageFrag?.close = {
            if (fromFinish) {
                // Maps stageNum 1 to 10 and 2 to 17; any other value, including a null bean, posts
                // 1.
                BrataTroEvent.lifePlanSeeNextWeek.postValue(
                    when (bean?.stageNum) {
                        1 -> 10
                        2 -> 17
                        else -> 1
                    }
                )
            }
            safeDismiss()
        }
        // After a 500 ms fade the stage container is hidden, and the danmaku view resumes
        // scrolling straight away rather than waiting for the fade.
        stageFrag?.review = {
            binding.stageFl.animate().alpha(0f).setDuration(500).withEndAction {
                binding.stageFl.hide()
                stageFrag?.animateHide()
            }.start()
            binding.danMuView.startAutoScroll()
        }

        val id = binding.stageFl.id
        val fragment = childFragmentManager.findFragmentById(id)
        // A new transaction runs only when the container is empty, so a fragment restored by the
        // manager is kept, not replaced.
        if (fragment == null) {
            childFragmentManager.beginTransaction().apply {
                fragment?.let { remove(it) }
                replace(id, stageFrag!!, null)
                commitAllowingStateLoss()
            }
        }


        stageAllFrag = childFragmentManager.findFragmentById(binding.stageAllFl.id) as? LifePlanReviewStageAllFrag
            ?: LifePlanReviewStageAllFrag.newInstance(bean!!)
        stageAllFrag?.close = {
            if (fromFinish) {
                // Shown on the parent manager because this dialog dismisses itself right
                // afterwards; the unlock picture comes from the value the child passes to close.
                LifePlanUnLockDialog().apply {
                    unLockPic = it
                    chapterId = this@LifePlanReviewFrag.bean?.chapterId
                }.showByFM(parentFragmentManager)
            }
            safeDismiss()
        }

        val id1 = binding.stageAllFl.id
        val fragment1 = childFragmentManager.findFragmentById(id1)
        if (fragment1 == null) {
            childFragmentManager.beginTransaction().apply {
                fragment1?.let { remove(it) }
                replace(id1, stageAllFrag!!, null)
                commitAllowingStateLoss()
            }
        }

        binding.nextTv.setOnClick {
            // Taps during the fade-in, for example at alpha 0.6, are ignored.
            if (it.alpha == 1f) {
                // completeType 2 shows the all-stages card; any other value, or a null bean, shows
                // the single-stage card.
                if (bean?.completeType == 2) {
                    // Alpha is reset because the review callback may have faded this container to
                    // 0.
                    binding.stageAllFl.alpha = 1F
                    binding.stageAllFl.show()
                    stageAllFrag?.animateAppear(it)
                } else {
                    binding.stageFl.alpha = 1F
                    binding.stageFl.show()
                    stageFrag?.animateAppear(it)
                }
                binding.danMuView.stopAutoScroll()
            }
        }

        // Without a bean the request still goes out, with chapter 0 and stage 0.
        viewModel.getChapterReview(bean?.chapterId ?: 0L, bean?.stageNum ?: 0)

        // Starts both views transparent so the delayed animation in initData can fade them in.
        binding.tvTips.alpha = 0f
        binding.nextTv.alpha = 0f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets a tap outside the dialog dismiss it.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragReviewBinding {
        // Inflates without attaching, leaving the dialog framework to add the root view.
        return MdrLifeplanFragReviewBinding.inflate(inflater, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MusicEvent.localEvent.postEvent(2 to 9)
    }
}
