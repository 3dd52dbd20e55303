/*
 * Shows the result of a photo chat analysis as a full-screen fragment. It sizes the photo card
 * from the photo's aspect ratio once the paper layout is measured, then draws highlights and
 * summary options over it and renders a shareable JPEG. Data comes from picAnalyzeResult in the
 * activity-scoped SpeechVM. showHighlight runs on each emission but does nothing until the
 * measuring pass sets sizeFit, after which that pass calls it itself. While this view exists the
 * chat input stays hidden, and onDestroyView shows it again.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.clickLock
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoAnalyzeEndBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.afterMeasured
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PhotoChatAnalyzeEndFrag : BaseVBindingFrag<MdrBratatroFragPhotoAnalyzeEndBinding>() {

    /**
     * Scoped to the activity, so hideInput and textInputRect reach the screen that hosts this
     * fragment.
     */
    private val roomVM by lazy { getViewModel<SpeechVM>(rootActivity) }

    private val statusVM by lazy { getViewModel<StatusListenerVM>(rootActivity) }

    /**
     * Hosted in the frag_share container by showShareDialog; a successful share also closes this
     * fragment.
     */
    private val shareFrag by lazy { ImageShareDialog() }

    /**
     * JPEG bytes of the share layout, filled once by genShareImage; the share dialog receives null
     * if it opens before that.
     */
    private var picFile: ByteArray? = null

    /**
     * Each flag is set once and then makes its step return early on later calls.
     */
    private var sizeFit = false
    private var highlightAdded = false
    private var optionAdded = false

    /**
     * Photo width in pixels; the measuring pass may shrink it, but never below 220dp.
     */
    private var photoW = 272.dp

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrBratatroFragPhotoAnalyzeEndBinding.inflate(inflater, root, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        roomVM.hideInput.postValue(true)
        shareFrag.onShareSuc = {
            dismiss()
        }
        observe(roomVM.picAnalyzeResult, this::showHighlight)
        event("LYW0034")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Empty listener consumes taps so they do not reach views behind this fragment.
        binding.root.setOnClickListener { }
        binding.btnShare.setOnClickListener {
            showShareDialog()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.flPic.setOnClickListener {
            binding.flPic.clickLock()
            val data = roomVM.picAnalyzeResult.value
            PhotoChatAnalyzeDialog().apply {
                arguments = Bundle().apply {
                    // The result goes to the dialog as JSON with the photo's originUri cleared.
                    putString("extras_data", data?.copy(photo = data.photo?.copy(originUri = null)).toJson())
                }
            }.show(rootActivity)
        }
        /// 动态计算
        binding.flPaper.afterMeasured {
            val result = roomVM.picAnalyzeResult.value
            // A missing photo or size falls back to 1. Example: a 1080x1440 photo gives a ratio of
            // about 1.333.
            val photoRatio = (result?.photo?.height ?: 1).toFloat() /
                    (result?.photo?.width ?: 1).toFloat()
            // 并计算最大高度
            val maxHeight = (binding.root.measuredHeight - statusVM.statusHeight.value - 44.dp -
                    80.dp).coerceAtMost(476.dp)
            val fitHeight = (photoW * photoRatio).toInt()
            // Example: with photoW 272dp and ratio 2, fitHeight is 544dp; if maxHeight is 476dp,
            // photoW becomes 238dp and the frame height 476dp.
            val realHeight = if (fitHeight > maxHeight) {
                photoW = (maxHeight / photoRatio).coerceAtLeast(220f.dp).toInt()
                maxHeight
            } else {
                fitHeight
            }
            // Highlights and descriptions are laid out at a fixed 375dp width and then scaled by
            // photoW/375 so they line up with the photo. Example: photoW 272dp gives a scale of
            // about 0.725.
            val descWidth = 375.dp
            val descHeight = (descWidth * photoRatio).toInt()
            val scale = photoW.toFloat() / descWidth.toFloat()
            binding.flPaper.run {
                layoutParams = layoutParams.apply { width = 14.dp + photoW }
            }
            binding.flPic.run {
                layoutParams = layoutParams.apply {
                    width = photoW
                    height = realHeight
                }
            }
            binding.ivPic.run {
                layoutParams = layoutParams.apply {
                    width = photoW
                    height = (photoW * photoRatio).toInt()
                }
            }
            binding.highlight.run {
                layoutParams = layoutParams.apply {
                    width = descWidth
                    height = descHeight
                }
            }
            binding.highlight.scaleY = scale
            binding.highlight.scaleX = scale
            binding.flDesc.run {
                layoutParams = layoutParams.apply {
                    width = descWidth
                    height = descHeight
                }
            }
            binding.flDesc.scaleY = scale
            binding.flDesc.scaleX = scale
            binding.ivResult.run {
                layoutParams = layoutParams.apply { height = descHeight }
            }
            // 加载图片
            result?.photo?.originUri?.let {
                binding.ivPic.loadUriImage(it)
                binding.ivResult.loadUriImage(it)
            }
            sizeFit = true
            // Deferred so the new layout params are applied first; it also picks up a result that
            // arrived before sizeFit was set.
            post {
                showHighlight(roomVM.picAnalyzeResult.value)
            }
        }
        // Stays hidden until showHighlight has generated the share image.
        binding.btnShare.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomVM.hideInput.postValue(false)
        roomVM.textInputRect.postEvent(Rect())
    }

    private fun showHighlight(data: IMHealingPhotoAnalyzeResultBody?) {
        if (!sizeFit) return
        // Runs only while resumed. Highlights and options are drawn first, and the capture waits
        // 600ms so the share image includes them.
        lifecycleScope.launchWhenResumed {
            showHighlightHole(data)
            showOptionView(data)
            delay(600)
            genShareImage()
            // Fades the button in only the first time.
            if (binding.btnShare.visibility != View.VISIBLE) {
                binding.btnShare.show()
                binding.btnShare.alphaShow(0f, 500)
            }
        }
    }

    private fun dismiss() {
        // Both the close button and a successful share call this, so a second call after removal
        // is ignored.
        if (!isAdded) return
        // 退出动画
        removeSelf {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
        }
    }

    private fun showHighlightHole(data: IMHealingPhotoAnalyzeResultBody?) {
        // The flag is set only for a non-empty list, so a later non-empty result can still be
        // drawn.
        if (highlightAdded) return
        val highlightList = data?.chatAnalyticshighlightList
        if (!highlightList.isNullOrEmpty()) {
            highlightAdded = true
        }
        val result = roomVM.picAnalyzeResult.value
        val photoRatio = (result?.photo?.height ?: 1).toFloat() /
                (result?.photo?.width ?: 1).toFloat()
        val descWidth = 375.dp
        val descHeight = (descWidth * photoRatio).toInt()
        // The same list is drawn twice, once on screen and once into the share layout.
        binding.flDesc.showHighlight(highlightList, binding.highlight, descHeight, descWidth)
        binding.shareDesc.showHighlight(highlightList, binding.shareHighlight, descHeight, descWidth)
    }

    private fun showOptionView(data: IMHealingPhotoAnalyzeResultBody?) {
        if (optionAdded) return
        val summaries = data?.chatAnalyticsSummaryList
        if (!summaries.isNullOrEmpty()) {
            optionAdded = true
        }
        binding.llOptions.showOptionView(summaries)
    }

    private fun showShareDialog() {
        // 添加弹窗
        childFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            // Each open reuses the same shareFrag instance.
            replace(R.id.frag_share, shareFrag)
            commitAllowingStateLoss()
        }
        // After 600ms the current picFile is handed over, which is null if genShareImage has not
        // finished.
        lifecycleScope.launchWhenCreated {
            delay(600)
            if (isAdded) {
                shareFrag.setSharePic(picFile)
            }
        }
    }

    private suspend fun genShareImage() {
        // Generated once, so later results do not refresh the image.
        if (picFile != null) return
        // The view is drawn on the calling thread; only the JPEG compression moves to the IO
        // dispatcher.
        val bitmap = binding.clsShare.drawToBitmap()
        withContext(Dispatchers.IO) {
            picFile = bitmap.toByteArray(Bitmap.CompressFormat.JPEG)
        }
    }
}
