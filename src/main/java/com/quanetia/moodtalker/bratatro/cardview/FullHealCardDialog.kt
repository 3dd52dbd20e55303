package com.quanetia.moodtalker.bratatro.cardview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.bratatro.databinding.MdrSumcardsDialogFullCardBinding
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * Full-screen dialog showing one healing card with a close button.
 */
class FullHealCardDialog : BaseFillEdgeVBDialogFrag<MdrSumcardsDialogFullCardBinding>() {

    private var cardData: HealingInteractionMsg? = null
    private var eggUid: String? = null

    companion object {
        fun newInstance(cardData: HealingInteractionMsg?, eggUid: String? = null): FullHealCardDialog {
            return FullHealCardDialog().apply {
                // Set as plain fields, not fragment arguments.
                this.cardData = cardData
                this.eggUid = eggUid
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrSumcardsDialogFullCardBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pushes the close button below the status bar. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarInsets.top
            }
            insets
        }
        binding.content.setContent {
            FullHealCardContentView(1f, cardData, eggUid)
        }
        // Close goes through safeDismiss rather than dismiss.
        binding.btnClose.setOnClickListener { safeDismiss() }
    }
}
