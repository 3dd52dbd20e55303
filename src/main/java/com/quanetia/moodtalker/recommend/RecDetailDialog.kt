/*
 * Shows a dialog with the detail of a recommendation's gifts, which RecDetailVM loads from the ids
 * passed in the arguments. Changes to the view model's selectIndex drive showContent, which swaps
 * a child fragment into frag_content and sets the bottom button's label from the gift's receive
 * value. MusicEvent.musicStat keeps that label in step for music gifts. On resume, a coroutine
 * reloads the detail every 1600 ms until the first gift has waiting content. On dismiss,
 * ExchangeDataVM is asked to refresh when the last gift has receive 2.
 */
package com.quanetia.moodtalker.recommend

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.databinding.MdrRecommendDialogDetailBinding
import com.quanetia.moodtalker.recommend.detail.RecContentTextFrag
import com.quanetia.moodtalker.recommend.detail.RecContentWaitFrag
import com.quanetia.moodtalker.recommend.detail.RecDetailVM
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class RecDetailDialog : BaseFillVBDialogFrag<MdrRecommendDialogDetailBinding>() {

    /**
     * Taken from rootActivity rather than from this dialog, and used only by onDismiss.
     */
    private val parentVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    private val viewModel by lazy { getViewModel(RecDetailVM::class.java) }

    /**
     * Required: initData dismisses the dialog at once when this is null or empty. The polling
     * reload uses it too.
     */
    private val healId by lazy { arguments?.getString("extras_arg") }

    private val boxId by lazy { arguments?.getString("extras_data") }

    /**
     * Passed to eggDetail as it is, even when null.
     */
    private val eggId by lazy { arguments?.getString("extras_style") }

    private var checkJob: Job? = null

    /**
     * Set before the poller starts, so repeated onResume calls don't launch a second loop. Only
     * the loop itself clears it, once content is ready.
     */
    private var shouldLoop = false

    // True while the first gift has no waiting content yet
    private val shouldCheck: Boolean
        get() {
            // Also true while giftList is null or empty, because a missing first gift gives null
            // and isNullOrEmpty treats null as empty. Polling therefore keeps going until the list
            // has loaded.
            return viewModel.giftList.value?.firstOrNull()?.waitingContent.isNullOrEmpty()
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Only the last gift's receive value decides whether the activity-level refresh fires.
        if (viewModel.giftList.value?.lastOrNull()?.receive == 2) {
            parentVM.refreshChild("talkHealRecordDismiss")
        }
        super.onDismiss(dialog)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MdrRecommendDialogDetailBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        if (healId.isNullOrEmpty()) {
            safeDismiss()
            return
        }

        observe(viewModel.selectIndex) { showContent(it) }
        observe(MusicEvent.musicStat) { showMusicStat(it) }

        viewModel.eggDetail(eggId)
        viewModel.loadRecDetail(healId, boxId)
    }

    private fun showMusicStat(playing: Boolean?) {
        // The selected gift, with index 0 used when nothing is selected yet.
        val gift = viewModel.giftList.value?.getOrNull(viewModel.selectIndex.value ?: 0)
        if (gift?.type != "MUSIC") {
            return
        }
        // A null or false state shows the play label without checking which track it refers to.
        if (playing != true) {
            binding.btnDetail.text = "播放"
            return
        }
        val chatMusic = MusicEvent.chatMusic
        // Counts as playing only if the chat music's third component is 4 and its link equals this
        // gift's url. Otherwise another track is playing and the label stays play.
        val isPlaying = MusicEvent.chatMusicPlaying
                && chatMusic?.third == 4
                && chatMusic.second?.musicLink == gift.url

        binding.btnDetail.text = if (isPlaying) "暂停" else "播放"
    }

    private fun showContent(index: Int?) {
        if (viewModel.giftList.value.isNullOrEmpty()) {
            return
        }
        // An out-of-range index returns without changing the content.
        val gift = viewModel.giftList.value?.getOrNull(index ?: 0) ?: return
        val bundle = Bundle().apply {
            // The child fragment receives the gift index under "extras_data".
            putInt("extras_data", index ?: 0)
        }
        when (gift.receive) {
            0 -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                    replace(R.id.frag_content, RecContentWaitFrag().apply {
                        arguments = bundle
                    })
                    // Allows the swap even after state has been saved, at the cost of losing it on
                    // restore.
                    commitAllowingStateLoss()
                }
                binding.btnDetail.text = "稍后再来"
            }
            2 -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                    replace(R.id.frag_content, RecContentTextFrag().apply {
                        arguments = bundle
                    })
                    commitAllowingStateLoss()
                }

                when (gift.type) {
                    // 音乐信的按钮根据音乐播放状态决定
                    "MUSIC" -> showMusicStat(MusicEvent.musicStat.value)
                    else -> binding.btnDetail.text = "查看详情"
                }
            }
            // A gift with receive 1 is claimed straight away. The label is picked from its type,
            // with no fragment swap in this branch.
            1 -> {
                // 设置直接领取
                viewModel.receiveGift(gift)

                binding.btnDetail.text = if (gift.type == "MUSIC") "播放" else "查看详情"
            }
        }
    }

    private fun startCheckContent() {
        if (shouldLoop) return
        if (!shouldCheck) return
        shouldLoop = true
        // Polls the detail until the waiting content is available
        checkJob = lifecycleScope.launch {
            while (shouldLoop) {
                val message = "shouldLoop--$shouldLoop--$shouldCheck"
                AppLogger.tag("").d(message)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(message)
                }
                if (shouldCheck) {
                    // Reloads with a null box id and the third flag set to true.
                    viewModel.loadRecDetail(healId, null, true)
                } else {
                    shouldLoop = false
                    // Cancelling its own job makes the following delay throw
                    // CancellationException, which ends the coroutine.
                    checkJob?.cancel()
                    checkJob = null
                }
                // Waits 1600 ms between attempts.
                delay(1500 + 100)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivClose.setOnClickListener { safeDismiss() }
        binding.btnDetail.setOnClickListener {
            onDetailClick()
        }
    }

    private fun onDetailClick() {
        // Only receive 2 and 0 react to a click; any other value does nothing.
        val gift = viewModel.giftList.value?.getOrNull(viewModel.selectIndex.value ?: 0) ?: return
        when (gift.receive) {
            2 -> {
                detailItemClick(gift)
            }

            0 -> {
                safeDismiss()
            }

            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so polling can start again if content is still missing.
        startCheckContent()
    }

    /**
     * Registered under this path so the dialog can be opened through ARouter.
     */
    @Route(path = "/recommend/detail")
    class Provider : SimpleDialogFragmentProvider<RecDetailDialog>(RecDetailDialog::class.java)
}
