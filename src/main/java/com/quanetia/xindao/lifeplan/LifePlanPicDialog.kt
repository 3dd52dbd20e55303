/*
 * Shows a picture in a full-screen dimmed dialog and runs a fixed animation script before closing
 * itself. The picture drops in from above, holds, settles back, then the camera views retract and
 * the picture flies to a target rectangle and the dialog dismisses. The caller sets thePic before
 * data is initialised. initData loads it and schedules startCameraGradientViewAnimation, whose
 * last end action calls delayAttachPic, which ends in safeDismiss. Each step needs measured views,
 * so it runs at once or waits for the next layout pass. Dismissal resets the chapter id event in
 * LifePlanEvent to null.
 */
package com.quanetia.xindao.lifeplan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.screenHeight
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.configStatusBar
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogPicBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import kotlin.math.max

class LifePlanPicDialog : BaseFillVBDialogFrag<MdrLifeplanDialogPicBinding>() {

    /**
     * Read only once, in initData, so it must be assigned before the dialog's data is initialised;
     * later changes are not shown.
     */
    var thePic: String? = null
    var picChapterId: Long? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.cardIv.loadImageSilent(thePic)

        // Timeline from here: 500 ms wait, 500 ms drop, 1000 ms hold, 300 ms return, then the
        // camera retract in parallel with an 800 ms wait and a 500 ms fly-out. That is about 3600
        // ms before the dialog closes itself.
        safeRunOnMainDelay({
            startCameraGradientViewAnimation()
        }, 500)
    }

    private fun startCameraGradientViewAnimation() {
        // Sizes and bottoms are only reliable after a completed layout with none pending.
        // Otherwise the same sequence is deferred to the root's next layout change.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // Starts the content fully above its own layout position, hidden above the top.
            // Example: bottom 400 px and camera height 152 px give start -400 and target -400 +
            // 152 * 120 / 152 = -280, so the content stops partly inside the camera area.
            val originalTranslationY = -binding.picContentView.bottom.toFloat()
            val targetTranslationY =
                originalTranslationY + binding.cameraView.height * 120f / 152f
            binding.picContentView.translationY = originalTranslationY
            // The alpha is forced to 1 only once the start position is set, so the content appears
            // already placed off-screen.
            binding.picContentView.alpha = 1f
            binding.picContentView.animate()
                .translationY(targetTranslationY)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // Returns the content to its layout position after a 1000 ms hold.
                    // delayAttachPic measures from this position, so it depends on translationY
                    // being back at 0.
                    binding.picContentView.animate()
                        .translationY(0f)
                        .setStartDelay(1000)
                        .setDuration(300)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .withEndAction {
                            val animatorSet = AnimatorSet()
                            // The camera, its cover and its gradient slide up together by exactly
                            // the camera's height, so all three leave the top edge at the same
                            // pace.
                            val originalTranslation = -binding.cameraView.height.toFloat()
                            animatorSet.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding.cameraView,
                                    "translationY",
                                    0f,
                                    originalTranslation
                                ),
                                ObjectAnimator.ofFloat(
                                    binding.cameraCoverView,
                                    "translationY",
                                    0f,
                                    originalTranslation
                                ),
                                ObjectAnimator.ofFloat(
                                    binding.cameraGradientView,
                                    "translationY",
                                    0f,
                                    originalTranslation
                                )
                            )
                            animatorSet.setDuration(500)
                            animatorSet.start()

                            binding.shineView.openAssets("analysis/healing_box_detail_shine.pag")

                            // Runs immediately, not after the 500 ms camera slide; its own 800 ms
                            // wait covers that slide.
                            delayAttachPic()
                        }
                        .start()
                }.start()
        } else {
            // Fallback when layout is not ready: the listener does the same work as the branch
            // above once the root has been laid out.
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed first so the listener fires only once; later layout changes would
                    // otherwise restart the whole sequence.
                    v?.removeOnLayoutChangeListener(this)
                    val originalTranslationY = -binding.picContentView.bottom.toFloat()
                    val targetTranslationY =
                        originalTranslationY + binding.cameraView.height * 120f / 152f
                    binding.picContentView.translationY = originalTranslationY
                    binding.picContentView.alpha = 1f
                    binding.picContentView.animate()
                        .translationY(targetTranslationY)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            binding.picContentView.animate()
                                .translationY(0f)
                                .setStartDelay(1000)
                                .setDuration(300)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .withEndAction {
                                    val animatorSet = AnimatorSet()
                                    val originalTranslation = -binding.cameraView.height.toFloat()
                                    animatorSet.playTogether(
                                        ObjectAnimator.ofFloat(
                                            binding.cameraView,
                                            "translationY",
                                            0f,
                                            originalTranslation
                                        ),
                                        ObjectAnimator.ofFloat(
                                            binding.cameraCoverView,
                                            "translationY",
                                            0f,
                                            originalTranslation
                                        ),
                                        ObjectAnimator.ofFloat(
                                            binding.cameraGradientView,
                                            "translationY",
                                            0f,
                                            originalTranslation
                                        )
                                    )
                                    animatorSet.setDuration(500)
                                    animatorSet.start()

                                    binding.shineView.openAssets("analysis/healing_box_detail_shine.pag")

                                    delayAttachPic()
                                }
                                .start()
                        }
                        .start()
                }
            })
        }
    }

    /**
     * Flies the picture onto the target rectangle and dismisses the dialog when that animation
     * ends. It is only reached from the end of the camera retract sequence.
     */
    private fun delayAttachPic() {
        binding.shineView.setImageResource(0)
        safeRunOnMainDelay(
            {
                // The rectangle is read when the delay expires, not when the sequence starts, so a
                // location published during the animation is used. getDefaultRect is used when
                // none has been published.
                val location = LifePlanEvent.itemPicLocation.value ?: getDefaultRect()

                if (binding.picContentView.isLaidOut && !binding.picContentView.isLayoutRequested) {
                    // The target rectangle is treated as window coordinates, because its centre is
                    // compared with the centre reported by getLocationInWindow.
                    val toX = (location.left + location.right) / 2f
                    val toY = (location.top + location.bottom) / 2f
                    val currentLocation = IntArray(2)
                    // The window position includes the current translation, which the return step
                    // left at 0. That lets the plain difference below serve as the absolute
                    // translation target.
                    binding.picContentView.getLocationInWindow(currentLocation)
                    val currentX = currentLocation[0] + binding.picContentView.width / 2f
                    val currentY = currentLocation[1] + binding.picContentView.height / 2f
                    // Falls back to the container size minus 28 dp when the image itself has no
                    // measured size yet.
                    val picWidth = if (binding.cardIv.width > 0) binding.cardIv.width else binding.picContentView.width - getDp(28)
                    val picHeight =
                        if (binding.cardIv.height > 0) binding.cardIv.height else binding.picContentView.height - getDp(28)
                    // Uses the larger ratio so the image at least covers the target in both
                    // directions. Example: a 162x216 target over a 600x800 image gives max(0.27,
                    // 0.27) = 0.27. An empty target rectangle keeps scale 1.
                    val scale = if (location.width() > 0 && location.height() > 0) {
                        max(location.width().toFloat() / picWidth, location.height().toFloat() / picHeight)
                    } else {
                        1f
                    }
                    // Centred pivots keep the scaled, rotated view centred on the computed
                    // translation target. A corner pivot would shift it off the rectangle's
                    // centre.
                    binding.picContentView.pivotX = binding.picContentView.width / 2f
                    binding.picContentView.pivotY = binding.picContentView.height / 2f
                    binding.picContentView.animate()
                        .setStartDelay(0)
                        .scaleX(scale)
                        .scaleY(scale)
                        .translationX(toX - currentX)
                        .translationY(toY - currentY)
                        .rotation(5f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            safeDismiss() // 动画关闭弹窗
                        }
                        .start()
                } else {
                    // Same computation as above, deferred until the container has a fresh layout.
                    // It still uses the rectangle read before the wait.
                    binding.picContentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                            // One-shot removal, as in the root listener, so a later relayout
                            // cannot start a second fly-out or a second dismiss.
                            v?.removeOnLayoutChangeListener(this)
                            val toX = (location.left + location.right) / 2f
                            val toY = (location.top + location.bottom) / 2f
                            val currentLocation = IntArray(2)
                            binding.picContentView.getLocationInWindow(currentLocation)
                            val currentX = currentLocation[0] + binding.picContentView.width / 2f
                            val currentY = currentLocation[1] + binding.picContentView.height / 2f
                            val picWidth =
                                if (binding.cardIv.width > 0) binding.cardIv.width else binding.picContentView.width - getDp(28)
                            val picHeight =
                                if (binding.cardIv.height > 0) binding.cardIv.height else binding.picContentView.height - getDp(28)
                            val scale = if (location.width() > 0 && location.height() > 0) {
                                max(location.width().toFloat() / picWidth, location.height().toFloat() / picHeight)
                            } else {
                                1f
                            }
                            binding.picContentView.pivotX =
                                binding.picContentView.width / 2f
                            binding.picContentView.pivotY =
                                binding.picContentView.height / 2f
                            binding.picContentView.animate()
                                .setStartDelay(0)
                                .scaleX(scale)
                                .scaleY(scale)
                                .translationX(toX - currentX)
                                .translationY(toY - currentY)
                                .rotation(5f)
                                .setDuration(500)
                                .setInterpolator(DecelerateInterpolator())
                                .withEndAction {
                                    safeDismiss() // 动画关闭弹窗
                                }
                                .start()
                        }
                    })
                }
            }, 800
        )
    }

    /**
     * Fallback target: 81 x 108 dp starting at the horizontal centre and at the screen's bottom
     * edge, so the picture flies down and out of view. Example: screen width 1080 px gives left
     * 540 and a centre of 540 + getDp(81) / 2.
     */
    private fun getDefaultRect(): Rect {
        val left = screenWidth() / 2
        val top = screenHeight()
        return Rect(
            left,
            top,
            left + getDp(81),
            top + getDp(108)
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater, viewGroup: ViewGroup?
    ): MdrLifeplanDialogPicBinding = MdrLifeplanDialogPicBinding.inflate(inflater, viewGroup, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built directly with the fill style instead of the base class default, so
        // its window animation and dim can be set here.
        val dialog = Dialog(requireContext(), R.style.BaseFillDialog)
        dialog.window?.run {
            setWindowAnimations(R.style.AlphaInOutAnim)
            configStatusBar(1)
            // Dims what lies behind the dialog to 80 percent, which makes the picture stand out
            // during the sequence.
            setDimAmount(0.8f)
        }
        return dialog
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // An empty listener makes the root clickable, so taps on it are consumed and do nothing.
        binding.root.setOnClickListener { }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the end of the fly-out or from the dialog being
        // closed early.
        LifePlanEvent.picChapterIdEvent.postValue(null)
    }
}
