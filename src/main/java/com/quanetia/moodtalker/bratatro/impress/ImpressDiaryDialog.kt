/*
 * Shows a friend-impression dialog with a body image, an egg image, up to three animated tags, a
 * diary text and greet, ignore or close buttons, all built from a SpeechMeetInfo JSON passed under
 * "extras_data". When the viewer may read the diary and none is stored, sseContent opens a
 * server-sent-event stream. ChatSseListener splits incoming data into single characters and queues
 * them in textLinkArr under popLock. startIntervalJob then pops one character every 100 ms into
 * tempShowed, and the posted showTask renders it. sseCounter numbers each connection so callbacks
 * from older ones are ignored, while sseLock, sseRetry and sseDone decide whether a closed or
 * failed stream reconnects.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.chat.cvs.toConversation
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogImpressionInfoBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.compatJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.feature.http.sse.OkSse
import com.quanetia.xindao.feature.http.sse.newSseRequest
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.path.APathChat
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.userInfo
import logging.AppLogger
import org.kodein.di.instance
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.LinkedList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.Response

/**
 * @description 朋友印象
 */
class ImpressDiaryDialog : BaseVBDialogFrag<MdrBratatroDialogImpressionInfoBinding>() {

    /**
     * Target width passed to resizeWidth for the full body image.
     */
    private val bodySize by lazy { getDp(265) }

    private val eggImgSize by lazy { getDp(70) }

    private val viewModel by lazy { getViewModel(ImpressGreetVM::class.java) }

    /**
     * Kodein store looked up by the tag "LatestSpeechMeet"; the greet button only proceeds when
     * its current value has a non-empty healId.
     */
    private val latestMeet by appKodein.instance<Store<SpeechMeetInfo>>("LatestSpeechMeet")

    /**
     * Horizontal start offset of the tag slide-in: negative for tags entering from the left,
     * positive for the right.
     */
    private val tOffset by lazy { getDp(36f) }
    /**
     * True only when the "extras_style" argument is 1; with no arguments the comparison is null ==
     * 1, so false.
     */
    private val noNeedGreet get() = arguments?.getInt("extras_style") == 1

    /**
     * Characters rendered so far. It is cleared only when the healId changes, so a reconnect to
     * the same item keeps appending to the existing text.
     */
    private val tempShowed = StringBuilder()

    /**
     * okSse is the current client. sseRetry counts reconnects for the current healId. sseLock is
     * held from the start of a connection until a reconnect releases it, blocking duplicate
     * sseContent calls.
     */
    private var okSse: OkSse? = null
    private val sseRetry by lazy { AtomicInteger(0) }
    private val sseLock = AtomicBoolean()
    /**
     * Generation number: each new connection increments it, and a listener whose number no longer
     * matches ignores its callbacks.
     */
    private val sseCounter by lazy { AtomicInteger() }
    /**
     * Queue of one-character strings plus the four-character marker "done", so data characters can
     * never equal the marker.
     */
    private val textLinkArr = LinkedList<String>()
    private var sseItem: String? = null
    private var sseDestroy = false
    private var lastIndex: String? = null
    /**
     * Set once the interval job pops "done"; onOpen clears it. popLock guards every access to
     * textLinkArr.
     */
    private val sseDone by lazy { AtomicBoolean() }
    private val popLock by lazy { Any() }

    private var intervalJob: Job? = null
    private var scrollJob: Job? = null

    /**
     * A single Runnable instance, so cancelTask can remove a pending render before posting it
     * again, and bursts of characters collapse into one redraw.
     */
    private val showTask by lazy { Runnable { showSseText(tempShowed) } }

    /**
     * Line count recorded at the last auto-scroll, so the view scrolls only when new lines appear.
     */
    private var lastTextLines = 0

