/*
 * Shows a popup at the top of the screen, one at a time, for finished tapes and for five-rank
 * review results. Notices come from the view model, which is fetched against rootActivity, and
 * they wait in a local queue. checkAndShowNext takes the next one only while isShowing is false.
 * isClosing stops a second close animation from starting. Closing can come from the timer, an
 * upward fling or a tap that also opens a dialog. The end of the close animation clears both flags
 * and pulls the next notice.
 */
package com.quanetia.moodtalker.bratatro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragTapeNotifyBinding
import com.quanetia.moodtalker.bratatro.rank.FiveRankRewardDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankSubmitDialog
import com.quanetia.moodtalker.meditation.MeditationTapeDialog
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.IMFiveRankResultBody
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadNetImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.math.abs

/**
 * @Description 音频制作完成及审核结果浮窗提示
 */
class BrataTroTapeNotifyFrag : BaseVBindingFrag<MdrBratatroFragTapeNotifyBinding>() {

    /**
     * Fetched against rootActivity rather than this fragment, so the status-bar height is read
     * from the activity-level model.
     */
    private val statusVM: StatusListenerVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }

    // 消息队列
    private val messageQueue = LinkedList<TapeNotifyData>()

    // 当前是否正在显示
    private var isShowing = false

    // 当前是否正在执行关闭动画
    private var isClosing = false

    // 手势检测器
    private lateinit var gestureDetector: GestureDetectorCompat

    // 自动关闭定时器
    private var autoCloseHandler: Handler? = null
    /**
     * Kept so cancelAutoClose can remove exactly the pending close; it and its handler are always
     * cleared together.
     */
    private var autoCloseRunnable: Runnable? = null

    /**
     * Also fetched against rootActivity, so any code that posts to this activity-level model feeds
     * this fragment's queue.
     */
    private val viewModel: BrataTroTapeNotifyVM by lazy { getViewModel(rootActivity, BrataTroTapeNotifyVM::class.java) }

    // 回调接口，用于通知外部点击事件
    var onClickCallback: (() -> Unit)? = null

    // 回调接口，用于通知外部关闭事件
    var onCloseCallback: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragTapeNotifyBinding {
        return MdrBratatroFragTapeNotifyBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The detector must exist before the touch listener below calls it.
        initGestureDetector()
        // Every touch on the popup goes through the detector first; the view handles the event
        // itself, including the click listeners set later, only when the detector returns false.
        binding.clPop.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Top padding follows the status-bar height so the popup content sits below it.
        observe(statusVM.statusHeight) {
            binding.clPop.apply {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
        observe(viewModel.notifyQueue) {
            if (it != null) {
                // Notices that arrive while a popup is up wait here and are shown later in arrival
                // order.
                messageQueue.offer(it)
                // 立即重置为null，避免重复处理
                viewModel.notifyQueue.postValue(null)
                // Does nothing while a popup is showing; the notice waits until the close
                // animation ends.
                checkAndShowNext()
            }
        }
    }

    /**
     * 初始化手势检测器
     */
    private fun initGestureDetector() {
        gestureDetector = GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Without the down event no distance can be measured, so the fling is ignored.
                val distanceY = e2.y - (e1?.y ?: return false)
                val distanceX = e2.x - (e1?.x ?: return false)

                // 判断是向上滑动
                if (abs(distanceY) > abs(distanceX) && distanceY < -100 && abs(velocityY) > 100) {
                    // Example: a move of 150 px up and 20 px sideways at 500 px/s gives distanceY
                    // -150, which passes all three checks.
                    closeWithAnimation()
                    return true
                }
                return false
            }
        })
    }

    /**
     * 检查队列并显示下一条消息
     */
    private fun checkAndShowNext() {
        // isShowing is cleared only when the close animation ends or when a notice carries no
        // data.
        if (isShowing) return

        // On an empty queue poll gives null, and isShowing stays false.
        val nextMessage = messageQueue.poll() ?: return
        isShowing = true
        showNotifyData(nextMessage)
    }

    /**
     * 显示浮窗内容
     */
    private fun showNotifyData(notifyData: TapeNotifyData) {
        // 首先尝试获取TapeData，接着尝试获取FiveRankData，都为空时继续处理下一条
        notifyData.tapeData?.let {
            // When both bodies are set, tapeData wins and fiveRankData is ignored.
            showTapeNotify(it, notifyData.displayDuration)
            return
        }
        notifyData.fiveRankData?.let {
            showFiveRankNotify(it, notifyData.displayDuration)
            return
        }

        // 没有数据，直接显示下一条
        isShowing = false
        // This repeats until a notice with data is found or the queue is empty.
        checkAndShowNext()
    }

    /**
     * 显示 FiveRank 审核结果通知
     */
    private fun showFiveRankNotify(data: IMFiveRankResultBody, duration: Long) {
        // The two notice kinds swap the avatar and egg views, so each show method sets both.
        binding.ivAvatar.show()
        binding.ivEgg.hide()
        // Any status other than "success", null included, shows the failed layout.
        if (data.status == "success") {
            binding.ivIcon.setImageResource(R.drawable.fiverank_icon_success)
            binding.ivAvatar.setImageResource(R.drawable.fiverank_avatar_success)
            binding.tvTitle.setText("审核通过！\uFFE588年卡已激活！")
            binding.tvDescribe.setText("专属特权已发放，快来领取吧")
        } else {
            binding.ivIcon.setImageResource(R.drawable.fiverank_icon_failed)
            binding.ivAvatar.setImageResource(R.drawable.fiverank_avatar_failed)
            binding.tvTitle.setText("很遗憾，审核未通过")
            binding.tvDescribe.setText("修改后可再次提交审核")
        }
        // 设置点击事件
        binding.clPop.setOnClickListener {
            onClickCallback?.invoke()
            cancelAutoClose()
            closeWithAnimation()
            if (data.status == "success") {
                // Falls back to id 0 when the body has none; the submit dialog below does the
                // same.
                FiveRankRewardDialog.show(rootActivity, data.id ?: 0L)
            } else {
                FiveRankSubmitDialog.show(rootActivity, data.id ?: 0L)
            }
        }
        startShowAnimation(duration)
    }

    /**
     * 显示音频制作完成通知
     */
    private fun showTapeNotify(data: IMTapeGenCompletedBody, duration: Long) {
        // Type 1 selects the first label, and every other value selects the second.
        val typeName = when (data.tapeType) {
            1 -> "助睡冥想"
            else -> "唤醒能量"
        }
        binding.ivAvatar.hide()
        binding.ivEgg.show()

        // 设置文本内容
        binding.tvTitle.setText("${typeName}音频制作完成")
        // Fallback text is used when the tape has no title.
        binding.tvDescribe.setText(data.title ?: "深邃的星空里梦和远方的记忆")
        binding.ivIcon.loadNetImage(data.image)
        binding.ivEgg.openFromUrl(data.tapePopEggAnimationUrl)
        // 设置点击事件
        binding.clPop.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the 100 ms delay is cancelled if the
            // fragment's lifecycle ends.
            lifecycleScope.launch {
                onClickCallback?.invoke()
                cancelAutoClose()
                closeWithAnimation()
                // The dialog opens 100 ms after the 250 ms close animation starts, while the popup
                // is still sliding away.
                delay(100)
                Bundle().let {
                    // The whole tape body is passed as JSON under "extras_data".
                    it.putString("extras_data", data.toJson())
                    val dialog = MeditationTapeDialog()
                    dialog.arguments = it
                    dialog.show(rootActivity, quick = true)
                }
            }
        }

        startShowAnimation(duration)
    }

    /**
     * 开始显示动画和自动关闭定时器
     */
    private fun startShowAnimation(duration: Long) {
        // 确保视图可见
        binding.clPop.apply {
            // The popup starts one full height above its resting place and then slides down to 0
            // over 300 ms.
            translationY = -height.toFloat()
            visibility = View.VISIBLE
        }

        val animator = ObjectAnimator.ofFloat(
            binding.clPop,
            "translationY",
            -binding.clPop.height.toFloat(),
            0f
        )
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.start()

        // 启动自动关闭定时器
        startAutoCloseTimer(duration)
    }

    /**
     * 开启自动关闭定时器
     */
    private fun startAutoCloseTimer(duration: Long) {
        // A new handler is made for each show; the close of the previous popup already cleared the
        // old one.
        autoCloseHandler = Handler(Looper.getMainLooper())
        autoCloseRunnable = Runnable { closeWithAnimation() }
        // With the view model's defaults this is 30 s for tape notices and 60 s for review
        // results.
        autoCloseHandler?.postDelayed(autoCloseRunnable!!, duration)
    }

    /**
     * 取消自动关闭定时器
     */
    internal fun cancelAutoClose() {
        // Does nothing when no timer is pending.
        autoCloseRunnable?.let { autoCloseHandler?.removeCallbacks(it) }
        autoCloseHandler = null
        autoCloseRunnable = null
    }

    /**
     * 动画关闭
     */
    internal fun closeWithAnimation() {
        // The timer, a fling and a tap can all start a close; this flag lets only the first one
        // run the animation.
        if (isClosing) return
        isClosing = true
        val animator = ObjectAnimator.ofFloat(
            binding.clPop,
            "translationY",
            0f,
            -binding.clPop.height.toFloat()
        )
        animator.duration = 250
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isClosing = false
                // GONE keeps it hidden until the next startShowAnimation makes it visible again.
                binding.clPop.visibility = View.GONE
                // 回调通知外部已经关闭
                onCloseCallback?.invoke()
                // 关闭完成后显示下一条消息
                isShowing = false
                // Cleared only after the callback, so the next popup starts only once this one is
                // gone.
                checkAndShowNext()
            }
        })

        animator.start()
        // Runs after start, so a close fired by the timer also drops its own handler and runnable.
        cancelAutoClose()
    }
}
