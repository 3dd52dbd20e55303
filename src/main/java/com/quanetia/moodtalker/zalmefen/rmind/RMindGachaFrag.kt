/*
 * Runs a card-draw screen. On start it plays a one-shot SVGA shuffle, reveals eleven small
 * tappable cards, asks the view model to load card data and starts audio from the base class. A
 * tap on a small card, once data is loaded, flies a large card from that card's spot into its
 * final place while the small cards and title fade out. It then has the view model pick a random
 * card and posts step 4 to readMindStep. RMindVM is taken from the host activity, and selectedJob
 * stops a second tap from starting another flight while one runs.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindGachaBinding
import com.quanetia.util.getDp
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.ruffian.library.widget.RImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.LinkedList

class RMindGachaFrag : BasePlayAudioFrag<MdrZalmefenFragRmindGachaBinding>() {

    override val viewModel by lazy { rootActivity.getViewModel(RMindVM::class.java) }

    /**
     * Lazy, so the binding views are read only on first use; initView's forEach is that first use.
     */
    private val vCards by lazy {
        arrayOf(
            binding.ivCard1,
            binding.ivCard2,
            binding.ivCard3,
            binding.ivCard4,
            binding.ivCard5,
            binding.ivCard6,
            binding.ivCard7,
            binding.ivCard8,
            binding.ivCard9,
            binding.ivCard10,
            binding.ivCard11
        )
    }

    private var selectedJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Mute is applied before startAudioPlay so playback begins already muted.
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        showLoadCardAnim()
        viewModel.getCardList()
        startAudioPlay()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The year variant swaps the title, the large card and every small card to the year
        // artwork.
        if (viewModel.inNewYear) {
            binding.ivTitle.setImageResource(R.drawable.ic_talkheal_rmind_gacha_title_year)
            binding.ivCard.setImageResource(R.drawable.ic_talkheal_rmind_card_year)
            vCards.forEach {
                it.setImageResource(R.drawable.ic_talkheal_rmind_card_year)
            }
        }
        vCards.forEach { card ->
            card.setOnClickListener {
                selectCard(card)
            }
        }
    }

    /**
     * Queue that the base class plays, read from the view model with argument 1 on each access.
     */
    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.getAudioList(1)

    private fun selectCard(vCard: RImageView) {
        // Taps before card data is ready only show a toast; nothing animates.
        if (!viewModel.checkCardData()) {
            ToastUtils.showToast("卡牌加载中, 请稍后重试")
            return
        }

        // While the flight coroutine is active, taps are ignored; a finished job is simply
        // replaced below.
        if (selectedJob != null && selectedJob?.isActive == true) {
            return
        }

        stopAudioPlay()

        selectedJob?.cancel()

        // Center of the tapped card and of the large card, in parent coordinates
        val sx = binding.clsCards.left + vCard.left + vCard.width / 2f
        val sy = binding.clsCards.top + vCard.top + vCard.height / 2f

        val ex = binding.ivCard.left + binding.ivCard.width / 2f
        val ey = binding.ivCard.top + binding.ivCard.height / 2f

        // Example: small card 100 px wide, large card 230 px gives 100*1.06/230 ≈ 0.46, so the
        // large card starts slightly bigger than the tapped one.
        val scale = vCard.width * 1.06f / binding.ivCard.width

        // Integer math: width 230 gives padding 8, width 460 gives 16.
        val paddingX = 8 * binding.ivCard.width / 230
        binding.ivCard.setPadding(paddingX, binding.ivCard.paddingTop, paddingX, binding.ivCard.paddingBottom)

        // Offsetting by the difference of the two centers and copying rotation and scale puts the
        // large card exactly over the tapped one; the animator later brings these back to 0 and 1.
        binding.ivCard.rotation = vCard.rotation
        binding.ivCard.translationX = sx - ex
        binding.ivCard.translationY = sy - ey
        binding.ivCard.scaleX = scale
        binding.ivCard.scaleY = scale
        binding.ivCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_card)
        binding.ivCard.show()
        binding.ivCard.setImageResource(
            if (viewModel.inNewYear)
                R.drawable.ic_talkheal_rmind_card_year
            else
                R.drawable.ic_talkheal_rmind_card
        )

        binding.clsCards.alphaHide(0f, 600L) {
            it.gone()
        }

        binding.ivTitle.alphaHide(0f, 600L) {
            it.gone()
        }

        // launchWhenCreated pauses this block while the fragment is below CREATED, so the delays
        // cannot drive views that are gone.
        selectedJob = lifecycleScope.launchWhenCreated {
            val h = binding.ivCard.translationY
            ObjectAnimator
                .ofFloat(binding.ivCard, "translationY", h, h - getDp(10f))
                .apply {
                    duration = 500L
                }.start()
            // The 500 ms lift and the 600 ms fades are over before the flight starts.
            delay(600)
            val fy = binding.ivCard.translationY
            val fx = binding.ivCard.translationX
            val dx = ObjectAnimator.ofFloat(binding.ivCard, "translationX", fx, 0f)
            val dy = ObjectAnimator.ofFloat(binding.ivCard, "translationY", fy, 0f)
            val dsx = ObjectAnimator.ofFloat(binding.ivCard, "scaleX", binding.ivCard.scaleX, 1f)
            val dsy = ObjectAnimator.ofFloat(binding.ivCard, "scaleY", binding.ivCard.scaleY, 1f)
            val dr = ObjectAnimator.ofFloat(binding.ivCard, "rotation", binding.ivCard.rotation, 0f)
            AnimatorSet().apply {
                duration = 900L
                playTogether(dx, dy, dsx, dsy, dr)
            }.start()

            // Waits past the 900 ms flight before drawing; postValue lets the step change be
            // observed safely from any thread.
            delay(1_000)
            viewModel.randomCard()
            viewModel.readMindStep.postValue(4)
        }
    }


    private fun showLoadCardAnim() {
        // Starts only once resumed, then waits 80 ms before the SVGA plays a single loop.
        lifecycleScope.launchWhenResumed {
            delay(80)
            binding.asiCard.loops = 1
            binding.asiCard.openAssets(
                    if (viewModel.inNewYear)
                        "rmind/gacha_year.svga"
                    else
                        "rmind/gacha.svga"
            )
            // After the fixed wait, the card grid replaces the animation view, and
            // setImageResource(0) clears its drawable.
            delay(5620)
            binding.clsCards.visibility = View.VISIBLE
            binding.asiCard.visibility = View.INVISIBLE
            binding.asiCard.setImageResource(0)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragRmindGachaBinding {
        // attachToParent is false so the fragment framework does the attaching.
        return MdrZalmefenFragRmindGachaBinding.inflate(inflater, viewGroup, false)
    }
}
