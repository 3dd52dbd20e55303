/*
 * Shows a photo chosen for chat, lets the user add a caption, and sends it. State is shared
 * through three activity-scoped view models: SpeechVM holds the uploaded picture, keyboard state
 * and the submit call; PhotoAnalyzeVM holds picStep and picMode; StatusListenerVM supplies the
 * status bar height. initData registers observers that redraw the preview and close the fragment,
 * and initView wires the buttons that post new values into those same LiveData objects.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoEditBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.ToastUtils
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadUriImage

/**
 *description: 发图聊天的图片编辑页
 */
class PhotoEditFrag : BaseVBindingFrag<MdrBratatroFragPhotoEditBinding>() {

    /**
     * Scoped to rootActivity, so other screens in the same activity see the same instances.
     */
    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private val viewModel by lazy {
        rootActivity.getViewModel(PhotoAnalyzeVM::class.java)
    }

    private val roomVM by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    //更新图片显示，上传失败或违规时显示错误提示
    private fun checkAndShowPhoto(pic: PictureEntity?) {
        if (pic == null) {
            binding.flImage.hide()
            binding.flAdd.show()
            return
        }
        when {
            // A checkResult of 0 wins over uploadStat 2 for the message. This branch leaves
            // flImage and flAdd visibility as they were.
            pic.uploadStat == 2 || pic.checkResult == 0 -> {
                binding.ivImage.setImageResource(R.drawable.ic_talkheal_pic_holder_sq)
                binding.clsError.show()
                binding.tvError.text =
                    if (pic.checkResult == 0) "图片内容违规" else "图片上传失败"

                if (pic.checkResult == 0) {
                    // Called only for the rejected-content case, not for upload failure.
                    roomVM.refreshConf(2)
                }
            }
            else -> {
                binding.flAdd.hide()
                binding.flImage.show()
                // INVISIBLE keeps the loader's layout space, so the image does not shift when
                // loading ends.
                binding.vLoading.visibility = if (pic.uploadStat == 1) View.VISIBLE else View.INVISIBLE
                pic.originUri?.let { binding.ivImage.loadUriImage(it) }
            }
        }
    }

    /**
     * Step 1 keeps the fragment open; every other value removes it with a fade, for example the
     * back button posting 0.
     */
    private fun hideOrShow(step: Int) {
        when (step) {
            1 -> {

            }
            else -> {
                removeSelf {
                    setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragPhotoEditBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(statusVM.statusHeight) {
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Throws if statusHeight emits null.
                topMargin = it!!
            }
        }

        observe(roomVM.keyboardHeight) {
            // The keyboard height is applied only while softInputShow is true, e.g. 300 becomes a
            // bottom padding of -300; otherwise padding resets to 0.
            val show = roomVM.softInputShow.value == true
            if (show) {
                binding.clsPanel.updatePadding(bottom = -(it ?: 0))
            } else {
                binding.clsPanel.updatePadding(bottom = 0)
            }
        }

        observe(viewModel.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Because the old value is compared, reposting the same step does not run removal
                // again.
                if (oldOne == null || oldOne != newOne) {
                    hideOrShow(newOne)
                }
            }
        })

        observe(roomVM.uploadPic) {
            checkAndShowPhoto(it)
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The empty listener consumes taps so they do not reach views behind this fragment.
        binding.root.setOnClickListener {}

        binding.btnBack.setOnClickListener {
            viewModel.picMode.postValue(0)
            viewModel.picStep.postValue(0)
        }

        binding.btnSend.setOnClickListener {
            val pic = roomVM.uploadPic.value
            if (pic != null) {
                // Only statuses 1 and 3 act; any other status ignores the tap.
                when (pic.uploadStat) {
                    1 -> {
                        ToastUtils.showToast("图片上传中")
                    }
                    3 -> {
                        val content = binding.etContent.text?.toString()
                        // A missing key is sent as an empty string and a missing mode as 1. Moving
                        // step 1 to 2 then closes the fragment through hideOrShow.
                        roomVM.submitImageReq(pic.pictureKey ?: "", viewModel.picMode.value ?: 1, content, false)
                        if (viewModel.picStep.value == 1)
                            viewModel.picStep.postValue(2)
                    }
                }
            }
        }

        binding.ivClose.setOnClickListener {
            // The uploadPic observer then takes the null branch and shows the add placeholder.
            roomVM.uploadPic.postValue(null)
        }

        binding.flAdd.setOnClickListener {
            // Posting 0 before opening the album closes this fragment when the step was not
            // already 0.
            viewModel.picStep.postValue(0)
            viewModel.toOpenAlbum()
        }

        binding.btnError.setOnClickListener {
            viewModel.picStep.postValue(0)
            viewModel.toOpenAlbum()
        }

        binding.etContent.showSoftKeyboard()
    }

}
