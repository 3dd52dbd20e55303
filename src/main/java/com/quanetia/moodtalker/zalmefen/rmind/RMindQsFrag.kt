/*
 * Shows the picked card with an entrance animation, then steps through the card's questions,
 * typing each into a speech bubble and queuing audio for playback. Changes to the view model's
 * questionIndex drive the flow: the observer looks up the question on the picked card, shows it,
 * fills playList and starts playback. Typed or spoken input length moves the wave progress. The
 * index is posted as 0 only after every observer is registered, so the first question takes the
 * same path as later ones.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindQuestionBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.ReadMindQuestionBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.LinkedList

class RMindQsFrag : BasePlayAudioFrag<MdrZalmefenFragRmindQuestionBinding>() {

    /**
     * Obtained through rootActivity rather than this fragment.
     */
    override val viewModel: RMindVM by lazy {
        rootActivity.getViewModel(RMindVM::class.java)
    }

    /**
     * Queue that the question observer fills before each startAudioPlay call.
     */
    override val playList = LinkedList<SpeechRMindBean>()

    private val curCard
        get() = viewModel.pickedCard.value

    private var textJob: Job? = null

    /**
     * 61% of the screen width, capped at 280dp; a 400px-wide screen gives 244px when 280dp is
     * wider than that.
     */
    private val cardWidth: Float by lazy {
        (phoneScreenWidth() * 0.61f).coerceAtMost(280f.dp)
    }

    /**
     * Revealed 1000ms after the card animation starts.
     */
    private val contentView: Array<ConstraintLayout> by lazy {
        arrayOf(binding.fragProgress)
    }

    /**
     * Revealed 400ms after contentView, forming the question bubble.
     */
    private val popViews: Array<View> by lazy {
        arrayOf(binding.sclPop, binding.ivPopArrow)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        binding.wave.setProgress(0, true)
        observe(viewModel.abortAudio) {
            if (it == true) {
                stopAudioPlay()
            }
        }
        observe(viewModel.pickedCard) {
            binding.ivCard.loadImageSilent(it?.img.resizeWidth(cardWidth.toInt()))
        }
        // Runs once for each posted index, including the initial 0.
        observe(viewModel.questionIndex) { index ->
            if (viewModel.questionIndex.value ?: 0 == 0) {
                // Before the first question only, an action 90 item carrying the card's
                // voiceInviteAnswer link is queued ahead of the question audio; healId must be
                // non-null here.
                playList.offer(
                    SpeechRMindBean(
                        action = 90,
                        healId = viewModel.healId.value!!,
                        data = "",
                        link = viewModel.pickedCard.value?.voiceInviteAnswer
                    )
                )
            }
            // getOrNull yields null past the end of the list, and showQuestion then does nothing.
            val question = curCard?.questionList?.getOrNull(index!!)
            showQuestion(question)
            viewModel.pushQuestionAudio(question)
            val audioList = viewModel.getAudioList(2)
            // For the second question the first two audio entries are skipped.
            if (viewModel.questionIndex.value ?: 0 == 1) {
                playList.addAll(audioList.drop(2))
            } else {
                playList.addAll(audioList)
            }
            startAudioPlay()
        }
        observe(viewModel.userInputText) {
            onUserInput(it?.length ?: 0)
        }
        observe(viewModel.userInputSpeechText) {
            onUserInput(it?.length ?: 0)
        }
        viewModel.questionIndex.postValue(0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Removes itself on the first callback, so padding and animation run once, after ivCard
        // has a measured width.
        binding.ivCard.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Integer math: a 460px-wide card gets 48px on every side.
                val pad = binding.ivCard.measuredWidth * 24 / 230
                binding.ivCard.setPadding(pad, pad, pad, pad)
                showCardAnim()
            }
        })
    }

    override fun isValidAudio(item: SpeechRMindBean) = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrZalmefenFragRmindQuestionBinding.inflate(inflater, container, false)

    /**
     * Progress uses a 45-character scale. On the first question input is capped at 30, so progress
     * tops out at 66. Later, only the first answer's length is capped at 30 before adding the
     * current length, and the sum is capped at 45; 40 and 20 give 30+20=50, then 45, so 100.
     */
    private fun onUserInput(textLen: Int) {
        if (viewModel.questionIndex.value ?: 0 == 0) {
            val len = textLen.coerceAtMost(30)
            binding.wave.setProgress(len * 100 / 45, true)
        } else {
            val len = textLen + (viewModel.userAnswerOne.value?.length ?: 0).coerceAtMost(30)
            binding.wave.setProgress(len.coerceAtMost(45) * 100 / 45, true)
        }
    }

    private fun showCardAnim() {
        // The card starts centred on spaceCard at spaceCard's size and moves back to its own
        // place; spaceCard 100px wide and ivCard 250px give a start scale of 0.4.
        lifecycleScope.launchWhenCreated {
            val fromX = binding.spaceCard.left + binding.spaceCard.width / 2f
            val fromY = binding.spaceCard.top + binding.spaceCard.height / 2f

            val toX = binding.ivCard.left + binding.ivCard.width / 2f
            val toY = binding.ivCard.top + binding.ivCard.height / 2f

            val transX = fromX - toX
            val transY = fromY - toY

            val scale = binding.spaceCard.width.toFloat() / binding.ivCard.width

            val aniTranX = ObjectAnimator.ofFloat(binding.ivCard, "translationX", transX, 0f)
            val aniTranY = ObjectAnimator.ofFloat(binding.ivCard, "translationY", transY, 0f)
            val aniScaleX = ObjectAnimator.ofFloat(binding.ivCard, "scaleX", scale, 1f)
            val aniScaleY = ObjectAnimator.ofFloat(binding.ivCard, "scaleY", scale, 1f)

            val ani = AnimatorSet().apply {
                duration = 900L
                playTogether(aniTranX, aniTranY, aniScaleX, aniScaleY)
            }
            ani.start()

            // Waits past the 900ms animation before fading in the content.
            delay(1000)
            contentView.forEach {
                it.visibility = View.VISIBLE
                it.alphaShow(0f, 360)
            }
            delay(400)
            popViews.forEach {
                it.visibility = View.VISIBLE
                it.alphaShow(0f, 360)
            }
        }
    }

    private fun showQuestion(question: ReadMindQuestionBean?) {
        if (question == null) return
        // The bubble is delayed only when it is not yet visible
        val delay = if (binding.sclPop.visibility == View.VISIBLE) 0 else 1800
        // Stops a pending or running text animation, so only one animation writes to tvPop at a
        // time.
        textJob?.cancel()
        if (delay > 0) {
            textJob = lifecycleScope.launchWhenCreated {
                delay(delay.toLong())
                // Replaces the delay job with the typing job, so a later cancel also stops the
                // typing.
                textJob = this@RMindQsFrag.textWalkAnim(question.content, binding.tvPop)
            }
        } else {
            textJob = textWalkAnim(question.content, binding.tvPop)
        }
    }
}