    private fun logI(msg: () -> String) {
        val text = msg()
        AppLogger.tag("").d(text)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(text)
        }
    }

    /**
     * Both helpers use tvDiary's handler, so tasks run on its UI thread and can be removed by
     * identity.
     */
    private fun cancelTask(task: Runnable) {
        binding.tvDiary.removeCallbacks(task)
    }

    private fun postRun(delay: Long, task: Runnable) {
        binding.tvDiary.postDelayed(task, delay)
    }

    /**
     * Assigned in initData only after validation; reading it earlier throws.
     */
    private lateinit var meetInfo: SpeechMeetInfo

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroDialogImpressionInfoBinding {
        return MdrBratatroDialogImpressionInfoBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing or unparsable argument gives null and is handled like an empty healId.
        val meet = try {
            compatJson.fromJson(arguments?.getString("extras_data"), SpeechMeetInfo::class.java)
        } catch (e: Exception) {
            null
        }
        if (meet?.healId.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        // meet cannot be null here: a null meet makes meet?.healId null, which already returned
        // above.
        meetInfo = meet!!

        binding.asiBody.openFromUrl(meetInfo.userVO?.dynamicImg, meetInfo.userVO?.fullImg.resizeWidth(bodySize))
        binding.pavEgg.openFromUrl(meetInfo.eggVO?.ppImgDynamic, meetInfo.eggVO?.ppImg.resizeWidth(eggImgSize))

        // The diary is readable by its owner or when healCheck is 1; everyone else sees a blurred
        // background and no text.
        if (meetInfo.userVO?.id == userInfo?.id || meetInfo.healCheck == 1) {
            binding.vText.helper.setBackgroundColorNormal(0xFFEBF0E4.toInt())
            binding.sclDiary.isVisible = true
            if (!meetInfo.diary.isNullOrEmpty()) {
                binding.ivEmpty.isVisible = false
                binding.tvDiary.text = meetInfo.diary
            } else {
                // Streams the diary only when none is stored.
                sseContent(meetInfo.healId)
            }
        } else {
            binding.vText.helper.setBackgroundDrawableNormal(ContextCompat.getDrawable(rootActivity, R.drawable.ic_talkheal_blur_text))
            binding.ivEmpty.isVisible = false
            binding.sclDiary.isVisible = false
            binding.tvDiary.text = null
        }

        // Greet and ignore appear only when imHello is 1 and extras_style is not 1; otherwise a
        // single close button is shown.
        if (noNeedGreet || meetInfo.imHello != 1) {
            binding.btnLeft.isVisible = false
            binding.btnRight.isVisible = false
            binding.btnClose.isVisible = true
        } else {
            binding.btnLeft.isVisible = true
            binding.btnRight.isVisible = true
            binding.btnClose.isVisible = false
            binding.btnRight.text = getString(R.string.mdr_bratatro_greet)
        }
        showTag(meet)
    }

    /**
     * Setting sseDestroy makes any pending reconnect a no-op; sseContent clears it again after
     * closing the old client.
     */
    private fun destroySse() {
        logI { "destroySse---" }
        sseDestroy = true
        okSse?.close()
        okSse = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroySse()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vMenu.isVisible = false
        binding.tvSwitchDiary.isVisible = false
        binding.switchDiary.isVisible = false
        binding.tvSwitchGreet.isVisible = false
        binding.switchGreet.isVisible = false
        // Anchors both action buttons below v_back.
        binding.btnLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = R.id.v_back
        }
        binding.btnRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = R.id.v_back
        }
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
        binding.btnLeft.setText(R.string.mdr_bratatro_ignore)
        binding.btnRight.setText(R.string.mdr_bratatro_greet)
        binding.btnLeft.setOnClickListener {
            safeDismiss()
            event("YJ0003")
        }
        binding.btnRight.setOnClickListener {
            if (latestMeet.value?.healId.isNullOrEmpty()) {
                ToastUtils.showToast(" 聊愈中获得1朵思维玫瑰，即可打招呼")
            } else {
                greetUser()
                event("YJ0004")
            }
        }
    }

    /**
     * Navigates to the chat room and dismisses only when the view-model result converts to a
     * conversation; a null conversation leaves the dialog open.
     */
    private fun greetUser() {
        if (!isAlive) return
        val user = meetInfo.userVO ?: return
        viewModel.userGreet(user) {
            it.toConversation(null)?.let { cvs ->
                APathChat.jumpChatRoom(activity, cvs)
                safeDismiss()
            }
        }
    }

    /**
     * Each call cancels the previous pending scroll. The 60 ms delay lets tvDiary lay out the new
     * text so lineCount is current. Example: 3 lines gives no scroll; 4 lines scrolls and stores
     * 4; another update still at 4 lines does not scroll.
     */
    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            delay(60)
            logI { "popScroll2Bottom-${binding.tvDiary.lineCount} $lastTextLines" }
            if (binding.tvDiary.lineCount > 3 && binding.tvDiary.lineCount != lastTextLines) {
                lastTextLines = binding.tvDiary.lineCount
                binding.sclDiary.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * The isAdded check guards posted runs that fire after the fragment is detached.
     */
    private fun showSseText(text: CharSequence) {
        if (!isAdded) return
        if (!text.isNullOrEmpty()) {
            binding.ivEmpty.isVisible = false
        }
        logI { "tempShowed: $text" }
        binding.tvDiary.text = text.toString().decodeWrapLine()
        popScroll2Bottom()
    }

    /**
     * The first type-1 tag goes to tvTag1, and the first two type-2 tags go to tvTag2 and tvTag3.
     * All three start transparent, then after 200 ms in the resumed state become opaque and
     * animate, with tvTag2 entering from the right.
     */
    private fun showTag(meet: SpeechMeetInfo?) {
        val heals = meet?.tags?.filter { it.type == 1 }
        binding.tvTag1.isVisible = !heals.isNullOrEmpty()
        binding.tvTag1.text = heals?.firstOrNull()?.tag

        val fans = meet?.tags?.filter { it.type == 2 }
        binding.tvTag2.isVisible = fans?.firstOrNull() != null
        binding.tvTag2.text = fans?.firstOrNull()?.tag
        binding.tvTag3.isVisible = fans?.getOrNull(1) != null
        binding.tvTag3.text = fans?.getOrNull(1)?.tag

        binding.tvTag1.alpha = 0F
        binding.tvTag2.alpha = 0F
        binding.tvTag3.alpha = 0F

        lifecycleScope.launchWhenResumed {
            delay(200)
            binding.tvTag1.alpha = 1F
            binding.tvTag2.alpha = 1F
            binding.tvTag3.alpha = 1F
            showTagAnim(binding.tvTag1, true)
            showTagAnim(binding.tvTag2, false)
            showTagAnim(binding.tvTag3, true)
        }
    }

    /**
     * Fades in while sliding from tOffset to its place over 460 ms; hidden tags are skipped.
     */
    private fun showTagAnim(tagView: AppCompatTextView, isLeft: Boolean) {
        if (!tagView.isVisible) return
        val animSet = AnimationSet(true).apply {
            val alpha = AlphaAnimation(0f, 1f)
            val translation = TranslateAnimation(if (isLeft) -tOffset else tOffset, 0f, 0f, 0f)
            addAnimation(alpha)
            addAnimation(translation)
            duration = 460
        }
        tagView.startAnimation(animSet)
    }

    /**
     * Turns the two-character sequence backslash-n into a real line break.
     */
    private fun String.decodeWrapLine() = replace("\\n", "\n")

    private fun sseContent(healId: String?) {
        if (!isAdded) return
        logI { "sseContent---$healId" }
        if (healId == null) return
        // A different healId resets the text, scroll state, retries and lock, so a new item starts
        // clean.
        if (healId != sseItem) {
            logI { "destroySse---non==" }
            tempShowed.clear()
            lastTextLines = 0
            destroySse()
            sseRetry.set(0)
            sseLock.set(false)
        }

        sseItem = healId
        logI { "destroySse---sseLock-before.${sseLock.get()}" }
        // Only the first caller proceeds; later calls return until onClosed or reconnect releases
        // the lock.
        if (sseLock.getAndSet(true)) return
        logI { "destroySse---sseLock.${sseLock.get()}" }
        // Closes any earlier client before building a new one, then clears sseDestroy so this
        // stream may reconnect.
        destroySse()
        sseDestroy = false
        okSse = OkSse(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(BaseAuthInterceptor())
                .build()
        )
        // After an event with an id has been received, the request adds it as the id parameter.
        val request = if (lastIndex.isNullOrEmpty())
            newSseRequest("sse/question/subscribe?type=0&answerId=$healId")
        else
            newSseRequest("sse/question/subscribe?type=0&answerId=$healId&id=${lastIndex}")
        // The new listener receives the incremented generation, which makes every earlier listener
        // stale.
        okSse?.newServerSentEvent(request, ChatSseListener(sseCounter.incrementAndGet()))
    }

    // Shows the queued text one character every 100 ms until the queue runs empty
    private fun startIntervalJob() {
        // Returns if a job is already running. An empty queue cancels the job, and its next delay
        // then ends the loop. Example: data "ab" shows "a" at once and "b" about 100 ms later.
        if (intervalJob?.isActive == true) return

        intervalJob?.cancel()
        intervalJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                synchronized(popLock) {
                    if (textLinkArr.isEmpty()) {
                        intervalJob?.cancel()
                    } else {
                        val tmp = textLinkArr.pop()
                        // The end marker is consumed here and never displayed.
                        if (tmp.equals("done", true)) {
                            sseDone.set(true)
                        } else {
                            tempShowed.append(tmp)
                            cancelTask(showTask)
                            postRun(0, showTask)
                        }
                    }
                }
                delay(100)
            }
        }
    }

    /**
     * lock is the generation number this listener was created with.
     */
    inner class ChatSseListener(private val lock: Int) : EventSourceListener() {

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            logI { "onClosed ${sseCounter.get()}==$lock" }
            // Reconnects only when this is the current connection and no end marker was queued or
            // seen, i.e. the stream closed before finishing.
            if (lock == sseCounter.get() && !synchronized(popLock) { textLinkArr.contains("done") } && sseDone.get().not()) {
                sseLock.set(false)
                reconnect()
            }
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            logI { "onEvent $id $type $data ${sseCounter.get()}==$lock" }
            if (lock != sseCounter.get()) {
                return
            }
            // DATA or untyped events record the event id and split the data per Char, so "你好"
            // queues two entries. Other unlisted types queue nothing but still start the interval
            // job.
            when (type) {
                "DATA", null -> {
                    if (id != null) {
                        lastIndex = id
                    }
                    val newItemList = data.toList().map { it.toString() }
                    synchronized(popLock) { textLinkArr.addAll(newItemList) }
                }

                "done" -> {
                    synchronized(popLock) { textLinkArr.offer("done") }
                }
                "ERROR", "AIERROR" -> {
                    synchronized(popLock) { textLinkArr.offer("done") }
                    val map: HashMap<*, *>? = try {
                        compatJson.fromJson(data, HashMap::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    (map?.get("msg") as String?)?.let {
                        ToastUtils.showToast(it)
                    }
                }
            }
            startIntervalJob()
        }

        /**
         * Reconnects only for the current connection; stale failures are ignored.
         */
        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            logI { "onFailure: $response $t ${sseCounter.get()}==$lock" }
            if (lock != sseCounter.get()) {
                return
            }
            reconnect()
        }

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            logI { "onOpen : $response ${sseCounter.get()}==$lock" }
            if (lock != sseCounter.get()) {
                return
            }
            // A fresh connection clears the finished flag left by an earlier stream.
            sseDone.set(false)
        }

        /**
         * Does nothing after destroySse. getAndIncrement passes for 0, 1 and 2, so at most three
         * retries per healId. The lock is released and sseContent is posted after 360 ms, unless
         * another call has taken the lock by then.
         */
        private fun reconnect() {
            if (sseDestroy) return
            if (sseRetry.getAndIncrement() < 3) {
                sseLock.set(false)
                postRun(360) {
                    if (!sseLock.get()) {
                        sseContent(sseItem)
                    }
                }
            }
        }
    }

    /**
     * Registers a provider for this dialog under the router path.
     */
    @Route(path = "/bratatro/impressMeet")
    class Provider : SimpleDialogFragmentProvider<ImpressDiaryDialog>(ImpressDiaryDialog::class.java)
}
