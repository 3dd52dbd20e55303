/*
 * Drives a three-part analysis screen from the shared speech view model. When an analysis arrives
 * with three-part data, the title text is shown, then three PAG animations fade in one after
 * another. Tapping an animation plays it once and appends a labelled row whose text fades in. The
 * view model's hide-input flag is set true while this runs and reset to false 500 ms after the
 * third row is added, and again when the view is destroyed. A long press on the interrupt button
 * clicks all three targets, so any rows not yet shown appear at once.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragThreeDimensionBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingHaveAmCanBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.views.MultiFadeTextView

class ThreeDimensionFrag : BaseVBindingFrag<MdrBratatroFragThreeDimensionBinding>(){

    /**
     * Marks a PAG view that has already played. Because the long press calls performClick, which
     * runs the listener even on a disabled view, this tag is what stops a second row for the same
     * target.
     */
    private val pavDoneTag = "done"
    /**
     * Replaced on every qualifying analysis emission. If it is null when a row is added, the row's
     * content falls back to empty text.
     */
    private var fragData:HealingHaveAmCanBean? = null
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Inflates one row into layoutContent and starts it 20 dp to the left and transparent. It then
     * slides in and fades in over 200 ms, and only after that does the content text start showing.
     * The child count is checked right after addView, so the third row calls onResultShowed. This
     * relies on layoutContent holding only these rows, with at most one row per target.
     */
    private fun addTextItems(type:String,content:String){
        val itemLayout = LayoutInflater.from(requireContext()).inflate(R.layout.mdr_bratatro_item_three_dimension,binding.layoutContent,false)
        val mftContent = itemLayout.findViewById<MultiFadeTextView>(R.id.mft_content)
        val tvType = itemLayout.findViewById<TextView>(R.id.tv_type)
        mftContent.setSpeedRatio(2f)
        binding.layoutContent.addView(itemLayout)
        itemLayout.translationX = -20.dp.toFloat()
        itemLayout.alpha = 0f
        tvType.text = type
        itemLayout.animate().translationX(0f).alpha(1f).setDuration(200).withEndAction {
            mftContent.showText(content,true)
        }.start()
        if (binding.layoutContent.childCount == 3) onResultShowed()
    }

    /**
     * Fades out the interrupt button only if it is still visible. After a further 500 ms, input is
     * allowed again.
     */
    private fun onResultShowed(){
        //结果展示完毕，隐藏打断按钮
        if (binding.btnInterrupt.visibility == View.VISIBLE){
            binding.btnInterrupt.alphaHide(0f) { it.gone() }
        }
        safeRunOnMainDelay({
            viewModel.hideInput.postValue(false)
        }, 500)
    }

    /**
     * Runs on each qualifying emission. The image location changes at 200 ms and the title shows
     * at 600 ms. When the title ends, the three animations fade in at 0, 250 and 500 ms, each over
     * 500 ms, finishing at 1000 ms. At 750 ms the interrupt button fades in if it is visible.
     */
    private fun starEnterAnima(){
        safeRunOnMainDelay({
            viewModel.changeImageryLoc(15)
        }, 200)
        viewModel.hideInput.postValue(true)
        binding.mftTitle.setTextEndListener(SafeTask(this){
            // A false end flag leaves the animations hidden and the button untouched.
            if (it){
                binding.pavOne.animate().alpha(1f).setDuration(500).start()
                binding.pavTwo.animate().alpha(1f).setDuration(500).setStartDelay(250).start()
                binding.pavThree.animate().alpha(1f).setDuration(500).setStartDelay(500).start()
                safeRunOnMainDelay({
                    if (binding.btnInterrupt.visibility == View.VISIBLE){
                        binding.btnInterrupt.alpha = 1f
                        binding.btnInterrupt.alphaShow(0f)
                    }
                }, 750)
            }
        })
        safeRunOnMainDelay({
            binding.mftTitle.alpha = 1f
            binding.mftTitle.showText(getString(R.string.mdr_bratatro_three_dimension_title),true)
        }, 600)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragThreeDimensionBinding = MdrBratatroFragThreeDimensionBinding.inflate(inflater,container,false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Emissions that are null, or that lack three-part data, leave fragData unchanged and do
        // not restart the sequence.
        observe(viewModel.speechAnalysis) {
            val iHaveIAmICan = it?.iHaveIAmICan
            if (iHaveIAmICan != null) {
                fragData = iHaveIAmICan
                starEnterAnima()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.mftTitle.setSpeedRatio(2f)
        val pavList = listOf(binding.pavOne,binding.pavTwo,binding.pavThree)
        // Each animation is set to a single loop and loaded paused. It stays invisible until the
        // title finishes.
        binding.pavOne.run {
            setLoops(1)
            pauseAnimation()
            openAssets("analysis/three_dimension_pink.pag")
        }
        binding.pavTwo.run {
            setLoops(1)
            pauseAnimation()
            openAssets("analysis/three_dimension_orange.pag")
        }
        binding.pavThree.run {
            setLoops(1)
            pauseAnimation()
            openAssets("analysis/three_dimension_blue.pag")
        }
        pavList.forEach {
            it.alpha = 0f
        }

        binding.clickPavOne.setOnClickListener {
            // Disabling the target first means touch can trigger it only once.
            binding.clickPavOne.isEnabled = false
            if (binding.pavOne.tag == pavDoneTag) return@setOnClickListener
            binding.pavOne.tag = pavDoneTag
            binding.pavOne.startAnimation()
            safeRunOnMainDelay({
                // The row is added 200 ms after its animation starts playing.
                addTextItems(getString(R.string.mdr_bratatro_i_have),fragData?.have.orEmpty())
            }, 200)
        }

        binding.clickPavTwo.setOnClickListener {
            binding.clickPavTwo.isEnabled = false
            if (binding.pavTwo.tag == pavDoneTag) return@setOnClickListener
            binding.pavTwo.tag = pavDoneTag
            binding.pavTwo.startAnimation()
            safeRunOnMainDelay({
                addTextItems(getString(R.string.mdr_bratatro_i_can),fragData?.can.orEmpty())
            }, 200)
        }

        binding.clickPavThree.setOnClickListener {
            binding.clickPavThree.isEnabled = false
            if (binding.pavThree.tag == pavDoneTag) return@setOnClickListener
            binding.pavThree.tag = pavDoneTag
            binding.pavThree.startAnimation()
            safeRunOnMainDelay({
                addTextItems(getString(R.string.mdr_bratatro_i_am),fragData?.am.orEmpty())
            }, 200)
        }

        // Targets already tapped are skipped by their tags, so the third row, and with it
        // onResultShowed, still happens exactly once.
        binding.btnInterrupt.onLongPressed = {
            binding.clickPavOne.performClick()
            binding.clickPavTwo.performClick()
            binding.clickPavThree.performClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag so input is not left hidden if the view goes away mid-sequence.
        viewModel.hideInput.postValue(false)
    }


}
