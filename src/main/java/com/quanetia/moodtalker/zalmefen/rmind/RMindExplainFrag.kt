/*
 * A fragment that steps through result sections 5 to 9, showing each section's title and text on a
 * card and playing that section's audio. The resultType store drives the flow. Each new value
 * reaches showResult through its observer, which runs the transition, fills the title and content
 * from viewModel.rMindResult, then starts audio. When playback ends or fails, showNext moves to
 * the next type, and after 9 it posts 8 to readMindStep instead. While an item plays, the pop
 * bubble types out its text and a polling job keeps it scrolled to the bottom.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.WordDesc
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindExplainBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RMindExplainFrag : BasePlayAudioFrag<MdrZalmefenFragRmindExplainBinding>() {

    /**
     * Obtained with rootActivity rather than this fragment, so pickedCard, rMindResult and cardTag
     * are read from an activity-scoped model.
     */
    override val viewModel: RMindVM by lazy { getViewModel<RMindVM>(rootActivity) }

    /*** 当前执行的结果类型 */
    private val resultType = Store<Int>()

    /**
     * 61% of the screen width, capped at 280f.getDp(); for example a width of 400 gives 244 unless
     * the cap is smaller.
     */
    private val cardWidth by lazy { (phoneScreenWidth() * 0.61f).coerceAtMost(280f.getDp()) }

    private var textJob: Job? = null

    private var resultJob: Job? = null

    /**
     * Only the first view's visibility is checked in onPlayItem, and it stands for both views.
     */
    private val popViews by lazy { arrayOf<View>(binding.ivPopArrow, binding.sclPop) }

    /**
     * Starts at -1 so the first line count above two always scrolls. showNext resets it so the
     * next section scrolls again.
     */
    private var lastTextLines = -1

    private var scrollJob: Job? = null

    /**
     * Polls every 240 ms until cancelled. It scrolls only when the text exceeds two lines and the
     * line count has changed since the last scroll, so it follows the typing animation without
     * re-scrolling on every tick.
     */
    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (!isActive) return@launchWhenStarted
            delay(240)
            while (true) {
                if (binding.tvPop.lineCount > 2 && binding.tvPop.lineCount != lastTextLines) {
                    lastTextLines = binding.tvPop.lineCount
                    binding.sclPop.fullScroll(View.FOCUS_DOWN)
                }
                if (!isActive) return@launchWhenStarted
                delay(240)
            }
        }
    }

    internal fun showContent(text: String?) {
        binding.tvContent.text = text
        binding.lvlContent.showAnim()
    }

    /**
     * A null type counts as 5, so the next is 6. From 9 the next would be 10, so readMindStep gets
     * 8 and resultType is left at 9.
     */
    private fun showNext() {
        lastTextLines = -1
        val type = resultType.value ?: 5
        if (type + 1 > 9) {
            viewModel.readMindStep.postValue(8)
        } else {
            resultType.postValue(type + 1)
        }
    }

    /**
     * Recomputed on every access from the current type, with null mapped to 0, so it always
     * matches the section being shown.
     */
    override val playList: LinkedList<SpeechRMindBean> get() {
        return viewModel.getAudioList(resultType.value ?: 0)
    }

    /**
     * If a transition is still running, the call is dropped. A result update that arrives
     * mid-animation therefore does not restart or interrupt it.
     */
    private fun showResult(type: Int, play: Boolean = false) {
        val job = resultJob
        if (job != null && job.isActive) return

        resultJob?.cancel()
        resultJob = lifecycleScope.launchWhenCreated {
            delay(50)
            // Type 6 flips the card over; later types slide the previous text away first
            when (type) {
                // Rotates the card edge-on in 450 ms, hides flCard while it is invisible at 90
                // degrees, then turns in from -90 to 0, about 900 ms in total.
                6 -> {
                    ObjectAnimator.ofFloat(binding.clsCard, "rotationY", 0f, 90f).apply {
                        duration = 450
                        interpolator = AccelerateInterpolator()
                        start()
                    }
                    delay(450)
                    binding.flCard.gone()
                    ObjectAnimator.ofFloat(binding.clsCard, "rotationY", -90f, 0f).apply {
                        duration = 450
                        interpolator = DecelerateInterpolator()
                        start()
                    }
                    delay(450)
                }
                // The first section has no transition to play.
                5 -> {
                }
                else -> {
                    // Fades the title out while the content slides 36dp left. The 1-to-1 alpha
                    // keeps the content opaque during the slide. The text is cleared after 450 ms
                    // and followed by a 300 ms pause.
                    binding.tvTitle.alphaHide(0f, 540) {
                        it.hide()
                    }
                    val alphaAnim = AlphaAnimation(1f, 1f)
                    val translateAnim =
                        TranslateAnimation(0f, (-36f).getDp(), 0f, 0f)
                    val animSet = AnimationSet(true)
                    animSet.addAnimation(alphaAnim)
                    animSet.addAnimation(translateAnim)
                    animSet.duration = 460
                    binding.tvContent.startAnimation(animSet)
                    delay(450)
                    binding.tvContent.text = null
                    delay(300)
                }
            }
            binding.tvTitle.show()
            // Type 5 sets no title text here; only the show call above applies to it.
            when (type) {
                6 -> {
                    binding.tvTitle.setText(WordDesc.getWordCharacter())
                    showContent(viewModel.rMindResult.value?.character)
                }
                7 -> {
                    binding.tvTitle.setText(WordDesc.getWordLatest())
                    showContent(viewModel.rMindResult.value?.latest)
                }
                8 -> {
                    binding.tvTitle.setText(WordDesc.getWordAdvantage())
                    showContent( viewModel.rMindResult.value?.advantage)
                }
                9 -> {
                    binding.tvTitle.setText(WordDesc.getWordWish())
                    showContent( viewModel.rMindResult.value?.wish)
                    // Set when the last section is displayed, before its audio plays.
                    viewModel.isGameEnd = true
                }
            }

            // Only the resultType observer passes true. Refreshes from rMindResult redraw the text
            // without replaying audio.
            if (play) {
                startAudioPlay()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A large camera distance keeps the rotationY flip from distorting the card with
        // perspective.
        val distance = requireContext().resources.displayMetrics.density * 12000
        binding.clsCard.cameraDistance = distance
        // Every new type triggers the transition and the audio for that section.
        observe(resultType, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                showResult(newOne, true)
            }
        })
        observe(viewModel.pickedCard) {
            binding.ivCard.loadImageSilent(it?.img.resizeWidth(cardWidth.toInt()))
        }
        observe(viewModel.rMindResult) {
            // Redraws the current section once result data arrives, without replaying audio.
            resultType.value?.let { showResult(it) }
        }
        // Starts the sequence at section 5, which has no transition.
        resultType.postValue(5)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (viewModel.inNewYear) {
            binding.vPanel.setImageResource(R.drawable.bg_talkheal_rmind_desk_down_year)
            binding.ivBook.setImageResource(R.drawable.ic_talkheal_rmind_desk_book_year)
            binding.clsCard.setBackgroundResource(R.drawable.bg_talkheal_rmind_analy_year)
            binding.vEdge.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_edge_year)
            binding.tvTag1.setTextColor(0xffc41f18.toInt())
            binding.tvTag2.setTextColor(0xffc41f18.toInt())
            binding.tvTag3.setTextColor(0xffc41f18.toInt())
            binding.tvTag4.setTextColor(0xffc41f18.toInt())
            binding.tvTitle.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_title_year)
            binding.tvTitle.setTextColor(0xffdb4707.toInt())
        }
        // Card width is known only after layout. The listener removes itself on its first call, so
        // the margins are computed once.
        binding.clsCard.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.clsCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Integer ratio of the measured card width; for example 690 px gives 690 * 12 /
                // 230 = 36.
                val sideMargin = binding.clsCard.measuredWidth * 12 / 230
                binding.ivCard.setPadding(
                    sideMargin + 24.getDp(),
                    sideMargin + 24.getDp(),
                    sideMargin + 24.getDp(),
                    sideMargin + 24.getDp()
                )
                binding.vEdge.apply {
                    val paras = (layoutParams as ViewGroup.MarginLayoutParams)
                    paras.setMargins(
                        sideMargin + 6.getDp(),
                        sideMargin + 6.getDp(),
                        sideMargin + 6.getDp(),
                        sideMargin + 6.getDp()
                    )
                    layoutParams = paras
                }
                binding.tvTag1.apply {
                    val paras = (layoutParams as ViewGroup.MarginLayoutParams)
                    paras.topMargin = sideMargin
                    layoutParams = paras
                }
                binding.tvTag2.apply {
                    val paras = (layoutParams as ViewGroup.MarginLayoutParams)
                    // The side tags sit 18dp closer to the edge than the top and bottom ones. This
                    // margin goes negative when sideMargin is under 18dp.
                    paras.rightMargin = sideMargin - 18.getDp()
                    layoutParams = paras
                }
                binding.tvTag3.apply {
                    val paras = (layoutParams as ViewGroup.MarginLayoutParams)
                    paras.bottomMargin = sideMargin
                    layoutParams = paras
                }
                binding.tvTag4.apply {
                    val paras = (layoutParams as ViewGroup.MarginLayoutParams)
                    paras.leftMargin = sideMargin - 18.getDp()
                    layoutParams = paras
                }
            }
        })

        // All four tags show the same word, read once here, so later changes to cardTag are not
        // shown.
        binding.tvTag1.text = viewModel.cardTag.value?.word
        binding.tvTag2.text = viewModel.cardTag.value?.word
        binding.tvTag3.text = viewModel.cardTag.value?.word
        binding.tvTag4.text = viewModel.cardTag.value?.word
    }

    /**
     * Advancing on both end and error keeps a failed clip from stalling the sequence.
     */
    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        Logger.e("RMindExplainFrag", "onPlayEnd-${resultType.value}")
        showNext()
    }

    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        Logger.e("RMindExplainFrag", "onPlayError-${resultType.value}")
        showNext()
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Fades the bubble in only the first time an item plays; later items reuse the visible
        // bubble.
        if (popViews.first().visibility != View.VISIBLE) {
            popViews.forEach {
                it.visibility = View.VISIBLE
                it.alphaShow(0f)
            }
        }
        textJob?.cancel()
        // The previous typing job is cancelled first so two animations never write to tvPop at
        // once. Polling is restarted for the new text.
        textJob = textWalkAnim(item.data, binding.tvPop)
        popScroll2Bottom()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragRmindExplainBinding {
        // Not attached to the parent here; the fragment machinery adds the returned root view.
        return MdrZalmefenFragRmindExplainBinding.inflate(inflater, viewGroup, false)
    }
}
