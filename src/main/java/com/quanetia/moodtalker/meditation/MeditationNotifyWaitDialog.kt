/*
 * Shows a full-screen wait prompt saying a personalised sleep or energy audio is being recorded,
 * and asks the user to turn on notifications. Arguments pick the night or day variant and the egg
 * whose animation comes from the tape resources in MeditationMainVM. The save button asks for
 * notification permission until notifications are on. The dialog closes once they are on, whether
 * from the button, the permission result or onResume, and each dismissal shows a reminder toast.
 */
package com.quanetia.moodtalker.meditation

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogNotifyWaitBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.dp
import com.quanetia.util.isNotificationOpen
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.general.R

/** 唤醒等待 */
class MeditationNotifyWaitDialog : BaseFillEdgeVBDialogFrag<MdrMeditationDialogNotifyWaitBinding>() {

    /**
     * Scoped to the host activity rather than this dialog; its statusHeight sets the title's top
     * margin.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { getViewModel(MeditationMainVM::class.java) }

    private val eggUid: String? get() = arguments?.getString("extras_data")

    /**
     * Only extras_arg equal to 1 selects the night variant; missing arguments or any other value
     * give the day texts and animation.
     */
    private val isNight: Boolean get() = arguments?.getInt("extras_arg") == 1

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Pushes the title below the status bar: with a status height of 24 the top margin becomes
        // 34.dp + 24. Reassigning layoutParams makes the view lay out again with the new margin.
        observe(statusVM.statusHeight) {
            val layoutParams = (binding.tvWait.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = 34.dp + it
            binding.tvWait.layoutParams = layoutParams
        }
        binding.tvWait.text = if (isNight) "稍等5分钟，我正为你录制助眠音频" else "稍等5分钟，我正为你录制能量音频"

        binding.notifyTime.text = "现在"
        val eggName = getEggName(eggUid)
        val suffix = if (isNight) "助眠音频" else "能量音频"
        binding.notifyTitle.text = "🎧️ $eggName".plus("的$suffix")

        binding.notifyDesc.text = if (isNight) "根据今天聊愈为你定制，安心听着入睡吧" else "起床后，通勤路上听一听，一天元气满满!"
        // Read once rather than observed, so the animation URL is fixed when the dialog opens; a
        // null value or unknown egg leaves url null.
        val data = viewModel.tapeResource.value
        val url = if (isNight) data?.getEggTapeRes(eggUid)?.meditateNotSpeakAnimationUrl else data?.getEggTapeRes(
            eggUid
        )?.dayMeditateNotSpeakAnimationUrl
        binding.pavEgg.openFromUrl(url)
        binding.pavRing.openAssets("meditation/meditation_talker_ring.pag")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The navigation bar inset is raised to at least 20.dp before 30.dp is added, so with no
        // navigation bar the bottom margin is 50.dp. Insets are returned unchanged so children
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams = binding.btnSave.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = safeInsets.bottom.coerceAtLeast(20.dp) + 30.dp
            binding.btnSave.layoutParams = layoutParams
            insets
        }

        binding.btnSave.setOnClickListener {
            // Without notification access the click only requests it and leaves the dialog open; a
            // grant is picked up later by onRequestPermissionsResult or by onResume.
            if (!rootActivity.isNotificationOpen()) {
                checkNotificationPermission()
                return@setOnClickListener
            }

            safeDismiss()
        }

        binding.btnCancel.setOnClickListener { safeDismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setWindowAnimations(R.style.BottomDialogAnim)
        }
    }

    /**
     * Runs for every dismissal, including the cancel button, so the reminder toast appears however
     * the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ToastUtils.showToast("5分钟后记得来听音频")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 201) return
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            safeDismiss()
        }else{
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        }

    }

    /**
     * Returning with notifications enabled, for example from system settings, closes the dialog.
     */
    override fun onResume() {
        super.onResume()
        if (rootActivity.isNotificationOpen()) {
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMeditationDialogNotifyWaitBinding {
        return MdrMeditationDialogNotifyWaitBinding.inflate(inflater, container, false)
    }
}
