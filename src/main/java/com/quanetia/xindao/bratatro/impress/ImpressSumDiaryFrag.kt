/*
 * Shows a diary text, either replayed from a stored value or streamed live over server-sent
 * events. The view-model result picks the path: a stored diary is split into single characters,
 * and a missing one opens an SSE connection for its healId. Both paths push entries into the
 * shared textLinkArr queue under popLock and end with a "done" marker. A coroutine drains one
 * entry every 100 ms into tempShowed, which a posted Runnable renders and scrolls. Each connection
 * gets a generation number from sseCounter so that callbacks from replaced connections are
 * ignored, and closes or failures reconnect at most three times per healId.
 */
package com.quanetia.xindao.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.subscribe
import com.quanetia.util.IntValues
import com.quanetia.util.Toaster
import com.quanetia.util.json.JsonHelper
import com.quanetia.xindao.feature.base.ui.frag.BaseFragment
import com.quanetia.xindao.feature.http.interceptor.HttpInterceptor
import com.quanetia.xindao.feature.image.resize
import databinding.FragImpressSumDiaryBinding
import eventsource.EventSource
import eventsource.EventSourceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Response
import sse.SseClient
import sse.SseRequest
import timber.log.Timber

class ImpressSumDiaryFrag : BaseFragment<FragImpressSumDiaryBinding>() {

    private val viewModel by lazy { getViewModel(ImpressSumVM::class.java) }

    private val eggImgSize by lazy { IntValues.toPx(70) }

    /**
     * Holds every popped chunk. It is cleared only when a different healId starts, so each render
     * shows the whole text received so far.
     */
    private val tempShowed = StringBuilder()

    /**
     * Counts reconnect attempts for the current healId and goes back to 0 when the healId changes.
     */
    private val sseRetry by lazy { AtomicInteger(0) }
    private var sseDestroy = false
    /**
     * healId of the current stream. A call with a different id resets all stream state before
     * connecting.
     */
    private var sseItem: String? = null
    /**
     * True while a connection is open or being opened, so connectSse builds at most one client
     * until a close, a failure or a new healId clears it.
     */
    private val sseLock = AtomicBoolean()
    private var okSse: SseClient? = null
    /**
     * Generation counter. Each new listener takes the next value, and only the listener holding
     * the latest value acts on callbacks.
     */
    private val sseCounter by lazy { AtomicInteger() }

    /**
     * Pending text entries, either stream payloads or single stored characters, plus "done" end
     * markers. Every access goes through popLock.
     */
    private val textLinkArr by lazy {
        LinkedList<String>()
    }
    /**
     * Set when the interval job pops a "done" marker and cleared on each onOpen. onClosed reads it
     * to skip a reconnect.
     */
    private val sseDone by lazy {
        AtomicBoolean()
    }


    /**
     * id of the last DATA event that carried one. It is appended to the reconnect URL for the same
     * healId.
     */
    private var lastIndex: String? = null

    private val popLock by lazy {
        Object()
    }

