/*
 * Keeps a bottom game-menu button's enabled state in line with SpeechVM. A lifecycle-scoped loop
 * checks several view-model flags about every 540 ms and restyles the button only when the
 * combined result changes. initData applies the disabled look and starts the loop. initView wires
 * the click, which toggles openGameMenu once a healId exists.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSessionLogBinding
import com.quanetia.ui.isAlive
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealGameBottomFrag : BaseVBindingFrag<MdrBratatroFragSessionLogBinding>() {
    /**
     * Lets startCountdown cancel the previous loop before launching another, so repeated calls
     * leave one polling coroutine.
     */
    private var countdownJob: Job? = null

    private val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragSessionLogBinding.inflate(inflater, viewGroup, false)

    /**
     * Starts false to match the disabled look set at setup, so the first poll touches views only
     * if the button becomes available.
     */
    private var canOpen = false

    // TODO 是否可以构建观察者？
    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            while (isActive) {
                // The button is available only with no goodbye, no AI or user speech, no analysis
                // showing and no analysis mode; any one of these disables it.
                val enable = viewModel.sayGoodbye.value != true && !viewModel.aiTalking &&
                        !viewModel.analysisShowing.get() && viewModel.showAnalysisMode.value == null
                        && viewModel.userTalking.value != true
                if (enable != canOpen) {
                    canOpen = enable
                    withContext(Dispatchers.Main) {
                        binding.ivRecordLoc.setImageResource(if (enable) R.drawable.healing_menu_game else R.drawable.healing_menu_game_disable)
                        binding.ivRecordLoc.alpha = if (enable) 1f else 0.5f
                        binding.tvLogcount.alpha = if (enable) 1f else 0.8f
                        binding.flRecord.isEnabled = enable
                    }
                }
                delay(540)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        binding.ivRecordLoc.setImageResource(R.drawable.healing_menu_game_disable)
        binding.tvLogcount.text = "趣聊"
        startCountdown()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.flRecord.setOnClickListener {
            if (!isAlive || viewModel.healId.value.isNullOrEmpty()) return@setOnClickListener
            // Null counts as closed, so the first tap posts true.
            val drawClose = viewModel.openGameMenu.value != true
            viewModel.openGameMenu.postValue(drawClose)
        }
        binding.flRecord.isEnabled = false
    }
}
