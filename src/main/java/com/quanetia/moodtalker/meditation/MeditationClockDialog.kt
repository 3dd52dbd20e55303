/*
 * Lets the user pick a meditation timer length from seven preset rows and choose whether playback
 * runs on to the end of the current track, while showing a live mm:ss countdown. Taps and the
 * switch write to MeditationMainVM. Observers on its stopOnEnd and selectItem recompute endTime,
 * and an endTime observer shows or hides the countdown row. A coroutine loop started from initData
 * redraws the countdown once a second from endTime minus SystemClock.elapsedRealtime.
 */
package com.quanetia.moodtalker.meditation

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogClockBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class MeditationClockDialog : BaseBottomVBDialogFrag<MdrMeditationDialogClockBinding>() {

    /**
     * Holds the running countdown loop so loopCheckTimeCount never starts a second one.
     */
    private var loopJob: Job? = null

    /**
     * Obtained with rootActivity as owner, so selectItem, stopOnEnd, launchTime, endTime and
     * playerProgress are read from that model rather than kept in the dialog.
     */
    private val viewModel: MeditationMainVM by lazy {
        getViewModel(rootActivity, MeditationMainVM::class.java)
    }

    /**
     * Parallel to itemTimes by index: the row at index i selects itemTimes[i].
     */
    private val itemViews: Array<TextView> by lazy {
        arrayOf(
            binding.tvTime0,
            binding.tvTime10,
            binding.tvTime20,
            binding.tvTime30,
            binding.tvTime45,
            binding.tvTime60,
            binding.tvTime90
        )
    }

    /**
     * Durations in milliseconds, e.g. index 3 is 30 * 60 * 1000 = 1,800,000. 0L means the timer is
     * off.
     */
    private val itemTimes: Array<Long> by lazy {
        arrayOf(
            0L,
            10 * 60 * 1000L,
            20 * 60 * 1000L,
            30 * 60 * 1000L,
            45 * 60 * 1000L,
            60 * 60 * 1000L,
            90 * 60 * 1000L
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 底部距离
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Takes 20dp off the navigation bar inset and clamps at zero: a 48dp inset gives 28dp
            // padding, and a 16dp inset gives 0.
            val bottom = (navigationBarInsets.bottom - 20.dp).coerceAtLeast(0)
            binding.vContent.setPadding(
                binding.vContent.paddingLeft,
                binding.vContent.paddingTop,
                binding.vContent.paddingRight,
                bottom
            )
            insets
        }

        binding.switchEnd.setOnCheckedChangeListener { _, isChecked ->
            onStopEndChanged(isChecked)
        }

        itemViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                // getOrNull makes a row without a matching duration ignore the tap.
                val time = itemTimes.getOrNull(index) ?: return@setOnClickListener
                val selected = viewModel.selectItem.value
                // Posts only a different value, so tapping the already selected row changes
                // nothing.
                if (selected == null || time != selected) {
                    viewModel.selectItem.postValue(time)
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // 结束
        val isStopOnEnd = viewModel.stopOnEnd.value ?: true
        // Defaults to true when unset. The switch and styling are set directly here because the
        // observer below skips the first delivery.
        binding.switchEnd.isChecked = isStopOnEnd
        onStopEndChanged(isStopOnEnd)
        observe(this, viewModel.stopOnEnd, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // oldOne is null on the first delivery, so the initial value does not trigger a
                // recalculation.
                if (oldOne != null && oldOne != newOne) {
                    onStopEndChanged(newOne)
                    calculateEndTime()
                }
            }
        })

        // timer
        observe(this, viewModel.selectItem, object : PrimitiveObserver<Long>() {
            override fun onValueChanged(oldOne: Long?, newOne: Long) {
                // Row styling is applied on every delivery, including the first. The launch time
                // is reset and the end recomputed only on a real change.
                onSelectedChanged(newOne)
                if (oldOne != null && oldOne != newOne) {
                    // 重置时间
                    viewModel.resetLaunchTime()
                    // 重置结束时间
                    calculateEndTime()
                }
            }
        })
        // Any endTime above 0 shows the countdown row, and a null or 0 hides it.
        observe(this, viewModel.endTime) { time ->
            if ((time ?: 0) > 0L) {
                binding.llDelay.show()
            } else {
                binding.llDelay.hide()
            }
        }
        loopCheckTimeCount()
    }

    // 计算结束时间
    private fun calculateEndTime() {
        val stop = viewModel.stopOnEnd.value ?: true
        val selected = viewModel.selectItem.value ?: 0L
        // A selection of 0 or none turns the timer off by posting endTime 0.
        if (selected > 0) {
            // 启动时间
            val launchTime = viewModel.launchTime.value ?: SystemClock.elapsedRealtime()
            if (!stop) {
                // Without stop-on-end, the timer ends exactly selected ms after launch.
                viewModel.endTime.postValue(launchTime + selected)
            } else {
                // 当前播放进度
                val duration = viewModel.playerProgress.value?.second ?: 0L
                val position = viewModel.playerProgress.value?.first ?: 0L
                val total = launchTime + selected
                var stopTime = duration
                // 停止时间
                if (duration > 0) {
                    // Adds the time left in the track that will be playing when the timer runs
                    // out. Example: launch 0, selected 600000, now 100000, position 30000,
                    // duration 120000. Then total-now+position = 530000, and 530000 % 120000 =
                    // 50000, so stopTime = 70000 and endTime = 670000. With an unknown duration of
                    // 0, stopTime stays 0 and endTime equals total.
                    stopTime = duration - (total - SystemClock.elapsedRealtime() + position) % duration
                }
                viewModel.endTime.postValue(total + stopTime)
            }
        } else {
            // 关闭计时
            viewModel.endTime.postValue(0L)
        }
        // Redraws right away instead of waiting for the next one-second tick.
        showCountdownTime()
    }

    private fun onStopEndChanged(isChecked: Boolean) {
        // Posting only on a difference keeps the stopOnEnd observer from calling back into this
        // method in a loop.
        if (viewModel.stopOnEnd.value != isChecked) {
            viewModel.stopOnEnd.postValue(isChecked)
        }
        binding.tvEnd.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
        binding.tvEnd.setTextColor(if (isChecked) safeColor("#323434") else safeColor("#979B9B"))
    }

    /**
     * Clears the check mark first. Any row whose time equals selectTime gets bold styling and
     * re-anchors both ivChecked and llDelay vertically to itself. If no row matches, the mark
     * stays hidden.
     */
    private fun onSelectedChanged(selectTime: Long?) {
        binding.ivChecked.hide()
        itemViews.forEachIndexed { index, view ->
            val timer = itemTimes.getOrNull(index)
            val check = timer == selectTime
            view.setTypeface(null, if (check) Typeface.BOLD else Typeface.NORMAL)
            if (check) {
                view.setTextColor(safeColor("#323434"))
                view.setBackgroundColor(safeColor("#F7F7F7"))
                binding.ivChecked.show()
                (binding.ivChecked.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = view.id
                    topToTop = view.id
                }.let {
                    binding.ivChecked.layoutParams = it
                }
                (binding.llDelay.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = view.id
                    topToTop = view.id
                }.let {
                    binding.llDelay.layoutParams = it
                }
            } else {
                view.setTextColor(safeColor("#979B9B"))
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun loopCheckTimeCount() {
        if (loopJob?.isActive == true) {
            return
        }
        // Runs in the dialog's lifecycleScope, so the while loop stops once that scope is
        // cancelled.
        loopJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    showCountdownTime()
                }
                delay(1000)
            }
        }
    }

    private fun showCountdownTime() {
        val endTime = viewModel.endTime.value ?: 0L
        val time = endTime - SystemClock.elapsedRealtime()
        // Example: 125400 ms left gives second 125, shown as "02:05". Anything under one second
        // blanks the text and makes the row transparent.
        val second = time / 1000L
        if (second > 0) {
            // 展示剩余时间
            binding.llDelay.alpha = 1f
            binding.tvDelay.text = "${toTimeStr(second / 60)}:${toTimeStr(second % 60)}"
        } else {
            binding.tvDelay.text = ""
            binding.llDelay.alpha = 0f
        }
    }

    /**
     * Pads single digits to two, e.g. 5 becomes "05". Values of 100 or more are printed in full,
     * so 100 minutes shows as "100".
     */
    private fun toTimeStr(part: Long): String {
        return if (part < 10) {
            "0$part"
        } else {
            part.toString()
        }
    }

    /**
     * The view is inflated with attachToParent false.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrMeditationDialogClockBinding.inflate(inflater, container, false)
}
