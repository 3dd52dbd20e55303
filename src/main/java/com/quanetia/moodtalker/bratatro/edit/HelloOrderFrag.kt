/*
 * Shows a row of images in llSayhi that spells out a greeting with a number, then plays a one-shot
 * SVGA colour effect and fades the images in one after another. The number and which images are
 * used come from SpeechVM. A non-empty lifePlanTopic dailyTopic selects the life-plan row with its
 * dayNum; otherwise roomInfo nums is shown either as a chat count (dayType 2) or as a day count.
 * initNumView builds the hidden views once, showColoursAnim reuses them and animates them in child
 * order, and animDisappear fades the root and calls removeSelf. initData starts the life-plan
 * animation at once, otherwise waits for aiTalkStat to become 2, and hides the row when any of
 * several view-model events fires.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeInt
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSayHiBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import kotlinx.coroutines.delay

/**
 * 打招呼时展示第几次谈话的动画
 */
class HelloOrderFrag : BaseVBindingFrag<MdrBratatroFragSayHiBinding>() {

    /**
     * Fetched from rootActivity on first access rather than at construction, so it is only read
     * once the fragment's callbacks run.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private fun animDisappear() {
        // The root fades over 360 ms, and removal waits 400 ms so the fade has finished before
        // removeSelf is called.
        binding.root.animate()
            .alpha(0f)
            .setDuration(360)
            .start()
        lifecycleScope.launchWhenCreated {
            delay(400)
            removeSelf()
        }
    }

    /**
     * Maps one decimal digit to its life-plan image. Any value outside 1..9, including 0,
     * negatives and the default from a failed parse, gets the zero image.
     */
    private fun getLifePlanNumRes(num: Int): Int {
        return when (num) {
            1 -> R.drawable.lifeplan_hello_1
            2 -> R.drawable.lifeplan_hello_2
            3 -> R.drawable.lifeplan_hello_3
            4 -> R.drawable.lifeplan_hello_4
            5 -> R.drawable.lifeplan_hello_5
            6 -> R.drawable.lifeplan_hello_6
            7 -> R.drawable.lifeplan_hello_7
            8 -> R.drawable.lifeplan_hello_8
            9 -> R.drawable.lifeplan_hello_9
            else -> R.drawable.lifeplan_hello_0
        }
    }

    /**
     * Same digit mapping for the regular greeting images, with the same zero fallback.
     */
    private fun getNumRes(num: Int): Int {
        return when (num) {
            1 -> R.drawable.hello_num_1
            2 -> R.drawable.hello_num_2
            3 -> R.drawable.hello_num_3
            4 -> R.drawable.hello_num_4
            5 -> R.drawable.hello_num_5
            6 -> R.drawable.hello_num_6
            7 -> R.drawable.hello_num_7
            8 -> R.drawable.hello_num_8
            9 -> R.drawable.hello_num_9
            else -> R.drawable.hello_num_0
        }
    }

    private fun initNumView() {
        // initNumView runs from both initData and showColoursAnim, and this guard stops the second
        // call from adding a duplicate set of views.
        if (binding.llSayhi.childCount > 0) {
            return
        }
        //是生命课程
        if (!viewModel.lifePlanTopic.value?.dailyTopic.isNullOrEmpty()) {
            // The life-plan check comes before the nums check, so a life-plan topic is shown even
            // when nums is 0 or roomInfo is null.
            lifePlanHi()
            return
        }
        // With no positive count there is nothing to spell, so the row stays empty;
        // showColoursAnim dismisses instead in this case.
        if ((viewModel.roomInfo?.nums ?: 0) <= 0) {
            return
        }
        //dayType 为 2 时展示第几次聊天，否则展示第几天
        if(viewModel.roomInfo?.dayType == 2){
            // Chat-count row, laid out as: large order image, digits, times unit, chat word.
            val ivHi = ImageView(context)
            val lpHi = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.rightMargin = 8.getDp()
            }
            binding.llSayhi.addView(ivHi, lpHi)
            ivHi.setImageResource(R.drawable.hello_order_large)
            ivHi.alpha = 0f
            // Every view starts invisible and 16 dp higher; showColoursAnim later animates alpha
            // to 1 and translationY to 0.
            ivHi.translationY = (-16f).getDp().toFloat()

            val num = viewModel.roomInfo?.nums ?: 0
            // Adds one image per decimal digit in reading order; for example, nums 12 gives "12",
            // so hello_num_1 and then hello_num_2 are added.
            num.toString().forEach {
                // A character that does not parse falls back to 0, which getNumRes maps to the
                // zero image.
                val nums = safeInt(it.toString(), 0)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.bottomMargin = 1.getDp()
                }
                val ivOne = ImageView(context)
                binding.llSayhi.addView(ivOne, lp)
                ivOne.setImageResource(getNumRes(nums))
                ivOne.alpha = 0f
                ivOne.translationY = (-16f).getDp().toFloat()
            }

