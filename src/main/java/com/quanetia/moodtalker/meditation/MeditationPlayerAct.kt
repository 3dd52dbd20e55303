/*
 * Hosts a full-screen meditation player that reads one healing tape from the launching intent,
 * shows it and plays its synthesized audio through MeditationMainVM. initData parses the tape and
 * wires LiveData observers, and initView wires the buttons and the seek bar; both share
 * tapeDuration and isDragging so that drag and progress updates do not fight. Each tapeStore
 * emission redraws the screen, restarts playback and starts PlayerForegroundService with the tape
 * type. A timer job pauses playback at the view model's endTime. Releasing the activity stops the
 * service, and going back may queue a scheduling or VIP dialog on whichever activity is then on
 * top.
 */
package com.quanetia.moodtalker.meditation

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.ScheduleFirstDialog
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationActPlayerBinding
import com.quanetia.util.ActivityCompatHelper
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.vip.VipTapeDescDialog
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.kodein.di.instance

/**
 * Opened by route path; the tape arrives as JSON in "extras_data", and "extras_style" controls
 * whether dialogs follow the back press.
 */
@Route(path = "/bratatro/meditationPlayer")
class MeditationPlayerAct : BaseEdgeVBindingAct<MdrMeditationActPlayerBinding>() {

    /**
     * Created on first access, so it is not touched before initData or initView call it.
     */
    internal val viewModel by lazy { getViewModel(MeditationMainVM::class.java) }

    /**
     * One intent instance is reused, so the extra put before each startService is also carried by
     * the stopService call in onElementRelease.
     */
    private val serviceIntent: Intent by lazy {
        Intent(this, PlayerForegroundService::class.java)
    }

    // 定时停止协程
    private var delayJob: Job? = null

    // 音频时长
    private var tapeDuration: Long = 0L

    // 是否在拖动进度条
    private var isDragging: Boolean = false

    /**
     * 延迟停止音乐
     */
    private fun delayStopMusic(endTime: Long) {
        // Only one stop timer exists at a time; a non-positive endTime just cancels the current
        // one.
        delayJob?.cancel()
        if (endTime > 0) {
            delayJob = lifecycleScope.launchWhenCreated {
                // endTime is on the elapsedRealtime clock; a time already passed gives a
                // non-positive delay, so playback pauses at once. Example: endTime = now + 600000
                // gives a pause after ten minutes.
                delay(endTime - SystemClock.elapsedRealtime())
                viewModel.pausePlay()
            }
        }
    }

