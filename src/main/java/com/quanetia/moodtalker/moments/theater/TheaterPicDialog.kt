/*
 * Shows a full-screen dimmed dialog for one story-draw moment: a title, a width-resized picture
 * and the story text, revealed by a staged entrance animation. The bean is set through
 * newInstance, then initData fills the views and posts the animation. initView makes a tap on the
 * picture open the marked image path in a photo viewer, and makes the close button dismiss the
 * dialog.
 */
package com.quanetia.moodtalker.moments.theater

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogTheaterPicBinding
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.RoleStoryDrawMomentBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TheaterPicDialog : BaseFillVBDialogFrag<MdrMomentsDialogTheaterPicBinding>() {

    /**
     * Null when the dialog is built without newInstance; every read goes through ?.let, so the
     * views then keep their layout content and the picture tap does nothing.
     */
    var story: RoleStoryDrawMomentBean? = null

    companion object {
        fun newInstance(data: RoleStoryDrawMomentBean) = TheaterPicDialog().apply {
            story = data
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        story?.let { bean ->
            binding.titleLabel.text = bean.eventName
            // The preview loads getClearPath resized to width 354, while a tap in initView opens
            // getMarkPath instead.
            binding.picView.loadNetImage(bean.getClearPath().resizeWidth(354))
            binding.descLabel.text = bean.eventStory
        }
        view.post { animateAppear() }
    }

    private fun animateAppear() {
        // 初始隐藏
        binding.titleBg.alpha = 0f
        binding.descBg.alpha = 0f
        // Alpha 0 leaves the button clickable, so it can be tapped before it fades in.
        binding.btnClose.alpha = 0f
        binding.descLabel.alpha = 0f
        binding.titleBg.scaleX = 0.8f; binding.titleBg.scaleY = 0.8f
        binding.descBg.translationY = getDp(40).toFloat()
        binding.picBg.alpha = 0f; binding.picBg.scaleX = 0.8f; binding.picBg.scaleY = 0.8f
        binding.picBg.translationY = getDp(100).toFloat()
        // Reset to 0 so the 6.9 degree tilt in step 2 always starts from level.
        binding.picBg.rotation = 0f

        // Delays are cancelled with the view lifecycle. The timeline in ms runs: picture 0–400,
        // tilt and description background 400–700, title 600–900, text 800–1050, close button
        // 920–1170.
        viewLifecycleOwner.lifecycleScope.launch {
            // 1. 图片直接出现
            binding.picBg.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start()
            delay(400)
            // 2. 图片旋转入场 + 描述背景同时出现
            binding.picBg.animate().rotation(6.9f).translationY(0f).setDuration(300).start()
            binding.descBg.animate().alpha(1f).translationY(0f).setDuration(300).start()
            delay(200)
            // 3. Banner 出现
            binding.titleBg.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start()
            delay(200)
            // 4. 文本出现 → 关闭按钮出现
            binding.descLabel.animate().alpha(1f).setDuration(250).start()
            delay(120)
            binding.btnClose.animate().alpha(1f).setDuration(250).start()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.picView.setOnClick {
            story?.getMarkPath()?.let { path ->
                navigation("/picture_view/show_photo") {
                    // The single path is sent as a one-element array under "extras_data".
                    withCharSequenceArray("extras_data", arrayOf(path))
                }
            }
        }
        binding.btnClose.setOnClick { safeDismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dims the background to 80% and hides the navigation bar for the dialog window.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setDimAmount(0.8f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.layoutHideNavigation()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrMomentsDialogTheaterPicBinding.inflate(inflater, viewGroup, false)
}
