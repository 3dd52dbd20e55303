/*
 * A base fragment drives a press-to-talk button. Touch events on the speech button set a status
 * store, and an observer of that store restyles the hint, pointer, countdown ring and SVGA
 * animation. Start, send and cancel requests go to the view model as speechAction events 1, 0 and
 * 2. When the view model's userTalking flag turns true, a countdown starts: it reads the remaining
 * time from the view model each second and sends 0 when the time runs out. recordLock blocks
 * repeat presses for 800 ms, and a 500 ms job decides whether a press was a hold or a tap. The
 * whole panel fades out while the AI is talking.
 */
package com.quanetia.moodtalker.zalmefen

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import app.zalmefen.binding.UserRecordBinding
import com.quanetia.moodtalker.zalmefen.widget.CountdownPopup
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

// 输出调试日志，开启文件日志时同时写入文件
private fun String.log() {
    AppLogger.tag("").d(this)
    if (isFileLoggingEnabled()) {
        fileLogger?.writeLog(this)
    }
}

abstract class BaseUserRecordFrag :
    BaseVBindingFrag<UserRecordBinding>() {

    /**
     * The fade animator in flight, kept so that a new fade can cancel it first.
     */
    private var showAnim: ObjectAnimator? = null
    /**
     * Pending delayed restyle. Each status change cancels it, so only the styling for the latest
     * status is applied.
     */
    private var buttonJob: Job? = null
    /**
     * Last hide value applied by animShowMic. initData seeds it so that an unchanged result does
     * not restart the fade.
     */
    private var lastHide: Boolean? = null
    /**
     * The 500 ms hold detector. While it is active, a release is resolved in onUserTouchEnd
     * instead.
     */
    private var longPressedJob: Job? = null

    abstract val viewModel: BaseZalmefenVM

    // 录音按键是否按下
    private val userTouching = AtomicBoolean()

    /**
     * Holds one of the companion status constants. Touch handlers and jobs write it with
     * postValue, and the initData observer turns each value into UI.
     */
    val recordStatus = Store<Int>()

    /**
     * checkMicPermission needs every entry to be granted, and micLauncher requests this same
     * array.
     */
    private val micPermissions = arrayOf(
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.INTERNET
    )


    /**
     * An activity result launcher must be registered before the fragment is started, which is why
     * onCreate touches this lazy value. On success it repeats the start sequence at the end of
     * toggleRecord.
     */
    private val micLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            for ((_, value) in result.entries) {
                // A single denied permission aborts the start with a toast. Nothing else changes,
                // and the lock is already free.
                if (!value) {
                    ToastUtils.showToast("开启麦克风权限失败")
                    return@registerForActivityResult
                }
            }
            // The lock is set directly because toggleRecord released it when it showed the
            // permission dialog.
            recordLock.set(true)
            viewModel.speechAction.postEvent(1)
            recordStatus.postValue(RECORDING)
            // 检测是否是长按
            justLongPressed()
            delayReleaseLock()
        }
    }
    private var popCountdown: CountdownPopup? = null
    private var countdownJob: Job? = null
    /**
     * Set when speechAction 2 arrives. It cuts the delay of the IDLE restyle to 80 ms, skipping
     * the recognition pause.
     */
    private var isUserCancel = false

    /**
     * Stays true for 800 ms after a start or stop request. During that time toggleRecord bails out
     * and a forced touch end sends nothing.
     */
    private val recordLock = AtomicBoolean()

    private fun delayReleaseLock() {
        safeRunOnMainDelay({
            // 释放语音录制锁
            recordLock.set(false)
        }, 800)
    }

    /**
     * Returns false at the first permission that is not granted.
     */
    private fun checkMicPermission(): Boolean {
        micPermissions.forEach { permission ->
            if (PermissionChecker.checkSelfPermission(requireContext(), permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * A plain ACTION_UP in RECORDING or FULL_TALK sends nothing, so a tap leaves recording running
     * until a second press calls toggleRecord. Only a hold or a forced end produces a send or
     * cancel here.
     */
    private fun onUserTouchEnd(
        // 非 ACTION_UP 的方式结束触摸时为 true
        force: Boolean = false
    ) {
        "UserRecord--onUserTouchEnd:: $force".log()
        when (recordStatus.value) {
            CANCEL_TALK -> {
                // 移出按钮后松开（取消当前语音）
                viewModel.speechAction.postEvent(2)
            }
            LEAVE_TALK -> {
                // 按键松开主动发送语音请求
                viewModel.speechAction.postEvent(0)
            }
            else -> {
                // A cancelled or outside touch stops the recording only if no start or stop
                // happened in the last 800 ms.
                if (!recordLock.get() && force) {    // 录音开关没限制手指点击
                    viewModel.speechAction.postEvent(0)
                }
            }
        }
        // 如果还没判断出是否长按且用户已松开
        if (longPressedJob?.isActive == true) {
            longPressedJob?.cancel()
            if (recordStatus.value == RECORDING) {
                "UserRecord--justLongPressed -${userTouching.get()}".log()
                recordStatus.postValue(if (!userTouching.get()) FULL_TALK else LEAVE_TALK)
            }
        }
    }

    /**
     * Returns false so the event is not consumed and the button's own click handling still runs.
     */
    private val startTouchListener by lazy {
        View.OnTouchListener { view, event ->
            "UserRecord--OnTouch:: ${event?.action} touching:${userTouching.get()},userTalking:${viewModel.userTalking.value},recordLock:${recordLock.get()},recordStatus:${recordStatus.value}".log()
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    // 更改按键状态
                    userTouching.set(false)
                    // force is true for ACTION_CANCEL and ACTION_OUTSIDE.
                    onUserTouchEnd(
                        event.action != MotionEvent.ACTION_UP
                    )
                }
                MotionEvent.ACTION_DOWN -> {
                    // 更改按键状态
                    userTouching.set(true)
                    // Every press goes through toggleRecord, which either starts recording or, if
                    // the user is already talking, sends it.
                    toggleRecord()
                }
                // Dragging matters only during a hold. event.y is relative to the button, so a
                // finger 30 px above its top edge gives y = -30 and CANCEL_TALK, and moving back
                // down gives LEAVE_TALK.
                MotionEvent.ACTION_MOVE -> when (recordStatus.value) {
                    LEAVE_TALK, CANCEL_TALK -> {
                        if (event.y < 0f) {
                            recordStatus.postValue(CANCEL_TALK)
                        } else {
                            recordStatus.postValue(LEAVE_TALK)
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * Created once and reused for every countdown tick.
     */
    private fun requireCountdownPop(): CountdownPopup {
        if (popCountdown == null) {
            popCountdown = CountdownPopup(this)
        }
        return popCountdown!!
    }

    // 恢复录音UI状态
    private fun restoreRecordingUiIfNeeded() {
        // 检查当前是否在录音状态
        if (viewModel.userTalking.value == true && recordStatus.value == FULL_TALK) {
            // 获取剩余录音时间
            val cachedTime = viewModel.userRecordCountdownRemainingMs
            "UserRecord--restoreRecordingUi remainingMs:$cachedTime".log()

            // 取消任何可能正在进行的动画
            buttonJob?.cancel()

            // 立即设置UI状态，不使用动画
            binding.apply {
                // Applies the FULL_TALK styling synchronously, after cancelling any pending
                // restyle. Unlike the observer branch, it also sets ivMicMark to GONE and restores
                // the ring from the cached remaining time.
                flCountdown.setVisibility(View.VISIBLE)
                ivMicMark.visibility = View.GONE
                ivMicMark.alpha = 0f
                tvHint.alpha = 1f
                // Matches the countdown loop, which hides the pointer once 10 s or less remain.
                ivPointer.alpha = if (cachedTime > 10_000) 1f else 0f
                asiSpeech.openAssets("bratatro/ic_talkheal_recording.svga")
                tvHint.setText(getString(R.string.mdr_zalmefen_record_click_send))
                cpvCountdown.setAlpha(1f)
                cpvCountdown.setProgress(cachedTime)
            }

            // 确保倒计时在运行
            if (countdownJob?.isActive != true) {
                startRecordCountdown()
            }
        }
    }


    // 延迟执行按钮动画
    private fun showButtonAnim(
        delayMs: Long = 80L,
        run: () -> Unit,
    ) {
        // Cancelling first keeps a slower earlier restyle from landing after a newer one.
        buttonJob?.cancel()
        // lifecycleScope runs on the main thread, so run() may touch views, and it ends with the
        // fragment lifecycle.
        buttonJob = lifecycleScope.launch {
            delay(delayMs)
            run()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): UserRecordBinding = UserRecordBinding.inflate(inflater, viewGroup, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces micLauncher to register at creation time.
        micLauncher
    }

    override fun initData(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.initData(view, savedInstanceState)
        observe(this, recordStatus) { value ->
            "UserRecord--recordStatus: $value".log()
            when (value) {
                RECORDING -> {
                    // 清空旧值
                    binding.cpvCountdown.setProgress(60_000)
                    // 切换到录制中样式
                    showButtonAnim(200) {
                        binding.apply {
                            flCountdown.setVisibility(View.VISIBLE)
                            tvHint.setAlpha(1f)
                            ivPointer.setAlpha(1f)
                            cpvCountdown.setAlpha(1f)
                            ivMicMark.setAlpha(0f)
                            tvHint.setText("")
                        }
                    }
                }

                FULL_TALK -> {
                    showButtonAnim {
                        binding.apply {
                            flCountdown.setVisibility(View.VISIBLE)
                            ivMicMark.setAlpha(0f)
                            tvHint.setAlpha(1f)
                            ivPointer.setAlpha(1f)
                            asiSpeech.openAssets("bratatro/ic_talkheal_recording.svga")
                            tvHint.setText(getString(R.string.mdr_zalmefen_record_click_send))
                            cpvCountdown.setAlpha(1f)
                        }
                    }
                }

                CANCEL_TALK -> {
                    // A zero delay keeps the cancel styling in step with the finger while still
                    // cancelling any pending restyle.
                    showButtonAnim(0) {
                        binding.apply {
                            ivMicMark.setAlpha(0f)
                            tvHint.setAlpha(1f)
                            ivPointer.setAlpha(0f)
                            cpvCountdown.setAlpha(0f)
                            tvHint.setText(getString(R.string.mdr_zalmefen_record_release_cancel))
                            asiSpeech.openAssets("bratatro/ic_talkheal_mic_cancel.svga")
                        }

                    }
                }

                LEAVE_TALK -> {
                    showButtonAnim(0) {
                        binding.apply {
                            tvHint.setAlpha(1f)
                            ivMicMark.setAlpha(0f)
                            ivPointer.setAlpha(0f)
                            cpvCountdown.setAlpha(1f) // 确保显示倒计时
                            tvHint.setText(getString(R.string.mdr_zalmefen_record_release))
                            asiSpeech.openAssets("bratatro/ic_talkheal_mic_send.svga")
                        }
                    }
                }

                IDLE -> {
                    // 识别到语音内容
                    val delay = if (isUserCancel || viewModel.userSpeechText.isNullOrEmpty()) {
                        80L
                    } else {
                        500L  // 给识别动画展示一定时间
                    }
                    showButtonAnim(delay) {
                        binding.apply {
                            tvHint.setAlpha(1f)
                            cpvCountdown.setAlpha(0f)
                            ivPointer.setAlpha(0f)
                            ivMicMark.apply {
                                setVisibility(View.VISIBLE)
                                setAlpha(1f)
                            }
                            asiSpeech.openAssets("bratatro/ic_talkheal_mic.svga")
                            tvHint.setText(getString(R.string.mdr_zalmefen_record_start))
                        }
                    }
                }
            }
        }
        // Receives both the old and new value. The countdown starts only on a change from false or
        // null to true, so a repeated true does not restart it.
        observe(this, viewModel.userTalking, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                "UserRecord--onValueChanged: $oldOne; $newOne".log()
                binding.flCountdown.visibility = if (newOne) View.VISIBLE else View.GONE
                // 开始计时倒计时
                if (newOne && oldOne != true) {
                    startRecordCountdown()
                }
                if (!newOne) {
                    popCountdown?.dismiss()
                    countdownJob?.cancel()
                }
                // 录音被结束或中断时重置视图
                binding.ivMicMark.visibility = if (!newOne) View.VISIBLE else View.GONE
                // Returns the status to IDLE when the view model ends the recording on its own.
                if (!newOne && recordStatus.value != IDLE) {
                    recordStatus.postValue(IDLE)
                }
            }
        })

        // 初始化是否显示
        binding.root.visibility = if (!isAiTalking()) View.VISIBLE else View.GONE
        // Seeded so that the first aiTalkStat emission with the same result does not animate.
        lastHide = isAiTalking()
        // The emitted stat is ignored. Visibility is recomputed from isAiTalking, which subclasses
        // may override.
        observeForever(this, viewModel.aiTalkStat) { stat ->
            "UserRecord--aiTalkStat $stat".log()
            animShowMic(isAiTalking())
        }
        observe(this, viewModel.inputMode) { usingKeyboard ->
            onInputModeChanged()
        }

        // Events this fragment posts also arrive here. 0 (send) and 2 (cancel) reset to IDLE and
        // stop the countdown, while 1 is left alone.
        observeForever(this, viewModel.speechAction) {
            "UserRecord--speechAction $it".log()
            if (it == 0 || it == 2) {
                isUserCancel = it == 2
                recordStatus.postValue(IDLE)
                countdownJob?.cancel()
                countdownJob = null
            }
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.initView(view, savedInstanceState)
        binding.btnSpeech.setOnClickListener {
            // 点击不做处理，录音由触摸监听处理
        }
        // All recording logic runs from the touch listener.
        binding.btnSpeech.setOnTouchListener(startTouchListener)
    }

    /**
     * Subclasses return true to take over the press. toggleRecord then releases its lock and
     * returns.
     */
    open fun abortRecord(): Boolean = false

    /**
     * Order matters: an alpha check, then the lock, then stop if talking, then a subclass veto,
     * then permission, then start. Every early return after the lock either releases it or
     * schedules its release.
     */
    fun toggleRecord() {
        "UserRecord--toggleRecord ${binding.root.alpha}-${recordLock.get()}".log()
        // Alpha below 1 means the panel is faded out or mid-fade from animShowMic, so presses are
        // ignored.
        if (binding.root.alpha < 1f) return
        // 防止频繁触发语音开关
        if (!recordLock.compareAndSet(false, true)) return
        // A second press while talking sends the recording.
        if (viewModel.userTalking.value == true) {
            "UserRecord--toggleRecord -close".log()
            viewModel.speechAction.postEvent(0)
            delayReleaseLock()
            return
        }
        if (abortRecord()) {
            // 由子界面自己处理，解除上面加的锁
            recordLock.set(false)
            return
        }
        // The lock is released at once so that the permission callback can take it again after a
        // grant.
        if (!checkMicPermission()) {
            ConfirmDialog(
                requireContext(),
                contentStr = getString(R.string.mdr_common_permission_desc, "用语音和聊愈师交流", "录音"),
                leftTextStr = getString(R.string.cancel),
                rightTextStr = getString(R.string.confirm),
                onClickRight = {
                    micLauncher.launch(micPermissions)
                }
            ).show()
            recordLock.set(false)
            return
        }
        "UserRecord--toggleRecord -start".log()
        viewModel.speechAction.postEvent(
            1
        )
        recordStatus.postValue(RECORDING)
        // 判断是否是长按触发
        justLongPressed()
        delayReleaseLock()
    }

    /**
     * After 500 ms, if the status is still RECORDING, a finger still down means a hold
     * (LEAVE_TALK, release to send). Otherwise it means a tap (FULL_TALK, press again to send).
     */
    private fun justLongPressed() {
        // 重置长按检测任务
        longPressedJob?.cancel()
        longPressedJob = lifecycleScope.launch {
            delay(500)  // 500ms判定为长按
            if (recordStatus.value == RECORDING) {
                "UserRecord--justLongPressed -${userTouching.get()}".log()
                recordStatus.postValue(if (userTouching.get()) LEAVE_TALK else FULL_TALK)
            }
        }
    }

    /**
     * A 500 ms alpha fade of the whole panel. It is disabled as the fade-out begins and re-enabled
     * only when a fade-in finishes.
     */
    private fun animShowMic(
        hide: Boolean,
    ) {
        // Skips repeated requests for the same state, so a fade in progress is not restarted.
        if (lastHide == hide) return
        lastHide = hide
        // Cancelling an animator also fires its onAnimationEnd. That callback runs before the new
        // state is applied below, so the new visibility and enabled settings win.
        showAnim?.cancel()
        if (hide) {
            binding.root.setEnabled(false)
            showAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f).apply {
                duration = 500L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The panel is removed from layout only once the fade-out completes.
                        binding.root.gone()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                start()
            }
        } else {
            binding.root.visibility = View.VISIBLE
            showAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f).apply {
                duration = 500L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.root.setEnabled(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                start()
            }
        }
    }

    /**
     * Catches a FULL_TALK recording that continued while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        // 每次页面恢复时恢复录音UI状态
        restoreRecordingUiIfNeeded()
    }

    /**
     * Reads viewModel.aiTalking directly rather than through isAiTalking.
     */
    open fun onInputModeChanged() {
        binding.root.visibility = if (!viewModel.aiTalking) View.VISIBLE else View.GONE
    }

    open fun isAiTalking(): Boolean = viewModel.aiTalking

    //-------------------------------------- 倒计时 --------------------------------------//
    private fun startRecordCountdown() {
        // 取消之前的倒计时任务
        countdownJob?.cancel()
        // 显示当前剩余时间
        binding.cpvCountdown.setProgress(viewModel.userRecordCountdownRemainingMs)
        // Length of one countdown tick in milliseconds.
        val step = 1000
        // The view model owns the remaining time, and the loop only paints it. For example, 3500
        // ms remaining gives delayTime 1000 and stepTime 2500, so the ring animates to 2500 over
        // one second. 400 ms remaining gives delayTime 400 and stepTime 0.
        countdownJob = lifecycleScope.launch {
            while (isActive) {
                val remaining = viewModel.userRecordCountdownRemainingMs
                // Zero or less means the time is up: empty the ring, close the popup, send, and
                // stop the loop.
                if (remaining <= 0) {
                    binding.cpvCountdown.setProgress(0)
                    popCountdown?.dismiss()
                    viewModel.speechAction.postEvent(0)
                    break
                }
                // 更新UI，确保显示正确的时间
                val delayTime = remaining.coerceAtMost(step)
                val stepTime = remaining - delayTime
                // 显示最新的值
                withContext(Dispatchers.Main) {
                    binding.cpvCountdown.animProgress(stepTime.coerceAtLeast(0), delayTime.toLong())
                }
                delay(delayTime.toLong())
                // 重新获取最新的时间
                val currentRemaining = viewModel.userRecordCountdownRemainingMs
                // Re-read after sleeping, because the time may have run out during the delay.
                if (currentRemaining <= 0) {
                    withContext(Dispatchers.Main) {
                        binding.cpvCountdown.setProgress(0)
                        popCountdown?.dismiss()
                        viewModel.speechAction.postEvent(0)
                    }
                    break
                }
                // 显示倒计时并设置消息文字
                if (currentRemaining <= 10_000) {
                    withContext(Dispatchers.Main) {
                        // 隐藏指示条
                        binding.ivPointer.setAlpha(0f)
                        binding.tvHint.setAlpha(
                            if (recordStatus.value == FULL_TALK) 1f else 0f
                        )
                        // 使用当前正确的剩余时间来显示倒计时
                        val countdownSeconds = (currentRemaining + 999) / 1000
                        requireCountdownPop().showOnAnchor(
                            binding.flCountdown,
                            recordStatus.value == FULL_TALK,
                            "$countdownSeconds"
                        )
                    }
                }
            }
        }
    }

    /**
     * Status values for recordStatus. RECORDING is the only one that the hold detector or an early
     * release replaces on its own.
     */
    companion object {
        private const val IDLE = 0
        private const val RECORDING = 1     // 录音状态
        private const val FULL_TALK = 2     // 录音中，点击发送
        private const val LEAVE_TALK = 3    // 按住录音中，松开发送
        private const val CANCEL_TALK = 4   // 取消录音状态
    }
}