    /**
     * Reads tempShowed when it runs, not when it is posted, so one run shows every chunk appended
     * before it.
     */
    private val showTask by lazy {
        Runnable {
            showText(tempShowed)
        }
    }
    private var intervalJob: Job? = null
    private var scrollJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) = FragImpressSumDiaryBinding.inflate(inflater, group, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        subscribe(viewModel.speechEndResult()) { v ->
                    binding.pavEgg.loadDynamic(
                        v?.eggVO?.ppImgDynamic,
                        v?.eggVO?.ppImg.resize(eggImgSize)
                    )
                    val diary = v?.diary
                    // A null or empty stored diary means the text must be streamed. Otherwise the
                    // stored text is replayed locally.
                    if (diary.isNullOrEmpty()) {
                        connectSse(v!!.healId)
                    } else {
                        // The full text appears at once. It is then replaced by the growing
                        // tempShowed as the characters are replayed from the start.
                        binding.tvContent.text = diary
                        lifecycleScope.launch(Dispatchers.do__2()) {
                            // feed the stored diary char by char, like the stream does
                            val chars = diary.toList().map {
                                it.toString()
                            }
                            textLinkArr.addAll(chars)
                            // Marks the end, so popping it sets sseDone just as a streamed "done"
                            // event does.
                            textLinkArr.offer("done")
                            startIntervalJob()
                        }
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroySse()
    }

    private fun connectSse(healId: String?) {
        if (!isAdded) {
            return
        }
        Timber.d("sseContent---$healId")
        if (healId == null) {
            return
        }

        // A new healId drops the previous text, line count, resume id, retry budget and lock, so
        // nothing carries over from another stream.
        if (healId != sseItem) {
            //为空，首次进来
            Timber.d("destroySse---non==")
            tempShowed.clear()
            lastTextLines = 0
            lastIndex = null
            destroySse()
            sseRetry.set(0)
            sseLock.set(false)
        }
        sseItem = healId

        Timber.d("destroySse---sseLock-before.${sseLock.get()}")
        // getAndSet returns the old value, so only the first caller after a reset proceeds. Later
        // calls return here until the lock is cleared again.
        if (!sseLock.getAndSet(true)) {
            Timber.d("destroySse---sseLock.${sseLock.get()}")
            destroySse()
            // destroySse just set this flag to true, so it is cleared here to let this new
            // connection schedule reconnects.
            sseDestroy = false

            okSse = SseClient(
                OkHttpClient.Builder().this_(10, TimeUnit.SECONDS)
                    .u(60, TimeUnit.SECONDS)
                    .do__2(HttpInterceptor())
                    .build()
            )

            val url =
                if (lastIndex.isNullOrEmpty()) "sse/question/subscribe?type=0&answerId=$healId" else "sse/question/subscribe?type=0&answerId=$healId&id=$lastIndex"

            val request = SseRequest.create(url)

            // The incremented counter becomes this listener's generation, which makes every
            // earlier listener stale.
            val listener = ChatSseListener(sseCounter.incrementAndGet())
            okSse?.connect(request, listener)
        }
    }


    private fun startIntervalJob() {
        if (intervalJob?.on() == true) {
            return
        }
        intervalJob?.cancel()
        // Pops one entry per 100 ms tick, which paces the text display.
        intervalJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                synchronized(popLock) {
                    // When the queue is empty the job cancels itself, so every later enqueue must
                    // call startIntervalJob again to resume draining.
                    if (textLinkArr.isEmpty()) {
                        intervalJob?.cancel()
                        return@synchronized
                    }
                    //消息
                    val m = textLinkArr.pop()
                    if (!m.equals("done", ignoreCase = true)) {
                        tempShowed.append(m)
                        // Removing the pending task before posting keeps at most one render
                        // queued.
                        removeTask(showTask)
                        postDelayed(0, showTask)
                    } else {
                        sseDone.set(true)
                    }
                }

                delay(100)
            }
        }
    }


    private var lastTextLines = 0

    private fun showText(sequence: CharSequence) {
        if (!isAdded) {
            return
        }
        if (sequence.isNotEmpty()) {
            binding.ivEmpty.isVisible = false
        }
        Timber.d("tempShowed: $sequence")
        binding.tvContent.text = sequence.toString().formatText()

        scheduleScrollToBottom()
    }

    private fun scheduleScrollToBottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.try_ {
            delay(60)
            Timber.d("popScroll2Bottom-${binding.tvContent.lineCount} $lastTextLines")
            // Scrolls only after more than 3 lines and only when the count has changed. Example:
            // going from 3 to 4 lines scrolls, and staying at 4 lines does not.
            if (binding.tvContent.lineCount > 3 && binding.tvContent.lineCount != lastTextLines) {
                lastTextLines = binding.tvContent.lineCount
                binding.svContent.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun removeTask(runnable: Runnable) {
        binding.tvContent.removeCallbacks(runnable)
    }

    private fun postDelayed(duration: Long, runnable: Runnable) {
        binding.tvContent.postDelayed(runnable, duration)
    }

    private fun String?.formatText(): CharSequence? {
        // Turns the two characters backslash and n into a real newline. Because it runs on the
        // whole buffer, a backslash and an n that arrive as separate replayed characters still
        // combine.
        return this?.replace("\\n", "\n")
    }

    private fun destroySse() {
        Timber.d("destroySse---")
        // scheduleReconnect checks this flag, so no retries are posted after teardown until
        // connectSse clears it again.
        sseDestroy = true
        okSse?.cancel()
        okSse = null
    }

    private inner class ChatSseListener(private val lock:Int) : EventSourceListener() {

        override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
            super.onFailure(eventSource, throwable, response)
            Timber.d("onFailure: ${response} $throwable ${sseCounter.get()}==$lock")
            // Callbacks from a replaced connection return here, leaving the queue and retry state
            // untouched.
            if (lock != sseCounter.get()) {
                return
            }
            // 客户端或者服务端网络中断
            scheduleReconnect()
        }

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Timber.d("onOpen : $response ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) {
                return
            }
            sseDone.set(false)
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            Timber.d("onEvent $id $type $data ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) {
                return
            }
            when (type) {
                "ERROR", "AIERROR" -> {
                    // An error ends the text, and any "msg" field in the JSON payload is shown as
                    // a toast. Unparseable data only ends the text.
                    synchronized(popLock) { textLinkArr.offer("done") }
                    val map = try {
                        JsonHelper.parser().fromJson(data, HashMap::class.java) as HashMap<*, *>?
                    } catch (e: Exception) {
                        null
                    }
                    map?.get("msg")?.let { rspMsg ->
                        Toaster.show(rspMsg as String)
                    }
                    startIntervalJob()
                }
                // an event without a type is treated as data
                "DATA", null -> {
                    // Only an event that carries an id moves the resume point, so events without
                    // an id keep the previous one.
                    if (id != null) {
                        lastIndex = id
                    }
                    synchronized(popLock) { textLinkArr.offer(data) }
                    startIntervalJob()
                }
                "done" -> {
                    synchronized(popLock) { textLinkArr.offer("done") }
                    startIntervalJob()
                }
                else -> {
                    // Unknown types add nothing but restart draining of anything still queued.
                    startIntervalJob()
                }
            }
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            Timber.d("onClosed ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) {
                return
            }
            // A close with the end marker still queued is not retried; the interval job is expected
            // to drain the queue first.
            if (synchronized(popLock) { textLinkArr.contains("done") }) {
                return
            }
            //如果已经完成了就不重试了
            if (sseDone.get()) {
                return
            }
            sseLock.set(false)
            scheduleReconnect()
        }

        private fun scheduleReconnect() {
            if (!sseDestroy) {
                // getAndIncrement compares the old value, so counts 0, 1 and 2 pass and the fourth
                // attempt (3) is refused. This allows three retries per healId.
                if (sseRetry.getAndIncrement() < 3) {
                    sseLock.set(false)
                    // Retries after 360 ms, posted on the text view.
                    postDelayed(360) {
                        retryIfCurrent()
                    }
                }
            }
        }

        private fun retryIfCurrent() {
            // Skips the retry if another connect has already taken the lock in the meantime.
            if (!sseLock.get()) {
                connectSse(sseItem)
            }
        }
    }

}
