/*
 * Runs a timed, voiced guide inside a dialog that cannot be cancelled, then asks the user to share
 * the app. initData records when it was shown, observes shareStep and starts showGuideAnim.
 * showGuideAnim is a coroutine that plays SVGA assets, a greeting bubble and configured audio
 * clips on a fixed schedule. shareStep drives the buttons: at 0 the skip button shows, and at 1,
 * posted by skip or by the end of the sequence, refuse and share appear. Share opens a routed
 * share dialog built from the app config URL, and dismissal releases the voice player.
 */
package com.quanetia.moodtalker.bratatro

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.livedata.Store
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogShareGuideBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.util.getDp
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getTimeProvider
import com.quanetia.xindao.route.util.getUserInfo
import org.kodein.di.instance
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ShareGuideDialog : BaseFillVBDialogFrag<MdrBratatroDialogShareGuideBinding>() {

    /**
     * Kept so that a restart or a skip cancels the running sequence.
     */
    private var animJob: Job? = null
    private val voicePlayer: ExoMediaPlayer by lazy { ExoMediaPlayer(requireContext()) }

    private val userConf: Store<UserConfigBean> by getAppKodein().instance("user@config")
    private val appConf: Store<AppConfigBean> by getAppKodein().instance("App@config")

    /**
     * Stays 0 while the guide plays and becomes 1 when the final buttons should appear; the
     * observer in initData acts on each value.
     */
    private val shareStep = Store(0)
    /**
     * Lazy, so the hour is taken from the instance made on first use, and greeting text and voice
     * use the same moment.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Ranges are checked in order, so 12–17 matches first and the 6..17 branch only catches 6–11;
     * an hour of 5 or 20 falls to the evening text.
     */
    private fun divisionText() = when (calendar.get(Calendar.HOUR_OF_DAY)) {
        in 12..17 -> "下午好，" + getUserInfo()?.nickName
        in 6..17 -> "早上好，" + getUserInfo()?.nickName
        else -> "晚上好，" + getUserInfo()?.nickName
    }

    /**
     * Uses the same hour split as divisionText, so opening at 14:00 picks the dusk clip to match
     * the afternoon greeting; if any config level is missing the result is null, which playVoice
     * ignores.
     */
    private fun divisionVoice() = when (calendar.get(Calendar.HOUR_OF_DAY)) {
        in 12..17 -> userConf.value?.mainSharedAudio?.dusk
        in 6..17 -> userConf.value?.mainSharedAudio?.morning
        else -> userConf.value?.mainSharedAudio?.evening
    }

    /**
     * Does nothing once the fragment is detached or the URL is null or empty, so the delayed steps
     * can call it without checks.
     */
    private fun playVoice(voice: String?) {
        if (isAdded && !voice.isNullOrEmpty()) {
            val ctx = requireContext()
            voicePlayer.mediaSource = ExoSourceBuilder(ctx, voice).build()
            voicePlayer.prepare()
        }
    }

    /**
     * Sets the end frame: the guide asset gets loops 0 and the third pop gets 1. The sequence and
     * the shareStep observer both call it, so a skip reaches the same frame.
     */
    private fun showAnimEnd() {
        binding.asiGuide.loops = 0
        binding.asiGuide.openAssets("share/guide3.svga")
        binding.asiPop3.loops = 1
        binding.asiPop3.openAssets("share/pop3.svga")
    }

    private fun showGuideAnim() {
        animJob?.cancel()
        // launchWhenResumed suspends the steps while the dialog is not resumed. The delays add up
        // to 18,800 ms before shareStep is set to 1.
        animJob = lifecycleScope.launchWhenResumed {
            // Read once when the run starts.
            val sharedVB = userConf.value?.mainSharedAudio
            //step1开始svga
            binding.asiGuide.loops = 1
            binding.asiGuide.openAssets("share/guide1.svga")
            delay(400)
            //显示问候语气泡
            binding.popGuide.show()
            binding.popGuide.alphaShow(0F)
            val tips = divisionText()
            binding.tvPop.text = tips
            delay(200)
            //播放问候语
            val width = 32.getDp() +
                binding.tvPop.paint.measureText(tips)
            binding.lspPop.showAnim(width.toInt())
            playVoice(divisionVoice())
            //播放用户名
            delay(1000)
            playVoice(sharedVB?.nickname)

            delay(800)
            //隐藏问候语气泡
            binding.popGuide.alphaHide(0F) { it.gone() }

            delay(500)

            // getOrNull keeps a list with fewer than five clips from throwing; a missing slot
            // plays nothing and the timing still moves on.
            playVoice(sharedVB?.mainSharedAudios?.getOrNull(0))

            delay(2800)
            binding.asiPop1.loops = 1
            binding.asiPop1.openAssets("share/pop1.svga")
            playVoice(sharedVB?.mainSharedAudios?.getOrNull(1))

            delay(3000)
            binding.asiPop1.alphaHide(0F) { it.gone() }

            delay(500)

            //step2开始svga
            binding.asiGuide.openAssets("share/guide2.svga")

            delay(1000)
            playVoice(sharedVB?.mainSharedAudios?.getOrNull(2))

            delay(2200)
            playVoice(sharedVB?.mainSharedAudios?.getOrNull(3))

            delay(2600)
            playVoice(sharedVB?.mainSharedAudios?.getOrNull(4))

            delay(3200)
            //step3开始
            showAnimEnd()

            delay(600)
            shareStep.postValue(1)
        }
    }

    private fun showShareDialog() {
        if (!isAdded) return
        val shareUrl = appConf.value?.sharedUrl
        // With no share URL in the app config, only a toast is shown.
        if (shareUrl.isNullOrEmpty()) {
            ToastUtils.showToast("分享信息生成中")
            return
        }
        val provider = RouteNavigator.navigate("/vip/shareDialog")
        if (provider == null) {
            Log.e("aRoute", "route not found: /vip/shareDialog, target=" + DialogFragmentProvider::class.java.name)
        }
        val factory = provider as DialogFragmentProvider?
        (factory!!.create(this) {
            putString("share_title", "分享给需要的朋友吧")
            putParcelable(
                "share_info",
                ShareWebInfo(
                    title = "给你安利一个超温暖的APP",
                    content = "懂你情绪、陪你成长的AI小动物，暖心又智能",
                    shareUrl = shareUrl,
                    type = 1
                )
            )
            putBoolean("share_copy", false)
        } as BaseDialogFragment).show(rootActivity)
        event("FXTC0001")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Clears both the fragment flag and the dialog's own flags, so back presses and outside
        // taps do not close it; only refuse or share dismiss it.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.btnSkip.setOnClickListener {
            // Stops the audio and cancels the sequence before posting 1, so no later step plays
            // over the end state.
            voicePlayer.stop()
            animJob?.cancel()
            shareStep.postValue(1)
        }
        binding.btnRefuse.setOnClickListener {
            safeDismiss()
        }
        binding.btnShare.setOnClickListener {
            // Opens the share dialog before dismissing, while showShareDialog's isAdded check
            // still passes.
            showShareDialog()
            safeDismiss()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Saved on every data init, using server time.
        saveStickyUserValue("bratatro@lastShareShowed", getTimeProvider().serverTime)
        observe(shareStep) {
            when (it) {
                1 -> {
                    binding.btnSkip.alphaHide(0F) { v -> v.gone() }

                    binding.btnRefuse.visibility = View.VISIBLE
                    binding.btnRefuse.alphaShow(0F)
                    binding.btnShare.visibility = View.VISIBLE
                    binding.btnShare.alphaShow(0F)

                    showAnimEnd()
                }
                else -> {
                    binding.btnSkip.visibility = View.VISIBLE
                    binding.btnSkip.alphaShow(0F)
                }
            }

        }
        showGuideAnim()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the player whenever the dialog is dismissed, whichever button closed it.
        voicePlayer.release()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroDialogShareGuideBinding.inflate(inflater, container, false)
}
