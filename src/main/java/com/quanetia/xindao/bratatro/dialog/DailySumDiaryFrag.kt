/*
 * Shows a daily summary text with a typing effect, taking it either from a ready diary string or
 * from a server-sent event stream. Both sources split the text into single-character strings and
 * push them onto one shared queue, ending with a "done" marker. startIntervalJob drains that queue
 * every 100 ms into a buffer, which is re-rendered and scrolled to the bottom. Each SSE connection
 * gets a sequence number from sseCounter, and callbacks from older connections are ignored.
 * sseLock, sseRetry and lastIndex control reconnects that resume from the last event id, and
 * showLocked can pause draining for 3.6 seconds.
 */
package com.quanetia.xindao.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.util.TimeUtil
import com.quanetia.util.ToastUtil
import com.quanetia.util.json.JsonUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.feature.http.interceptor.HostIntercept
import databinding.FragDailySumDiaryBinding
import eventsource.SseEventListener
import eventsource.SseEventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Response
import sse.SseClient
import sse.buildRequest
import timber.log.Timber
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Des:每日总结日记
 */
class DailySumDiaryFrag : BaseFrag<FragDailySumDiaryBinding>() {

    private val viewModel by lazy { getViewModel(DailySumVM::class.java) }

    /**
     * Makes a ready diary get queued at most once for this fragment instance.
     */
    private val showed = AtomicBoolean()

    /**
     * Id of the stream now shown; a different id passed to connectSse resets all stream state.
     */
    private var sseItem :String? = null

    /**
     * Holds every character drained so far; the whole buffer is rendered on each update.
     */
    private val tempShowed = StringBuilder()

    /**
     * Line count at the last auto-scroll, so the view scrolls only when the count changes.
     */
    private var  lastTextLines = 0

    //sse 是否已销毁
    private var sseDestroy = false
    //sse源
    private var okSse: SseClient? = null
    //重试次数
    private val sseRetry by lazy { AtomicInteger(0) }

    /**
     * True while a connection is open or being opened; connectSse creates a client only when it
     * flips this from false to true, and the retry paths clear it.
     */
    private val sseLock = AtomicBoolean()
    //sse 最后收到的事件 id
    private var lastIndex: String? = null

    // sse 递增的
    private val sseCounter by lazy { AtomicInteger() }

    /**
     * Because text is split into one-character strings, no text element can equal the four-letter
     * "done" marker.
     */
    private val textLinkArr by lazy {
        LinkedList<String>()
    }

    /**
     * Set when the drain loop pops the marker and cleared by onOpen; onClosed reads it to tell a
     * finished stream from a dropped one.
     */
    private val sseDone by lazy { AtomicBoolean() }

    private val showLocked = AtomicBoolean()

    /**
     * Posted to the text view so rendering runs on the main thread.
     */
    private val showTask by lazy { Runnable { showContent(tempShowed) } }

    private var intervalJob :Job? = null


