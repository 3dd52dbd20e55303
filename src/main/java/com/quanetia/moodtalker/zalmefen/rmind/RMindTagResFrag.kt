/*
 * Shows the card the user picked together with its chosen tag word, using new-year artwork when
 * the shared view model flags it. After the first layout the card is measured once to set its
 * padding and the size of the tag frame around it. Observers load the card image, show a question
 * naming the tag and queue its audio, or stop playback on abort. Once the fragment is resumed, the
 * frame writes the word on four sides and scales out from the card's size to its own.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindTagResBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.spannedWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import java.util.LinkedList
import kotlinx.coroutines.delay

class RMindTagResFrag : BasePlayAudioFrag<MdrZalmefenFragRmindTagResBinding>() {

    /**
     * Read from the view model on each access, not cached here.
     */
    override val playList: LinkedList<SpeechRMindBean>
        get() = viewModel.getAudioList(3)

    /**
     * Scoped to the host activity, so this fragment shares its state with anything else using that
     * activity's view model.
     */
    override val viewModel by lazy { rootActivity.getViewModel(RMindVM::class.java) }

    /**
     * 61% of the screen width, capped at 280dp; used only as the resize width when loading the
     * card image.
     */
    private val cardWidth by lazy {
        (phoneScreenWidth() * 0.61f).coerceAtMost(280f.dp)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        if (viewModel.inNewYear) {
            binding.vPanel.setImageResource(R.drawable.bg_talkheal_rmind_desk_year)
            binding.ivBook.setImageResource(R.drawable.ic_talkheal_rmind_desk_book_year)
            binding.vEdge.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_edge_year)
            binding.tvTag1.setTextColor(0xFFC41F18.toInt())
            binding.tvTag2.setTextColor(0xFFC41F18.toInt())
            binding.tvTag3.setTextColor(0xFFC41F18.toInt())
            binding.tvTag4.setTextColor(0xFFC41F18.toInt())
        }

        // Runs once after layout, when measured sizes are set, and removes itself so the padding
        // and frame size are not applied again on later layouts.
        binding.ivCard.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivCard.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Integer math at 24/230 of the card width, e.g. a 460px card gives 48px of
                // padding on every side.
                val newPadding = binding.ivCard.measuredWidth * 24 / 230

                binding.ivCard.setPadding(
                    newPadding, newPadding, newPadding, newPadding,
                )

                // Makes the tag frame 40dp wider and taller than the card, leaving 20dp per side
                // for the tag text.
                binding.flTags.updateLayoutParams {
                    width = binding.ivCard.measuredWidth + 40.dp
                    height = binding.ivCard.measuredHeight + 40.dp
                }
            }
        })
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.pickedCard) {
            binding.ivCard.loadImageSilent(it?.img.resizeWidth(cardWidth.toInt()))
        }
        observe(viewModel.cardTag) {
            showPopText(it?.word)
            viewModel.pushTagAudio(it)
        }
        observe(viewModel.abortAudio) {
            stopAudioPlay()
        }

        // Started after the observers are registered.
        startAudioPlay()

        showTagEdge()
    }

    private fun showPopText(word: String?) {
        word ?: return

        // The span starts at index 7, just after the six-character lead-in and its space, and runs
        // for the word's length, so only the word is colored.
        val pop = SpannableString("为什么会选择 $word 这个词来作为卡牌主题呢？")
        pop.setSpan(
            ForegroundColorSpan(0xFF309B9D.toInt()),
            7,
            7 + word.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedWalkAnim(pop, binding.tvPop)
    }

    private fun showTagEdge() {
        // Suspends while the fragment is not resumed; the 240ms wait comes after that.
        lifecycleScope.launchWhenResumed {
            delay(240)

            binding.flTags.setBackgroundResource(R.drawable.bg_talkheal_rmind_tag_card)
            binding.ivCard.setBackgroundResource(0)

            // Half the ratio used for the card padding: a 460px card gives 24px.
            val padding = binding.ivCard.measuredWidth * 12 / 230

            binding.vEdge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    padding + 12.dp, padding + 12.dp, padding + 12.dp, padding + 12.dp
                )
            }
            binding.tvTag1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = padding + 6.dp
            }
            binding.tvTag2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The side tags subtract 14dp, so this margin goes negative whenever padding is
                // under 14dp.
                rightMargin = padding - 14.dp
            }
            binding.tvTag3.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = padding + 6.dp
            }
            binding.tvTag4.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = padding - 14.dp
            }

            // Read straight from the view model, so the tags are empty if no tag is set yet.
            val word = viewModel.cardTag.value?.word

            binding.tvTag1.text = word
            binding.tvTag2.text = word
            binding.tvTag3.text = word
            binding.tvTag4.text = word
            binding.flTags.alpha = 1f

            // Card width over frame width, e.g. 460px / 580px ≈ 0.79, so the frame starts at the
            // card's size and grows to full size over 900ms.
            val scale = binding.ivCard.measuredWidth.toFloat() / binding.flTags.measuredWidth.toFloat()

            val scaleX = ObjectAnimator.ofFloat(binding.flTags, "scaleX", *floatArrayOf(scale, 1f))
            val scaleY = ObjectAnimator.ofFloat(binding.flTags, "scaleY", *floatArrayOf(scale, 1f))

            AnimatorSet().run {
                duration = 900
                playTogether(scaleX, scaleY)
                start()
            }
        }
    }

    /**
     * Inflated without attaching to the container.
     */
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ) = MdrZalmefenFragRmindTagResBinding.inflate(inflater, container, false)


}
