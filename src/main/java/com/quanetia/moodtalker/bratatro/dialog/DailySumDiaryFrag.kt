/*
 * Shows a daily diary summary in a text view, revealing it one character at a time. It observes
 * tagSumInfo from a shared view model. A stored diary is queued locally once. Otherwise the
 * fragment opens a server-sent-event stream keyed by healId and queues each character it receives.
 * A coroutine moves one queued item every 80 ms into tempShowed and posts showTask, which renders
 * the buffer and scrolls down. Each connection gets a generation number from sseCounter, so
 * callbacks from replaced or stopped connections are ignored. stopDiaryWork shuts everything down
 * once and for good.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import app.bratatro.binding.SumDiaryBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.compatJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.feature.http.sse.OkSse
import com.quanetia.xindao.feature.http.sse.newSseRequest
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import logging.AppLogger

class DailySumDiaryFrag : BaseVBindingFrag<SumDiaryBinding>() {

    private val viewModel by lazy { getGrandparentViewModel(DailySumVM::class.java) }

    /** 是否显示过，仅一次 */
    private val showed = AtomicBoolean()

    /** 显示的文字，为可拼接 */
    private val tempShowed = StringBuilder()

    /** sse 数据缓存 */
    private val textLinkArr by lazy { ConcurrentLinkedQueue<String>() }

    /** 显示是否需要锁住 */
    private val showLocked = AtomicBoolean()

    /** sse流是否destroy了 */
    private var sseDestroy = false

    /** 渐显job */
    private var intervalJob: Job? = null

    /**
     * Holds the pending scroll so that each new render cancels the previous one.
     */
    private var scrollJob: Job? = null
    /**
     * Line count at the last scroll; it is reset to 0 when healId changes so scrolling starts
     * over.
     */
    private var lastTextLines = 0

    /**
     * Set only once, by stopDiaryWork; every entry point and callback checks it first.
     */
    private val diaryWorkStopped = AtomicBoolean()
    private var okSse: OkSse? = null
    /**
     * reconnect schedules a retry only while getAndIncrement returns less than 3, so it retries
     * three times (values 0, 1 and 2). The count is reset only when healId changes.
     */
    private val sseRetry by lazy { AtomicInteger(0) }
    /**
     * True while a connection is open or being opened, so sseContent opens at most one connection;
     * reconnect and a new healId clear it.
     */
    private val sseLock = AtomicBoolean()
    /**
     * Last DATA event id; it is sent as &id= on reconnect to resume the stream.
     */
    private var lastIndex: String? = null
    /**
     * Generation counter: each listener captures incrementAndGet, and stopDiaryWork bumps it so
     * every older listener no longer matches.
     */
    private val sseCounter by lazy { AtomicInteger() }
    /**
     * Set when the "done" marker is polled or on stop, cleared by onOpen; when set, onClosed does
     * not reconnect.
     */
    private val sseDone by lazy { AtomicBoolean() }

    /**
     * healId of the current stream, reused by reconnect.
     */
    private var sseItem: String? = null

    /**
     * A single Runnable instance lets cancelTask remove a pending render before the next one is
     * posted; each run renders the whole buffer.
     */
    private val showTask by lazy { Runnable { showSseText(tempShowed) } }

    private fun postRun(delay: Long, task: Runnable) {
        binding.tvDiary.postDelayed(task, delay)
    }

    private fun cancelTask(task: Runnable) {
        binding.tvDiary.removeCallbacks(task)
    }

    /**
     * Replaces the two-character sequence backslash-n with a real newline, so "a\\nb" becomes "a",
     * newline, "b". Characters arrive one per tick, so a trailing backslash shows until its n
     * arrives.
     */
    private fun decodeWrapLine(content: String?): CharSequence? {
        return content?.replace("\\n", "\n")
    }

    /**
     * sseDestroy stops the closed connection's listener from reconnecting; sseContent clears it
     * again after creating a new client.
     */
    private fun destroySse() {
        AppLogger.tag("").d("destroySse---")
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog("destroySse---")
        }
        sseDestroy = true
        okSse?.close()
        okSse = null
    }

    /**
     * lock is the generation number this listener was created with.
     */
    inner class ChatSseListener(private val lock: Int) : EventSourceListener() {

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            val msg = "onOpen : $response ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (diaryWorkStopped.get()) return
            if (lock != sseCounter.get()) return
            // Clearing sseDone lets a later close without "done" trigger a reconnect.
            sseDone.set(false)
        }

        /**
         * Releases sseLock and calls sseContent(sseItem) after 360 ms. Because healId is
         * unchanged, the queued text and lastIndex survive. The delayed task checks again because
         * another call may have connected in the meantime.
         */
        private fun reconnect() {
            if (diaryWorkStopped.get()) return
            if (sseDestroy) return
            if (sseRetry.getAndIncrement() < 3) {
                sseLock.set(false)
                postRun(360) {
                    if (diaryWorkStopped.get() || sseLock.get()) return@postRun
                    sseContent(sseItem)
                }
            }
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            val msg = "onFailure: $response $t ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (diaryWorkStopped.get()) {
                return
            }
            // Failures from a stale generation are ignored.
            if (lock != sseCounter.get()) return
            reconnect()
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            val msg = "onClosed ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (diaryWorkStopped.get()) return
            if (lock != sseCounter.get()) return
            // A close after "done" arrived (queued or already shown) counts as a normal end, so no
            // reconnect happens.
            if (textLinkArr.contains("done")) return
            if (sseDone.get()) return
            sseLock.set(false)
            reconnect()
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            val msg = "onEvent $id $type $data ${sseCounter.get()}==$lock"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (diaryWorkStopped.get()) {
                return
            }
            if (lock != sseCounter.get()) return

            // A type other than null, DATA, ERROR, AIERROR or done only restarts the interval job.
            when (type) {
                // 没有类型的事件按数据处理
                null, "DATA" -> {
                    if(id!=null){
                        lastIndex=id
                    }
                    // Splits the payload into one-character strings. Because of this, a queued
                    // "done" can only be the marker and never text.
                    textLinkArr.addAll(data.map { it.toString() })
                }
                "ERROR", "AIERROR" -> {
                    // An error ends the reveal. The msg field of a JSON body is shown as a toast;
                    // if parsing fails, nothing is shown.
                    textLinkArr.offer("done")
                    val map: HashMap<*, *>? = try {
                        compatJson.fromJson(data, HashMap::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    map?.let {
                        val msg = map["msg"] as String?
                        msg?.let {
                            ToastUtils.showToast(msg)
                        }
                    }
                }
                "done" -> {
                    textLinkArr.offer("done")
                }
            }
            // Every accepted event makes sure the reveal loop is running.
            startIntervalJob()
        }
    }

    /**
     * A new healId discards the shown text, the queue, the resume id and the retry count before
     * connecting. A null healId does nothing.
     */
    private fun sseContent(healId: String?) {
        if (diaryWorkStopped.get()) return
        if (!isAdded) {
            return
        }
        val msg = "sseContent---$healId"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(msg)
        }
        healId?.let {
            if (healId != this.sseItem) {
                AppLogger.tag("").d("destroySse---non==")
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog("destroySse---non==")
                }
                tempShowed.clear()
                textLinkArr.clear()
                lastIndex = null
                lastTextLines = 0
                destroySse()
                sseRetry.set(0)
                sseLock.set(false)
            }
            sseItem = healId
            val beforeMsg = "destroySse---sseLock-before.${sseLock.get()}"
            AppLogger.tag("").d(beforeMsg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(beforeMsg)
            }
            // Only the caller that flips the lock from false to true goes on to connect.
            if (sseLock.getAndSet(true)) {
                return
            }
            val lockMsg = "destroySse---sseLock.${sseLock.get()}"
            AppLogger.tag("").d(lockMsg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(lockMsg)
            }
            // Closes any previous stream, then clears sseDestroy so the new listener's reconnect
            // works.
            destroySse()
            sseDestroy = false
            okSse = OkSse(
                OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(BaseAuthInterceptor())
                    .build()
            )
            val request: Request = newSseRequest(if(lastIndex.isNullOrEmpty()) "sse/question/subscribe?type=0&answerId=$healId" else "sse/question/subscribe?type=0&answerId=$healId&id=$lastIndex")
            // incrementAndGet makes this listener the current generation.
            okSse?.newServerSentEvent(request, ChatSseListener(sseCounter.incrementAndGet()))
        }
    }

    /**
     * At most one loop runs. Each 80 ms tick moves one item, so 50 characters take about 4
     * seconds. The loop keeps polling after the queue empties until it is cancelled.
     */
    private fun startIntervalJob() {
        if (diaryWorkStopped.get()) return
        if (intervalJob?.isActive == true) return
        intervalJob?.cancel()
        intervalJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                if (showLocked.get().not() && textLinkArr.isNotEmpty()) {
                    val str = textLinkArr.poll()
                    if (str == null) {
                        intervalJob?.cancel()
                    } else {
                        // The marker is matched case-insensitively. It sets sseDone but does not
                        // end the loop.
                        if (str.equals("done", true)) {
                            sseDone.set(true)
                        } else {
                            tempShowed.append(str)
                            // Cancelling before posting folds several pending renders into one.
                            cancelTask(showTask)
                            postRun(0, showTask)
                        }
                    }
                }
                delay(80)
            }
        }
    }

    /**
     * Waits 60 ms so lineCount reflects the new text, then scrolls only when there are more than 3
     * lines and the count changed.
     */
    private fun popScroll2Bottom() {
        if (diaryWorkStopped.get()) return
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            delay(60)
            val msg = "popScroll2Bottom-${binding.tvDiary.lineCount} $lastTextLines"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (binding.tvDiary.lineCount > 3 && binding.tvDiary.lineCount != lastTextLines) {
                lastTextLines = binding.tvDiary.lineCount
                binding.scrollPopText.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun showSseText(tempShowed: CharSequence) {
        if (diaryWorkStopped.get()) return
        if (!isAdded) return
        if (tempShowed.isNotEmpty()) {
            binding.ivEmpty.visibility = View.GONE
        }
        val msg = "tempShowed: $tempShowed"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(msg)
        }
        binding.tvDiary.text = decodeWrapLine(tempShowed.toString())
        popScroll2Bottom()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): SumDiaryBinding {
        return SumDiaryBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Runs only for the first non-empty diary. The trailing marker sets sseDone once the text is
     * fully revealed.
     */
    private fun showSummary(text: String?) {
        if (text.isNullOrEmpty()) return
        /// 仅一次
        if (showed.getAndSet(true)) return
        textLinkArr.addAll(text.map { it.toString() })
        textLinkArr.offer("done")
        startIntervalJob()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // noteExists stops all work for good. An empty diary starts streaming by healId; otherwise
        // the diary text is revealed locally.
        observe(viewModel.tagSumInfo) { info ->
            /// 日记时间
            binding.tvTitle.text = TimeUtils.date2String(
                System.currentTimeMillis(),
                "M月d日"
            )
            if (info != null) {
                if (info.noteExists) {
                    stopDiaryWork()
                    return@observe
                }
            }
            val diary = info?.diary
            if (diary.isNullOrEmpty()) {
                sseContent(info?.healId)
            } else {
                showSummary(diary)
            }
        }
    }

    /**
     * Stopping before super keeps binding usable for removeCallbacks.
     */
    override fun onDestroyView() {
        stopDiaryWork()
        super.onDestroyView()
    }

    /**
     * compareAndSet makes this run only once. sseLock=true blocks pending reconnect tasks, and
     * sseDone=true prevents a reconnect from onClosed.
     */
    fun stopDiaryWork() {
        if (!diaryWorkStopped.compareAndSet(false, true)) return
        sseCounter.incrementAndGet()
        /// 停掉sse
        sseLock.set(true)
        destroySse()
        intervalJob?.cancel()
        intervalJob = null
        scrollJob?.cancel()
        scrollJob = null
        /// 停掉渐显
        cancelTask(showTask)
        textLinkArr.clear()
        sseDone.set(true)
    }
}
