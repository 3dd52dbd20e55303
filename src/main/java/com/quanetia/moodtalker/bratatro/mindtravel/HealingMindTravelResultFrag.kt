/*
 * Builds a result screen that can either play a staged reveal or jump straight to its final
 * layout. setResult fills the labels and up to four option views from a HealingMindTravelBean.
 * animateAppear starts a chain in which each stage begins from the previous stage's end callback:
 * a delayed fade-in with an expanding radial mask, a drop of the scroll view with a small
 * overshoot, a return to zero offset with a scroll to the top, a scale to 1.05 that slides the
 * camera views up, and finally a cover slide followed by the shine effect and a card snapshot for
 * sharing. toResultEnd sets that final state directly and then takes the snapshot. The share child
 * fragment is installed once in initView and receives the snapshot through ShareVM, while the
 * animation fields set in animateAppear are read later by createGradientCircleMask.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelFragResultBinding
import com.quanetia.util.dp
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 祛昧-心意报告结果页
 */
class HealingMindTravelResultFrag : BaseVBindingFrag<MdrMindtravelFragResultBinding>() {

    /**
     * Receives the finished share data in snapAndShowShare through updateShareInfo.
     */
    private val shareViewModel: ShareVM by lazy {
        getViewModel(ShareVM::class.java)
    }

    /**
     * Scoped to the root activity; its statusHeight sets the close button's top margin and, plus
     * 44dp, the content's top margin in the final layout.
     */
    private val statusVM: StatusListenerVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    /**
     * Close clicks are forwarded here as event 0, so closing is handled outside this fragment.
     */
    private val mindTravelVM: HealingMindTravelVM by lazy {
        getGrandparentViewModel(HealingMindTravelVM::class.java)
    }

    /**
     * Created once and placed into the frag_share container by initSharePanel; that container
     * stays hidden until snapAndShowShare shows it.
     */
    private val shareFrag by lazy { ShareLayoutFrag() }

    /**
     * Holds whatever setResult last received, null included.
     */
    private var detailData: HealingMindTravelBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The `!!` means a null status height emitted here throws instead of being ignored.
        observe(statusVM.statusHeight) {
            binding.closeBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it!!
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The empty listeners make the root and the intercept view consume taps, so touches do not
        // reach views underneath; the intercept view is shown during animateAppear and set to gone
        // once the final stage starts.
        binding.root.setOnClickListener {}
        binding.interceptView.setOnClickListener { }
        binding.closeBtn.setOnClickListener {
            mindTravelVM.onCloseClick.postEvent(0)
        }
        binding.vOption1.setStartStyle()
        initSharePanel()
    }

    private fun initSharePanel() {
        // Arguments are set before the transaction so the share fragment can read them when it is
        // created.
        val bundle = Bundle()
        bundle.putParcelable(
            "share_info", ShareWebInfo(
                title = "林间聊愈室", content = "分享这次感悟", shareUrl = null, type = 2
            )
        )
        bundle.putString("share_title", "")
        shareFrag.arguments = bundle
        // commitAllowingStateLoss does not throw if state is already saved, but the commit can
        // then be lost across recreation.
        childFragmentManager.beginTransaction().replace(R.id.frag_share, shareFrag)
            .commitAllowingStateLoss()
        binding.fragShare.visibility = View.GONE
    }

    /**
     * Cancelled in onDestroyView.
     */
    private var circleAnimator: ValueAnimator? = null
    private var maskAnimator: ValueAnimator? = null
    private var animationStartTime: Long = 0
    private var animationDuration: Long = 0
    /**
     * Written by animateAppear and read by createGradientCircleMask, so they must be set before
     * the mask function is first called.
     */
    private var animationCenter = PointF()
    private var animationFinalRadius = 0f
    private var createGradientMaskFunction: ((Float) -> Bitmap)? = null

