/*
 * Shows a healing note as a stack of images and reveals it with a timed, staged animation. setData
 * stores the note and starts loading every image part, counting successes and failures.
 * animateAppear plays the background animation and, after a delay, runs animateContent. If the
 * note has not arrived by then, it sets needAnimate, and setData starts animateContent itself.
 * animateContent fades and slides in the date views, then uncovers the lines, title and body by
 * growing their clipBounds, and finally brings in the author and the two buttons, which ignore
 * taps until they are mostly visible. onDestroyView cancels every job and animator before the
 * binding goes away.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragEndNoteBinding
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.moodtalker.bratatro.showRatioImage
import com.quanetia.util.getDp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.HealingNoteImageBean
import com.quanetia.xindao.entity.speech.HealingNoteMsgBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.image.loadImageSilentOnReady
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class HealingEndNoteFrag : BaseVBindingFrag<MdrBratatroFragEndNoteBinding>() {

    companion object {
        /**
         * Despite its name, this is the pause in animateAppear before the content sequence starts;
         * the egg's own fade uses EGG_FLOAT_DURATION_MS.
         */
        private const val EGG_FLOAT_DELAY_MS        = 800L
        private const val EGG_FLOAT_DURATION_MS     = 500L
        private const val MONTH_APPEAR_DELAY_MS     = 200L
        private const val DAY_APPEAR_DURATION_MS    = 400L
        private const val DAY_STAGGER_DELAY_MS      = 200L
        private const val WEEK_APPEAR_DURATION_MS   = 400L
        private const val WEEK_STAGGER_DELAY_MS     = 200L
        private const val TIME_APPEAR_DURATION_MS   = 400L
        private const val TIME_STAGGER_DELAY_MS     = 400L
        private const val CONTENT_REVEAL_DELAY_MS   = 100L
        /**
         * The title reveal takes BASE ms per 100 px of height, never less than MIN: a 300 px title
         * takes 1500 ms, while a 120 px title gives 600, which is raised to 1000. The body uses
         * DESC_* the same way, so a 250 px body takes 2500 ms.
         */
        private const val TITLE_REVEAL_BASE_MS      = 500L
        private const val TITLE_REVEAL_MIN_MS       = 1000L
        private const val DESC_REVEAL_BASE_MS       = 1000L
        private const val DESC_REVEAL_MIN_MS        = 1000L
        private const val LINE_REVEAL_DURATION_MS   = 800L
        private const val AUTHOR_APPEAR_DELAY_MS    = 300L
        private const val AUTHOR_APPEAR_DURATION_MS = 500L
        private const val BUTTONS_DELAY_MS          = 200L
        private const val SAVE_DURATION_MS          = 200L
        private const val RESTORE_DURATION_MS       = 500L
        private const val BUTTONS_APPEAR_MS         = 400L
        private const val SAVE_PREPARE_DELAY_MS     = 200L
        /**
         * Shared by both buttons: save ignores taps while alpha is below 0.8, and next posts only
         * when alpha is strictly above 0.8. resetAnimate starts both buttons at alpha 0, so
         * neither responds until animateContent fades it in.
         */
        private const val SAVE_ALPHA_THRESHOLD      = 0.8f
    }

    private val viewModel: DailySumVM by lazy { getParentViewModel(DailySumVM::class.java) }
    /**
     * Each job is cancelled before it is relaunched, so a repeated animateAppear, setData or save
     * tap never runs two copies at once. onDestroyView cancels all three.
     */
    private var appearJob: Job? = null
    private var contentJob: Job? = null
    private var saveJob: Job? = null
    /**
     * These flags and counters only feed the summary logged in onDestroyView.
     */
    private var contentAnimationCompleted = false
    private var imageSuccessCount = 0
    private var imageFailureCount = 0
    /**
     * Set when animateAppear's delay ends before setData has run; setData reads it, clears it and
     * starts the content animation itself.
     */
    private var needAnimate = false
    private var noteData: HealingNoteMsgBean? = null
    /**
     * Holds the ValueAnimator and ObjectAnimator instances from animateContent so onDestroyView
     * can strip their listeners and cancel them. ViewPropertyAnimator fades are cancelled
     * separately through each view.
     */
    private val contentAnimators = mutableListOf<Animator>()
    /**
     * Set when the screen height is below 700 dp; it selects the small background asset and the
     * compact layout sizes.
     */
    private var isShort = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragEndNoteBinding = MdrBratatroFragEndNoteBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The button label is recomputed from viewModel.hasNext each time tagSumInfo emits, not
        // from the emitted value.
        observe(viewModel.tagSumInfo) {
            binding.nextBtn.text = getString(
                if (viewModel.hasNext) R.string.mdr_bratatro_next else R.string.mdr_bratatro_finish
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Reset on every view creation, so the counts and the completion flag describe only the
        // current view.
        imageSuccessCount = 0
        imageFailureCount = 0
        contentAnimationCompleted = false

        // 保存分享图
        binding.saveBtn.setOnClickListener {
            if (binding.saveBtn.alpha < SAVE_ALPHA_THRESHOLD) return@setOnClickListener
            saveJob?.cancel()
            saveJob = lifecycleScope.launch {
                val shareContentView = binding.shareContentView
                // The content is snapshotted into shareContentView only once; later taps reuse
                // that bitmap. The delay runs only on the first save, and it comes before
                // shareView is saved.
                if (shareContentView.drawable == null) {
                    shareContentView.setImageBitmap(binding.contentView.drawToBitmap())
                    delay(SAVE_PREPARE_DELAY_MS)
                }
                this@HealingEndNoteFrag.saveViewToAlbum(binding.shareView)
            }
        }

        // 下一步
        binding.nextBtn.setOnClickListener {
            if (it.alpha > SAVE_ALPHA_THRESHOLD) {
                viewModel.sumNoteNext.postEvent(true)
            }
        }

        // Devices shorter than 700 dp get the compact layout before the views are hidden for
        // animation.
        if (phoneScreenHeight() < getDp(700)) {
            isShort = true
            setSmallStyle()
        }
        // Hides every animated view and empties the clip rectangles; animateContent depends on
        // this starting state.
        resetAnimate()
    }

    /** 播放背景 pag，延迟后逐段展开内容；数据未到时由 setData 触发 */
    fun animateAppear() {
        // Logged before the data check, so it shows whether setData ran before the animation was
        // requested.
        val requestedMessage = buildString {
            append("HealingNote animate requested healId=")
            append(noteData?.healId)
            append(" hasData=")
            append(noteData != null)
        }
        AppLogger.tag("").d(requestedMessage)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(requestedMessage)
        }
        // The background animation plays once and then stops.
        binding.pageAnim.loops = 1
        binding.pageAnim.openAssets(
            if (isShort) "bratatro/healing_note_bg_small.pag"
            else         "bratatro/healing_note_bg.pag"
        )
        appearJob?.cancel()
        appearJob = lifecycleScope.launch {
            delay(EGG_FLOAT_DELAY_MS)
            // If setData comes first, needAnimate stays false and this branch is skipped, so the
            // content plays here after 800 ms. Otherwise the flag hands the start over to setData.
            if (noteData == null) {
                needAnimate = true
                AppLogger.tag("").d("HealingNote animate waiting_data")
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog("HealingNote animate waiting_data")
                }
                return@launch
            }
            // Title and body sizes are logged because their reveal durations are computed from
            // these heights.
            val startMessage = buildString {
                append("HealingNote animate content start healId=")
                append(noteData?.healId)
                append(" titleSize=")
                append(binding.titleView.width)
                append("x")
                append(binding.titleView.height)
                append(" descSize=")
                append(binding.descView.width)
                append("x")
                append(binding.descView.height)
            }
            AppLogger.tag("").d(startMessage)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(startMessage)
            }
            animateContent()
        }
    }

    /**
     * Runs one fixed sequence with suspending gaps. With a 1000 ms title and a 1000 ms body, the
     * waits total 200+200+200+400+100+1000+1100+1000+300+200+500 = 5200 ms before next starts its
     * 400 ms fade. Cancelling the calling job stops the later steps, but animators already started
     * keep running until onDestroyView cancels them.
     */
    private suspend fun animateContent() {
        binding.monthView.animate().alpha(1f).translationX(0f).setDuration(400).start()
        delay(MONTH_APPEAR_DELAY_MS)
        binding.dayView.animate().alpha(1f).translationX(0f).setDuration(DAY_APPEAR_DURATION_MS).start()
        delay(DAY_STAGGER_DELAY_MS)
        binding.weekView.animate().alpha(1f).translationX(0f).setDuration(WEEK_APPEAR_DURATION_MS).start()
        delay(WEEK_STAGGER_DELAY_MS)
        binding.timeView.animate().alpha(1f).translationX(0f).setDuration(TIME_APPEAR_DURATION_MS).start()
        delay(TIME_STAGGER_DELAY_MS)

        // The width is read now; if topLine has not been laid out, the animator runs from 0 to 0
        // and the line stays hidden.
        val topWidth = binding.topLine.width
        val topHeight = binding.topLine.height
        ValueAnimator.ofInt(0, topWidth).also(contentAnimators::add).apply {
            duration = LINE_REVEAL_DURATION_MS
            addUpdateListener {
                binding.topLine.clipBounds = Rect(0, 0, it.animatedValue as Int, topHeight)
            }
            start()
        }
        // Waits only one eighth of the 800 ms line reveal, that is 100 ms, so the egg starts while
        // the line is still growing.
        delay(LINE_REVEAL_DURATION_MS / 8)

        binding.eggView.animate().alpha(1f).translationY(0f).setDuration(EGG_FLOAT_DURATION_MS).start()
        delay(1000L)

        // The height is read at this point, so it must come from the already loaded title image
        // for the duration formula to reflect the text.
        val titleHeight = binding.titleView.height
        val titleDuration = maxOf(
            TITLE_REVEAL_MIN_MS,
            (TITLE_REVEAL_BASE_MS * (titleHeight / 100.0)).toLong()
        )
        ValueAnimator.ofInt(0, titleHeight).also(contentAnimators::add).apply {
            duration = titleDuration
            addUpdateListener {
                // The clip grows downward from the top at full width, so the title is uncovered
                // from top to bottom.
                binding.titleView.clipBounds = Rect(0, 0, binding.titleView.width, it.animatedValue as Int)
            }
            start()
        }
        // The next step waits for the whole title reveal plus a 100 ms gap.
        delay(CONTENT_REVEAL_DELAY_MS + titleDuration)

        val descHeight = binding.descView.height
        val descDuration = maxOf(
            DESC_REVEAL_MIN_MS,
            (DESC_REVEAL_BASE_MS * (descHeight / 100.0)).toLong()
        )
        ValueAnimator.ofInt(0, descHeight).also(contentAnimators::add).apply {
            duration = descDuration
            addUpdateListener {
                binding.descView.clipBounds = Rect(0, 0, binding.descView.width, it.animatedValue as Int)
                // While the body is uncovered, the scroll view follows it in proportion. For
                // example, with content 1200 px tall in an 800 px viewport, distance is 400, and
                // at fraction 0.5 it scrolls to 200. When the content fits, no scrolling happens.
                val scrollContent = binding.scrollView.getChildAt(0)
                val scrollView = binding.scrollView
                val scrollDistance = scrollContent.height - scrollView.height
                if (scrollDistance > 0) {
                    scrollView.scrollTo(0, (scrollDistance * it.animatedFraction).toInt())
                }
            }
            start()
        }
        // There is no extra gap here, unlike after the title; the bottom line starts as soon as
        // the body reveal ends.
        delay(descDuration)

        val bottomWidth = binding.bottomLine.width
        val bottomHeight = binding.bottomLine.height
        ValueAnimator.ofInt(0, bottomWidth).also(contentAnimators::add).apply {
            duration = LINE_REVEAL_DURATION_MS
            addUpdateListener {
                binding.bottomLine.clipBounds = Rect(0, 0, it.animatedValue as Int, bottomHeight)
            }
            start()
        }
        // The author starts fading 300 ms into the bottom line's 800 ms reveal, so the two
        // overlap.
        delay(AUTHOR_APPEAR_DELAY_MS)

        // 署名
        binding.authorView.animate().alpha(1f).setDuration(AUTHOR_APPEAR_DURATION_MS).start()
        delay(BUTTONS_DELAY_MS)

        // 按钮
        binding.saveBtn.apply {
            // Preset so the tilt-and-pulse below starts from a 7 degree tilt. The linear 200 ms
            // fade crosses the 0.8 alpha threshold about 160 ms in, which is when save starts
            // accepting taps.
            rotation = 7f
            alpha = 0f
        }
        binding.saveBtn.animate().alpha(1f).setDuration(SAVE_DURATION_MS)
            .setInterpolator(LinearInterpolator())
            .apply {
                start()
            }

        // The outer lambda parameter `it` is the SCALE_X holder and `height` is the SCALE_Y
        // holder. Over 500 ms the button swells to 1.1 and back while its rotation eases from 7
        // through 3.5 to 0.
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f).let {
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f).let { height ->
                PropertyValuesHolder.ofFloat(View.ROTATION, 7f, 3.5f, 0f).let { rotation ->
                    ObjectAnimator.ofPropertyValuesHolder(binding.saveBtn, it, height, rotation).also(contentAnimators::add).apply {
                        duration = RESTORE_DURATION_MS
                        start()
                    }
                }
            }
        }
        delay(RESTORE_DURATION_MS)

        // The completion flag is set only in the end action of the last fade, so it stays false if
        // the sequence is cut short.
        binding.nextBtn.animate().alpha(1f).setDuration(BUTTONS_APPEAR_MS).withEndAction {
            contentAnimationCompleted = true
            val completeMessage = "HealingNote animate content complete healId=${noteData?.healId}"
            AppLogger.tag("").d(completeMessage)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(completeMessage)
            }
        }.start()
    }

    override fun onDestroyView() {
        val destroyMessage =
            "HealingNote fragment destroy healId=${noteData?.healId} hasData=${noteData != null} needAnimate=$needAnimate animationComplete=$contentAnimationCompleted imageSuccess=$imageSuccessCount imageFailure=$imageFailureCount"
        AppLogger.tag("").d(destroyMessage)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(destroyMessage)
        }
        // Jobs are cancelled first so no new animators start. Listeners are then removed before
        // each animator is cancelled, so cancelling invokes none of them.
        appearJob?.cancel()
        appearJob = null
        contentJob?.cancel()
        contentJob = null
        saveJob?.cancel()
        saveJob = null
        contentAnimators.forEach {
            it.removeAllListeners()
            (it as? ValueAnimator)?.removeAllUpdateListeners()
            it.cancel()
        }
        contentAnimators.clear()
        // Cancels any running fade or slide on each view that animateContent drives through
        // ViewPropertyAnimator.
        listOf(
            binding.monthView, binding.dayView, binding.weekView,
            binding.timeView, binding.eggView, binding.authorView,
            binding.saveBtn, binding.nextBtn
        ).forEach { view ->
            view.animate().setListener(null).cancel()
        }
        binding.saveBtn.setOnClickListener(null)
        binding.nextBtn.setOnClickListener(null)
        // super runs last because every step above still uses binding.
        super.onDestroyView()
    }

    /**
     * Synchronized on the fragment, so increments from the image-load callbacks are serialized
     * whichever thread delivers them.
     */
    @Synchronized
    private fun recordImageResult(success: Boolean) {
        if (success) {
            imageSuccessCount++
        } else {
            imageFailureCount++
        }
    }

    private fun resetAnimate() {
        // Month and day start 20 px to the left, week and time 20 px to the right, and the egg 20
        // px lower. animateContent moves each back to offset 0 and alpha 1.
        binding.monthView.alpha = 0f
        binding.monthView.translationX = -20f

        binding.dayView.alpha = 0f
        binding.dayView.translationX = -20f

        binding.weekView.alpha = 0f
        binding.weekView.translationX = 20f

        binding.timeView.alpha = 0f
        binding.timeView.translationX = 20f

        binding.eggView.alpha = 0f
        binding.eggView.translationY = 20f

        binding.authorView.alpha = 0f
        binding.saveBtn.alpha = 0f
        binding.nextBtn.alpha = 0f

        // An empty clip makes each line and text image invisible while keeping its layout size.
        // animateContent then reads that size to drive the reveal.
        binding.topLine.clipBounds = Rect(0, 0, 0, 0)
        binding.bottomLine.clipBounds = Rect(0, 0, 0, 0)
        binding.titleView.clipBounds = Rect(0, 0, 0, 0)
        binding.descView.clipBounds = Rect(0, 0, 0, 0)
    }

    /**
     * These dp sizes replace the normal ones on short screens; the small background asset is
     * chosen separately in animateAppear.
     */
    private fun setSmallStyle() {
        binding.pageAnim.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getDp(667)
        }
        binding.fadeView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getDp(439)
        }
        binding.contentView.minHeight = getDp(439)
    }

    fun setData(data: HealingNoteMsgBean) {
        // Stored before anything else, so an appear job that is already waiting sees the data when
        // its delay ends.
        noteData = data
        val setDataMessage = buildString {
            append("HealingNote setData healId=")
            append(data.healId)
            append(" parts=")
            append(data.parts?.size ?: 0)
            append(" types=")
            append(data.parts?.joinToString(",") { it.type ?: "" })
            append(" missingUrl=")
            append(data.parts?.count { it.url.isNullOrEmpty() } ?: 0)
            append(" needAnimate=")
            append(needAnimate)
        }
        AppLogger.tag("").d(setDataMessage)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(setDataMessage)
        }
        // Used only to log how long the egg image took to load.
        val startTime = SystemClock.elapsedRealtime()
        val eggData = data.eggData
        val eggStartMessage =
            "HealingNote image start healId=${data.healId} type=EGG_MOOD_HEAD hasUrl=${!data.egg.isNullOrEmpty()} size=${eggData?.width}x${eggData?.height}"
        AppLogger.tag("").d(eggStartMessage)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(eggStartMessage)
        }
        binding.eggView.loadImageSilentOnReady(data.egg) { success ->
            recordImageResult(success)
            val eggResultMessage =
                "HealingNote image result healId=${data.healId} type=EGG_MOOD_HEAD success=$success elapsedMs=${SystemClock.elapsedRealtime() - startTime}"
            AppLogger.tag("").d(eggResultMessage)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(eggResultMessage)
            }
        }
        // Logs a start line, then runs the given loader with a callback that counts the result and
        // logs the elapsed time. If the part or its type is null, the fallback name is logged
        // instead.
        fun loadPart(
            expectedType: String,
            part: HealingNoteImageBean?,
            fixedHeight: Boolean,
            loader: ((Boolean) -> Unit) -> Unit
        ) {
            val partStartTime = SystemClock.elapsedRealtime()
            val type = part?.type ?: expectedType
            val partStartMessage =
                "HealingNote image start healId=${data.healId} type=$type hasUrl=${!part?.url.isNullOrEmpty()} size=${part?.width}x${part?.height} fixedHeight=$fixedHeight"
            AppLogger.tag("").d(partStartMessage)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(partStartMessage)
            }
            loader { success ->
                recordImageResult(success)
                val partResultMessage =
                    "HealingNote image result healId=${data.healId} type=$type success=$success elapsedMs=${SystemClock.elapsedRealtime() - partStartTime}"
                AppLogger.tag("").d(partResultMessage)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(partResultMessage)
                }
            }
        }
        // The same flag goes to showRatioImage and to the log. Title and body pass false, and
        // their heights later set the reveal durations.
        loadPart("YEAR_MONTH", data.monthData, true) { onResult ->
            binding.monthView.showRatioImage(data.monthData, true, onResult)
        }
        loadPart("DAY", data.dayData, true) { onResult ->
            binding.dayView.showRatioImage(data.dayData, true, onResult)
        }
        loadPart("WEEK_OR_FESTIVAL", data.weekData, true) { onResult ->
            binding.weekView.showRatioImage(data.weekData, true, onResult)
        }
        loadPart("TIME_SLOT", data.timeData, true) { onResult ->
            binding.timeView.showRatioImage(data.timeData, true, onResult)
        }
        loadPart("TITLE", data.titleData, false) { onResult ->
            binding.titleView.showRatioImage(data.titleData, false, onResult)
        }
        loadPart("BODY", data.descData, false) { onResult ->
            binding.descView.showRatioImage(data.descData, false, onResult)
        }
        loadPart("BOTTOM_SIGNATURE", data.authorData, true) { onResult ->
            binding.authorView.showRatioImage(data.authorData, true, onResult)
        }
        // Runs only when animateAppear has already given up waiting. The flag is cleared first, so
        // a second setData call does not start another sequence. The 500 ms wait comes before
        // titleView and descView sizes are read and logged.
        if (needAnimate) {
            needAnimate = false
            contentJob?.cancel()
            contentJob = lifecycleScope.launch {
                delay(500L)
                val contentStartMessage = buildString {
                    append("HealingNote animate content start source=data_arrived healId=")
                    append(data.healId)
                    append(" titleSize=")
                    append(binding.titleView.width)
                    append("x")
                    append(binding.titleView.height)
                    append(" descSize=")
                    append(binding.descView.width)
                    append("x")
                    append(binding.descView.height)
                }
                AppLogger.tag("").d(contentStartMessage)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(contentStartMessage)
                }
                animateContent()
            }
        }
    }
}
