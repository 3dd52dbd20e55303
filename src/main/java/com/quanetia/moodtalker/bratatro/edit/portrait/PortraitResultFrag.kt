/*
 * Shows the finished portrait page when SpeechVM's displayed portrait is completed and its
 * completion page is visible; otherwise the page hides and cancels any running entrance. The
 * entrance runs as one coroutine that loads mask frames and images in parallel and checks a result
 * key at each step, so a newer result stops an older run. The close button appears only after the
 * entrance finishes and narration has stopped. Closing, or a dismiss effect for new input, removes
 * the fragment and informs the view model. Saving draws the visible layers into a cropped
 * offscreen bitmap.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.max
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPortraitResultBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView
import com.quanetia.moodtalker.bratatro.saveBitmapToAlbum
import com.quanetia.moodtalker.bratatro.showRatioImage
import com.quanetia.ui.clickToScale
import com.quanetia.util.dp
import com.quanetia.util.getDimensionPixelOffset
import com.quanetia.xindao.entity.speech.HealingNoteImageBean
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.image.loadImageSilentOnReady
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Draws a visible view at its x and y, shifted by the crop origin. For example, x 200 and y 300
 * with crop 62, 150 draw the view at 138, 150 in the bitmap. Invisible or gone views are skipped.
 */
private fun View.drawInto(canvas: Canvas, cropLeft: Int, cropTop: Int) {
    if (visibility != View.VISIBLE) return
    val saveCount = canvas.save()
    canvas.translate(x - cropLeft, y - cropTop)
    draw(canvas)
    canvas.restoreToCount(saveCount)
}

private fun Drawable.drawBottomCenter(
    canvas: Canvas,
    logoWidth: Int,
    logoHeight: Int,
    bottomMargin: Int,
) {
    // A zero or negative size draws nothing. For example, a canvas of 600 by 900, a logo of 300 by
    // 100 and a margin of 60 give bounds from 150, 740 to 450, 840.
    if (logoWidth <= 0 || logoHeight <= 0) return
    val left = (canvas.width - logoWidth) / 2
    val top = canvas.height - bottomMargin - logoHeight
    setBounds(left, top, left + logoWidth, top + logoHeight)
    draw(canvas)
}

private fun Drawable.drawCenterCrop(
    canvas: Canvas,
    targetWidth: Int,
    targetHeight: Int,
) {
    // Drawables with no intrinsic size report a non-positive value, so the target size is used
    // instead and the scale becomes 1.
    val sourceWidth = intrinsicWidth.takeIf { it > 0 } ?: targetWidth
    val sourceHeight = intrinsicHeight.takeIf { it > 0 } ?: targetHeight
    // The larger ratio fills both sides and crops the overflow evenly. For example, 100 by 100
    // into 300 by 400 scales by 4 to 400 by 400, placed at left -50, top 0.
    val scale = max(
        targetWidth / sourceWidth.toFloat(),
        targetHeight / sourceHeight.toFloat(),
    )
    val width = (sourceWidth * scale).toInt()
    val height = (sourceHeight * scale).toInt()
    val left = (targetWidth - width) / 2
    val top = (targetHeight - height) / 2
    setBounds(left, top, left + width, top + height)
    draw(canvas)
}

/**
 * 小憩画像完成页：播放画像结果的入场动画，并支持保存与关闭。
 */
class PortraitResultFrag : BaseVBindingFrag<MdrBratatroFragPortraitResultBinding>() {

    private val viewModel: SpeechVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Set once closing starts; it blocks a second close and keeps the close button from
     * reappearing.
     */
    private var closingResult = false

    private var savingPortrait = false

    /**
     * Set only when every step of the current entrance has run for the current key; reset on
     * cancel.
     */
    private var resultEntranceFinished = false

    private var closeButtonShown = false

    private var resultAnimationJob: Job? = null

    /**
     * Signature of the result last rendered. A changed value tells a running entrance to stop, and
     * null forces the next render to replay.
     */
    private var animatedResultKey: String? = null

