/*
 * Plays a dialog animation in which up to three old memory cards and their new counterparts slide
 * together and turn into merged cards. The caller fills the three public lists before the dialog
 * is shown. initData closes the dialog at once when mergeMemories is empty; otherwise
 * animateAppear binds the cards and starts a coroutine. That coroutine moves the new cards onto
 * their spaces, starts showItemAnim for each index 200 ms apart, and then reveals the confirm
 * button. A merged card becomes clickable only after its own animation ends, and a click opens a
 * detail dialog.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogUpdateBinding
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.delay

/**
 * 记忆修改弹窗
 */
class MemoryUpdateDialog : BaseVBDialogFrag<MdrMemoryDialogUpdateBinding>() {

    /**
     * Index i feeds left card i; when an index is missing, that card and the matching right space
     * are removed from layout.
     */
    val oldMemories = arrayListOf<MemoryMetaBean>()

    val newMemories = arrayListOf<MemoryMetaBean>()

    /**
     * Entry i replaces new card i's content after the fusion and becomes the detail dialog's data
     * on click; an empty list dismisses the dialog.
     */
    val mergeMemories = arrayListOf<MemoryMetaBean>()

    /**
     * Lazy, so binding is read only on first use after the view exists.
     */
    private val oldMemoryItems by lazy { arrayOf(binding.left1, binding.left2, binding.left3) }

    private val newMemoryItems by lazy { arrayOf(binding.pm1, binding.pm2, binding.pm3) }

    private val newMemorySpaces by lazy { arrayOf(binding.right1, binding.right2, binding.right3) }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrMemoryDialogUpdateBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        if(mergeMemories.isEmpty()){
            this.safeDismiss()
            return
        }

        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.8f)

        binding.btnConfirm.setOnClickListener { safeDismiss() }

        newMemoryItems.forEachIndexed { index, pmIt ->
            pmIt.setOnClickListener {
                // Clicking a card whose index has no merged entry does nothing.
                mergeMemories.getOrNull(index)?.let {
                    PicMemoryDetailDialog().apply {
                        // The entry goes as JSON together with its index and a true mark flag.
                        arguments = bundleOf(
                            "extras_data" to it.toJson(),
                            "extras_style" to index,
                            "extras_mark" to true
                        )
                    }.showByFM(parentFragmentManager)
                }
            }
        }
    }

    private fun animateAppear() {
        binding.btnConfirm.hide()

        //隐藏所有卡片
        oldMemoryItems.forEach { it.hide() }
        newMemoryItems.forEach { it.hide() }

        oldMemoryItems.forEachIndexed { index, lfIt ->
            oldMemories.getOrNull(index)?.let {
                lfIt.setData(it, index)
            } ?: run {
                // A missing old entry also removes the right space at that index, so the row takes
                // no room.
                lfIt.gone()
                newMemorySpaces[index].gone()
            }
        }

        newMemoryItems.forEachIndexed { index, pmIt ->
            newMemories.getOrNull(index)?.let {
                pmIt.setData(it, index)
            } ?: run {
                pmIt.gone()
            }
        }

        lifecycleScope.launchWhenResumed {
            // The short wait lets the cards be laid out before their left and top are read below.
            delay(100)

            newMemoryItems.forEachIndexed { index, piIt ->
                piIt.isEnabled = false//初始化禁止点击

                if (!piIt.isGone) {
                    val space = newMemorySpaces[index]
                    // Example: space left 300 and card left 200 give dx 100, so the card is drawn
                    // over its space while its layout slot stays put.
                    val dx = space.left - piIt.left
                    val dy = space.top - piIt.top
                    piIt.translationX = dx.toFloat()
                    piIt.translationY = dy.toFloat()
                }
            }

            binding.apply {
                ivLeft.animate().alpha(1f).translationX(0f).setDuration(300).start()
                ivRight.animate().alpha(1f).translationX(0f).setDuration(300).start()
            }

            oldMemoryItems.forEach { if (!it.isGone) it.show() }
            newMemoryItems.forEach { if (!it.isGone) it.show() }

            delay(1200)

            //3条记忆逐步展示融合动画
            for (index in 0 until 3) {
                showItemAnim(index)
                delay(200)
            }

            // This leaves time for the last staggered animation to progress before the button
            // appears.
            delay(1200)

            //展示按钮
            binding.btnConfirm.apply {
                show()
                alphaShow(0f)
            }
        }
    }

    private fun showItemAnim(index: Int) {
        lifecycleScope.launchWhenResumed {

            //新老记忆卡片相向移动合并，并逐渐淡出
            val oldOne = oldMemoryItems[index]
            val newOne = newMemoryItems[index]
            oldOne.animate()
                .translationX(getDp(78f))
                .alpha(0.2f)
                .setDuration(500)
                .start()

            // The offset is taken from the translation set earlier, so both cards close a 78 dp
            // gap toward each other.
            newOne.animate()
                .translationX(newOne.translationX - getDp(78f))
                .alpha(0.2f)
                .setDuration(500)
                .start()

            //融合动画
            delay(500 + 60L)
            // This runs after the 500 ms slide plus a 60 ms margin.
            oldOne.alpha = 0f//消失
            newOne.apply {
                showShineAnim()//播放闪光效果
                alpha = 1f//展示闪光效果
            }

            //等待闪光动画结束
            delay(500 + 60L)
            //展示融合后数据
            mergeMemories.getOrNull(index)?.let {
                newOne.setData(it, index)
            }
            newOne.animateShowContent()

            //卡片归位并放大
            delay(100)
            newOne.animate()
                .translationX(0f)
                .translationY(0f)
                .scaleY(1.24f)
                .scaleX(1.24f)
                .setDuration(800L)
                .start()
            delay(800)
            // Clicks were disabled during setup, so the detail dialog only opens once the card is
            // back in place and scaled to 1.24.
            newOne.isEnabled = true
        }
    }

}
