/*
 * Shows a bottom dialog that cannot be cancelled by the user. It asks them to turn on
 * notifications so a night or morning tape can be pushed at the configured time. The mode comes
 * from the extras_arg argument. The push time comes from the view model's userTapeConf, with fixed
 * fallback times. The dialog closes on cancel and when the save button finds notifications on. It
 * also closes after a granted result for request code 201, or whenever it resumes with
 * notifications already on.
 */
package com.quanetia.moodtalker.meditation

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogNotifyOpenBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.dp
import com.quanetia.util.isNotificationOpen
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MeditationNotifyOpenDialog : BaseFillEdgeVBDialogFrag<MdrMeditationDialogNotifyOpenBinding>() {

    private val viewModel: MeditationMainVM by lazy { getViewModel(MeditationMainVM::class.java) }

    private val eggUid: String?
        get() = arguments?.getString("extras_data")

    /**
     * True only when extras_arg is exactly 1. Missing arguments, or a missing key (where getInt
     * gives 0), mean morning mode.
     */
    private val isNight: Boolean
        get() = arguments?.getInt("extras_arg") == 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back presses and outside taps are blocked. Only the buttons, the permission result or
        // onResume can close the dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Keeps the button clear of the navigation bar. A 48dp bar gives 48dp + 30dp = 78dp;
            // with no bar the result is 20dp + 30dp = 50dp. The insets are returned unconsumed.
            binding.btnSave.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = inset.bottom.coerceAtLeast(20.dp) + 30.dp
            }
            insets
        }
        binding.btnSave.setOnClickListener {
            // With notifications off, a tap only requests permission and leaves the dialog open.
            // The outcome is handled in onRequestPermissionsResult.
            if (!rootActivity.isNotificationOpen()) {
                checkNotificationPermission()
                return@setOnClickListener
            }
            showPushTimeToast()
            safeDismiss()
        }
        binding.btnCancel.setOnClickListener {
            safeDismiss()
        }
    }

    private fun showPushTimeToast() {
        // Falls back to 23:00 or 08:00 when no HealingTapeConfBean is loaded or its time field is
        // null.
        val time = if (isNight) {
            val conf = viewModel.userTapeConf.value as? HealingTapeConfBean?
            conf?.eveningPushTime ?: "23:00"
        } else {
            val conf = viewModel.userTapeConf.value as? HealingTapeConfBean?
            conf?.morningPushTime ?: "08:00"
        }
        if (isNight) {
            ToastUtils.showToast("今晚${time}见")
        } else {
            ToastUtils.showToast("明早${time}见")
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.ivHome.setImageResource(if (isNight) R.drawable.meditation_notify_night else R.drawable.meditation_notify_day)
        binding.tvTitle.text = if (isNight) "打开消息通知，今晚为你助眠" else "打开消息通知，及时接收能量空投!"
        // Uses the same fallback times as showPushTimeToast, so the preview and the toast show the
        // same time.
        val conf = viewModel.userTapeConf.value as? HealingTapeConfBean?
        val time = if (isNight) conf?.eveningPushTime ?: "23:00" else conf?.morningPushTime ?: "08:00"
        binding.notifyTime.text = time
        val name = getEggName(eggUid)
        val mode = if (isNight) "助眠音频" else "能量音频"
        binding.notifyTitle.text = "\uD83C\uDFA7\uFE0F ${name}的$mode"
        binding.notifyDesc.text = if (isNight) "根据今天聊愈为你定制，安心听着入睡吧" else "起床后，通勤路上听一听，一天元气满满!"

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMeditationDialogNotifyOpenBinding {
        return MdrMeditationDialogNotifyOpenBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnim)
        return dialog
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. On denial, the dialog stays open.
        if (requestCode == 201) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPushTimeToast()
                safeDismiss()
            } else {
                shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Handles the user turning on notifications elsewhere and coming back. The dialog then
        // closes without showing the toast.
        if (rootActivity.isNotificationOpen()) {
            safeDismiss()
        }
    }
}
