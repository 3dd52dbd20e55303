/*
 * Shows a full-screen dialog with a sentence over a mark image, renders the composed views to a
 * JPEG and hands it to an embedded share layout fragment. initData sets the panel colors from the
 * style argument, observes the ShareVM's onExit and calls showContent, which sets the text, starts
 * the mark image load and, once resumed, fades in and attaches shareFrag. A successful first load
 * of the mark triggers genShareImage, which snapshots the views and stores the bytes through
 * updateShareInfo. The ShareVM's shareInfo.picFile is the state the dialog checks: once set,
 * generation is skipped.
 */
package com.quanetia.moodtalker.bratatro.edit.share

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogShareBinding
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class SentenceShareDialog : BaseFillVBDialogFrag<MdrBratatroDialogShareBinding>() {

    private val viewModel by lazy { getViewModel(ShareVM::class.java) }

    private val shareFrag by lazy { ShareLayoutFrag() }

    private var imageJob: Job? = null

    private val showText by lazy { arguments?.getString("extras_arg") }

    private val markImage by lazy { arguments?.getString("extras_data") }

    private val eggUid by lazy { arguments?.getString("extras_style") }

    /**
     * Set only after the mark image's first request succeeds, so a later onExit signal can
     * generate the image at once instead of reloading the mark.
     */
    private val markLoaded = AtomicBoolean()

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        setupShareStyle(eggUid)
        observe(viewModel.onExit) {
            // A first value of 1 asks for the share image: without a loaded mark, loadMarkImage
            // runs again and its callback starts generation. A value of 2 only reports an event
            // chosen by whether second is SAVE.
            if (it?.first == 1) {
                if (markLoaded.get()) {
                    genShareImage()
                } else {
                    loadMarkImage()
                }
            } else if (it?.first == 2) {
                if (it?.second == ShareType.SAVE) {
                    event("LYW0021")
                } else {
                    event("LYW0022")
                }
            }
        }
        // The root starts fully transparent and stays hidden until the fade in showContent.
        binding.clsRoot.alpha = 0F
        showContent()
    }

    private fun genShareImage() {
        // Allows at most one generation job at a time and none once picFile is already stored.
        if (viewModel.shareInfo?.picFile != null || imageJob?.isActive == true) return
        imageJob = lifecycleScope.launch {
            delay(300)
            // The delay can outlast the fragment, so this check comes before any binding access.
            if (!isAdded) return@launch
            val bitmap = binding.flContent.drawToBitmap()
            // The flContent snapshot goes into ivShare before llShare is drawn, so llShare's
            // bitmap includes it if ivShare is inside llShare.
            withContext(Dispatchers.Main) {
                binding.ivShare.setImageBitmap(bitmap)
            }
            val shareImage = binding.llShare.drawToBitmap()
            withContext(Dispatchers.IO) {
                val image = shareImage.toByteArray(Bitmap.CompressFormat.JPEG)
                // If compression returns null, share info is left unchanged, but the log still
                // records a null size.
                if (image != null) {
                    ShareWebInfo(
                        title = "\u6797\u95f4\u804a\u6108\u5ba4APP",
                        content = "\u4f60\u7684AI\u5fc3\u7075\u4f19\u4f34",
                        shareUrl = null,
                        picFile = image,
                        type = 2
                    ).also { viewModel.updateShareInfo(it) }
                }
                val msg = "ShareImage-updateShareInfo:: ${image?.size}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(msg)
                }
            }
        }
    }

    private fun showContent() {
        binding.tvSentence.text = showText
        loadMarkImage()
        // The block is suspended until the fragment is resumed, so the fade and the fragment
        // transaction never run before that.
        lifecycleScope.launchWhenResumed {
            delay(100)
            binding.clsRoot.alpha = 1F
            binding.clsRoot.alphaShow(0F)
            delay(300)
            // Built just before attaching the fragment, so share_image is included only when
            // generation has already finished; otherwise the fragment gets only share_info.
            setArguments()
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                replace(R.id.frag_share, shareFrag)
            }.commitAllowingStateLoss()
        }
    }

    private fun loadMarkImage() {
        binding.ivMark.loadNetImage(markImage, placeholder = android.R.color.transparent) { success, reqCount, code ->
            if (success && reqCount == 1) {
                markLoaded.set(true)
                genShareImage()
            }
        }
    }

    private fun setArguments() {
        Bundle().apply {
            putString("share_title", "")
            putParcelable(
                "share_info", ShareWebInfo(
                    title = "\u6797\u95f4\u804a\u6108\u5ba4APP",
                    content = "\u4f60\u7684AI\u5fc3\u7075\u4f19\u4f34",
                    shareUrl = null,
                    type = 2
                )
            )
            viewModel.shareInfo?.picFile?.let {
                val msg = "ShareImage-setArguments:: ${it.size}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(msg)
                }
                putByteArray("share_image", it)
            }
        }.also { shareFrag.arguments = it }
    }

    private fun setupShareStyle(eggUid: String?) {
        // Any other value, including a null style argument, falls through to the default color
        // pair.
        when (eggUid) {
            "bear" -> {
                binding.sharePanel.setBackgroundColor(0xfff7bb86.toInt())
                binding.shareBottom.setBackgroundColor(0xfff4ae70.toInt())
            }
            "deer" -> {
                binding.sharePanel.setBackgroundColor(0xffefb0b2.toInt())
                binding.shareBottom.setBackgroundColor(0xfff6a6a7.toInt())
            }
            else -> {
                binding.sharePanel.setBackgroundColor(0xff79bebe.toInt())
                binding.shareBottom.setBackgroundColor(0xff6248b6.toInt())
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Tapping outside the content dismisses the dialog; the empty listeners below take clicks
        // on the content and share areas so they do not dismiss it.
        binding.clsRoot.setOnClickListener { safeDismiss() }
        binding.flContent.setOnClickListener { /* no-op */ }
        binding.fragShare.setOnClickListener { /* no-op */ }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // Darkens whatever is behind the dialog window to 70% dim.
            window?.setDimAmount(0.7F)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrBratatroDialogShareBinding.inflate(inflater, container, false)
}
