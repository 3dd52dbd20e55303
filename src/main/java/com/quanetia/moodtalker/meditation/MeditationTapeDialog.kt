/*
 * Shows a meditation tape offer whose data arrives as JSON in the "extras_data" argument, loads
 * the full tape through MeditationMainVM and fills the title, animations and pop text whenever
 * tapeStore emits. Tapping play opens the player with the tape as JSON and sets needClose, so the
 * next onResume may open a schedule or VIP dialog before closing this one. Every dismiss path goes
 * through showDismissAnim. It fades the card, flies a ball toward the menu view or the postcard
 * space, and only then really dismisses.
 */
package com.quanetia.moodtalker.meditation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.ScheduleFirstDialog
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogTapeBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.IMTapeMsgBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.VipDescDialog
import kotlinx.coroutines.delay

@StabilityInferred(parameters = 0)
class MeditationTapeDialog : BaseFillVBDialogFrag<MdrMeditationDialogTapeBinding>() {

    /**
     * Created on first access; it supplies tapeStore, tapeError and userTapeConf and fetches the
     * tape.
     */
    private val viewModel by lazy {
        getViewModel(MeditationMainVM::class.java)
    }

    private val homeVM by lazy {
        // Looked up with rootActivity as the owner argument; it is read for the current home page
        // and used to mark the mailbox red dot as read.
        getViewModel(rootActivity, HouseVM::class.java)
    }

    /**
     * 记录是否点过播放按钮
     */
    private var needClose = false
    private var tapeMsg: IMTapeMsgBody? = null

    /**
     * showDismissAnim always returns true, so this super call is never reached; the real dismissal
     * happens later inside its coroutine. The same holds for the two overrides below, so even
     * dismissNow finishes asynchronously.
     */
    override fun dismiss() {
        if (showDismissAnim()) return
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (showDismissAnim()) return
        super.dismissAllowingStateLoss()
    }

    override fun dismissNow() {
        if (showDismissAnim()) return
        super.dismissNow()
    }