    /**
     * Reads root.width and root.height, so the root must already be laid out; with a zero size the
     * mask bitmap cannot be created, because Bitmap.createBitmap rejects a zero width or height.
     */
    fun animateAppear(delay: Int = 1000) {
        // 先设置视图为不可见，作为动画的起始状态
        binding.root.alpha = 0f
        binding.root.visibility = View.VISIBLE
        binding.closeBtn.alpha = 0f
        binding.interceptView.show()
        // Starts one root height above its place and scrolled to the bottom of its content; e.g.
        // content bottom 2000 and scroll height 1500 give scrollY 500, which stage three later
        // scrolls back to 0.
        binding.scrollView.translationY = -binding.root.height.toFloat()
        binding.scrollView.scrollY = binding.scrollContentView.bottom - binding.scrollView.height
        binding.vResultCover.show()
        binding.vResultCover.translationY = (-80f).dp

        // 计算动画起始相关参数
        val center = PointF(binding.root.width / 2f, binding.root.height / 2f)
        // Half the diagonal, the distance from the center to a corner, so the full radius covers
        // the whole root; e.g. 1080x1920 gives sqrt(540² + 960²) ≈ 1101.5.
        val finalRadius =
            sqrt(
                (binding.root.width / 2f).pow(2) + (binding.root.height / 2f).pow(
                    2
                )
            )

        animationCenter = center
        animationFinalRadius = finalRadius
        createGradientMaskFunction = { radius ->
            createGradientCircleMask(radius)
        }

        // Everything below runs only after `delay` milliseconds, 1000 by default.
        safeRunOnMainDelay({

            SoundEffectUtils.playTypeSound(context, SoundType.SHOOT)
            // 立即显示根视图
            binding.root.animate().alpha(1f).setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // 记录动画开始时间
            animationStartTime = System.currentTimeMillis()
            // Also used as the circle animator's duration on the next lines.
            animationDuration = 800  // 毫秒

            // 创建圆形遮罩动画
            circleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                interpolator = DecelerateInterpolator()

                // animatedValue has already passed through the DecelerateInterpolator, and a cubic
                // ease-out is applied on top; e.g. progress 0.5 gives 1 - 0.5³ = 0.875 of
                // finalRadius.
                addUpdateListener { animator ->
                    // 获取当前动画进度
                    val progress = animator.animatedValue as Float
                    // 使用缓动函数计算实际半径
                    val easedRadius =
                        finalRadius * (1 - (1 - progress).pow(3))  // 立方缓出

                    // 创建并应用圆形遮罩
                    createGradientMaskFunction?.let {
                        // Each frame allocates a new full-size bitmap through
                        // createGradientCircleMask.
                        applyCircleMask(maskBitmap = it.invoke(easedRadius))
                    }
                }

                addListener(object : AnimatorListenerAdapter() {
                    // Turns clipping back off, plays the second sound and starts stage two, the
                    // scroll view drop.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.root.setClipToOutline(false)
                        SoundEffectUtils.playTypeSound(context, SoundType.PHOTO)
                        startScrollViewBounceAnimation()
                    }
                })
            }

            circleAnimator?.start()
        }, delay)

    }

    private fun applyCircleMask(maskBitmap: Bitmap) {
    }

    /**
     * Draws a black-to-transparent radial gradient centered on animationCenter into a transparent
     * bitmap the size of the root; the area outside the circle keeps alpha 0.
     */
    private fun createGradientCircleMask(radius: Float): Bitmap {
        // 创建与整个Fragment视图大小相同的Bitmap
        val bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 定义渐变的颜色和位置
        val colors = intArrayOf(
            Color.BLACK,                    // 中心完全遮挡
            Color.argb(230, 0, 0, 0),      // 过渡区域开始 (90% 不透明)
            Color.argb(128, 0, 0, 0),      // 过渡区域中段 (50% 不透明)
            Color.TRANSPARENT              // 边缘完全透明
        )

        // Stops are fractions of gradientRadius; with radius 100 the gradient radius is 120 px,
        // alpha falls from 255 to 230 by 96 px, reaches 128 at 114 px and reaches 0 at 120 px.
        val positions = floatArrayOf(
            0f,      // 中心
            0.8f,    // 80% 处开始过渡
            0.95f,   // 95% 处大部分透明
            1f       // 边缘
        )

        // 创建径向渐变，半径稍大于圆形，确保有足够的过渡区域
        val gradientRadius = radius + 20f  // 增加过渡区域宽度
        val gradient = RadialGradient(
            animationCenter.x, animationCenter.y, gradientRadius,
            colors, positions, Shader.TileMode.CLAMP
        )

        // 绘制渐变遮罩
        val paint = Paint().apply {
            shader = gradient
        }

        // 在圆形区域绘制渐变
        canvas.drawCircle(animationCenter.x, animationCenter.y, gradientRadius, paint)

        return bitmap
    }

    /**
     * Plays the shine asset once and clears the view's image when playback ends.
     */
    private fun showShineEffect() {
        if (!isAdded) return
        binding.shineView.openAssets("analysis/healing_box_detail_shine.pag")
        binding.shineView.setPagEndListener(SafeRunnable(this) {
            binding.shineView.setImageResource(0)
        })
    }

    /**
     * Shows the share panel, waits for its fade, captures the card on the main thread, then
     * compresses it on the IO dispatcher and pushes the result to shareViewModel.
     */
    private fun snapAndShowShare() {
        if (!isAdded) {
            return
        }

        lifecycleScope.launch {

            withContext(Dispatchers.Main) {
                binding.fragShare.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(300).start()
                }
            }

            // 使用一个短暂的延迟，确保分享FrameLayout有足够的时间完成其入场动画
            delay(300)

            // 截取卡片视图为Bitmap
            val cardBitmap = binding.cardView.createAnimViewBitmap() ?: binding.cardView.drawToBitmap()

            // 选择在 IO 线程执行耗时操作
            withContext(Dispatchers.IO) {
                // Re-checked because the fragment may have been detached during the 300 ms wait.
                if (!isAdded) {
                    return@withContext
                }

                // The JPEG bytes travel as picFile with the same title, content and type that
                // initSharePanel set up.
                val byteArray = cardBitmap?.toByteArray(
                    Bitmap.CompressFormat.JPEG
                )
                // 为shareFrag准备分享数据（在IO线程）
                val shareData =
                    ShareWebInfo(title = "林间聊愈室", content = "分享这次感悟", shareUrl = null, picFile = byteArray, type = 2)

                // 确保shareFrag已初始化并添加到布局中
                if (!isAdded) {
                    return@withContext
                }

                shareViewModel.updateShareInfo(shareData)
            }

        }
    }


    /**
     * Slides the cover down by its own height, capped at 800dp, over 4.2 s; e.g. a 1200 px cover
     * at 3x density stays under the 2400 px cap and moves 1200 px.
     */
    private fun startCardContentMaskAnimation() {
        val coverHeight = binding.vResultCover.height.coerceAtMost(800.dp)
        binding.vResultCover.animate()
            .translationY(coverHeight.toFloat())
            .setDuration(4200)
            .withEndAction {
                // Once the cover is hidden, the shine effect plays and the share snapshot is
                // taken.
                binding.vResultCover.hide()
                showShineEffect()
                snapAndShowShare()
            }
            .start()
    }


    /**
     * scrollView布局动画结束后，开始相机布局上移动画并放大layout为1.05
     */
    private fun startFinalScaleAndMoveAnimation() {
        // Stage four. It removes the tap blocker so the content becomes interactive.
        if (!isAdded) return
        binding.interceptView.gone()
        val animator = ValueAnimator.ofFloat(1f, 1.05f)
        // Negative camera height, so the camera, its cover and its gradient all move up by exactly
        // one camera height.
        val offset = -binding.cameraView.height
        binding.scrollContentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusVM.statusHeight.value + 44.dp
        }
        // Animates the layout change from the margin update above over 500 ms on the scroll view,
        // alongside the scale animator.
        TransitionManager.beginDelayedTransition(
            binding.scrollView,
            AutoTransition().setDuration(500).setInterpolator(LinearInterpolator())
        )
        // Scaling is anchored at the top edge, so the content grows downward while pivotX stays at
        // its default.
        binding.scrollContentView.pivotY = 0f
        animator.apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            // animatedValue (1 to 1.05) drives the scale, while animatedFraction (0 to 1, after
            // the interpolator) drives the upward shift.
            addUpdateListener { valueAnimator ->
                val fraction = valueAnimator.animatedValue as Float
                binding.scrollContentView.scaleX = fraction
                binding.scrollContentView.scaleY = fraction
                binding.cameraView.translationY =
                    offset.toFloat() * valueAnimator.animatedFraction
                binding.cameraCoverView.translationY =
                    offset.toFloat() * valueAnimator.animatedFraction
                binding.cameraGradientView.translationY =
                    offset.toFloat() * valueAnimator.animatedFraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Starts the cover stage, and the close button fades in 300 ms later.
                    startCardContentMaskAnimation()
                    binding.closeBtn.animate().alpha(1f).setStartDelay(300).setDuration(360).start()
                }
            })
        }
        animator.start()
    }


    /**
     * 2.scrollView 下移动画
     */
    private fun startScrollViewBounceAnimation() {
        // Stage two. It moves the view from one root height above down to 10dp past its target,
        // then back to the target.
        if (!isAdded) return

        // 初始状态：屏幕外上方
        val scrollViewInitialY = -binding.root.height.toFloat()
        // The target leaves 120/152 of the camera height visible above the content; e.g. camera
        // 304 and root 2000 give 240 - 2000 = -1760.
        val cameraViewFinalY = binding.cameraView.height * 120 / 152f
        val scrollViewFinalY = cameraViewFinalY + scrollViewInitialY

        // 创建ValueAnimator
        val animator = ValueAnimator.ofFloat(
            -binding.root.height.toFloat(),
            scrollViewFinalY + 10f.dp,
            scrollViewFinalY
        ).apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                binding.scrollView.translationY = anim.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Pauses 530 ms before stage three.
                    safeRunOnMainDelay({
                        startScrollViewMoveToLayoutAnimation()
                    }, 530)
                }
            })
        }
        animator.start()
    }

    /**
     * 3.scrollView 上移动画
     */
    private fun startScrollViewMoveToLayoutAnimation() {
        // Stage three. It brings the view back to zero offset, then animates scrollY from the
        // bottom offset set in animateAppear back to 0.
        if (!isAdded) return
        // 第一步：动画完成后，将scrollView位移到原始位置
        binding.scrollView.animate()
            .translationY(0f)
            .setDuration(240)
            .setInterpolator(LinearInterpolator())
            .withEndAction {

                // 第二步：位移动画结束后，将scrollView的scrollY滚动到顶部
                val scrollAnimator = ObjectAnimator.ofInt(
                    binding.scrollView,
                    "scrollY",
                    binding.scrollView.scrollY,
                    0
                )
                scrollAnimator.duration = 400

                scrollAnimator.interpolator = LinearInterpolator()
                scrollAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Android also calls onAnimationEnd after a cancel, so stage four is
                        // reached then too; its isAdded check is the only guard.
                        startFinalScaleAndMoveAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                scrollAnimator.start()

            }
            .start()
    }

    /**
     * Cancels the reveal animators so their per-frame mask work stops once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        circleAnimator?.cancel()
        maskAnimator?.cancel()
    }

    /**
     * 设置结果数据
     */
    fun setResult(data: HealingMindTravelBean?) {
        // A null value is stored and leaves the views as they are.
        detailData = data
        data?.let {
            binding.descLabel.text = it.coreProposition
            // At most four options are shown, and extra entries are ignored; with fewer options
            // the later option views keep their previous content.
            it.questionSets?.let { options ->
                if (options.isNotEmpty()) {
                    binding.vOption1.setData(options.getOrNull(0))
                }
                if (options.size > 1) {
                    binding.vOption2.setData(options.getOrNull(1))
                }
                if (options.size > 2) {
                    binding.vOption3.setData(options.getOrNull(2))
                }
                if (options.size > 3) {
                    binding.vOption4.setData(options.getOrNull(3))
                }
            }
            // Slashes become full-width commas; a null summary leaves the label unchanged.
            it.finalSummary?.replace("/", "，")?.let { desc ->
                binding.resultLabel.text = desc
            }
        }
    }


    /**
     * 直接显示历史流程
     */
    fun toResultEnd() {

        // Sets the final stage-four layout directly, with no animation, then takes the share
        // snapshot.
        binding.interceptView.gone()
        binding.scrollContentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = statusVM.statusHeight.value + 44.dp
        }
        // The pivot is half of 82.2% of the screen width, capped at 337dp; e.g. 1080 px wide at 3x
        // gives 887.76 px (under the 1011 px cap), so pivotX is about 443.9.
        val newWidth = phoneScreenWidth() * 0.822f
        val maxPhotoWidth = newWidth.coerceAtMost(337f.dp)
        binding.scrollContentView.pivotX = maxPhotoWidth / 2f
        binding.scrollContentView.pivotY = 0f  // 设置缩放中心为顶部
        binding.scrollContentView.scaleX = 1.05f
        binding.scrollContentView.scaleY = 1.05f
        val offset = -binding.cameraView.height

        // Before layout the camera height would be 0, so the shift waits for the next layout
        // change instead.
        if (binding.cameraView.isLaidOut && !binding.cameraView.isLayoutRequested) {
            binding.cameraView.translationY = offset.toFloat()
            binding.cameraCoverView.translationY= offset.toFloat()
            binding.cameraGradientView.translationY= offset.toFloat()
        } else {
            binding.cameraView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means the shift is applied only once, using the
                    // height after layout.
                    v?.removeOnLayoutChangeListener(this)
                    val offset = -binding.cameraView.height
                    binding.cameraView.translationY = offset.toFloat()
                    binding.cameraCoverView.translationY= offset.toFloat()
                    binding.cameraGradientView.translationY= offset.toFloat()
                }
            })
        }
        // Runs the same share path as the animated flow, including its 300 ms wait.
        snapAndShowShare()
    }


    /**
     * Inflates without attaching to the parent.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrMindtravelFragResultBinding.inflate(inflater, viewGroup, false)
}
