/*
 * Animates up to three emoji tags into view and opens a memory detail dialog when one is tapped.
 * DailySumVM comes from the grandparent fragment, so this page shares its state with sibling pages
 * such as InsightCardNextFrag. Each tagSumInfo emission pairs the three tag views with memoryList
 * by position. A tap reads the same position from the current value, so tag i maps to memory item
 * i.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInsightcardMemoryBinding
import com.quanetia.moodtalker.memory.PicMemoryDetailDialog
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.MemoryStarUserListDetailsItemVO
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

class InsightCardMemoryFrag : BaseVBindingFrag<MdrBratatroFragInsightcardMemoryBinding>() {

    private val viewModel by lazy {
        getGrandparentViewModel(DailySumVM::class.java)
    }

    /**
     * Lazy because binding exists only after the view is created; the array order fixes which
     * memory index each tag shows.
     */
    private val tagViewArr by lazy {
        arrayOf(binding.emoji1, binding.emoji2, binding.emoji3)
    }

    private fun showAppearAnim(points: List<MemoryStarUserListDetailsItemVO>?) {
        tagViewArr.forEachIndexed { index, view ->

            val point = points?.getOrNull(index)

            // INVISIBLE rather than GONE keeps the slot's layout space, so the remaining tags
            // don't shift; e.g. with two memories only emoji3 is hidden.
            if (point != null){
                showPointAnim(view, point)
            }else{
                view.visibility = View.INVISIBLE
            }
        }
    }

    private fun showMemoryDialog(index: Int, targetView: View) {
        // Guards against clicks that arrive after the fragment is detached, when
        // parentFragmentManager can no longer be used.
        if (!isAdded) return

        val memory = viewModel.tagSumInfo.value?.memoryList?.getOrNull(index)
        if (memory != null) {
           PicMemoryDetailDialog().let {
                it.arguments = Bundle().apply {
                    putString("extras_data", memory.toJson())
                    putInt("extras_style", index)
                }
                it.showByFM(parentFragmentManager)
            }
        }
    }

    private fun showPointAnim(tagView: ViewGroup, point: MemoryStarUserListDetailsItemVO) {
        // The block runs only while the fragment is resumed and pauses across stop/start, so the
        // delay and animation do not play off-screen.
        lifecycleScope.launchWhenResumed {

            tagView.visibility = View.VISIBLE
            tagView.alpha = 0F
            delay(3600)
            // The emoji text is expected at child index 1 of the tag layout; if that child is not
            // a TextView, the text is silently skipped.
            val emojiTv = tagView.getChildAt(1) as? TextView
            emojiTv?.text = point.emoji

            val translationX: ObjectAnimator = ObjectAnimator.ofFloat(
                tagView, "translationX", 180f.dp, 0f
            )
            // Bounces from 36dp below, through rest, up 36 and back to rest, while the X animator
            // slides in from 180dp to the right; both share the set's 800 ms duration.
            val translationY: ObjectAnimator = ObjectAnimator.ofFloat(
                tagView, "translationY", 36f.dp, 0f, -36f, 0f
            )

            val set = AnimatorSet().apply {
                duration = 800
            }
            set.playTogether(translationX, translationY) //需要同时进行的动画

            tagView.alpha = 1F
            set.start()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.tagSumInfo){
            showAppearAnim(it.memoryList)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        tagViewArr.forEachIndexed { index, view ->
            view.setOnClickListener {
                showMemoryDialog(index, view)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrBratatroFragInsightcardMemoryBinding {
        return MdrBratatroFragInsightcardMemoryBinding.inflate(inflater, container, false)
    }
}
