/*
 * Shows a photo-analysis result as a summary card, then captures that card as a shareable JPEG.
 * The shared SpeechVM supplies the analysis result, and the same ratio derived from it sizes the
 * image container in initView and the talker view in showPhotoGroup. After resume, animateShow
 * fades the text, logo and share button in one by one, then snapshots flContent once into picFile.
 * The share button attaches ImageShareDialog as a child fragment and hands it picFile once that
 * exists. A successful share or the close icon removes this fragment, and onDestroyView then
 * reverses the input hiding set in initData.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoGroupSumBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PhotoGroupEndFrag : BaseVBindingFrag<MdrBratatroFragPhotoGroupSumBinding>() {

    /**
     * Taken from the activity's ViewModel store, so hideInput and textInputRect changes reach the
     * activity's other screens.
     */
    private val roomVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * One dialog instance is reused for every share tap; its onShareSuc callback is wired in
     * initData.
     */
    private val shareFrag by lazy { ImageShareDialog() }

    /**
     * Stays null until genShareImage finishes; showShareDialog polls it, and genShareImage treats
     * non-null as already done.
     */
    private var picFile: ByteArray? = null

    /**
     * The reveals start at about 300, 700, 1000, 1400, 1800 and 2200 ms after resume, and the
     * snapshot at 2800 ms, so the captured card shows every view at full alpha.
     */
    private fun animateShow() {
        lifecycleScope.launchWhenResumed {
            delay(300)
            binding.tvDate.alpha = 1f
            binding.tvDate.alphaShow(0f, 500)
            delay(400)
            binding.ivTitleBottom.alpha = 1f
            binding.ivTitleBottom.alphaShow(0f, 500)
            delay(300)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500)
            delay(400)
            binding.tvDesc.alpha = 1f
            binding.tvDesc.alphaShow(0f, 500)
            delay(400)
            binding.ivLogo.alpha = 1f
            binding.ivLogo.alphaShow(0f, 500)
            delay(400)
            binding.btnShare.show()
            binding.btnShare.alphaShow(0f, 500)
            delay(600)
            genShareImage()
        }
    }

    /**
     * The isAdded check stops a removal transaction from running on a fragment that is no longer
     * attached.
     */
    private fun dismiss() {
        if (!isAdded) {
            return
        }
        removeSelf { setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out) }
    }

    private suspend fun genShareImage() {
        if (picFile != null) return
        // The view is drawn to a bitmap on the main thread; only the JPEG compression moves to the
        // IO dispatcher.
        val bitmap = binding.flContent.drawToBitmap()
        withContext(Dispatchers.IO) {
            picFile = bitmap.toByteArray(Bitmap.CompressFormat.JPEG)
        }
    }

    private fun showPhoto(pic: PictureEntity?) {
        pic?.originUri?.let {
            binding.ivPhoto.loadUriImage(it)
        }
    }

    private fun showPhotoGroup(body: IMHealingPhotoAnalyzeResultBody?) {
        val bean = body?.groupPictureEmojiSelection
        // The height/width ratio falls back to 1 for a missing dimension; for example, a 1080x1440
        // photo gives 1.333, so the view is 270dp wide and 360dp high.
        val ratio = (body?.photo?.height ?: 1) / (body?.photo?.width ?: 1).toFloat()
        val width = 270.dp
        binding.ivTalker.showPhotoGroup(bean, width, width * ratio)
        body?.groupPictureResult?.let {
            binding.tvTitle.text = it.title
            binding.tvDesc.text = it.content
            val (stage, time) = TimeUtils.time2stage(it.timestamp, "yyyy.MM.dd")
            // The date text has the form "[ time stage ]", with the time formatted as yyyy.MM.dd.
            binding.tvDate.text = "[ $time $stage ]"
        }
        showPhoto(body?.photo)
    }

    private fun showShareDialog() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.alpha_in,
            R.anim.alpha_out
        )
        transaction.replace(R.id.frag_share, shareFrag)
        transaction.commitAllowingStateLoss()
        // Waits for the replace transaction to attach the dialog and for the snapshot to be ready
        // before handing over the image; the isAdded check skips this if this fragment was removed
        // meanwhile.
        lifecycleScope.launchWhenCreated {
            delay(600)
            // Checks every 100 ms, so the share button can be tapped before the entrance animation
            // has produced the snapshot.
            while (picFile == null) {
                delay(100)
            }
            if (isAdded) {
                shareFrag.setSharePic(picFile)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Reset to false in onDestroyView.
        roomVM.hideInput.postValue(true)
        shareFrag.onShareSuc = {
            dismiss()
        }
        observe(roomVM.picAnalyzeResult) {
            showPhotoGroup(it)
        }
        animateShow()
        event("LYW0033")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // This ratio matches the one in showPhotoGroup, so flImage is sized before the observer
        // fills it.
        val ratio = (roomVM.picAnalyzeResult.value?.photo?.height
            ?: 1) / (roomVM.picAnalyzeResult.value?.photo?.width ?: 1).toFloat()
        val width = 270.dp
        val height = width * ratio
        binding.flImage.updateLayoutParams {
            this.width = width
            this.height = height.toInt()
        }
        // A click listener makes the root clickable, so touches are consumed here instead of
        // reaching the views underneath.
        binding.root.setOnClickListener {
        }

        binding.btnShare.setOnClickListener {
            showShareDialog()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // These views start transparent and the share button hidden so that animateShow can reveal
        // them.
        binding.ivTitleBottom.alpha = 0f
        binding.tvTitle.alpha = 0f
        binding.tvDate.alpha = 0f
        binding.tvDesc.alpha = 0f
        binding.ivLogo.alpha = 0f
        binding.btnShare.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomVM.hideInput.postValue(false)
        // Posts an empty Rect for the text input area together with restoring the input.
        roomVM.textInputRect.postEvent(Rect())
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragPhotoGroupSumBinding {
        return MdrBratatroFragPhotoGroupSumBinding.inflate(inflater, viewGroup, false)
    }
}
