/*
 * Fills the moment detail screen from the activity-scoped MomentDetailVM: each dataInfo emission
 * sets the time, text, pictures or voice, avatar or egg image and place row. The status-bar insets
 * listener and the place click handler are registered once, before the observer starts. Bubble
 * styling and the one-time highlight depend on the bubble's measured height, so they run at once
 * if clsBack is already laid out, or wait for its next layout pass. The view model's
 * highlightMoment flag is shared state: it is read as 1 to play the shine and set back to 0 after
 * it starts, so later emissions do not replay it.
 */
package com.quanetia.moodtalker.moments.detail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.gone
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcContentDetailBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.vc.BaseVBViewController
import com.quanetia.xindao.feature.image.loadImageSilent

class DetailContentVC(parent: KodeinViewElement) : BaseVBViewController<MdrMomentsVcContentDetailBinding>(parent) {

    /**
     * Scoped to the activity, so DetailWaitingVC and this controller observe the same dataInfo and
     * highlightMoment.
     */
    private val viewModel by lazy { getViewModel<MomentDetailVM>(activity) }

    override fun getViewBinding(inflater: LayoutInflater) = MdrMomentsVcContentDetailBinding.inflate(inflater)

    override fun onActivityCreated() {
        super.onActivityCreated()
        // Returns the insets unconsumed, so other views still receive them; the egg is pushed
        // below the status bar, e.g. 30dp at 3x density is 90px, plus a 72px inset gives a 162px
        // top margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.ivEgg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (30.dp) + statusBarInsets.top
            }
            insets
        }

        binding.llPlace.setOnClick {
            // Does nothing when there is no data yet or the moment has no place; otherwise the
            // place is passed to the dialog as JSON under "extras_data".
            viewModel.dataInfo.value?.placeVO?.let {
                MomentPlaceDialog().apply {
                    arguments = Bundle().apply {
                        putString("extras_data", it.toJson())
                    }
                }.show(rootActivity)
            }
        }

        observe(viewModel.dataInfo) {
            binding.tvTime.text = TimeUtils.getRecentTimeShow(it?.publishTimestamp)
            // Pictures take priority over voice; a null emission falls through to the else branch
            // with both hidden.
            if (!it?.pictures.isNullOrEmpty()) {
                binding.voice.isVisible = false
                binding.crlPics.isVisible = true
                // The non-null assertion holds because a non-empty pictures list implies that the
                // data itself is non-null.
                binding.mpvPics.showImages(it?.pictures!!)
            } else {
                // Voice is shown only for contentType 3 with a non-empty voiceUrl; any other case
                // hides both media views.
                if (it?.contentType == 3 && !it.voice?.voiceUrl.isNullOrEmpty()) {
                    binding.crlPics.isVisible = false
                    binding.voice.isVisible = true
                    binding.voice.setVoiceData(it.voice)
                } else {
                    binding.crlPics.isVisible = false
                    binding.voice.isVisible = false
                }
            }
            binding.tvContent.text = it?.content
            // For type 2 the user's full image is loaded into ivUser and resource 0 clears the egg
            // image; otherwise ivUser is left unchanged and the egg's larger image is used.
            if (it?.type==2){
                binding.ivUser.loadImageSilent(it?.user?.fullImg)
                binding.ivEgg.setImageResource(0)
            }else{
                binding.ivEgg.loadImageSilent(it?.eggVO?.moment?.largerImage)
            }
            if (it?.placeVO!=null){
                binding.llPlace.show()
                binding.ivPlace.loadImageSilent(it.placeVO?.icon)
                binding.tvPlace.text = it.placeVO?.title
            }else{
                binding.llPlace.gone()
            }

            // Once the bubble is measured: use the large background for tall content and play the highlight once
            if (binding.clsBack.isLaidOut && !binding.clsBack.isLayoutRequested) {
                // Bubbles taller than 292dp switch both the bubble and its shine layer to the
                // large drawables; shorter ones keep the background set in the layout.
                if (binding.clsBack.measuredHeight > 292.dp) {
                    binding.clsBack.setBackgroundResource(R.drawable.moment_detail_pop_large)
                    binding.bgShine.setBackgroundResource(R.drawable.moment_detail_pop_large_shine)
                }

                if (viewModel.highlightMoment == 1) {
                    binding.ivArrowShine.show()
                    binding.bgShine.show()
                    // Keyframes 0,1,0,1,0 over 2400ms with a linear interpolator give two blinks,
                    // each fade lasting 600ms.
                    ObjectAnimator.ofFloat(binding.ivArrowShine, "alpha", 0f, 1f, 0f, 1f, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 2400
                            start()
                        }
                    ObjectAnimator.ofFloat(binding.bgShine, "alpha", 0f, 1f, 0f, 1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 2400
                        start()

                        // Only this animator carries the end listener; both animators share the
                        // same duration, so hiding both views here happens when the arrow's blink
                        // also finishes.
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                binding.ivArrowShine.gone()
                                binding.bgShine.gone()
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                    // Reset right after starting, so a later emission or the deferred layout path
                    // does not play the highlight again.
                    viewModel.highlightMoment = 0
                }
            } else {
                // Before the bubble's first layout, measuredHeight is not yet final, so the same
                // styling and highlight logic waits for the next layout change.
                binding.clsBack.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // Removing the listener first makes it fire for one layout pass only, even
                        // though the bubble may lay out again.
                        v?.removeOnLayoutChangeListener(this)
                        if (binding.clsBack.measuredHeight > 292.dp) {
                            binding.clsBack.setBackgroundResource(R.drawable.moment_detail_pop_large)
                            binding.bgShine.setBackgroundResource(R.drawable.moment_detail_pop_large_shine)
                        }

                        if (viewModel.highlightMoment == 1) {
                            binding.ivArrowShine.show()
                            binding.bgShine.show()
                            ObjectAnimator.ofFloat(binding.ivArrowShine, "alpha", 0f, 1f, 0f, 1f, 0f)
                                .apply {
                                    interpolator = LinearInterpolator()
                                    duration = 2400
                                    start()
                                }
                            ObjectAnimator.ofFloat(binding.bgShine, "alpha", 0f, 1f, 0f, 1f, 0f)
                                .apply {
                                    interpolator = LinearInterpolator()
                                    duration = 2400
                                    start()

                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}
                                        override fun onAnimationEnd(animation: Animator) {
                                            binding.ivArrowShine.gone()
                                            binding.bgShine.gone()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}
                                        override fun onAnimationRepeat(animation: Animator) {}
                                    })
                                }
                            // Same reset as the immediate path, so only one of the two paths ever
                            // plays the highlight.
                            viewModel.highlightMoment = 0
                        }
                    }
                })
            }
        }

    }
}
