/*
 * Shows a usage-time reminder at most once per local calendar day, after total usage reaches two
 * hours. The static check compares a stored date string with today, and opening the dialog saves
 * today's date under a sticky user key.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogUsageTimeRemindBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class UsageTimeRemindDialog : BaseVBDialogFrag<MdrBratatroDialogUsageTimeRemindBinding>() {

    companion object {
        fun shouldShow(totalDurationMs: Long, lastRemindDate: String): Boolean {
            // 2 × 60 × 60 × 1000 = 7,200,000 ms, two hours; 7,199,999 ms returns false.
            if (totalDurationMs < 2 * 60 * 60 * 1000L) return false
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // Plain string equality on the "yyyy-MM-dd" form in the default locale, so any other
            // stored format always counts as a different day.
            return lastRemindDate != today
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The date is recorded when the dialog initialises, not when it is confirmed, so a
        // dismissed or skipped reminder still counts for today.
        saveStickyUserValue("usageTime@lastRemindDate", today)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Confirming only closes the dialog.
        binding.btnConfirm.setOnClickListener { safeDismiss() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogUsageTimeRemindBinding {
        return MdrBratatroDialogUsageTimeRemindBinding.inflate(inflater, viewGroup, false)
    }
}
