/*
 * Plays a staged entrance for a result card, then shows a share panel with an image of that card.
 * The host calls animateAppear, which places the scroll view above the screen and scrolled to its
 * bottom, plays two sounds and starts a chain: bounce, a pause, slide and scroll to the top, scale
 * with the camera views moving up, the cover sliding away, and finally the shine effect and the
 * share snapshot. Each step starts the next from an animator end callback or a delayed runnable,
 * so the order is fixed. Card text and image come from tamagotchiVM.detailInfo, and the status bar
 * height from statusVM sets the close button and card spacing.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrTamagotchiFragResultBinding
import com.quanetia.moodtalker.bratatro.mindtravel.SoundEffectUtils
import com.quanetia.moodtalker.bratatro.mindtravel.SoundType
import com.quanetia.util.getDp
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 结果卡片的展示页 .
 *
 * 包含结果卡片的出场动画与分享面板。
 */
class TamagotchiResultFrag : BaseVBindingFrag<MdrTamagotchiFragResultBinding>() {
    /**
     * Created on first use and placed in the frag_share container by initSharePanel; its container
     * stays GONE until snapAndShowShare shows it.
     */
    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }

    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val tamagotchiVM by lazy { getGrandparentViewModel(HealingTamagotchiVM::class.java) }
    /**
     * Receives the final share info, including the JPEG bytes of the card, once snapAndShowShare
     * has captured it.
     */
    internal val shareViewModel: ShareVM by lazy { getViewModel(ShareVM::class.java) }

    /**
     * Sets up the starting state and timing of the entrance; the scroll-related values depend on
     * measured heights, so it needs a laid-out view.
     */
    fun animateAppear() {
        binding.root.alpha = 1f
        binding.root.visibility = View.VISIBLE
        binding.closeBtn.alpha = 0f

        // Keeps taps from reaching the card until startFinalScaleAndMoveAnimation hides this view.
        binding.interceptView.show()

        binding.scrollView.translationY = -binding.root.height.toFloat()
        // Clamped at 0 so content shorter than the viewport is not given a negative scroll; for
        // example, content bottom 1800 and viewport 1200 give scrollY 600.
        val maxScrollY = (binding.scrollContentView.bottom - binding.scrollView.height).coerceAtLeast(0)
        binding.scrollView.scrollY = maxScrollY

        // The cover starts at 0 and hides the card content until startCardContentMaskAnimation
        // slides it down.
        binding.vResultCover.show()
        binding.vResultCover.translationY = 0f

        safeRunOnMainDelay(this, {
            SoundEffectUtils.playTypeSound(context, SoundType.SHOOT)
        }, 240)

        // Both delays count from this call, so the second sound and the bounce start 800 ms after
        // animateAppear.
        safeRunOnMainDelay(this, {
            SoundEffectUtils.playTypeSound(context, SoundType.PHOTO)
            startScrollViewBounceAnimation()
        }, 800)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Reassigning the layout params makes the new top margin take effect, keeping the close
        // button below the status bar.
        observe(statusVM.statusHeight) {
            binding.closeBtn.layoutParams = (binding.closeBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = it
            }
        }

        observe(tamagotchiVM.detailInfo) {
            binding.tvTitle.text = it?.comicTitle
            binding.tvDesc.text = it?.comicSentence
            binding.resultImage.loadImageSilent(it?.groupPhotoUrl)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Empty listeners consume clicks so touches do not pass through to views underneath.
        binding.root.setOnClickListener { }
        binding.interceptView.setOnClickListener { }
        binding.closeBtn.setOnClickListener {
            // Only posts the event; closing is left to whoever observes onCloseClick.
            tamagotchiVM.onCloseClick.postEvent(0)
        }

        initSharePanel()
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrTamagotchiFragResultBinding =
        MdrTamagotchiFragResultBinding.inflate(inflater, root, false)

    /**
     * Gives the share fragment an initial share info without a picture; the picture is added later
     * through shareViewModel. commitAllowingStateLoss does not throw if state was already saved,
     * but the transaction can then be lost.
     */
    private fun initSharePanel() {
        val bundle = Bundle()
        val shareInfo = ShareWebInfo(
            icon = null,
            title = "\u6797\u95f4\u804a\u6108\u5ba4",
            content = "\u5206\u4eab\u8fd9\u6b21\u611f\u609f",
            shareUrl = null,
            type = 2
        )
        bundle.putParcelable("share_info", shareInfo)
        bundle.putString("share_title", "")
        shareFrag.arguments = bundle
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frag_share, shareFrag)
        transaction.commitAllowingStateLoss()
        binding.fragShare.visibility = View.GONE
    }

    /**
     * 展示光影流动的效果
     */
    private fun showShineEffect() {
        // Called from an animation end action, which can fire after the fragment is detached.
        if (!isAdded) return
        binding.shineView.openAssets("analysis/healing_box_detail_shine.pag")
        binding.shineView.setPagEndListener(SafeRunnable(this) {
            // Once the PAG animation ends, resource 0 clears the image; SafeRunnable ties the
            // callback to this fragment.
            binding.shineView.setImageResource(0)
        })
    }

    /**
     * 展示分享面板，并生成分享用的卡片图片
     */
    private fun snapAndShowShare() {
        if (!isAdded) return

        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding.fragShare.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(300).start()
                }
            }
            // Waits as long as the 300 ms fade before capturing the card.
            delay(300)
            // Capture runs on the main thread because drawing views must happen there;
            // drawToBitmap is the fallback when createAnimViewBitmap returns null.
            val shareImage = binding.cardView.createAnimViewBitmap() ?: binding.cardView.drawToBitmap()

            withContext(Dispatchers.IO) {
                // Skips compression and the share update if the fragment was detached while
                // waiting.
                if (!isAdded) return@withContext
                val content = shareImage?.toByteArray(Bitmap.CompressFormat.JPEG)
                val shareInfo = ShareWebInfo(
                    icon = null,
                    title = "\u6797\u95f4\u804a\u6108\u5ba4",
                    content = "\u5206\u4eab\u8fd9\u6b21\u611f\u609f",
                    shareUrl = null,
                    picFile = content,
                    type = 2
                )
                shareViewModel.updateShareInfo(shareInfo)
            }
        }
    }

    /**
     * 开始卡片内容蒙层动画
     */
    private fun startCardContentMaskAnimation() {
        // The cover moves down by its own height, capped at 800 dp: a 2400 px cover with 800 dp at
        // 2 px per dp moves 1600 px.
        val endTranslationY = binding.vResultCover.height.coerceAtMost(getDp(800)).toFloat()
        binding.vResultCover.animate()
            .translationY(endTranslationY)
            .setDuration(4200)
            .withEndAction {
                binding.vResultCover.hide()
                showShineEffect()
                snapAndShowShare()
            }
            .start()
    }

    /**
     * 开始相机和内容整体缩放上移动画
     */
    internal fun startFinalScaleAndMoveAnimation() {
        if (!isAdded) return
        binding.interceptView.gone()

        //  相机和内容整体缩放上移  要0.5秒
        val animator = ValueAnimator.ofFloat(1f, 1.05f)
        val scrollAreaHeight = binding.root.height
        val cameraHeight = binding.cameraView.height
        val startTranslationY = -cameraHeight.toFloat()

        val scrollTopPadding = getDp(142)
        // Needs statusHeight to hold a value before this runs, otherwise the !! throws.
        val scrollTopMargin = statusVM.statusHeight.value!!.toInt() + getDp(44) // 状态栏高度 + 44dp
        val totalTopSpacing = scrollTopMargin
        val cardHeight = binding.scrollContentView.height

        val availableSpace = scrollAreaHeight - totalTopSpacing - cardHeight
        // Example: root 2400, status 100, 44 dp = 132 px, so top spacing 232; card 1500 leaves
        // 668; 142 dp = 426 px, giving centerOffset (668 - 426) / 2 = 121.
        val centerOffset = (availableSpace - scrollTopPadding) / 2

        binding.scrollContentView.layoutParams =
            (binding.scrollContentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // For the example, 121 / 1.6 + 232 = 307.6, truncated to 307; without positive
                // room the card stays just below the status bar area.
                topMargin = if (centerOffset > 0) {
                    (centerOffset / 1.6f + scrollTopMargin).toInt()
                } else {
                    scrollTopMargin
                }
            }

        val transition = AutoTransition()
        transition.duration = 500
        transition.interpolator = LinearInterpolator()
        // Animates the new top margin over 500 ms, alongside the 500 ms scale animator.
        TransitionManager.beginDelayedTransition(binding.scrollView, transition)

        // A top-center pivot keeps the top edge in place while the card grows downward and to both
        // sides.
        binding.scrollContentView.pivotY = 0f
        binding.scrollContentView.pivotX = binding.scrollContentView.width / 2f
        animator.duration = 500
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.scrollContentView.scaleX = scale
            binding.scrollContentView.scaleY = scale

            // The three camera views move up by the camera height in step with the animation
            // fraction, ending fully above their start.
            binding.cameraView.translationY = startTranslationY * animation.animatedFraction
            binding.cameraCoverView.translationY = startTranslationY * animation.animatedFraction
            binding.cameraGradientView.translationY = startTranslationY * animation.animatedFraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startCardContentMaskAnimation()
                binding.closeBtn.animate()
                    .alpha(1f)
                    .setDuration(360)
                    .setStartDelay(300)
                    .start()
            }
        })
        animator.start()
    }


    /**
     * 开始ScrollView弹跳动画
     */
    private fun startScrollViewBounceAnimation() {
        if (!isAdded) return
        val maxScrollY = binding.scrollContentView.bottom - binding.scrollView.height
        // When maxScrollY is negative, the start sits that many pixels lower than -root.height.
        val originalPosition = -binding.root.height.toFloat() - if (maxScrollY < 0) maxScrollY else 0
        // Example: root 2400, maxScrollY 600 and camera 304 give a start of -2400 and lower -2160;
        // 10 dp at 3 px per dp gives upper -2130, so the value runs -2400 to -2130 to -2160,
        // overshooting then settling.
        val lowerPosition = originalPosition + (binding.cameraView.height * 120 / 152f)
        val upperPosition = lowerPosition + 10f.getDp()
        val animator = ValueAnimator.ofFloat(originalPosition, upperPosition, lowerPosition).apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                binding.scrollView.translationY = animation.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Holds the bounced position for 530 ms before sliding into place.
                    safeRunOnMainDelay(this@TamagotchiResultFrag, {
                        // 开始平滑上移动画
                        startScrollViewMoveToLayoutAnimation()
                    }, 530)
                }
            })
        }

        animator.start()
    }

    /**
     * 开始ScrollView平滑上移到规定位置动画
     */
    private fun startScrollViewMoveToLayoutAnimation() {
        if (!isAdded) return
        // First removes the offset in 240 ms, then scrolls from the current scrollY, set in
        // animateAppear, back to 0 in 400 ms to reveal the top of the content.
        binding.scrollView.animate()
            .translationY(0F)
            .setDuration(240)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                val scrollYAnimator = ObjectAnimator.ofInt(
                    binding.scrollView, "scrollY", binding.scrollView.scrollY, 0
                ).apply {
                    duration = 400
                    interpolator = LinearInterpolator()
                }
                scrollYAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // An Animator reports end after a cancel too, so the final step can also start
                    // when the scroll is cancelled; its isAdded check guards detachment.
                    override fun onAnimationEnd(animation: Animator) {
                        //开启相机和内容整体缩放上移动画
                        startFinalScaleAndMoveAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                scrollYAnimator.start()
            }.start()
    }

}
