/*
 * Shows the uploaded photo at a fixed 270dp width and places an avatar and a light effect over the
 * region given by the photo analysis result. After layout, roomVM.uploadPic sizes the photo and
 * places the content block. roomVM.picAnalyzeResult positions ivTalker and ivLight. A drop of
 * aiTalkStat to 0 moves picStep from 2 to 3, which runs a timed reveal and then calls
 * endPhotoAnalyze. All three view models are scoped to the activity, so picStep and eggOffset are
 * shared with any other screen that uses the same instances.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoGroupBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.afterMeasured
import com.quanetia.util.dp
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadUriImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PhotoGroupResultFrag : BaseVBindingFrag<MdrBratatroFragPhotoGroupBinding>() {

    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val roomVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(PhotoAnalyzeVM::class.java) }

    /**
     * Holds the reveal coroutine most recently started by changeToResult.
     */
    private var resultJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Pushes the back button below the status bar; a null height posted here throws.
        observe(statusVM.statusHeight) {
            binding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it!!
            }
        }
        observe(roomVM.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Only a change from 1 or 2 to 0 counts, so a repeated 0 or the first delivery
                // with a null old value does nothing.
                if ((oldOne == 1 || oldOne == 2) && newOne == 0) {
                    val questionId = roomVM.curQuestionId.value
                    // Ignores the question that was current on entry, and advances only from step
                    // 2, so step 3 is never reached from any other step.
                    if (!questionId.isNullOrEmpty()
                        && questionId != viewModel.entryQuestionId
                    ) {
                        if (viewModel.picStep.value == 2) {
                            viewModel.picStep.postValue(3)
                        }
                    }
                }
            }
        })
        observe(viewModel.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Checking oldOne against newOne keeps the reveal from running twice if 3 is
                // posted again.
                if (oldOne != newOne && newOne == 3) {
                    changeToResult()
                    if (binding.ivBack.visibility != View.VISIBLE) {
                        binding.ivBack.visibility = View.VISIBLE
                        binding.ivBack.alphaShow(0f)
                    }
                }
            }
        })
        // A non-zero error code shows the back button at once, since step 3 may never come.
        observe(roomVM.imageError) {
            if (it.code != 0) {
                binding.ivBack.visibility = View.VISIBLE
            }
        }
        observe(roomVM.picAnalyzeResult) { result ->
            showPhotoGroup(result)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.apply {
            // 拦截点击，不透传到下层
            root.setOnClickListener {

            }
            // Runs after measuring so root.measuredHeight is known when the page height is worked
            // out.
            flContent.afterMeasured {
                val pic = roomVM.uploadPic.value
                // Height over width, with 1 for a missing side. For example, a 1080x1920 picture
                // gives 1.78, so the photo is 270dp by about 480dp.
                val ratio = (pic?.height ?: 1).toFloat() / (pic?.width ?: 1)
                val originalWidth = 270.dp
                val originalHeight = (originalWidth * ratio)
                ivPhoto.updateLayoutParams {
                    width = originalWidth
                    height = originalHeight.toInt()
                }
                val statusHeight = statusVM.statusHeight.value!!
                val pageHeight = root.measuredHeight - statusHeight - 44.dp

                // For example, with a 700dp page, 34dp + 480dp leaves 186dp; if eggWidth + 48dp
                // were 200dp, the 14dp shortfall goes to eggOffset and the content sits right
                // under the 44dp bar.
                val contentHeight = 34.dp + originalHeight
                val availableHeight = pageHeight - contentHeight
                val eggHeight = (viewModel.eggWidth + 48.dp).toFloat()
                if (availableHeight < eggHeight) {
                    //蛋在区域外，在页面顶部偏移
                    flContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = statusHeight + 44.dp
                    }
                    viewModel.eggOffset.postValue(eggHeight - availableHeight)
                } else {
                    flContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Otherwise the spare height beyond eggHeight is split evenly above the
                        // content.
                        topMargin = statusHeight + 44.dp + ((availableHeight - eggHeight) / 2).toInt()
                    }
                }
                showPhoto(pic)
            }
            // Hidden until step 3 or an image error reveals it.
            ivBack.visibility = View.INVISIBLE
            ivBack.setOnClickListener {
                viewModel.endPhotoAnalyze()
            }
            ivTalker.alpha = 0f
        }
    }

    private fun changeToResult() {
        // launchWhenResumed suspends the block while the fragment is not resumed, so the timed
        // steps pause off screen.
        resultJob = lifecycleScope.launchWhenResumed {
            //先延迟800ms
            delay(800L)
            //显示TA的头像
            binding.ivTalker.alpha = 1.0f
            binding.ivTalker.alphaShow(0f, 500)
            //顶部打光放大
            val animOverSet = AnimationSet(true)
            // Scales 1 to 2.4 about the centre while fading in; the delay after each set matches
            // its 400ms duration, so the reverse set starts after the first one ends.
            val scaleAnimOver = ScaleAnimation(1f, 2.4f, 1f, 2.4f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f)
            val alphaAnimOver = AlphaAnimation(0f, 1f)
            animOverSet.addAnimation(scaleAnimOver)
            animOverSet.addAnimation(alphaAnimOver)
            animOverSet.duration = 400L
            binding.ivLight.alpha = 1f
            binding.ivLight.startAnimation(animOverSet)
            delay(400L)
            val animReverseSet = AnimationSet(true)
            val scaleAnimReverse = ScaleAnimation(2.4f, 1f, 2.4f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f)
            val alphaAnimReverse = AlphaAnimation(1f, 0f)
            animReverseSet.addAnimation(scaleAnimReverse)
            animReverseSet.addAnimation(alphaAnimReverse)
            animReverseSet.duration = 400L
            binding.ivLight.startAnimation(animReverseSet)
            delay(400L)
            // A view Animation does not keep its end state, so the alpha is cleared by hand to
            // hide the light.
            binding.ivLight.alpha = 0f

            // The whole sequence takes 800 + 400 + 400 + 1600 = 3200ms of resumed time before the
            // analysis ends.
            delay(1600L)
            viewModel.endPhotoAnalyze()
        }
    }

    private fun showPhoto(pic: PictureEntity?) {
        pic?.originUri?.let {
            binding.ivPhoto.loadUriImage(it)
        }
    }

    private fun showPhotoGroup(roomInfo: IMHealingPhotoAnalyzeResultBody?) {
        roomInfo?.groupPictureEmojiSelection?.let {
            // Needs at least four values, x1, y1, x2 and y2, as fractions of the photo; a null
            // list gives -1 and skips placement.
            if (it.coordinates?.size?.compareTo(3) ?: -1 > 0) {
                val pic = roomVM.uploadPic.value
                val ratio = (pic?.height ?: 1).toFloat() / (pic?.width ?: 1)

                val originalWidth = 270.dp.toFloat()
                val originalHeight = (originalWidth * ratio)

                // For example, [0.2, 0.3, 0.6, 0.5] on a 270x480dp photo gives x1 = 54, y1 = 144,
                // x2 = 162 and y2 = 240.
                val x1 = it.coordinates!![0] * originalWidth
                val y1 = it.coordinates!![1] * originalHeight
                val x2 = it.coordinates!![2] * originalWidth
                val y2 = it.coordinates!![3] * originalHeight

                // A square covering the larger side: max(108, 96) = 108, centred at (108, 192), so
                // leftMargin = 108 + 17 - 54 = 71dp.
                val width = (x2 - x1).coerceAtLeast(y2 - y1)
                val centerX = (x1 + x2) / 2f
                val centerY = (y1 + y2) / 2f
                // 但是左边多了17dp
                binding.ivTalker.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.width = width.toInt()
                    height = this.width
                    this.leftMargin = (centerX + 17.dp - width / 2f).toInt()
                    this.topMargin = (centerY + 17.dp - width / 2f).toInt()
                }
                // 中心点上+17dp
                binding.ivLight.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Uses the same 17dp shift, placing the light's corner 30dp left of and above
                    // the box centre.
                    this.leftMargin = (centerX + 17.dp - 30.dp).toInt()
                    this.topMargin = (centerY + 17.dp - 30.dp).toInt()
                }
            }
            // The emoji is loaded even without coordinates; only the placement is skipped.
            binding.ivTalker.loadImageSilent(it.emojiUrl)
            // Direction 1 mirrors the avatar horizontally.
            binding.ivTalker.scaleX = if (it.direction == 1) -1f else 1f
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragPhotoGroupBinding {
        // Not attached here; the fragment's view is added by the fragment manager.
        return MdrBratatroFragPhotoGroupBinding.inflate(inflater, viewGroup, false)
    }
}
