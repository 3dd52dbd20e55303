/*
 * Hosts the photo panel's child fragments and swaps them as PhotoAnalyzeVM.picStep changes. Both
 * view models belong to the activity, so the child fragments share them. Album and camera picks
 * both go through crop, and the cropped result returns through cropPhoto, which moves picStep to
 * 1. An imageError shows an overlay whose retry returns to step 0, and exitAnalyze closes the
 * panel and resets both view models.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.feature.album.EasyAlbum
import com.quanetia.feature.album.MediaData
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoMainBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import java.io.File

/**
 * 照片聊天面板：拍照或选图 → 裁剪 → 编辑发送 → 分析/合影结果 → 结束页。
 * extras_arg 为模式：1 图片分析，2 合影。步骤由 [PhotoAnalyzeVM.picStep] 驱动：
 * 0 拍照，1 编辑，2 等待回复，3 结果。
 */
class PhotoMainFrag : BaseVBindingFrag<MdrBratatroFragPhotoMainBinding>() {

    val roomVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    private val photoVM by lazy { getViewModel(rootActivity, PhotoAnalyzeVM::class.java) }

    val cameraFrag by lazy { PhotoCameraFrag() }

    /**
     * With no arguments or no key this is 1. Every check below tests only for 2, so any other
     * value behaves as image analysis.
     */
    private val mode get() = arguments?.getInt("extras_arg", 1) ?: 1

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragPhotoMainBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Taps on the panel stay in it.
        binding.root.setOnClickListener { }
        // Runs first, so the mode and entry question written next are what this panel starts with.
        photoVM.resetData()
        photoVM.picMode.postValue(mode)
        // Records the question that was current when the panel opened.
        photoVM.entryQuestionId = roomVM.curQuestionId.value
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.frag_imagery, PhotoEggImageryFrag())
            replace(R.id.frag_time, PhotoTimeFrag())
            replace(R.id.frag_msg, PhotoMsgTextFrag())
        }
        binding.btnBack.setOnClickListener { photoVM.endPhotoAnalyze() }
        binding.btnError.setOnClickListener {
            binding.clsError.visibility = View.GONE
            photoVM.picStep.postValue(0)
        }
        // The first attach waits 300 ms. A later return to step 0 calls the same helper with no
        // delay.
        lifecycleScope.launch { attachCameraAfterDelay(300L, this@PhotoMainFrag) }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(photoVM.openAlbum) { openAlbum() }
        // A taken photo is cropped like an album pick. A null photo or uri is ignored.
        observe(photoVM.takePhoto) { it?.uri?.let(::crop) }
        observe(photoVM.cropPhoto) { media ->
            media ?: return@observe
            // handleSelectedPic runs in its own coroutine. Step 1 is posted without waiting for it
            // to finish.
            lifecycleScope.launch { handleSelectedPic(media, this@PhotoMainFrag) }
            photoVM.picStep.postValue(1)
        }
        observe(photoVM.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Repeats of the same step are dropped, so posting the current step again does not
                // recreate its fragment.
                if (oldOne == newOne) return
                when (newOne) {
                    0 -> lifecycleScope.launch { attachCameraAfterDelay(0L, this@PhotoMainFrag) }
                    1 -> show(R.id.frag_edit, PhotoEditFrag())
                    // Step 3 has no branch, so the fragment from step 2 stays in frag_edit.
                    2 -> show(R.id.frag_edit, if (mode == 2) PhotoGroupResultFrag() else PhotoChatAnalyzeFrag())
                }
            }
        })
        observe(roomVM.imageError) {
            // A code of 0 counts as no error and leaves the overlay as it is.
            if (it.code != 0) {
                binding.tvError.text = it.msg
                binding.clsError.visibility = View.VISIBLE
            }
        }
        observe(photoVM.exitAnalyze) { exit() }
    }

    /**
     * Every step uses frag_edit, so each new step's fragment fades in over and replaces the
     * previous one.
     */
    private fun show(containerId: Int, frag: Fragment) {
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(containerId, frag)
        }
    }

    private fun openAlbum() {
        // When checkCanSendPic returns false, the album is not opened.
        if (!roomVM.checkCanSendPic(parentFragmentManager)) return
        EasyAlbum.from(requireContext())
            .setShowCamera(false)
            .setSelectedLimit(1)
            .setOverLimitCallback { ToastUtils.showToast("同时只能发送一张") }
            .setAllString("全部图片")
            .start { result -> result.selectedList.firstOrNull()?.uri?.let(::crop) }
    }

    /** Crops through UCrop; the host activity hands the result back as [PhotoAnalyzeVM.cropPhoto]. */
    private fun crop(source: Uri) {
        // The timestamped name gives each crop its own file in cacheDir.
        val dest = File(requireContext().cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        UCrop.of(source, Uri.fromFile(dest)).start(rootActivity)
    }

    /**
     * Leaves the panel: a finished analysis shows its end page over the session, then the session
     * resumes.
     */
    private fun exit() {
        // The end page appears only when the result step was reached and a result exists.
        // Otherwise the panel simply closes.
        if (photoVM.picStep.value == 3 && roomVM.picAnalyzeResult.value != null) {
            // Added through the parent's manager into frag_heal, so the end page stays after this
            // fragment removes itself.
            parentFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                add(R.id.frag_heal, if (mode == 2) PhotoGroupEndFrag() else PhotoChatAnalyzeEndFrag())
            }
        }
        // Runs after the step check above, which reads picStep on the same view model.
        photoVM.resetData()
        roomVM.uploadPic.postValue(null)
        roomVM.toggleAndSendPhoto(0)
        removeSelf { setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out) }
    }
}
