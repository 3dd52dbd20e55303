/*
 * Plays a fox animation sequence on top of the speech screen, using the SpeechVM shared through
 * the root activity. After a short delay a clover asset starts and the figure gets a talk or
 * silent clip looked up from the egg action list. About 3.6 s later specialAnimEnd is posted. Each
 * change of aiTalkStat swaps the figure's clip again, so it follows speech starting and stopping.
 */
package com.quanetia.moodtalker.bratatro.edit.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observeForever
import app.bratatro.binding.HealSpecialFoxFragBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.goodByeAction

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FoxSpecialFrag : BaseVBindingFrag<HealSpecialFoxFragBinding>() {

    /**
     * Fetched from rootActivity, so it is the same instance the host activity and its other
     * fragments use.
     */
    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Read fresh on each access; while it is null both lookups give null, so openFromUrl gets null
     * for both urls.
     */
    val skinActionList: List<HealingSkinActionBean>?
        get() = viewModel.eggActionList.value

    private fun changeMenAnim(talking: Boolean) {
        if (talking) {
            skinActionList?.goodByeAction("bye_fox", "talk").let {
                binding.asiMen.openFromUrl(it?.fileUrl, it?.previewUrl)
            }
        } else {
            skinActionList?.goodByeAction("bye_fox", "silent").let {
                binding.asiMen.openFromUrl(it?.fileUrl, it?.previewUrl)
            }
        }
    }

    private fun showContentAnim() {
        // Timeline from launch: clover and first clip at 360 ms, end event at about 3960 ms;
        // lifecycleScope cancels the coroutine with the fragment's lifecycle.
        lifecycleScope.launch {
            delay(360)
            binding.asiClover.openAssets("analysis/fox_clover.svga")
            changeMenAnim(viewModel.aiTalking)
            delay(3600)
            viewModel.specialAnimEnd.postEvent(true)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null status counts as 0; only a positive value selects the talk clip.
        observeForever(viewModel.aiTalkStat) {
            changeMenAnim((it ?: 0) > 0)
        }
        showContentAnim()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HealSpecialFoxFragBinding.inflate(inflater, container, false)
}
