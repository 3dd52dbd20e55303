/*
 * Drives a retention screen shown when the user tries to leave a talk session, moving through the
 * stages held in the view model's breakGoodbye value: 1 while a retain clip plays, 2 while four
 * reason options are offered, and 3 once a reply is chosen. The retain step ends only when both
 * the audio and the entry animation have finished, which is tracked by the two flags that
 * onWaitAudioEnd checks. Choosing the first reason may open a second row of recommended topics
 * filled from breakOptions. Audio finished by the view model is queued into playList together with
 * a "Done" marker item.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.addClickScale
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGoodbyeBreakBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.route.service.cache.TalkerSkinCache
import com.quanetia.xindao.route.service.cache.healAction
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList

class GoodbyeBreakFrag : BasePlayAudioFrag<MdrBratatroFragGoodbyeBreakBinding>() {

    /**
     * Resolved from the host activity, so the stage values, audio cache and options are shared
     * with the activity and its other screens.
     */
    override val viewModel: SpeechVM by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Queue read by the base player; each spoken item is followed by an item with text "Done" that
     * has the same id.
     */
    override val playList: LinkedList<SpeechRMindBean> = LinkedList()

    /**
     * Gates option clicks and tap-to-close; it is set false while an animation sequence runs and
     * true when it ends.
     */
    private var animEnd = false

    private var audioEnd = false

    private var selectType = 0

    /**
     * True while a topic submitted by onSelectRecOption is awaiting a reply, so onEggTalkEndAction
     * does not reset the character early.
     */
    private var waitingReply = false

    /**
     * The four reason rows; a row's position plus one is the type passed to selectOption and
     * playBreakAudio.
     */
    private val vOptions: Array<LinearLayout> by lazy {
        arrayOf(binding.llOption1, binding.llOption2, binding.llOption3, binding.llOption4)
    }

    /**
     * Labels logged as retentionOption by row index, kept apart from the on-screen text, which
     * initData may change when muted.
     */
    private val optionArray by lazy {
        arrayOf("我不知道说啥","现在不方便说话","我们用文字聊吧","以上都不对，我来说")
    }


    /**
     * Recommended-topic rows; the first three show breakOptions entries and the fourth is always
     * shown.
     */
    private val emojiOptions: Array<ConstraintLayout> by lazy {
        arrayOf(binding.brOption1, binding.brOption2, binding.brOption3, binding.brOption4)
    }

    /**
     * Blocks clicks on recommended rows while showRecommendOption is still sliding them in.
     */
    private var opAnim: Boolean = false

    /**
     * Runs after stage 2 begins: the type 0 break audio starts at 300 ms, then each row fades in
     * 500 ms after the previous one, so the last row appears about 2.1 s later.
     */
    private fun delayShowOptions() {
        lifecycleScope.launchWhenCreated {
            animEnd = false
            delay(300)
            viewModel.playBreakAudio(0)
            //动画
            delay(300)
            vOptions.forEach {
                it.visibility = View.VISIBLE
                it.alphaShow(0f, duration = 500)
                delay(500)
            }
            // Clicks in selectOption are ignored until this point.
            animEnd = true
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvDesc.setSpeedRatio(2f)
        //防止点击播放气泡，关闭fragment
        binding.asiBreak.setOnClickListener {

        }
        emojiOptions.forEach { it.gone() }
        vOptions.forEachIndexed { index, viewGroup ->

            viewGroup.setOnClickListener {
                selectOption(index + 1)

                //流失埋点
                val tv = viewGroup.getChildAt(1) as? TextView
                // The row's second child is read as its label for the churn report; if it is not a
                // TextView, the string "null" is sent.
                val desc = tv?.text.toString()
                routeHttp({
                    speechService.onBreakGoodbyeOptions(viewModel.healId.value, desc)
                })
                viewModel.userHealEvent?.retentionOption = optionArray.getOrNull(index)
                viewModel.eventUserHeal()
            }

            viewGroup.addClickScale(0.94f)
        }
        emojiOptions.forEachIndexed { index, viewGroup ->
            viewGroup.setOnClickListener {
                // Also consumes the click, so it is not logged.
                if (opAnim) return@setOnClickListener
                onSelectRecOption(index)
                //流失埋点
                val content = viewModel.breakOptions.value?.getOrNull(index)?.content
                viewModel.userHealEvent?.retentionOption = content
                viewModel.eventUserHeal()
            }
            viewGroup.addClickScale(0.94f)
        }
        // Kept invisible until the stage 2 prompt or a recommended-topic prompt is shown.
        binding.tvDesc.alpha = 0f
    }

    /**
     * Ends the screen after a recommended topic is picked: it fades out the rows, enables
     * tap-to-close, sets stage 3, then either submits the topic or returns the character to its
     * idle state.
     */
    private fun onSelectRecOption(index: Int) {

        lifecycleScope.launchWhenCreated {
            emojiOptions.forEach {
                it.alphaHide(0f, duration = 360) {
                    it.gone()
                }
            }
            delay(300)
            onOpViewTouch()
            viewModel.breakGoodbye.postValue(3)
            //根据index获取内容，调用发消息

            val content = viewModel.breakOptions.value?.getOrNull(index)?.content
            // Index 3 is the fixed fourth row, so it never sends a topic even if breakOptions has
            // a fourth entry.
            if (index != 3 && !content.isNullOrEmpty()) {
                waitingReply = true
                // waitingReply stays true on success; a false result clears it so
                // onEggTalkEndAction can reset the character.
                viewModel.submitTheme(content) {
                    if (!it) {
                        waitingReply = false
                    }
                }
            } else {
                // No topic is sent, so the character is reset right away.
                viewModel.eggAction.postEvent("DEFAULT")
                viewModel.onAiTalkEnd()
            }


            delay(300)
            // Leaves 300 ms after the stage change, which removes the fragment while any reply is
            // handled elsewhere.
            removeSelf {
                setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
    }

    /**
     * Slides the view in from 20 dp to the right while fading it from 0 to 1 over 360 ms.
     */
    private fun rightEndAnim(view: View) {
        val animSet = AnimationSet(true)
        animSet.addAnimation(TranslateAnimation(getDp(20f), 0f, 0f, 0f))
        animSet.addAnimation(AlphaAnimation(0f, 1f))
        animSet.duration = 360
        view.startAnimation(animSet)
    }

    /**
     * Does nothing without loaded options; otherwise the rows are revealed one by one, 300 ms
     * apart for entries and 360 ms for the fixed last row.
     */
    private fun showRecommendOption() {
        val options = viewModel.breakOptions.value ?: return
        opAnim = true
        lifecycleScope.launch {
            delay(300)
            binding.tvDesc.resetText()
            binding.tvDesc.show()
            binding.tvDesc.showText("唔...也许咱们聊聊这些？", true)

            emojiOptions.forEachIndexed { index, option ->
                if (index == 3) {
                    option.visibility = View.VISIBLE
                    rightEndAnim(option)
                    delay(360)
                } else {
                    // If there are fewer than three options, the missing rows stay hidden, for
                    // example two options hide the third row.
                    val opt = options.getOrNull(index)
                    if (opt == null) {
                        option.visibility = View.GONE
                    } else {
                        option.visibility = View.VISIBLE
                        (option.getChildAt(2) as? TextView)?.apply {
                            // A placeholder glyph is used when the option has no emoji.
                            text = opt.emoji ?: "❓"
                        }
                        (option.getChildAt(1) as? TextView)?.apply {
                            text = opt.content
                        }
                        rightEndAnim(option)
                        delay(300)
                    }


                }
            }
            opAnim = false
        }
    }

    /**
     * Makes any later tap on the root close the screen, but only once both flags are true, so a
     * tap during an animation or clip does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onOpViewTouch() {
        binding.root.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN && animEnd && audioEnd) {
                viewModel.noPhoneAction.set(false)
                removeSelf {
                    setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                }
            }
            // The touch is never consumed, so child views still receive it.
            false
        }
    }

    /**
     * Handles a reason row: type 1 with recommendations goes on to the topic picker; otherwise
     * stage 3 is set at once and tap-to-close is enabled.
     */
    private fun selectOption(type: Int) {
        if (!animEnd) return
        animEnd = false
        selectType = type
        lifecycleScope.launchWhenCreated {
            binding.tvDesc.alphaHide(0f) {
                it.hide()
            }
            vOptions.forEach {
                it.alphaHide(0f, duration = 360) {
                    it.gone()
                }
            }
            delay(300)
            val options = viewModel.breakOptions.value
            // Only the first reason can lead to recommendations.
            if (type == 1 && !options.isNullOrEmpty()) {
                showRecommendOption()
            } else {
                if (type == 1) {
                    // The first reason with no recommendations also sets firstChat to 3.
                    viewModel.firstChat.postValue(3)
                }
                onOpViewTouch()
                viewModel.breakGoodbye.postValue(3)
            }
            // The spoken reply for the chosen type is requested after the layout changes; the
            // breakAudioLoaded observer queues it once stage 3 is set.
            viewModel.playBreakAudio(type)
            delay(300)
            viewModel.showThemeGuide.postValue(true)
            animEnd = true

        }
        // The clicked row's label is read right away for the event, while the coroutine above is
        // still running.
        val check = vOptions.getOrNull(type - 1)?.let {
            (it.getChildAt(1) as? TextView)?.text
        }

        event("LYW0017") {
            put("option", check.toString())
        }
    }

    /**
     * Caption text shown instead of audio when muted; types beyond 3 give an empty string.
     */
    private fun getAudioContentByType(type: Int) = when (type) {
        0 -> {
            "对不起让你这么快想离开，你能告诉我为什么想走吗"
        }
        1 -> {
            "原来如此。那要不从我身后的话题里，选一个你最感兴趣的吧"
        }
        2 -> {
            "好吧，那方便之后记得回来找我哦"
        }
        3 -> {
            "很抱歉让你失望，再给我一次机会，我们再聊聊吧"
        }
        else -> ""
    }

    /**
     * Starts stage 1: loads the type 0 break audio, plays the character animation and the retain
     * clip, and wires the stage and audio observers.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Cleared again in each close path that sets it before removeSelf.
        viewModel.noPhoneAction.set(true)
        // When muted, the player volume is set to zero and the third row's icon and label are
        // replaced.
        if (viewModel.isMute) {
            voicePlayer.setVolume(0f)
            (binding.llOption3.getChildAt(0) as? ImageView)?.setImageResource(R.drawable.ic_bratatro_break_option_3t)
            (binding.llOption3.getChildAt(1) as? TextView)?.text = "你回答得不好"
        }
        viewModel.loadBreakAudio(0, false)
        val eggId = viewModel.eggInfo.value?.eggId
        // The character id falls back to "bear" and names the animation package, for example
        // retain_bear_v2.
        val eggUid = viewModel.eggInfo.value?.eggUid ?: "bear"
        val zipName = "retain_${eggUid}_v2"
        binding.asiBreak.alpha = 0f
        lifecycleScope.launch {
            delay(300)
            binding.asiBreak.alphaShow(0f, duration = 300)
            TalkerSkinCache.getCacheRetainList(eggId, actions = arrayListOf(zipName)) {
                // The skin callback may arrive after the fragment is detached, so views are not
                // touched then.
                if (!this@GoodbyeBreakFrag.isAdded) return@getCacheRetainList
                binding.asiBreak.alpha = 1f
                binding.asiBreak.setLoops(1)
                binding.asiBreak.openFromUrl(it?.healAction(zipName))
            }

            delay(500)
            // RETAIN
            playList.clear()
            // Only the first audio of type RETAIN is queued; with none, the clip step counts as
            // already finished.
            val retainAudio = viewModel.run {
                eggInfo.value?.audios?.firstOrNull { it.type == "RETAIN" }
            }
            retainAudio?.let {
                playList.offer(
                    SpeechRMindBean(
                        20,
                        0,
                        "-20",
                        null,
                        null,
                        null,
                        "请等等",
                        it.fileUrl,
                        null,
                        null,
                        null
                    )
                )
                playList.offer(
                    SpeechRMindBean(20, 0, "-20", null, null, null, "Done", null, null, null, null)
                )
            }
            if (playList.isEmpty()) {
                audioEnd = true
            } else {
                startAudioPlay()
            }

            // The minimum stage 1 time: even a short clip waits until about 4 s after launch, when
            // animEnd is set.
            delay(3200)
            animEnd = true
            onWaitAudioEnd()
        }

        // A goodbye signal closes the screen at any stage.
        observe(viewModel.sayGoodbye) {
            viewModel.noPhoneAction.set(false)
            removeSelf()
        }
        observe(viewModel.breakGoodbye, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Reacts only when the stage changes to 2, so a repeated 2 does not restart the
                // option animation.
                if ((oldOne == null || oldOne != newOne) && newOne == 2) {
                    binding.asiBreak.alphaHide(0f) { it.gone() }
                    delayShowOptions()
                }
            }

        })

        // The loaded type selects the action: type 0 in stage 2 shows the prompt, and a positive
        // type in stage 3 queues the reply clip.
        observe(viewModel.breakAudioLoaded) { type ->
            val status = viewModel.breakGoodbye.value
            if (status == 2 && type != null && type == 0) {
                safeRunOnMainDelay({
                    binding.tvDesc.alpha = 1f
                    binding.tvDesc.showText("哎呀，是发生什么了吗？", true)
                }, 500)
            } else if (viewModel.breakGoodbye.value == 3 && (type ?: 0) > 0) {
                // audioType is set to 10 for the stage 3 reply.
                viewModel.audioType = 10
                val path = viewModel.audioCache[type]
                if (!path.isNullOrEmpty()) {
                    // Reply ids start after the retain clip's 20, for example type 2 gives id 23
                    // with the "SYMPATHY" event and type 1 gives 22 with "HAPPY".
                    val audioId = 21 + type!!
                    val eventType = if (type == 1) {
                        "HAPPY"
                    } else {
                        "SYMPATHY"
                    }
                    playList.offer(
                        SpeechRMindBean(
                            audioId,
                            0,
                            "-${audioId}",
                            null,
                            null,
                            null,
                            "",
                            path,
                            null,
                            null,
                            eventType
                        )
                    )
                    playList.offer(
                        SpeechRMindBean(
                            audioId,
                            0,
                            "-${audioId}",
                            null,
                            null,
                            null,
                            "Done",
                            null,
                            null,
                            null,
                            null
                        )
                    )
                }
                // With zero volume, the reply is also shown as captions under the same message id,
                // followed by a "Done" caption.
                if (viewModel.isMute) {
                    val audioId = 21 + type!!
                    val healId = viewModel.healId.value
                    viewModel.showCaption(
                        arrayListOf(
                            IMTalkHealBody(
                                21, getAudioContentByType(type), null,
                                healId,
                                msgId = audioId.toString()
                            ),
                            IMTalkHealBody(
                                21, "Done", null,
                                healId,
                                msgId = audioId.toString()
                            )
                        )
                    )
                }
                // If the cache had no path for the type, nothing plays and the audio is marked
                // finished.
                if (playList.isEmpty()) {
                    audioEnd = true
                } else {
                    startAudioPlay()
                }

            }
        }
        viewModel.loadBreakOptions()
        event("LYW0016")
    }

    /**
     * Moves from stage 1 to 2 only after both flags are true; both are cleared so the next stage
     * starts fresh.
     */
    private fun onWaitAudioEnd() {
        if (audioEnd && animEnd && viewModel.breakGoodbye.value == 1) {
            animEnd = false
            stopAudioPlay()
            audioEnd = false
            viewModel.breakGoodbye.postValue(2)
        }
    }

    /**
     * Both normal and forced ends count as finished, so stage 1 can continue.
     */
    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        audioEnd = true
        onWaitAudioEnd()
    }

    /**
     * A failed item also counts as finished, so the screen cannot stay stuck in stage 1.
     */
    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        audioEnd = true
        onWaitAudioEnd()
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        viewModel.onAiTalking()
    }

    /**
     * Outside stage 3 the character is held in place; in stage 3 it is reset unless a submitted
     * topic is still awaiting a reply.
     */
    override fun onEggTalkEndAction() {
        //执行蛋的动画
        if (viewModel.breakGoodbye.value != 3) {
            viewModel.eggAction.postEvent("HOLD")
        } else {
            if (!waitingReply) {
                viewModel.eggAction.postEvent("DEFAULT")
                viewModel.onAiTalkEnd()
            }
        }
    }

    /**
     * Not attached to the container; the fragment framework adds the view itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrBratatroFragGoodbyeBreakBinding.inflate(inflater, container, false)
}