    /**
     * 毫秒数 -》分钟:秒
     */
    private fun formatTime(time: Long): String {
        // Minutes are not wrapped into hours: 125500 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        val timeNum = time / 1000
        val minutes = timeNum / 60
        val seconds = timeNum % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * 由音频的合成音频生成播放用的场景音乐，没有合成音频时返回 null
     */
    private fun genMusicFromTape(tape: HealingTapeDetailBean?): EnvSceneBean? {
        if (tape == null) return null
        // Only the synthesized audio URL makes the tape playable; a tape without it shows its
        // texts and animations but starts no playback.
        return if (!tape.synthesizedAudioUrl.isNullOrEmpty()) {
            EnvSceneBean(
                tape.id,
                null,
                null,
                tape.synthesizedAudioUrl,
                tape.title,
                null,
                1,
                targetVolume = 1f
            )
        } else {
            null
        }
    }

    /**
     * Read from the intent on each access and defaults to 0; a value of 1 skips both dialogs in
     * onBackPressed.
     */
    private val delayCheckPush: Int
        get() = intent.getIntExtra("extras_style", 0)

    override fun finish() {

        super.finish()

        // The exit animation is set after finish so it replaces the default transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    override fun initData() {
        super.initData()
        // Malformed JSON is caught and treated like a missing extra; either case, or an empty id,
        // reaches the finish() below.
        intent.getStringExtra("extras_data")?.let {
            try {
                getCompatJson().fromJson(it, HealingTapeDetailBean::class.java)
            } catch (e: Exception) {
                null
            }
        }?.takeIf { !it.id.isNullOrEmpty() }?.let { detail ->
            viewModel.tapeStore.postValue(detail)
            // The parsed detail is shown at once, and a detail without a title triggers a fetch
            // whose result is expected through the same store.
            if (detail.title.isNullOrEmpty()) {
                viewModel.getTapeInfo(detail.id)
            }
            // Every store emission redraws the screen, restarts playback through showMeditation
            // and starts the service again with the current tape type.
            observe(viewModel.tapeStore) {
                showMeditation(it)
                if (it != null && it.tapeType != null) {
                    // 启动前台服务
                    serviceIntent.putExtra("extra_type", it.tapeType)
                    startService(serviceIntent)
                }
            }
            observe(viewModel.tapeError) {
                ToastUtils.showToast(it)
            }
            observe(viewModel.playerProgress) {
                // Updates are dropped while the user drags, so the thumb stays under the finger
                // and the times stop changing.
                if (!isDragging) {
                    // 设置音频时长
                    tapeDuration = it.second
                    val playerTime = it.first
                    val tapeDuration = it.second
                    binding.tvTimeCurrent.text = formatTime(playerTime)
                    binding.tvTimeTotal.text = formatTime(tapeDuration)
                    if (tapeDuration > 0) {
                        // Position is scaled per thousand of the duration: 30000 ms of 120000 ms
                        // gives progress 250.
                        val progress = (playerTime * 1000 / tapeDuration).toInt()
                        binding.seekbarProgress.progress = progress
                    }
                }
            }
            observe(viewModel.playerPlaying) { isPlaying ->
                val tape = viewModel.tapeStore.value
                if (isPlaying) {
                    // The seek bar, disabled in initView, is enabled on the first playing state
                    // and stays enabled after pauses.
                    binding.seekbarProgress.isEnabled = true
                    binding.pavEgg.openFromUrl(tape?.meditateSpeakAnimationUrl)
                    binding.btnPause.setImageResource(R.drawable.meditation_player_pause)
                } else {
                    binding.pavEgg.openFromUrl(tape?.meditateNotSpeakAnimationUrl)
                    binding.btnPause.setImageResource(R.drawable.meditation_player_play)
                }
            }
            observe(viewModel.selectItem) { select ->
                if ((select ?: 0L) > 0) {
                    binding.btnClock.setImageResource(R.drawable.meditation_player_clock_opened)
                } else {
                    binding.btnClock.setImageResource(R.drawable.meditation_player_clock)
                }
            }
            observe(viewModel.endTime, object : PrimitiveObserver<Long>() {
                override fun onValueChanged(oldOne: Long?, newOne: Long) {
                    // Each new endTime value replaces the running stop timer.
                    delayStopMusic(newOne)
                }
            })
        } ?: finish()
    }

    override fun initView() {
        super.initView()
        // 开始播放前禁用进度条
        binding.seekbarProgress.isEnabled = false
        binding.btnBack.setOnClickListener {
            safeBackPressed()
        }
        binding.btnSetting.setOnClickListener {
            MeditationSettingDialog().show(this)
        }
        binding.btnPause.setOnClickListener {
            viewModel.togglePlay()
        }
        binding.seekbarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDragging = true

                // Title and description fade out during a drag and fade back when it ends.
                binding.tvTitle.animate().alpha(0f).setDuration(160).start()
                binding.tvDesc.animate().alpha(0f).setDuration(160).start()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDragging = false

                binding.tvTitle.animate().alpha(1f).setDuration(160).start()
                binding.tvDesc.animate().alpha(1f).setDuration(160).start()
                // 将seekbar的progress转换为时间
                val seekTime =
                    (tapeDuration * (seekBar?.progress ?: 0).toLong()) / 1000
                viewModel.seekTo(seekTime)
            }
        })
        binding.btnClock.setOnClickListener {
            MeditationClockDialog().show(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // At most one dialog follows a back press, and the daily push setting is checked before
        // the VIP guide.
        if (delayCheckPush != 1) {
            val conf = viewModel.userTapeConf.value
            if (conf?.needDayPushSetting == true) {
                val selectEgg = viewModel.tapeStore.value?.eggUid
                // Runs 360 ms later on the main thread, once this activity is finishing, so the
                // dialog attaches to whatever activity the provider reports on top; nothing is
                // shown if that is not a FragmentActivity.
                runOnMainDelay({
                    val actProvider: ActProvider by getAppKodein().instance("top_act_provider")
                    (actProvider.activity?.get() as? FragmentActivity)?.let {
                        ScheduleFirstDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_arg", selectEgg)
                                putInt("extras_data", -1)
                            }
                        }.show(it)
                    }
                }, 360)
            } else if (conf?.firstEnded == true && tapeVipGuideTimeExpire()) {
                val selectEgg = viewModel.tapeStore.value?.eggUid
                runOnMainDelay({
                    val actProvider: ActProvider by getAppKodein().instance("top_act_provider")
                    (actProvider.activity?.get() as? FragmentActivity)?.let {
                        VipTapeDescDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_arg", selectEgg)
                                putInt("extras_style", 4)
                            }
                        }.show(it)
                    }
                }, 360)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out)
        super.onCreate(savedInstanceState)
    }

    /**
     * 释放时，停止前台服务并暂停播放
     */
    override fun onElementRelease() {
        super.onElementRelease()
        // Stops the service and playback, then posts resumeDivision so other music listeners can
        // resume.
        stopService(serviceIntent)
        viewModel.pausePlay()
        MusicEvent.resumeDivision.postEvent(true)
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrMeditationActPlayerBinding {
        // The layout is attached only when a parent is supplied.
        return MdrMeditationActPlayerBinding.inflate(layoutInflater, parentView, parentView != null)
    }

    /**
     * Reads the stored tape, so it must be called after tapeStore holds a value; tapeType 1
     * selects the night background.
     */
    private fun isNight(): Boolean = viewModel.tapeStore.value?.tapeType == 1

    private fun showMeditation(detail: HealingTapeDetailBean?) {
        // Guards against emissions that arrive after the activity is destroyed.
        if (!ActivityCompatHelper.isDestroy(this)) {
            val music = genMusicFromTape(detail)
            if (music != null) {
                // The scene music is posted on chatEvent before playback of its link starts.
                MusicEvent.chatEvent.postEvent(Triple(2, music, 6))
                viewModel.startPlay(music.musicLink)
            }
            binding.ivBg.setImageResource(
                if (isNight()) R.drawable.meditation_player_bg_night else R.drawable.meditation_player_bg_day
            )
            binding.tvTitle.text = detail?.title
            binding.tvDesc.text = detail?.summary
            binding.pavWeather.openFromUrl(detail?.weatherAnimationUrl)
            binding.pavEgg.openFromUrl(detail?.meditateSpeakAnimationUrl)
            // Assumes playback is starting; later playerPlaying updates set the icon and the egg
            // animation from the real state.
            binding.btnPause.setImageResource(R.drawable.meditation_player_pause)
            // Type 1 clears pavBack and plays the ring asset on pavBottom, and type 2 does the
            // reverse with the day ring; any other type leaves both views unchanged.
            if (detail?.tapeType == 1) {
                binding.pavBack.setImageResource(0)
                binding.pavBottom.openAssets("meditation/meditation_talker_ring.pag")
            } else if (detail?.tapeType == 2) {
                binding.pavBottom.setImageResource(0)
                binding.pavBack.openAssets("meditation/meditation_talker_ring_day.pag")
            }
        }
    }


}
