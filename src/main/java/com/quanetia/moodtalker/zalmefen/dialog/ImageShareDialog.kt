/*
 * Shows a share panel over a tappable backdrop. Once resumed and after a 300 ms wait, it fills
 * ShareLayoutFrag's arguments, including any picture bytes the view model holds, and slides it
 * into the panel. setSharePic hands a picture to the view model. When onExit emits 2, onShareSuc
 * is told of success and the fragment removes itself.
 */
package com.quanetia.moodtalker.zalmefen.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogImageShareBinding
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.delay
import logging.AppLogger

class ImageShareDialog : BaseVBindingFrag<MdrZalmefenDialogImageShareBinding>() {

    /**
     * Invoked with true only on the onExit path below; removal by tapping outside the panel never
     * calls it.
     */
    var onShareSuc: ((Boolean) -> Unit)? = null

    val viewModel by lazy { getViewModel(ShareVM::class.java) }

    private val shareFrag by lazy { ShareLayoutFrag() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.onExit) {
            // Only a first value of 2 is acted on; any other value leaves the dialog open.
            when (it.first) {
                2 -> {
                    onShareSuc?.invoke(true)
                    removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
                }
            }
        }
        showContent()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Pads the panel by the navigation bar height minus 20 dp, floored at 0. At density 2,
            // a 48 px bar gives 48 - 40 = 8 px, and a missing bar gives 0.
            val panelBottomInset = (navInset - 20.dp).coerceAtLeast(0)
            binding.fragPanel.setPadding(
                binding.fragPanel.paddingLeft,
                binding.fragPanel.paddingTop,
                binding.fragPanel.paddingRight,
                panelBottomInset
            )
            // Insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
        binding.clsRoot.setOnClickListener { removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) } }
        // An empty listener makes the panel clickable, so taps inside it stop here and do not
        // reach the root's dismiss listener.
        binding.fragPanel.setOnClickListener { }
    }

    private fun showContent() {
        // The picture is read only once, after the delay. Bytes that are not in the view model by
        // then are not passed to the share fragment.
        lifecycleScope.launchWhenResumed {
            delay(300)
            val bundle = Bundle().apply {
                putString("share_title", "")
                putParcelable(
                    "share_info",
                    ShareWebInfo(
                        null, "林间聊愈室APP", "你的AI心灵伙伴", null, null, null, null, null, 2
                    )
                )

                // Without a picture, the arguments have no share_image entry. With one, its byte
                // length is logged first, and also written to the file log when that is enabled.
                viewModel.shareInfo?.picFile?.let {
                    val message = "ShareImage-setArguments:: ${it.size}"
                    AppLogger.tag("").d(message)
                    if (isFileLoggingEnabled) {
                        fileLogger?.writeLog(message)
                    }
                    putByteArray("share_image", it)
                }
            }
            shareFrag.arguments = bundle
            // allowStateLoss lets the commit run after state was saved, but the transaction may
            // then be lost on a state restore.
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                replace(R.id.frag_panel, shareFrag)
            }
        }
    }


    // 设置分享图片
    fun setSharePic(picArray: ByteArray?) {
        val info = ShareWebInfo(
            null, "林间聊愈室APP", "你的AI心灵伙伴", null, null, picArray, null, null, 2
        )
        viewModel.updateShareInfo(info)
    }


    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrZalmefenDialogImageShareBinding {
        return MdrZalmefenDialogImageShareBinding.inflate(inflater, viewGroup, false)
    }
}
