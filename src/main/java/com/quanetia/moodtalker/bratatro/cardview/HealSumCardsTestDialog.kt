/*
 * Plays a staged reveal inside a full-edge dialog once the view model reports that cards were
 * dropped, then swaps the content fragment for HealSumCardsPreviewFrag. The animation runs as one
 * coroutine in lifecycleScope: shine, ring and cover steps are staggered with delays, the fragment
 * swap happens behind the cover, and the shine then fades out. The view model's onNextClick signal
 * dismisses the dialog.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrSumFragCardsReceivedBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class HealSumCardsTestDialog : BaseFillEdgeVBDialogFrag<MdrSumFragCardsReceivedBinding>() {

    private val viewModel by lazy { getViewModel(SumCardsViewerVM::class.java) }

    /**
     * Set on the first cardsDropped signal so that later signals neither restart the animation nor
     * repeat the fragment transaction.
     */
    private var previewShowed = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MdrSumFragCardsReceivedBinding = MdrSumFragCardsReceivedBinding.inflate(inflater, parent, false)

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        observe(viewModel.cardsDropped) { animateToPreview() }
        observe(viewModel.onNextClick) { safeDismiss() }
    }

    private fun animateToPreview() {
        // Guard and flag are both touched on the observer's thread, so the sequence runs at most
        // once per dialog instance.
        if (previewShowed) return
        previewShowed = true
        lifecycleScope.launch {
            binding.flShine.show()
            binding.ivShine.animate()
                .alpha(1f)
                .scaleX(2f)
                .scaleY(2f)
                .setDuration(500)
                .start()
            // Timeline: shine starts at 0 ms, ring at 240 ms, cover at 400 ms; the cover's 360 ms
            // fade ends at 760 ms, exactly when the fragment swap below runs.
            delay(240.milliseconds)
            binding.vRing.animate()
                .alpha(1f)
                .scaleX(2f)
                .scaleY(2f)
                .setDuration(500)
                .start()
            delay(160.milliseconds)
            binding.vCover.animate()
                .alpha(1f)
                .setDuration(360)
                .start()
            delay(360.milliseconds)
            val fragmentId = R.id.fragContent
            val currentFragment = childFragmentManager.findFragmentById(fragmentId)
            childFragmentManager.beginTransaction()
                .apply {
                    // Any fragment already in the container is removed in the same transaction
                    // before the preview is put in place.
                    if (currentFragment != null) {
                        remove(currentFragment)
                    }
                    replace(fragmentId, HealSumCardsPreviewFrag())
                }
                .commitAllowingStateLoss()
            // After a 100 ms pause, the shine layer fades over 420 ms and is hidden in the end
            // action.
            delay(100.milliseconds)
            binding.flShine.animate()
                .alpha(0f)
                .setDuration(420)
                .withEndAction { binding.flShine.gone() }
                .start()
        }
    }
}