    private var scrollJob :Job?= null


    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragDailySumDiaryBinding {
        return FragDailySumDiaryBinding.inflate(inflater, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets sseDestroy, so retries still pending stop once the view is gone.
        destroySse()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        observe(viewModel.speechEnd) {
            // When the view model asks for a delayed show, draining pauses for 3600 ms while items
            // keep queuing.
            viewModel.needDelayShow.takeIf { it }?.apply {
                showLocked.set(true)
                delayUnlockShow()
            }

            binding.tvDate.text = TimeUtil.format(System.currentTimeMillis(), "M月d日")

            // 没有日记时通过 sse 拉取
            it.diary.takeIf { d -> !d.isNullOrEmpty() }?.apply {
                showSummary(this)
            } ?: connectSse(it.healId)
        }
    }

    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        // Cancelling the previous job debounces bursts of renders; the 60 ms wait lets the text
        // view update lineCount first.
        scrollJob = lifecycleScope.try_ {
            delay(60)
            Timber.on("popScroll2Bottom-${binding.tvContent.lineCount} $lastTextLines")
            // For example, 4 lines then 5 scrolls once, while a second render at 5 lines does not.
            if (binding.tvContent.lineCount > 3 && binding.tvContent.lineCount != lastTextLines) {
                lastTextLines = binding.tvContent.lineCount
                binding.svContent.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun runDelayed(delay: Long, task: Runnable) {
        binding.tvContent.postDelayed(task, delay)
    }

    private fun showContent(text: CharSequence) {
        // showTask is posted and can run after the fragment is detached.
        if(!isAdded){
            return
        }
        text.length.takeIf { it>0 }?.apply {
            binding.ivEmpty.visibility = View.GONE
        }
        Timber.on("tempShowed: $text")
        binding.tvContent.text = unescapeNewlines(text.toString())
        popScroll2Bottom()
    }

    private fun showSummary(text: String?) {

        if (text.isNullOrEmpty()) return

        // getAndSet lets only the first caller pass, even if speechEnd fires again.
        val beforeShow = showed.getAndSet(true)
        if (!beforeShow) {
            lifecycleScope.launch(Dispatchers.do__2()) {

                textLinkArr.addAll(text.map { it.toString() }) //每次只给1个

                // The marker lets the drain loop set sseDone once the whole diary has been shown.
                textLinkArr.offer("done")

                startIntervalJob()
            }
        }
    }


    private fun connectSse(healId: String?) {
        if(!isAdded){
            return
        }

        Timber.on("sseContent---$healId")
        if (healId == null) return

        // A new id drops the old buffer, queue, resume id and retry count before reconnecting.
        if (healId != sseItem) {
            Timber.on("destroySse---non==")
            tempShowed.clear()
            textLinkArr.clear()
            lastIndex = null
            lastTextLines = 0
            destroySse()
            sseRetry.set(0)
            sseLock.set(false)
        }

        sseItem = healId

        Timber.on("destroySse---sseLock-before.${sseLock.get()}")

        if (!sseLock.getAndSet(true)) {
            Timber.on("destroySse---sseLock.${sseLock.get()}")
            destroySse()
            sseDestroy = false
            okSse = SseClient(
                OkHttpClient
                    .Builder()
                    .this_(10, TimeUnit.SECONDS)
                    .u(60, TimeUnit.SECONDS)
                    .do__2(HostIntercept())
                    .build()
            )
            // A stored lastIndex is sent as id so the server can resume after the last event
            // received.
            val url = if (lastIndex.isNullOrEmpty()) "sse/question/subscribe?type=0&answerId=$healId"
            else
                "sse/question/subscribe?type=0&answerId=$healId&id=$lastIndex"
            val request = buildRequest(url)
            // incrementAndGet gives the new listener a fresh number, which makes every earlier
            // listener's callbacks return early.
            okSse?.connect(request, ChatSseListener(sseCounter.incrementAndGet()))
        }
    }

    // lock 为创建时的连接序号，只处理当前连接的回调
    private inner class ChatSseListener(private val lock: Int) : SseEventListener() {


        //重连机制
        private fun retry() {
            if (sseDestroy) return
            // getAndIncrement lets counts 0, 1 and 2 through, so at most three reconnects happen
            // per healId.
            if (sseRetry.getAndIncrement() < 3) {
                sseLock.set(false)
                // Waits 6 × 60 = 360 ms; retryIfUnlocked checks the lock again so it does not open
                // a second connection if one started meanwhile.
                runDelayed(6 * 60) { retryIfUnlocked() }

            }
        }

        private fun retryIfUnlocked() {
            if (!sseLock.get()) {
                connectSse(sseItem)
            }
        }

        override fun onFailure(eventSource: SseEventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            Timber.on("onFailure: $response $t ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) return
            retry()
        }

        override fun onOpen(eventSource: SseEventSource, response: Response) {
            super.onOpen(eventSource, response)
            Timber.on("onOpen : $response ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) return
            sseDone.set(false)
        }

        override fun onEvent(eventSource: SseEventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)

            Timber.on("onEvent $id $type $data ${sseCounter.get()}==$lock")

            if (lock != sseCounter.get()) return
            when (type) {
                "DATA", null -> {
                    // Events without an id leave the previous resume point in place.
                    if (id != null) {
                        lastIndex = id
                    }

                    textLinkArr.addAll(data.map { it.toString() }) //每次只给1个
                    startIntervalJob()
                }
                "done" -> {
                    textLinkArr.offer("done")
                    startIntervalJob()
                }
                "AIERROR", "ERROR" -> {
                    textLinkArr.offer("done")
                    // Error bodies are parsed as JSON; a parse failure yields null, so no toast is
                    // shown.
                    val map = try {
                        JsonUtils.parser().parse(data, HashMap::class.java)
                    } catch (e: Exception) {
                        null
                    } as HashMap<String, Any?>?
                    (map?.get("msg") as String?)
                        ?.apply {
                            ToastUtil.show(this)
                        }
                    startIntervalJob()
                }
                else -> {
                    // Unknown event types add nothing but still make sure a drain loop is running.
                    startIntervalJob()
                }
            }
        }

        override fun onClosed(eventSource: SseEventSource) {
            super.onClosed(eventSource)
            Timber.on("onClosed ${sseCounter.get()}==$lock")
            if (lock != sseCounter.get()) return
            // A close with no "done" queued or consumed counts as an early drop and reconnects.
            if (!textLinkArr.contains("done") && !sseDone.get()) {
                sseLock.set(false)
                retry()
            }
        }

    }

    private fun startIntervalJob() {

        // Keeps a single drain loop; producers call this freely after each push.
        if (true == intervalJob?.isActive) return

        intervalJob?.cancel()

        // 每 100ms 取出一个字追加显示
        intervalJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                // While locked, the loop keeps ticking without consuming anything.
                if (!showLocked.get()) {

                    if (!textLinkArr.isNullOrEmpty()) {

                        val nt = textLinkArr.pop()

                        if (!nt.equals("done", ignoreCase = true)) {
                            tempShowed.append(nt)

                            // Removing before posting leaves at most one pending render of the
                            // buffer.
                            removeTask(showTask)

                            runDelayed(0, showTask)
                        } else {
                            sseDone.set(true)
                        }
                    } else {
                        // An empty queue ends the loop; the next producer push starts a new one.
                        intervalJob?.cancel()
                    }
                }
                // One character per 100 ms, so 50 characters take about 5 seconds.
                delay(100L)
            }
        }
    }

    private fun removeTask(task: Runnable) {
        binding.tvContent.removeCallbacks(task)
    }

    private fun unescapeNewlines(content: String?): CharSequence? {
        // The raw string is a backslash followed by n, which becomes a real newline.
        return content?.replace("""\n""", "\n")
    }

    private fun delayUnlockShow(){
        lifecycleScope.new_ {
            // Ends the pause started for needDelayShow.
            delay(3600)
            showLocked.set(false)
        }
    }

    private fun destroySse() {
        Timber.on("destroySse---")
        // Checked by retry so reconnects stop until connectSse clears it.
        sseDestroy = true
        okSse?.close()
        okSse = null
    }


}
