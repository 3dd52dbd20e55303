/*
 * Shows a non-cancelable unlock dialog for a life-plan chapter. On setup it marks the logged-in
 * user's reborn chapter as completed and posts the chapter id, then plays entrance animations.
 * Callers set chapterId and unLockPic before showing it. Tapping confirm plays a PAG asset, waits,
 * opens LifePlanPicDialog with the same picture and chapter id, then dismisses itself.
 */
package com.quanetia.xindao.lifeplan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.ui.clickToScale
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogUnlockBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.userInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanUnLockDialog: BaseVBDialogFrag<MdrLifeplanDialogUnlockBinding>() {

    val viewModel: LifePlanMainVM by lazy { getViewModel(rootActivity, LifePlanMainVM::class.java) }

    /**
     * Forwarded unchanged to the event and to LifePlanPicDialog, so a null here reaches both.
     */
    var chapterId: Long? = null

    var unLockPic: String? = null

    var onConfirmExit: (() -> Unit)? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Safe calls make this a no-op when there is no config or no rebornInfo.
        loginUserConf.modify {
            it?.rebornInfo?.rebornChapterStatus = "completed"
            it?.rebornInfo?.rebornOpenNode = "complete"
        }
        LifePlanEvent.picChapterIdEvent.postValue(chapterId)

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // All three flags are set so that only the confirm button can close the dialog.
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvConfirm.setOnClickListener {
            // Disabling on the first tap keeps a second tap from queuing another
            // LifePlanPicDialog.
            it.isEnabled = false
            it.clickToScale()
            binding.tookPag.openAssets("lifeplan_unlock_take_pic.pag")
            lifecycleScope.launch {
                // lifecycleScope cancels this wait if the dialog is destroyed first, and then no
                // picture dialog opens.
                delay(880)
                LifePlanPicDialog().apply {
                    thePic = this@LifePlanUnLockDialog.unLockPic
                    picChapterId = this@LifePlanUnLockDialog.chapterId
                }.showByFM(parentFragmentManager)
                // Dismissing only after the next dialog is shown avoids a gap between the two.
                safeDismiss()
            }
        }

        binding.manIv.openFromUrl(userInfo?.dynamicImg)
        // Posting waits for layout, so width is measured; a 200px-wide image starts 100px left and
        // slides to 0.
        binding.manIv.post {
        binding.manIv.translationX = - (binding.manIv.width / 2f)
        binding.manIv.animate()
            .alpha(1F)
            .translationX(0F)
            .setDuration(500L)
            .withEndAction {
                // The shadow and the tookIv pop-in start only after the slide-in ends.
                binding.manShadowIv.animate().alpha(1F).setDuration(200L).start()
                binding.tookIv.apply {
                    scaleX = 1.3F
                    scaleY = 1.3F
                    alpha = 0F
                    animate()
                        .scaleX(1F)
                        .scaleY(1F)
                        .alpha(1F)
                        .setDuration(500L)
                        .start()
                }
            }
            .start()
        }

        binding.tvConfirm.animate()
            .alpha(1F)
            .setDuration(500L)
            .start()
    }


     override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseMdrDialog).apply {
            window?.setDimAmount(0.85f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ) = MdrLifeplanDialogUnlockBinding.inflate(inflater, viewGroup, false)
}
