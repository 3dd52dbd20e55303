/*
 * Shows the cards received in a daily summary and moves to a card preview once the cards have
 * dropped. Card data and the egg uid are copied from the parent DailySumVM into SumCardsViewerVM
 * when the view is set up. When cardsDropped fires, a timed shine, ring and cover animation plays,
 * then HealSumCardsPreviewFrag is swapped into the child container. A next-click event asks the
 * parent to dismiss the card case.
 */
package com.quanetia.moodtalker.bratatro.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cardview.HealSumCardsPreviewFrag
import com.quanetia.moodtalker.bratatro.cardview.SumCardsViewerVM
import com.quanetia.moodtalker.bratatro.databinding.MdrSumFragCardsReceivedBinding
import com.quanetia.moodtalker.bratatro.dialog.DailySumVM
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class DailySumCardCaseFrag : BaseVBindingFrag<MdrSumFragCardsReceivedBinding>() {

    /**
     * Set on the first run and never reset, so later cardsDropped events do not replay the
     * sequence.
     */
    private var previewShowed = false

    private val viewModel by lazy { getViewModel(SumCardsViewerVM::class.java) }
    private val parentVM by lazy { getParentViewModel(DailySumVM::class.java) }

    private fun animateToPreview() {
        if (previewShowed) return
        previewShowed = true
        lifecycleScope.launch {
            binding.flShine.show()
            binding.ivShine.animate().alpha(1f).scaleX(2f).scaleY(2f).setDuration(500).start()
            // The steps start at 0, 240 and 400 ms, so the cover finishes fading in at 760 ms,
            // just before the swap.
            delay(240.milliseconds)
            binding.vRing.animate().alpha(1f).scaleX(2f).scaleY(2f).setDuration(500).start()
            delay(160.milliseconds)
            binding.vCover.animate().alpha(1f).setDuration(360).start()
            delay(360.milliseconds)
            val containerId = R.id.fragContent
            val current = childFragmentManager.findFragmentById(containerId)
            // Allowing state loss lets the commit go through even if state was saved during the
            // delays.
            childFragmentManager.beginTransaction().also { ft ->
                current?.let { ft.remove(it) }
                ft.replace(containerId, HealSumCardsPreviewFrag())
            }.commitAllowingStateLoss()
            delay(100.milliseconds)
            // Starts 100 ms after the swap and hides flShine once the fade ends.
            binding.flShine.animate().alpha(0f).withEndAction {
                binding.flShine.gone()
            }.setDuration(420).start()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.cardsDropped) {
            animateToPreview()
        }
        observe(viewModel.onNextClick) {
            parentVM.dismissCardCase.postValue(true)
        }
        // An absent or empty card list skips setDataList.
        parentVM.tagSumInfo.value?.interactionCards?.let { interactionCards ->
            if (interactionCards.isNotEmpty()) {
                viewModel.setDataList(interactionCards, 8)
            }
        }
        // Becomes null when the parent has no summary or egg.
        viewModel.eggUid.value = parentVM.tagSumInfo.value?.eggVO?.eggUid
    }

    override fun getViewBinding(
        inflater: LayoutInflater, parent: ViewGroup?,
    ): MdrSumFragCardsReceivedBinding = MdrSumFragCardsReceivedBinding.inflate(inflater, parent, false)
}
