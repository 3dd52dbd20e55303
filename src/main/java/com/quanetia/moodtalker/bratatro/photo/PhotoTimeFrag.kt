/*
 * Shows the user's remaining speech time as a countdown and opens a recharge or VIP dialog when
 * the timer is tapped. The starting seconds come from the user speech config, and each new config
 * value restarts the once-per-second ticker. The ticker stops decrementing while the shared speech
 * is paused. The fragment stays hidden until the photo step reaches 2. Both view models belong to
 * the host activity, so their state is shared with other screens of that activity.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragCountdownTopBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.ui.startShakeAnim
import com.quanetia.util.toTenStr
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.getUserSpeechConf
import com.quanetia.xindao.vip.VipDescDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PhotoTimeFrag : BaseVBindingFrag<MdrBratatroFragCountdownTopBinding>() {

    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    private val photoVM by lazy {
        rootActivity.getViewModel(PhotoAnalyzeVM::class.java)
    }

    private var countdownJob: Job? = null

    private var startTime: Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts hidden, and only the picStep observer can reveal it.
        binding.root.isInvisible = true
        binding.flTime.setOnClickListener {
            showRechargeDialog()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null config counts as zero seconds, so the label shows a zero time.
        observe(getUserSpeechConf()) { conf ->
            startCountdown(conf?.time ?: 0)
        }
        observe(photoVM.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne == null || oldOne != newOne) {
                    // For example, step 1 keeps the fragment invisible, and step 2 or higher shows
                    // it.
                    binding.root.isInvisible = newOne < 2
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(time: Int) {
        // Cancelling the previous ticker ensures only one loop decrements startTime.
        countdownJob?.cancel()
        startTime = time
        countdownJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                // While paused, keep the value already shown and do not count down
                if (!viewModel.speechPause.get() || binding.tvCountdown.text.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        computeCountdown(startTime)
                    }
                    // Clamped at zero, so once the time runs out the loop keeps redrawing the zero
                    // value every second.
                    startTime = if (startTime > 0) startTime - 1 else 0
                }
                delay(1000)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun computeCountdown(lt: Int) {
        // The label shakes only when it hits exactly 120 seconds, and from 120 downward it stays
        // red instead of teal.
        if (lt == 120) {
            binding.tvCountdown.startShakeAnim()
        }
        binding.tvCountdown.setTextColor(if (lt <= 120) 0xfff8584f.toInt() else 0xff309b9d.toInt())
        // For example, 3725 seconds gives h=1, m=2, s=5, so the hour part is included. Below 3600
        // the hour part is left out.
        val h = lt / 3600
        val m = lt / 60 % 60
        val s = lt % 60
        binding.tvCountdown.text = "${if (h > 0) "${h.toTenStr()}:" else ""}${m.toTenStr()}:${s.toTenStr()}"
    }

    private fun showRechargeDialog() {
        val activity = activity
        // Returns without action if there is no attached, live activity to show a dialog on.
        if (activity == null || activity.isFinishing || !isAdded) return
        lifecycleScope.launchWhenResumed {
            // Skips showing anything once the fragment manager has saved its state.
            if (childFragmentManager.isStateSaved) return@launchWhenResumed
            if (viewModel.vipTime.value.isVip()) {
                this@PhotoTimeFrag.activity.launchConfRecharge {
                    withString("extras_arg", viewModel.healId.value)
                    withInt("extras_style", 0)
                }
            } else {
                VipDescDialog().apply {
                    arguments = Bundle().apply {
                        putString("extras_arg", viewModel.eggUid)
                        // Style 3 is used while time remains and style 1 once it has reached zero.
                        putInt("extras_style", if (startTime > 0) 3 else 1)
                        putInt("extras_append", if (viewModel.isFirstChat()) 1 else 0)
                    }
                }.show(rootActivity)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragCountdownTopBinding =
        MdrBratatroFragCountdownTopBinding.inflate(inflater, viewGroup, false)
}