            val ivTimes = ImageView(context)
            val lpTimes = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.leftMargin = 4.getDp()
                it.bottomMargin = 2.getDp()
            }
            binding.llSayhi.addView(ivTimes, lpTimes)
            ivTimes.setImageResource(R.drawable.hello_unit_times)
            ivTimes.alpha = 0f
            ivTimes.translationY = (-16f).getDp().toFloat()

            val ivHiEnd = ImageView(context)
            val lpHiEnd = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.leftMargin = 8.getDp()
            }
            binding.llSayhi.addView(ivHiEnd, lpHiEnd)
            ivHiEnd.setImageResource(R.drawable.hello_word_chat)
            ivHiEnd.alpha = 0f
            ivHiEnd.translationY = (-16f).getDp().toFloat()
        }else{
            // Day-count row: small order image, digits with no extra margin, then the day unit.
            val ivHi = ImageView(context)
            val lpHi = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.rightMargin = 8.getDp()
            }
            binding.llSayhi.addView(ivHi, lpHi)
            ivHi.setImageResource(R.drawable.hello_order_small)
            ivHi.alpha = 0f
            ivHi.translationY = (-16f).getDp().toFloat()

            val num = viewModel.roomInfo?.nums ?: 0
            num.toString().forEach {
                val nums = safeInt(it.toString(), 0)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val ivOne = ImageView(context)
                binding.llSayhi.addView(ivOne, lp)
                ivOne.setImageResource(getNumRes(nums))
                ivOne.alpha = 0f
                ivOne.translationY = (-16f).getDp().toFloat()
            }

            val ivDay = ImageView(context)
            val lpDay = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.leftMargin = 8.getDp()
            }
            binding.llSayhi.addView(ivDay, lpDay)
            ivDay.setImageResource(R.drawable.hello_unit_day)
            ivDay.alpha = 0f
            ivDay.translationY = (-16f).getDp().toFloat()
        }
    }

    /**
     * 生命之旅的问候：reborn、start、天数、end
     */
    private fun lifePlanHi() {
        val dailyTopic = viewModel.lifePlanTopic.value
        // dayNum is printed digit by digit below, so a dayNum of 23 yields lifeplan_hello_2
        // followed by lifeplan_hello_3.
        val num = dailyTopic?.dayNum
        val ivReborn = ImageView(context)
        // Life-plan images use fixed dp sizes instead of wrap_content, and small opposite
        // rotations give the row a tilted look.
        val lpReborn = LinearLayout.LayoutParams(
            160.getDp(), 34.getDp()
        ).also {
            it.rightMargin = 10.getDp()
        }
        binding.llSayhi.addView(ivReborn, lpReborn)
        ivReborn.setImageResource(R.drawable.lifeplan_hello_reborn)
        ivReborn.alpha = 0f
        // This rotation stays in place, because the later animation only changes alpha and
        // translationY.
        ivReborn.rotation = -3f
        ivReborn.translationY = (-16f).getDp().toFloat()

        val ivStart = ImageView(context)
        val lpStart = LinearLayout.LayoutParams(
            26.getDp(), 34.getDp()
        ).also {
            it.rightMargin = 8.getDp()
            it.bottomMargin = 5.getDp()
        }
        binding.llSayhi.addView(ivStart, lpStart)
        ivStart.setImageResource(R.drawable.lifeplan_hello_start)
        ivStart.alpha = 0f
        ivStart.rotation = 3f
        ivStart.translationY = (-16f).getDp().toFloat()

        num.toString().forEach {
            val nums = safeInt(it.toString(), 0)
            val lp = LinearLayout.LayoutParams(
                30.getDp(),
                38.getDp()
            ).also {
                it.bottomMargin = 5.getDp()
            }
            val ivOne = ImageView(context)
            binding.llSayhi.addView(ivOne, lp)
            ivOne.setImageResource(getLifePlanNumRes(nums))
            ivOne.alpha = 0f
            ivOne.rotation = 3f
            ivOne.translationY = (-16f).getDp().toFloat()
        }

        val ivEnd = ImageView(context)
        val lpEnd = LinearLayout.LayoutParams(
            27.getDp(), 34.getDp()
        ).also {
            it.leftMargin = 8.getDp()
        }
        binding.llSayhi.addView(ivEnd, lpEnd)
        ivEnd.setImageResource(R.drawable.lifeplan_hello_end)
        ivEnd.alpha = 0f
        ivEnd.rotation = 3f
        ivEnd.translationY = (-16f).getDp().toFloat()

        // The cast requires llSayhi's parent to be a ConstraintLayout. The 30 dp end margin is set
        // only on the life-plan path and is never reset here.
        val lpView = binding.llSayhi.layoutParams as ConstraintLayout.LayoutParams
        lpView.marginEnd = 30.getDp()
        binding.llSayhi.layoutParams = lpView
    }

    private fun showColoursAnim(isLifePlan: Boolean) {
        // A life-plan call skips this check, because its number comes from dayNum and not from
        // nums.
        if ((viewModel.roomInfo?.nums ?: 0) <= 0 && !isLifePlan) {
            //不展示天数时直接消除
            animDisappear()
            return
        }
        initNumView()
        // Playback waits until the fragment is resumed. The SVGA file plays once, and the images
        // start 700 ms after it is opened.
        lifecycleScope.launchWhenResumed {
            binding.asiColours.loops = 1
            binding.asiColours.openAssets("bratatro/sayhi_colours.svga")
            delay(700)
            // Each child gets a 500 ms animation started i*300 ms later; with four children the
            // starts are at 0, 300, 600 and 900 ms, and the last one ends at 1400 ms.
            for (i in 0 until binding.llSayhi.childCount) {
                binding.llSayhi.getChildAt(i)?.let {
                    it.animate().alpha(1f)
                        .translationY(0f)
                        .setDuration(500)
                        .setStartDelay((i * 300).toLong())
                        .start()
                }
            }
            // The colour effect fades out 1300 ms after the staggered animations are queued, and
            // is then hidden.
            delay(1300)
            binding.asiColours.alphaHide(0f) {
                it.hide()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The life-plan greeting starts right away, and the aiTalkStat observer below skips it to
        // avoid a second run.
        if (!viewModel.lifePlanTopic.value?.dailyTopic.isNullOrEmpty()) {
            showColoursAnim(true)
        }
        observe(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // The observer does nothing once hasSayHi is true; this fragment only reads that
                // flag.
                if (!viewModel.hasSayHi.get()) {
                    //还没打过招呼时，状态变为 2 才执行动画
                    if ((oldOne == null || oldOne != newOne) && newOne == 2) {
                        //生命之旅的动画已在开始时执行
                        if (viewModel.lifePlanTopic.value?.dailyTopic.isNullOrEmpty()) {
                            showColoursAnim(false)
                        }
                    }
                }
            }
        })
        // Each observer from here on dismisses the greeting. The nullable ones count only a
        // non-null value, a non-empty list or true.
        observe(viewModel.breakGoodbye) {
            animDisappear()
        }
        observe(viewModel.uploadPic) {
            animDisappear()
        }
        observe(viewModel.showAnalysisMode) { type ->
            if (type != null) {
                animDisappear()
            }
        }
        observe(viewModel.analyzePrepare) {
            if (it != null) {
                animDisappear()
            }
        }
        observe(viewModel.textReplyList) {
            if (!it.isNullOrEmpty()) {
                animDisappear()
            }
        }
        observe(viewModel.keyQuestion) {
            if (it != null) {
                animDisappear()
            }
        }
        observe(viewModel.openGameMenu) {
            if (it == true) {
                animDisappear()
            }
        }
        // Builds the hidden views up front, so they are in place before showColoursAnim animates
        // them; if they already exist, this returns at once.
        initNumView()
    }

    /**
     * attachToRoot is false because a fragment's view is attached by its container and not by the
     * inflater.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragSayHiBinding {
        return MdrBratatroFragSayHiBinding.inflate(inflater, viewGroup, false)
    }

}