    /**
     * Timeline: the card fades, then after 200 ms the ball plays its dismiss animation, then after
     * another 200 ms the 640 ms move runs, and after 800 ms more the dialog closes.
     */
    private fun showDismissAnim(): Boolean {
        // 需要有关闭动画
        lifecycleScope.launchWhenCreated {
            // When the fade ends, the card is hidden and the window dim is cleared so the screen
            // behind shows while the ball moves.
            binding.clsTape.alphaHide(0f) {
                it.hide()
                dialog?.window?.setDimAmount(0f)
            }
            delay(200)
            // Set before openAssets so the dismiss ball animation plays only once.
            binding.asiBall.loops = 1
            binding.asiBall.openAssets("report/dismiss_ball.svga")
            delay(200)
            // Outside CHAT_HEAL the ball flies to fl_bratatro inside the activity's frag_menu; on
            // CHAT_HEAL it flies to spacePostcard in this dialog's own layout.
            if (homeVM.showPage.value != HomePage.CHAT_HEAL) {
                val frag = activity?.findViewById<View>(R.id.frag_menu)?.findViewById<View?>(R.id.fl_bratatro)
                if (frag != null) {
                    val sourceCenter = binding.asiBall.let {
                        // Center in screen coordinates, e.g. left 100 and width 200 give x = 200.
                        val loc = IntArray(2)
                        it.getLocationOnScreen(loc)
                        loc[0] + it.measuredWidth / 2f to loc[1] + it.measuredHeight / 2f
                    }
                    // Both centers are in screen coordinates, so their difference is the real
                    // offset. For example, a ball at (540, 1200) and a target at (900, 2200) give
                    // dx = 360 and dy = 1000, while the ball shrinks to 36%.
                    val targetCenter = IntArray(2).let {
                        frag.getLocationOnScreen(it)
                        it[0] + frag.width / 2f to it[1] + frag.height / 2f
                    }
                    val dx = targetCenter.first - sourceCenter.first
                    val dy = targetCenter.second - sourceCenter.second
                    val v1 = ObjectAnimator.ofFloat(binding.asiBall, "translationX", 0f, dx)
                    val v2 = ObjectAnimator.ofFloat(binding.asiBall, "translationY", 0f, dy)
                    val v3 = ObjectAnimator.ofFloat(binding.asiBall, "scaleX", 1f, 0.36f)
                    val v4 = ObjectAnimator.ofFloat(binding.asiBall, "scaleY", 1f, 0.36f)
                    AnimatorSet().apply {
                        playTogether(v1, v2, v3, v4)
                        duration = 640
                    }.start()
                } else {
                    // If the menu view is not found, the ball only fades out over the same 640 ms.
                    ObjectAnimator.ofFloat(binding.asiBall, "alpha", 1f, 0f).apply {
                        duration = 640
                    }.start()
                }
            } else {
                // This branch uses left and top, which are positions within each view's parent,
                // instead of screen coordinates.
                val sourceCenter = binding.asiBall.let {
                    it.left + it.measuredWidth / 2f to it.top + it.measuredHeight / 2f
                }
                val targetCenter = binding.spacePostcard.let {
                    it.left + it.measuredWidth / 2f to it.top + it.measuredHeight / 2f
                }
                val dx = targetCenter.first - sourceCenter.first
                val dy = targetCenter.second - sourceCenter.second
                // Accelerating X while decelerating Y bends the path into a curve instead of a
                // straight line.
                val v1 = ObjectAnimator.ofFloat(binding.asiBall, "translationX", 0f, dx).apply {
                    interpolator = AccelerateInterpolator()
                }
                val v2 = ObjectAnimator.ofFloat(binding.asiBall, "translationY", 0f, dy).apply {
                    interpolator = DecelerateInterpolator()
                }
                AnimatorSet().apply {
                    duration = 640
                    playTogether(v1, v2)
                }.start()
            }

            // The 800 ms wait outlasts the 640 ms animation. The isAdded check skips the dismissal
            // if the fragment has already been removed.
            delay(800)
            if (isAdded) {
                // This calls super so the overridden dismiss does not start the animation again.
                super.dismissAllowingStateLoss()
            }
        }
        return true
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing argument or malformed JSON becomes null instead of throwing.
        val t = try {
            getCompatJson().fromJson(arguments?.getString("extras_data"), IMTapeMsgBody::class.java)
        } catch (e: Exception) {
            null
        }

        // A null body or an empty tapeId closes the dialog at once, still through the dismiss
        // animation.
        if (t?.tapeId.isNullOrEmpty()) {
            safeDismiss()
            return
        } else {
            tapeMsg = t

            // The non-null assertion holds because the isNullOrEmpty check above was false.
            viewModel.getTapeInfo(t!!.tapeId)

            observe(viewModel.tapeStore) {
                binding.tvTitle.text = it?.title

                binding.pavTape.openFromUrl(it?.tapePopAnimationUrl)
                binding.pavEgg.openFromUrl(it?.tapePopEggAnimationUrl)

                // A tapeType of 1 picks the sleep text; any other value, including a null tape,
                // picks the morning text.
                binding.tvPop.text = if (it?.tapeType == 1) {
                    "我帮你录好了冥想助眠音频，快来缓解一天疲劳，安心入睡！"
                } else {
                    "早安能量音频准备好了，听完缓解焦虑疲劳，快速提振精神！"
                }
            }

            // A failed load shows the message and then closes the dialog.
            observe(viewModel.tapeError) {
                ToastUtils.showToast(it)
                safeDismiss()
            }

            binding.pavShine.openAssets("meditation/meditation_shine.pag")
            event("LY0008")

            homeVM.markHomeRedDotRead("mailbox")

        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
        binding.btnPlay.setOnClickListener {
            // Taps are ignored until tapeStore holds a tape.
            viewModel.tapeStore.value?.let {
                navigation("/bratatro/meditationPlayer") {
                    withInt("extras_style", 1)
                    withString("extras_data", it.toJson())
                }
                needClose = true
                event("LY0009")
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMeditationDialogTapeBinding {
        return MdrMeditationDialogTapeBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * When the user returns from the player, needClose is true. At most one follow-up dialog
     * opens, and needDayPushSetting takes priority over the VIP guide.
     */
    override fun onResume() {
        super.onResume()
        if (needClose) {
            if (viewModel.userTapeConf.value?.needDayPushSetting == true) {
                // eggUid may be null and is passed on as is.
                val ss = viewModel.tapeStore.value?.eggUid
                val dialog = ScheduleFirstDialog()
                dialog.arguments = Bundle().apply {
                    putString("extras_arg", ss)
                }
                dialog.show(rootActivity, null, true)
            } else if (viewModel.userTapeConf.value?.firstEnded == true && tapeVipGuideTimeExpire()) {
                val ss = viewModel.tapeStore.value?.eggUid
                val dialog = VipDescDialog()
                dialog.arguments = Bundle().apply {
                    putString("extras_arg", ss)
                    putInt("extras_style", 4)
                }
                dialog.show(rootActivity, null, true)
            }
            // This runs whether or not a follow-up dialog was shown.
            safeDismiss()
        }
    }


}
