/*
 * Shows a dialog with the user's latest speech meet (body and egg images, up to three tags, a
 * diary text) and two switches for the diary and greeting settings. The diary comes either from
 * the meet info or, when that is empty, from a server-sent event stream keyed by healId. Both
 * paths push single characters and a closing "done" marker into textLinkArr. startIntervalJob
 * drains that queue one entry every 100 ms into tempShowed and posts showTask to render and
 * auto-scroll. sseCounter numbers each connection so late callbacks from older listeners are
 * ignored; sseLock, sseRetry and lastIndex control resuming a dropped stream.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogImpressionInfoBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.feature.http.sse.OkSse
import com.quanetia.xindao.feature.http.sse.newSseRequest
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.path.APathBrataTro
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.kodein.di.instance

class ImpressToggleDialog : BaseVBDialogFrag<MdrBratatroDialogImpressionInfoBinding>() {

    private val bodySize by lazy { 265.dp }
    private val viewModel by lazy { getViewModel(ImpressToggleVM::class.java) }
    private val eggImgWidth by lazy { 70.dp }
    private val latestMeet by getAppKodein().instance<Store<SpeechMeetInfo>>("LatestSpeechMeet")

    /**
     * A getter, so the stored healId is read again on each access and reflects what jumpImpress
     * last saved under the same key.
     */
    private val showedMeet get() = stickyUserValue("impress@lastHealId", String::class.java)
    /**
     * Holds every character popped so far; it is cleared only when sseContent switches to a
     * different healId.
     */
    private val tempShowed: StringBuilder = StringBuilder()

    /**
     * Counts reconnect attempts for the current healId and is reset to 0 when the healId changes.
     */
    private val sseRetry: AtomicInteger by lazy { AtomicInteger(0) }
    /**
     * True while a request is open or starting; sseContent opens a connection only when it can
     * flip this from false to true.
     */
    private val sseLock: AtomicBoolean = AtomicBoolean()
    /**
     * Generation number: each new connection gets the incremented value, and listeners whose
     * number no longer matches drop their callbacks.
     */
    private val sseCounter: AtomicInteger by lazy { AtomicInteger() }
    /**
     * Queue of one-character strings plus a "done" marker, shared by the stream callbacks and the
     * interval job under popLock.
     */
    private val textLinkArr: LinkedList<String> by lazy { LinkedList<String>() }
    /**
     * Set when the interval job consumes "done" and cleared in onOpen; onClosed checks it to
     * decide whether a close was the normal end.
     */
    private val sseDone: AtomicBoolean by lazy { AtomicBoolean() }
    private val popLock by lazy { Any() }
    private var okSse: OkSse? = null
    /**
     * Line count at the last auto-scroll, so the view scrolls only when a new line appears.
     */
    private var lastTextLines: Int = 0
    private var sseItem: String? = null
    /**
     * Id of the last DATA event, sent as the id parameter when reconnecting to the same healId.
     */
    private var lastIndex: String? = null

    private var intervalJob: Job? = null
    private var scrollJob: Job? = null

    /**
     * Set by destroySse and cleared just before a new connection opens; reconnect does nothing
     * while it is set.
     */
    private var sseDestroy: Boolean = false

    /**
     * One shared Runnable, so cancelTask can remove a pending render before a new one is posted
     * and several rendered characters collapse into a single update.
     */
    private val showTask by lazy {
        Runnable {
            showSseText(tempShowed)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.asiBody.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg.resizeWidth(bodySize))

        observe(viewModel.userConf) {
            // Checked unless a config exists and the flag is not 1: hasMeetConfig=1 with
            // healCheck=0 gives unchecked, while hasMeetConfig=0 gives checked whatever healCheck
            // is.
            binding.switchDiary.isChecked = it == null || it.hasMeetConfig != 1 || it.healCheck == 1
            binding.switchGreet.isChecked = it == null || it.hasMeetConfig != 1 || it.imHello == 1
        }

        observe(viewModel.latestSpeechMeet) {
            binding.pavEgg.openFromUrl(it?.eggVO?.ppImgDynamic, it?.eggVO?.ppImg.resizeWidth(eggImgWidth))

            showTag(it)

            val diary = it?.diary
            if (!diary.isNullOrEmpty()) {
                binding.ivEmpty.isVisible = false
                // The full diary is shown at once, then replaced step by step with the growing
                // tempShowed text as the interval job replays it.
                binding.tvDiary.text = diary
                /* 去解析文本 */
                lifecycleScope.launch(Dispatchers.IO) {
                    // Each character becomes its own queue entry and "done" follows, matching the
                    // entries the stream callbacks add.
                    textLinkArr.addAll(diary.toList().map { it.toString() })
                    textLinkArr.offer("done")
                    startIntervalJob()
                }
            } else {
                // With no diary text, the diary is streamed for this meet's healId instead.
                sseContent(it!!.healId)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vMenu.isVisible = true
        binding.tvSwitchDiary.isVisible = true
        binding.switchDiary.isVisible = true
        binding.tvSwitchGreet.isVisible = true
        binding.switchGreet.isVisible = true
        binding.btnClose.isVisible = false
        binding.btnLeft.updateLayoutParams<ConstraintLayout.LayoutParams> { topToBottom = R.id.v_menu }
        binding.btnRight.updateLayoutParams<ConstraintLayout.LayoutParams> { topToBottom = R.id.v_menu }

        binding.btnLeft.setText(R.string.cancel)
        binding.btnRight.setText(R.string.mdr_bratatro_impression)

        binding.btnLeft.setOnClickListener {
            safeDismiss()
        }

        binding.btnRight.setOnClickListener {
            // The switches are sent as 1 or 0, and the impress screen opens and the dialog closes
            // only when the callback reports success.
            viewModel.updateConf(
                if (binding.switchDiary.isChecked) 1 else 0,
                if (binding.switchGreet.isChecked) 1 else 0, {
                if (it) {
                    jumpImpress()
                    safeDismiss()
                }
            })
        }
    }

    private fun jumpImpress() {
        APathBrataTro.jumpImpressMain(activity)
        // Saves the healId only when it is non-empty and differs from the one already stored.
        if (!latestMeet.value?.healId.isNullOrEmpty() && latestMeet.value?.healId != showedMeet) {
            saveStickyUserValue("impress@lastHealId", latestMeet.value?.healId)
        }
    }

    private fun popScroll2Bottom() {
        // Cancelling the pending check means many calls within 60 ms end in a single scroll check.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            // Waiting first lets the TextView lay out the new text before lineCount is read.
            delay(60)
            val msg = "popScroll2Bottom-${binding.tvDiary.lineCount} ${lastTextLines}"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            if (binding.tvDiary.lineCount > 3 && binding.tvDiary.lineCount != lastTextLines) {
                lastTextLines = binding.tvDiary.lineCount
                binding.sclDiary.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun cancelTask(task: Runnable?) {
        binding.tvDiary.removeCallbacks(task)
    }

    private fun postRun(delay: Long, task: Runnable?) {
        binding.tvDiary.postDelayed(task, delay)
    }

    private fun decodeWrapLine(content: String?): CharSequence? {
        // Turns the two-character sequence backslash-n into a real line break. Decoding the whole
        // accumulated text rejoins a backslash and an n that arrived as separate queue entries.
        return content?.replace("\\n", "\n")
    }

    private fun showSseText(text: CharSequence) {
        // Renders are posted to the view and can run after the fragment is detached, so they stop
        // here.
        if (!isAdded) return

        if (text.isNotEmpty()) {
            binding.ivEmpty.isVisible = false
        }

        val msg = "tempShowed: $text"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
        binding.tvDiary.text = decodeWrapLine(text.toString())
        popScroll2Bottom()
    }

    private fun showTag(result: SpeechMeetInfo?) {
        // Type 1 tags fill tvTag1 with the first match; the first and second type 2 tags fill
        // tvTag2 and tvTag3. Each view is hidden when it has no tag.
        val tag1 = result?.tags?.filter {
            it.type == 1
        }
        binding.tvTag1.isVisible = !tag1.isNullOrEmpty()
        binding.tvTag1.text = tag1?.firstOrNull()?.tag

        val tag2 = result?.tags?.filter {
            it.type == 2
        }
        val firstTag = tag2?.firstOrNull()
        val secondTag = tag2?.getOrNull(1)
        binding.tvTag2.isVisible = firstTag != null
        binding.tvTag2.text = firstTag?.tag

        binding.tvTag3.isVisible = secondTag != null
        binding.tvTag3.text = secondTag?.tag
    }

    private fun sseContent(healId: String?) {
        if (!isAdded) return
        val msg = "sseContent---$healId"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
        healId?.also {
            // A new healId drops all text, queue, resume id and retry state and closes the old
            // stream; the same healId keeps them so a reconnect resumes where it stopped.
            if (it != sseItem) {
                AppLogger.tag("").d("destroySse---non==")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("destroySse---non==")
                tempShowed.clear()
                synchronized(popLock) { textLinkArr.clear() }
                lastIndex = null
                lastTextLines = 0
                destroySse()

                sseRetry.set(0)
                sseLock.set(false)
            }
            sseItem = it

            AppLogger.tag("").d("destroySse---sseLock-before.${sseLock.get()}")
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog("destroySse---sseLock-before.${sseLock.get()}")
            if (!sseLock.getAndSet(true)) {
                /* 确保请求进行的时候，控制不再重复请求 */
                AppLogger.tag("").d("destroySse---sseLock.${sseLock.get()}")
                if (isFileLoggingEnabled()) getFileLogger()?.writeLog("destroySse---sseLock.${sseLock.get()}")
                // Closes any older stream first, then clears sseDestroy so this connection may
                // reconnect.
                destroySse()
                sseDestroy = false
                okSse = OkSse(
                    OkHttpClient
                        .Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(BaseAuthInterceptor())
                        .build()
                )

                // With a lastIndex the request adds id=lastIndex to resume after that event;
                // incrementing sseCounter makes every earlier listener stale.
                okSse?.newServerSentEvent(newSseRequest(
                    if (lastIndex.isNullOrEmpty()) "sse/question/subscribe?type=0&answerId=$it" else "sse/question/subscribe?type=0&answerId=$it&id=$lastIndex"
                ), ChatSseListener(sseCounter.incrementAndGet()))
            }
        }
    }

    private fun destroySse() {
        AppLogger.tag("").d("destroySse---")
        if (isFileLoggingEnabled()) getFileLogger()?.writeLog("destroySse---")
        sseDestroy = true
        okSse?.close()
        okSse = null
    }

    /**
     * lock is the sseCounter value given when this listener was created.
     */
    inner class ChatSseListener(private val lock: Int) : EventSourceListener() {

        private fun reconnect() {
            if (sseDestroy) return
            // getAndIncrement returns 0, 1 and 2 for the first three failures, which retry; from
            // the fourth failure on, nothing is scheduled.
            if (sseRetry.getAndIncrement() < 3) {
                sseLock.set(false)
                postRun(360) {
                    // Checked again after the 360 ms wait, so a request started in the meantime is
                    // not duplicated.
                    if (!sseLock.get()) {
                        sseContent(sseItem)
                    }
                }
            }
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            val msg = "onClosed ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            if (lock != sseCounter.get()) return
            // The stream is reopened only if it closed with no "done" marker queued or consumed.
            // Otherwise the close counts as the normal end.
            if (!synchronized(popLock) { textLinkArr.contains("done") } && !sseDone.get()) {
                sseLock.set(false)
                reconnect()
            }
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            val msg = "onEvent $id $type $data ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            if (lock != sseCounter.get()) return

            // A missing type counts as DATA. The event id is kept for resuming, and the payload is
            // queued one character per entry.
            if (type == null || type == "DATA") {
                if (id != null) {
                    lastIndex = id
                }

                synchronized(popLock) { textLinkArr.addAll(data.toList().map { it.toString() }) }
            } else if (type == "done") {
                synchronized(popLock) { textLinkArr.offer("done") }
            } else if (type == "AIERROR" || type == "ERROR") {
                // Errors also end the queue with "done"; the payload is read as JSON, and its msg
                // field is shown as a toast when present. A parse failure is ignored.
                synchronized(popLock) { textLinkArr.offer("done") }
                val map = try {
                    getCompatJson().fromJson(data, HashMap::class.java)
                } catch (e: Exception) {
                    null
                }
                map?.also {
                    (it["msg"] as String?)?.also {
                        ToastUtils.showToast(it)
                    }
                }
            }

            // Every accepted event restarts the drain job if it stopped on an empty queue.
            startIntervalJob()
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            val msg = "onFailure: $response $t ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            if (lock != sseCounter.get()) return

            // Failures always try to reconnect, even when a "done" marker has already arrived.
            reconnect()
        }

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            val msg = "onOpen : $response ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled()) getFileLogger()?.writeLog(msg)
            if (lock != sseCounter.get()) return

            // A fresh connection has not finished yet, so a later close without "done" will
            // reconnect.
            sseDone.set(false)
        }
    }

    private fun startIntervalJob() {
        // A running job keeps draining the queue, so a second one is never started.
        if (intervalJob?.isActive == true) return

        intervalJob?.cancel()
        intervalJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                /* 同步循环队列 */
                synchronized(popLock) {
                    if (textLinkArr.isEmpty()) {
                        // The job stops itself when the queue is empty, and the next event or
                        // diary load starts it again.
                        intervalJob?.cancel()
                    } else {
                        val value = textLinkArr.pop()
                        if (value.equals("done", true)) {
                            // Consuming the marker adds no text; it only records that the stream
                            // finished.
                            sseDone.set(true)
                        } else {
                            tempShowed.append(value)
                            cancelTask(showTask)
                            postRun(0, showTask)
                        }
                    }
                }
                // One entry every 100 ms, so a 50-character diary takes about 5 seconds to appear.
                delay(100)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the stream here also sets sseDestroy, so no reconnect is scheduled after the
        // view is gone.
        destroySse()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroDialogImpressionInfoBinding =
        MdrBratatroDialogImpressionInfoBinding.inflate(inflater, container, false)
}