    /**
     * 因新输入而退出结果页时置位，销毁视图时通知 ViewModel。
     */
    private var dismissingForNewInput = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // 按 375×812 的基准与屏幕宽度推算 PAG 页面的上移量，超出范围时调整其顶部边距。
            val pagPadding = phoneScreenWidth().coerceAtMost(380.dp) * 812 / 375
            val overscanTranslation = pagPadding * 0.175f - systemBars.top -
                getDimensionPixelOffset(R.dimen.toolbar_height) - 42.dp
            // Values from -12dp to 0 leave the margin as laid out. Otherwise topMargin is the
            // negated value: 40 px gives -40 and moves the page up, and -60 px gives 60.
            if (overscanTranslation > 0f || overscanTranslation < (-12).dp) {
                binding.pavPage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (-overscanTranslation).toInt()
                }
            }
            insets
        }
        binding.root.isInvisible = true
        binding.btnSave.setOnClickListener { saveResultPage() }
        binding.btnClose.apply {
            // Starts transparent and disabled; showCloseButtonIfReady fades it in, and
            // closeResultPage ignores taps while it is disabled.
            alpha = 0f
            isEnabled = false
            setOnClickListener { closeResultPage() }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.portraitState) {
            // A result is shown only when the displayed portrait is completed and the completion
            // page is visible; anything else hides the page.
            val portrait = it?.displayed?.takeIf { item -> item.isCompleted() && it.completionPageVisible }
            binding.root.isVisible = portrait != null
            if (portrait == null) {
                cancelResultEntranceAnimation()
                // Clearing the key makes the entrance replay when the same result becomes visible
                // again.
                animatedResultKey = null
                return@observe
            }
            renderResult(portrait)
            updateImageryLocation()
            // Only a pending page is reported as shown; later emissions without the pending flag
            // skip the call.
            if (it?.completionPagePending == true) {
                viewModel.markPortraitCompletionPageShown(portrait)
            }
        }

        observe(viewModel.portraitNarrationPlaying) {
            showCloseButtonIfReady()
        }
        observe(viewModel.portraitEffect) {
            if (it == PortraitEffect.DismissResult) {
                dismissForNewInput()
            }
        }
        // 页面创建前可能已有新输入，这里补查一次是否需要退出。
        if (viewModel.shouldDismissPortraitResultForNewInput()) {
            dismissForNewInput()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragPortraitResultBinding =
        MdrBratatroFragPortraitResultBinding.inflate(inflater, viewGroup, false)

    override fun onDestroyView() {
        // Stops the entrance and the mask animation and hides the close button before the views
        // go.
        cancelResultEntranceAnimation()
        if (dismissingForNewInput) {
            viewModel.onPortraitResultDismissedForNewInput()
        }
        // 仍处于结果页场位时恢复默认场位。
        if (viewModel.imageryLoc.value == PORTRAIT_RESULT_IMAGERY_LOCATION) {
            viewModel.changeImageryLoc(0)
        }
        super.onDestroyView()
    }

    /**
     * 页面可见时，把场位切到结果页。
     */
    private fun updateImageryLocation() {
        if (viewModel.imageryLoc.value != PORTRAIT_RESULT_IMAGERY_LOCATION) {
            // Posted so the change runs later on the view's message queue. Visibility and location
            // are checked again because the page may have been hidden, or the location set, in the
            // meantime.
            binding.root.post {
                if (binding.root.isVisible && viewModel.imageryLoc.value != PORTRAIT_RESULT_IMAGERY_LOCATION) {
                    viewModel.changeImageryLoc(PORTRAIT_RESULT_IMAGERY_LOCATION)
                }
            }
        }
    }

    /**
     * 收到新输入时取消入场动画并移除本页。
     */
    private fun dismissForNewInput() {
        // Both the effect observer and the check in initData can call this; the flag makes removal
        // happen only once.
        if (dismissingForNewInput) {
            return
        }
        dismissingForNewInput = true
        cancelResultEntranceAnimation()
        removeSelf {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        }
    }

    /**
     * 展示画像结果；结果签名未变化时不重复播放入场动画。
     */
    private fun renderResult(portrait: HealingPortraitBean) {
        val title = portrait.titleUrl?.takeIf { it.isNotBlank() }
        val body = portrait.bodyUrl?.takeIf { it.isNotBlank() }
        binding.ivTitle.contentDescription = getString(R.string.mdr_bratatro_portrait_result_title_description)
        binding.ivContent.contentDescription = getString(R.string.mdr_bratatro_portrait_result_body_description)
        // key 随问题、画像与标题/正文地址一起变化。
        val resultKey = listOf(portrait.questionId, portrait.finalImageUrl, title, body).joinToString("\u001E") { it.orEmpty() }
        // A state emission with the same result, such as one where only the pending flag changes,
        // keeps the running or finished entrance.
        if (animatedResultKey == resultKey) {
            return
        }
        animatedResultKey = resultKey
        startResultEntranceAnimation(portrait, title, body, resultKey)
    }

    /**
     * 依次播放 PAG 页面、动物遮罩、起始图与标题、正文的入场，结束后开放关闭按钮。
     *
     * @param portrait 当前要展示的画像结果
     * @param title 标题图地址；为空时隐藏标题
     * @param body 正文图地址；为空时隐藏正文
     * @param resultKey 画像与图片状态签名，结果变化后中止本次入场
     */
    private fun startResultEntranceAnimation(
        portrait: HealingPortraitBean,
        title: String?,
        body: String?,
        resultKey: String
    ) {
        cancelResultEntranceAnimation()
        prepareResultEntranceViews(
            hasTitle = title != null,
            hasBody = body != null
        )
        // Launched in the view lifecycle scope, so it is also cancelled with the view.
        resultAnimationJob = viewLifecycleOwner.lifecycleScope.launch {
            // The four async loads run in parallel, so their waits overlap the 475 ms page
            // animation.
            val animalMaskFrames = async(Dispatchers.IO) {
                PortraitMaskFrames.load(requireContext().applicationContext)
            }
            val animalAnimation = async {
                loadImageAndAwait(binding.ivAnimal, portrait.finalImageUrl)
            }
            val titleAnimation = async {
                loadResultImageAndAwait(binding.ivTitle, title, fixedHeight = true)
            }
            val bodyAnimation = async {
                loadResultImageAndAwait(binding.ivContent, body, fixedHeight = false)
            }
            // Plays the end page animation from assets; after 475 ms a static background drawable
            // replaces it.
            binding.pavPage.apply {
                setKeepHolderMs(0L)
                setLoops(1)
                openAssets(PORTRAIT_END_PAGE_PAG, autoPlay = true)
            }
            delay(PAGE_REVEAL_DURATION.milliseconds)
            binding.pavPage.setImageResource(R.drawable.portrait_bg_result)
            // Waits for both the masks and the animal image; a failed or blank animal load still
            // continues to the reveal.
            val maskFrames = animalMaskFrames.await()
            animalAnimation.await()
            // Each resume point rechecks the key, so a run for an older result stops before
            // touching the views.
            if (animatedResultKey != resultKey) {
                return@launch
            }
            playMaskRevealOnce(binding.ivAnimal, maskFrames)
            if (animatedResultKey != resultKey) {
                return@launch
            }
            // The start image runs its own reveal and a fade to full alpha over the same 500 ms.
            binding.ivStart.startAnimation(START_AND_TITLE_REVEAL_DURATION)
            binding.ivStart.animate()
                .alpha(1f)
                .setDuration(START_AND_TITLE_REVEAL_DURATION)
                .start()
            val titleReady = titleAnimation.await()
            if (animatedResultKey != resultKey) {
                return@launch
            }
            // When titleReady is false the title reveal is skipped, but the 500 ms wait below
            // still runs.
            if (titleReady) {
                binding.ivTitle.startAnimation(START_AND_TITLE_REVEAL_DURATION)
            }
            delay(START_AND_TITLE_REVEAL_DURATION)
            if (animatedResultKey != resultKey) {
                return@launch
            }
            // The body follows the same rule with a 1600 ms wait, so at least 2100 ms pass after
            // the mask reveal before the entrance can finish.
            val contentReady = bodyAnimation.await()
            if (animatedResultKey != resultKey) {
                return@launch
            }
            if (contentReady) {
                binding.ivContent.startAnimation(CONTENT_REVEAL_DURATION)
            }
            delay(CONTENT_REVEAL_DURATION)
            if (animatedResultKey != resultKey) {
                return@launch
            }
            // Marks the entrance done; the close button also still needs narration to have
            // stopped.
            resultEntranceFinished = true
            resultAnimationJob = null
            showCloseButtonIfReady()
        }
    }

    /**
     * Suspends until the image view reports the load result; a null or blank URL returns false
     * without loading. The continuation resumes only while active, since the callback can arrive
     * after cancellation.
     */
    private suspend fun loadImageAndAwait(
        imageView: MaskFrameImageView,
        imageUrl: String?
    ): Boolean {
        val url = imageUrl?.takeIf { it.isNotBlank() } ?: return false
        return suspendCancellableCoroutine { continuation ->
            imageView.loadImageSilentOnReady(url) { success ->
                if (continuation.isActive) {
                    continuation.resume(success)
                }
            }
        }
    }

    /**
     * Works like loadImageAndAwait, but hides the view when there is no URL and resumes with the
     * Boolean passed by showRatioImage, which decides whether the reveal plays.
     */
    private suspend fun loadResultImageAndAwait(
        imageView: LinearDrawImageView,
        imageUrl: String?,
        fixedHeight: Boolean
    ): Boolean {
        val url = imageUrl?.takeIf { it.isNotBlank() }
        imageView.isVisible = url != null
        if (url == null) {
            return false
        }
        return suspendCancellableCoroutine { continuation ->
            imageView.showRatioImage(
                HealingNoteImageBean(url = url),
                fixedHeight = fixedHeight
            ) { hasLogo ->
                if (continuation.isActive) {
                    continuation.resume(hasLogo)
                }
            }
        }
    }

    /**
     * 播放一次动物遮罩入场；没有遮罩帧时改为整体淡入。
     */
    private suspend fun playMaskRevealOnce(
        imageView: MaskFrameImageView,
        frames: List<Bitmap>
    ) {
        // Fallback for an empty frame list: a 1500 ms alpha fade, with the coroutine waiting the
        // same time.
        if (frames.isEmpty()) {
            imageView.clearMaskFrames()
            imageView.isVisible = true
            imageView.alpha = 0f
            imageView.animate().alpha(1f).setDuration(ANIMAL_REVEAL_DURATION).start()
            delay(ANIMAL_REVEAL_DURATION)
            return
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            imageView.setMaskFrames(frames)
            imageView.setMaskRepeatCount(0)
            imageView.setMaskFrameDurationMillis(ANIMAL_MASK_FRAME_DURATION)
            imageView.alpha = 1f
            imageView.isVisible = true
            // The end listener removes itself and clears the frames before resuming, so the image
            // is left without a mask and a later end event does nothing.
            imageView.setOnMaskAnimationEndListener {
                imageView.setOnMaskAnimationEndListener(null)
                imageView.clearMaskFrames()
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
            // The listener is removed before the animation is stopped, so no end callback runs for
            // a cancelled reveal.
            continuation.invokeOnCancellation {
                imageView.setOnMaskAnimationEndListener(null)
                imageView.stopMaskAnimation(false)
            }
            imageView.startMaskAnimation(true, false)
        }
    }

    /**
     * 入场前重置各图层的可见性与绘制状态。
     */
    private fun prepareResultEntranceViews(
        hasTitle: Boolean,
        hasBody: Boolean
    ) {
        binding.ivAnimal.apply {
            setOnMaskAnimationEndListener(null)
            clearMaskFrames()
            alpha = 1f
            // Invisible rather than gone, so the animal keeps its layout space until the reveal;
            // the save crop also reads its top.
            isInvisible = true
        }
        binding.ivStart.apply {
            animate().cancel()
            alpha = 0f
            isVisible = true
            hideImmediately()
        }
        binding.ivTitle.apply {
            alpha = 1f
            isVisible = hasTitle
            hideImmediately()
        }
        binding.ivContent.apply {
            alpha = 1f
            isVisible = hasBody
            hideImmediately()
        }
    }

    private fun cancelResultEntranceAnimation() {
        resultAnimationJob?.cancel()
        resultAnimationJob = null
        // Reset so a new entrance must finish again before the close button can appear.
        resultEntranceFinished = false
        hideCloseButton()
        binding.ivAnimal.apply {
            animate().cancel()
            setOnMaskAnimationEndListener(null)
            stopMaskAnimation(false)
        }
        binding.ivStart.apply {
            animate().cancel()
            stopAnimation()
        }
        binding.ivTitle.stopAnimation()
        binding.ivContent.stopAnimation()
    }

    // ========== 按钮 ==========

    /**
     * 关闭结果页，恢复默认场位并移除本页。
     */
    private fun closeResultPage() {
        if (closingResult || !binding.btnClose.isEnabled) {
            return
        }
        closingResult = true
        binding.btnClose.isEnabled = false
        // The view model is told before the page is removed; the imagery location is reset here as
        // well as in onDestroyView.
        viewModel.onPortraitCompletionPageClosed()
        viewModel.changeImageryLoc(0)
        removeSelf {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        }
    }

    private fun showCloseButtonIfReady() {
        // All must hold: not yet shown, not closing, entrance finished, and narration exactly
        // false. A null narration value counts as not ready.
        if (closeButtonShown || closingResult || !resultEntranceFinished ||
            viewModel.portraitNarrationPlaying.value != false
        ) {
            return
        }
        val root = binding.root
        // A hidden page returns without setting closeButtonShown, so a later call can still show
        // the button.
        if (!root.isVisible) {
            return
        }
        closeButtonShown = true
        binding.btnClose.apply {
            animate().cancel()
            alpha = 0f
            isVisible = true
            isEnabled = true
            animate().alpha(1f).setDuration(CLOSE_BUTTON_FADE_DURATION).start()
        }
    }

    private fun hideCloseButton() {
        closeButtonShown = false
        binding.btnClose.apply {
            animate().cancel()
            alpha = 0f
            isEnabled = false
            isGone = true
        }
    }

    // ========== 保存 ==========

    /**
     * 在离屏 Bitmap 上依次绘制背景、PAG 页面与结果图层，并在底部居中叠加 logo。
     * 页面尚未布局或裁剪区域为空时返回 null。
     */
    private fun createSaveBitmap(): Bitmap? {
        val page = binding.pavPage
        val captureWidth = page.width
        val captureHeight = page.height
        if (captureWidth <= 0 || captureHeight <= 0) {
            return null
        }
        val maxLeft = 46.dp
        val maxTop = 46.dp
        val maxRight = 46.dp
        val maxBottom = 124.dp
        // The crop box extends 46dp beyond the content area left and right, 46dp above the animal
        // and 124dp below the content, clamped to the page. For example, at 3 px per dp, a content
        // left of 200 gives 62.
        val left = (binding.areaContent.left - maxLeft).coerceAtLeast(0)
        val top = (binding.ivAnimal.top - maxTop).coerceAtLeast(0)
        val right = (binding.areaContent.right + maxRight).coerceAtMost(captureWidth)
        val bottom = (binding.areaContent.bottom + maxBottom).coerceAtMost(captureHeight)
        val width = right - left
        val height = bottom - top
        if (width <= 0 || height <= 0) {
            return null
        }
        val resultBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        // Layers are drawn back to front: the background cropped to fill, the page image, the
        // animal, start, title and body, then the 156 by 52 dp logo 20 dp above the bottom.
        Canvas(resultBitmap).apply {
            AppCompatResources.getDrawable(requireContext(), R.drawable.record_bg)
                ?.drawCenterCrop(this, resultBitmap.width, resultBitmap.height)
            page.imageView.drawInto(this, left, top)
            val overlays = listOf<AppCompatImageView>(binding.ivAnimal, binding.ivStart, binding.ivTitle, binding.ivContent)
            for (view in overlays) {
                view.drawInto(this, left, top)
            }
            AppCompatResources.getDrawable(requireContext(), R.drawable.portrait_share_logo)
                ?.drawBottomCenter(this, 156.dp, 52.dp, 20.dp)
        }
        return resultBitmap
    }

    /**
     * 保存期间禁用按钮，保存回调后恢复，防止重复保存。
     */
    private fun saveResultPage() {
        // The flag and the disabled button block repeat saves; both are reset only in the save
        // callback.
        if (savingPortrait) {
            return
        }
        savingPortrait = true
        val saveView = binding.btnSave
        saveView.isEnabled = false
        saveView.clickToScale(200L, 0.95f)
        saveBitmapToAlbum(createSaveBitmap()) {
            savingPortrait = false
            saveView.isEnabled = true
        }
    }

    private companion object {

        const val PORTRAIT_END_PAGE_PAG = "bratatro/portrait_end_page.pag"

        const val PAGE_REVEAL_DURATION = 475L

        const val ANIMAL_REVEAL_DURATION = 1500L

        const val ANIMAL_MASK_FRAME_DURATION = 100L

        const val START_AND_TITLE_REVEAL_DURATION = 500L

        const val CONTENT_REVEAL_DURATION = 1600L

        const val CLOSE_BUTTON_FADE_DURATION = 300L

        const val PORTRAIT_RESULT_IMAGERY_LOCATION = 33

        const val SAVE_CROP_TOP_OFFSET_DP = 46
        const val SAVE_CROP_HORIZONTAL_OFFSET_DP = 46
        const val SAVE_CROP_BOTTOM_OFFSET_DP = 124
        const val SAVE_LOGO_BOTTOM_MARGIN_DP = 20
    }
}
