/*
 * Lets the user pick one of three theme tags for a picked card while narration plays. Tags and the
 * card image come from a view model obtained through rootActivity. Loading tags fills showTags,
 * and its observer re-selects the earlier tag by id, or the first one. Each selection is posted to
 * cardTag. Confirming moves readMindStep to 5, but only once a tag has been chosen.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindTagBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import java.util.LinkedList

class RMindTagFrag : BasePlayAudioFrag<MdrZalmefenFragRmindTagBinding>() {

    override val viewModel by lazy {
        getViewModel(rootActivity, RMindVM::class.java)
    }

    private val tagViews: Array<TextView> by lazy {
        arrayOf(binding.tvTag1, binding.tvTag2, binding.tvTag3)
    }

    /**
     * Card image width is 61% of the screen width, capped at 280 dp; for example, a 400-pixel
     * screen gives 244 pixels when 280 dp is larger.
     */
    private val cardWidth by lazy {
        (phoneScreenWidth() * 0.61f).coerceAtMost(280f.dp)
    }

    /**
     * Restores every tag label, then blanks the chosen one so the tag image in ivSelected,
     * anchored to that label's left, right and bottom edges, takes its place. The chosen tag is
     * posted to cardTag for the confirm step.
     */
    private fun clickSelectTag(index: Int) {
        val tags = viewModel.showTags.value
        showTagText(tags)
        val tag = tags?.get(index)
        val tagView = tagViews[index]
        tagViews[index].text = null
        val ivSelect = binding.ivSelected
        ivSelect.loadImageSilent(tag?.img)
        viewModel.cardTag.postValue(tag)
        (ivSelect.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftToLeft = tagView.id
            rightToRight = tagView.id
            bottomToBottom = tagView.id
            ivSelect.layoutParams = this
        }
    }

    /**
     * Keeps the earlier choice across reloads by matching cardTag's id; with no stored id or no
     * match, it falls back to the first tag.
     */
    private fun selectedTag(list: List<ReadMindTagBean>?) {
        list ?: return
        if (viewModel.cardTag.value?.id != null) {
            for (i in list.indices) {
                if (list[i].id == viewModel.cardTag.value?.id) {
                    clickSelectTag(i)
                    return
                }
            }
            clickSelectTag(0)
        } else {
            clickSelectTag(0)
        }
    }

    private fun showPopText() {
        textWalkAnim("根据你的感觉，为卡片选一个主题吧！", binding.tvPop)
    }

    private fun showTagText(tags: List<ReadMindTagBean>?) {
        tags?.forEachIndexed { index, tag ->
            tagViews[index].text = tag.word
        }
    }

    override val playList: LinkedList<SpeechRMindBean> get() {
        return viewModel.getAudioList(32)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The observers are registered before loadTagList, so the loaded tags trigger the default
        // selection.
        observe(viewModel.showTags) {
            selectedTag(it)
        }
        observe(viewModel.pickedCard) {
            binding.ivCard.loadImageSilent((it?.img).resizeWidth(cardWidth.toInt()))
        }
        viewModel.loadTagList()
        showPopText()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (viewModel.inNewYear) {
            binding.vPanel.setImageResource(R.drawable.bg_talkheal_rmind_desk_year)
            binding.ivBook.setImageResource(R.drawable.ic_talkheal_rmind_desk_book_year)
        }
        binding.ivCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the padding run only once, after the card has
                // a measured width; for example, a card 230 px wide gets 24 px on each side.
                binding.ivCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val padding = binding.ivCard.measuredWidth * 24 / 230
                binding.ivCard.setPadding(padding, padding, padding, padding)
            }
        })

        tagViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                clickSelectTag(index)
            }
        }
        binding.btnRetry.setOnClickListener {
            viewModel.loadTagList()
        }
        binding.btnConfirm.setOnClickListener {
            stopAudioPlay()
            // Audio stops on every tap, but the step only moves to 5 once a tag has been chosen.
            if (null != viewModel.cardTag.value)
                viewModel.readMindStep.postValue(5)
        }
        startAudioPlay()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrZalmefenFragRmindTagBinding.inflate(inflater, viewGroup, false)
}
