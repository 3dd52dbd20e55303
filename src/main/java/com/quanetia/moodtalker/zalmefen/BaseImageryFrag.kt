/*
 * Drives an animated character view from view-model state. Observers on talking status, egg
 * action, errors and question ids pick a named action. showAction or startLoopAction then looks
 * the name up with findAction and loads its animation unless animLock is set. The name currently
 * shown is stored as a tag on pavImagery and read back through vShowingMood to decide later
 * transitions. Both showAction and startLoopAction first cancel loopJob and delayMissJob, so only
 * one timed path runs at once. Speech errors open one cached pop anchored to the view.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.widgets.svga.openFromUrlKeepingCurrent
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragImageryBinding
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.getEggAction
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

abstract class BaseImageryFrag: BaseVBindingFrag<MdrZalmefenFragImageryBinding>() {

    private var actionArr: Array<String>? = null
    /**
     * Never reset inside the loop; it is taken modulo the array size, so index 5 over a two-name
     * array picks the second name.
     */
    private var actionIdx: Int = 0
    private var loopJob: Job? = null
    private var delayMissJob: Job? = null
    /**
     * delayHide cancels the previous job first, so only the newest 3000 ms timer hides pavKey.
     */
    var lightJob: Job? = null
    abstract val viewModel: BaseZalmefenVM

    // While set, actions only update the tag and do not load new animations
    val animLock: AtomicBoolean by lazy { AtomicBoolean(false) }
    private var errorPop: SpeechErrorPop? = null
    /**
     * Builds the pop on first use and caches it in errorPop; its callback calls
     * viewModel.retrySubmit. Every dismiss path also nulls errorPop, so the next error builds a
     * fresh pop.
     */
    private fun getRequestErrorPop() = errorPop ?: SpeechErrorPop(this) {
        viewModel.retrySubmit()
    }.also { errorPop = it }

    /**
     * Holds the last name passed to showAction. The aiTalkStat observer reads it to choose the
     * matching "_SILENT" variant, and a new non-empty question id clears it.
     */
    var lastEggAction: String? = null

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrZalmefenFragImageryBinding =
        MdrZalmefenFragImageryBinding.inflate(inflater, viewGroup, false)

    fun delayHide() {
        lightJob?.cancel()
        // launchWhenCreated holds the coroutine while the lifecycle is below CREATED; after 3000
        // ms the key image is cleared and the view hidden.
        lightJob = lifecycleScope.launchWhenCreated {
            delay(3000)
            withContext(Dispatchers.Main) {
                binding.pavKey.setImageResource(0)
                binding.pavKey.gone()
            }
        }
    }

    /**
     * Returns null when the list is not loaded yet or has no entry for the name; showAction then
     * loads nothing for that name.
     */
    open fun findAction(target: String?): HealingSkinActionBean? = viewModel.eggActionList.value?.getEggAction(target)

    /**
     * Null when no tag has been set yet or the tag is not a String.
     */
    val vShowingMood get() = binding.pavImagery.getTag(R.id.view_value) as? String

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggInfo) {
            binding.tvEggname.text = it.name
        }
        observe(viewModel.eggActionList) {
            // An updated list is ignored while an animation plays, so the current playback is not
            // restarted.
            if (binding.pavImagery.isAnimating) {
                return@observe
            }
            val mood = vShowingMood
            // First load: with no tag yet, the view is tagged DEFAULT and DEFAULT's file is opened
            // with its preview. Without a DEFAULT URL it falls back to showAction. If a mood is
            // already tagged, that mood is replayed against the new list.
            if (mood.isNullOrEmpty()) {
                binding.pavImagery.setTag(R.id.view_value, "DEFAULT")
                val action = it?.getEggAction("DEFAULT")
                if (action?.fileUrl.isNullOrEmpty()) {
                    showAction("DEFAULT")
                } else {
                    openImageryUrl(action?.fileUrl, action?.previewUrl)
                }
                val text = "openFromUrl-- ${it?.size}"
                AppLogger.tag("").d(text)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(text)
                }
            } else {
                showAction(mood)
            }
        }
        observe(viewModel.userTalking, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // 为  false->true
                if (newOne && oldOne != true) {
                    // Silent moods are kept; any other mood switches to a THINK/RECORD loop at the
                    // default 5000 ms. togglePop(null) takes the else branch and closes any open
                    // pop.
                    if (!vShowingMood.isSilentMood()) {
                        startLoopAction(arrayOf("THINK", "RECORD"))
                    }
                    togglePop(null)
                }
            }
        })
        observe(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Runs only while the AI is not talking and the status actually changed. Example:
                // lastEggAction "HAPPY", not muted, gives showAction("HAPPY_SILENT", 10000).
                if (!viewModel.aiTalking && (oldOne == null || oldOne != newOne)) {
                    if (!viewModel.isMuteMode && !lastEggAction.isNullOrEmpty() && !lastEggAction.isSilentMood()) {
                        showAction("${lastEggAction}_SILENT", 10000)
                    } else {
                        startLoopAction(arrayOf("DEFAULT", "RECORD"), 10000)
                    }
                }
            }
        })
        observeForever(viewModel.eggAction, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                // A repeated value is dropped unless a loop is running or a silent mood is
                // showing, so repeating an action can break out of those states.
                if (newOne == oldOne && loopJob?.isActive != true && !vShowingMood.isSilentMood()) return
                showAction(newOne)
            }
        })
        observeForever(viewModel.speechError) { e -> togglePop(e) }
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                if (oldOne != newOne && newOne.length > 0) {
                    lastEggAction = null
                }
            }
        })

        // Tapping text input closes and forgets the pop.
        observe(viewModel.textInputClick) { if (errorPop?.isShowing == true) {
            errorPop?.dismiss()
            errorPop = null
            } }

        observeForever(viewModel.locImageryAnim) {
            // Repositions an open pop relative to pavImagery.
            errorPop?.changeLoc(it, binding.pavImagery)
        }
    }

    private fun togglePop(speechErrorBean: SpeechErrorBean?) {
        // Error codes select the message; any other code closes the pop
        when (speechErrorBean?.code) {
            // Code 1 shows the recognition text, codes 2 and 10 the answer text, and codes 3 and
            // 11 the server msg or the illegal text. Only codes 2 and 10 pass true as the last
            // argument.
            1 -> {
                val msg = getString(R.string.mdr_zalmefen_error_recognize)
                getRequestErrorPop().showOnAnchor(binding.pavImagery, msg, false)
            }
            2, 10 -> {
                val msg = getString(R.string.mdr_zalmefen_error_answer)
                getRequestErrorPop().showOnAnchor(binding.pavImagery, msg, true)
            }
            3, 11 -> {
                val msg = speechErrorBean?.msg ?: getString(R.string.mdr_zalmefen_error_illegal)
                getRequestErrorPop().showOnAnchor(binding.pavImagery, msg, false)
            }
            else -> {
                errorPop?.dismiss()
                errorPop = null
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.pavImagery.setOnClickListener {
            // A tap while DEFAULT is showing plays THINK. After 5000 ms, if THINK is still the
            // tag, the RECORD/DEFAULT loop starts.
            if (vShowingMood == "DEFAULT") {
                showAction("THINK", 5000)
            }
        }
    }

    open fun openImageryUrl(url: String?, holder: String? = null) {
        binding.pavImagery.openFromUrlKeepingCurrent(url, holder)
    }

    fun showAction(action: String?, delayMiss: Long = 0) {
        delayMissJob?.cancel()
        loopJob?.cancel()
        // Null or empty becomes "CALM", so "" is tagged and looked up as CALM.
        val tmpAction = action?.ifEmpty { "CALM" } ?: "CALM"
        viewModel.eggActionShowed = tmpAction
        val newAction = findAction(tmpAction)
        // The tag and lastEggAction change even when no animation is found, so later checks see
        // the requested name.
        binding.pavImagery.setTag(R.id.view_value, tmpAction) // 记住当前 mood
        lastEggAction = tmpAction
        if (newAction != null) {
            if (!animLock.get()) {
                openImageryUrl(newAction.fileUrl)
            }
        } else if (tmpAction.isSilentMood()) {
            startLoopAction(arrayOf(
                    "RECORD",
                    "DEFAULT"
            ), 10000)
        }
        val text = "openFromUrl-- showAction $action, delayMiss: $delayMiss"
        AppLogger.tag("").d(text)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(text)
        }
            // The delayed check compares the tag with the raw action argument, not tmpAction. It
            // therefore matches only when action was non-empty and no other action replaced it in
            // the meantime.
            if (delayMiss > 0) {
            delayMissJob = lifecycleScope.launch {
                delay(delayMiss)
                if (vShowingMood == action) {
                    // 仅在没有发生其他情况下，启动循环，否则直接结束
                    startLoopAction(arrayOf(
                                    "RECORD",
                                    "DEFAULT"
                            ), 10000)
                }
            }
        }
    }

    /**
     * Defined as a member extension, so it is usable only inside this class and its subclasses;
     * null counts as not silent.
     */
    fun String?.isSilentMood() = if (this == null) false else endsWith("_SILENT")

    // 根据 actions, 每 spanTime 切换动画
    fun startLoopAction(actions: Array<String>, spanTime: Long = 5000) {
        delayMissJob?.cancel()
        loopJob?.cancel()
        // Resetting both fields makes every new loop start with its first name.
        actionArr = actions
        actionIdx = 0
        loopJob = lifecycleScope.launch {
            while (isActive) {
                actionArr?.let {
                    // With an empty array the tick does nothing, but the index still increments
                    // and the delay still runs.
                    if (it.isNullOrEmpty()) return@let
                    val action = it[actionIdx % it.size]
                    val newAction = findAction(action)
                    // A name missing from the list is skipped but still uses its spanTime slot.
                    // Example: ["THINK","RECORD"] with 5000 shows THINK at 0 ms, RECORD at 5000
                    // and THINK again at 10000.
                    if (newAction != null) {
                        viewModel.eggActionShowed = action
                        withContext(Dispatchers.Main) {
                            binding.pavImagery.setTag(R.id.view_value, action)
                            if (!animLock.get()) {
                                openImageryUrl(newAction.fileUrl)
                            }
                        }
                    }
                }
                actionIdx++
                delay(spanTime)
            }
        }
        // Logged once when the loop starts, not on every tick.
        val text = "openFromUrl-- startLoopAction ${viewModel.eggActionList.value?.size}"
        AppLogger.tag("").d(text)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(text)
        }
    }
}
