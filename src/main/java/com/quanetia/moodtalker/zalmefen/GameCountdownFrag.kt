/*
 * Shows a top bar that counts down once per second and opens a recharge dialog when tapped. Each
 * emission of userSpeechConf restarts one coroutine with the new number of seconds, and a missing
 * config counts as 0. Every tick writes the remaining time as hours, minutes and seconds, and
 * leaves the hour part out when it is zero. The text changes color once two minutes or less
 * remain. The dialog reads the healer id and the VIP state from the view model chosen by the
 * fragment's tag.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragCountdownTopBinding
import com.quanetia.moodtalker.zalmefen.rmind.RMindVM
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.ui.startShakeAnim
import com.quanetia.util.toTenStr
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.userSpeechConf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// 游戏倒计时顶部栏
class GameCountdownFrag : BaseVBindingFrag<MdrZalmefenFragCountdownTopBinding>() {

    /**
     * A tag of "StarTalk" picks StarTalkVM and any other tag picks RMindVM; because the value is
     * lazy, the tag is read on first use, not at construction.
     */
    private val viewModel by lazy {
        getViewModel(
            rootActivity, if (tag == "StarTalk")
                StarTalkVM::class.java
            else
                RMindVM::class.java
        )
    }

    /*** 倒计时任务的启动变量*/
    private var countdownJob: Job? = null

    /*** 倒计时变量*/
    private var startTime: Int = 0

    // 计算赋值txt显示跑表
    private fun computeCountdown(lt: Int) {
        // The shake starts only when lt is exactly 120, so it fires once as the count passes that
        // value; a start below 120 gets the color change but no shake.
        if (lt == 120) binding.tvCountdown.startShakeAnim() // 剩余2分钟开启震动动画
        binding.tvCountdown.setTextColor(
            if (lt <= 120)
                0xFFF8584F.toInt() // 设置txt颜色 剩余两分钟修改颜色
            else
                0xFF309B9D.toInt()
        )
        // 倒计时时间格式化展示，将时:分:秒计数转成txt
        val h = lt / 3600
        // Example: lt = 3725 gives h = 1, m = 2, s = 5; any lt under 3600 gives h = 0, so only
        // minutes and seconds are shown.
        val m = lt / 60 % 60
        val s = lt % 60
        binding.tvCountdown.text =
            "${if (h > 0) "${h.toTenStr()}:" else ""}${m.toTenStr()}:${
                s.toTenStr()
            }"
    }

    /**
     * 弹出补时弹框
     * @param out 是否超出时间
     */
    private fun showRechargeDialog(out: Boolean) {
        // Skips the dialog when the fragment is detached or its activity is finishing, because the
        // launch below needs a live activity.
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        lifecycleScope.launchWhenResumed {

            // 状态已保存时不弹出
            if (childFragmentManager.isStateSaved) return@launchWhenResumed

            // The extras carry the healer id, 1 or 0 for whether time ran out, and style 0 for VIP
            // users or 2 for all others.
            launchConfRecharge(activity) {
                // 疗愈师ID
                it.withString("extras_arg", viewModel.healId.value)
                // 是否超出时间
                it.withInt("extras_data", if (out) 1 else 0)
                // 弹框样式：会员用户 | 非会员用户
                it.withInt(
                    "extras_style",
                    if (viewModel.vipTime.value.isVip()) 0 else 2
                )
            }
        }
    }

    /*** 启动Job倒计时*/
    private fun startCountdown(start: Int) {
        // Only one loop may write startTime and the text, so a new config value replaces any
        // running countdown.
        countdownJob?.cancel() //取消上一个Job
        startTime = start //记录倒计时变量
        countdownJob = lifecycleScope.launchWhenCreated {
            if (!isActive) return@launchWhenCreated // 没有激活退出
            withContext(Dispatchers.Main) { computeCountdown(startTime) } // 启动协程 主线程赋值倒计时
            while (true) { // 每秒递减倒计时
                // The count is clamped at 0, so the loop keeps showing 0 until the job is
                // cancelled or the lifecycle scope ends.
                startTime = if (startTime > 0) startTime - 1 else 0
                delay(1000)
                if (!isActive) return@launchWhenCreated // 没有激活退出
                withContext(Dispatchers.Main) { computeCountdown(startTime) }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each new config value restarts the countdown from its time field.
        observe(userSpeechConf) {
            startCountdown(it?.time ?: 0)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // A tap opens the dialog with out set to false.
        binding.flTime.setOnClickListener { showRechargeDialog(false) }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrZalmefenFragCountdownTopBinding {
        return MdrZalmefenFragCountdownTopBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    }
}
