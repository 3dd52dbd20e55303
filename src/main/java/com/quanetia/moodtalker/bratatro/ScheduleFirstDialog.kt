/*
 * Presents an evening slot, a morning slot and a four-row timeline, then sends the user either to
 * a notification prompt or to a membership offer. Setup runs through the base dialog hooks.
 * initView fills the time labels, wires the click handlers and calls init, which puts every
 * animated view in its hidden starting pose. initData pushes the stored push times to
 * ScheduleFirstVM, loads the egg animation and starts appearAni, one long sequential chain of
 * reveal animations. The click handlers read view alpha to tell whether their part has finished
 * appearing, so the hidden poses, the animation order and the click gates depend on each other.
 */
package com.quanetia.moodtalker.bratatro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroScheduleFirstBinding
import com.quanetia.moodtalker.meditation.MeditationGuideDialog
import com.quanetia.moodtalker.meditation.MeditationNotifyOpenDialog
import com.quanetia.util.isNotificationOpen
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.views.widgets.DividerView
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import com.quanetia.xindao.route.util.getUserVipTime
import com.quanetia.xindao.vip.VipDescDialog
import com.quanetia.xindao.vip.VipTapeDescDialog
import org.kodein.di.instance

/**
 * Shows the evening and morning schedule planned after the first chat.
 */
class ScheduleFirstDialog : BaseFillVBDialogFrag<MdrBratatroScheduleFirstBinding>() {

    /**
     * Shared store resolved from the app Kodein container under the "User@TapeConf" tag. Its
     * current value seeds the labels and the view model, and observing it keeps the labels in step
     * with later emissions.
     */
    val userTapeConf: Store<HealingTapeConfBean> by getAppKodein().instance("User@TapeConf")

    /**
     * Read once from the "extras_arg" string argument and null when the arguments or the key are
     * absent. It is forwarded to the egg lookup, the membership dialogs and the notification
     * dialog.
     */
    private val eggUid: String? by lazy {
        arguments?.getString("extras_arg")
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all. Both 0 and null fall to the else branch of the start-button when, which shows
     * VipDescDialog.
     */
    private val guideType: Int? by lazy {
        arguments?.getInt("extras_data")
    }

    /**
     * Created lazily on first use, which is the pushConf call in initData.
     */
    val scheduleFirstVM: ScheduleFirstVM by lazy {
        getViewModel(ScheduleFirstVM::class.java)
    }


    /**
     * The four arrays below are index-aligned: entry i of each belongs to timeline row i+1. Both
     * init and appearAni loop over indices 0 until 4, so each array must keep exactly four
     * entries.
     */
    private val lines: Array<DividerView> by lazy {
        arrayOf(binding.line0, binding.line1, binding.line2, binding.line3)
    }

    private val times: Array<TextView> by lazy {
        arrayOf(binding.tvTime1, binding.tvTime2, binding.tvTime3, binding.tvTime4)
    }

    private val icons: Array<ImageView> by lazy {
        arrayOf(binding.ivIcon1, binding.ivIcon2, binding.ivIcon3, binding.ivIcon4)
    }

    private val panels: Array<ImageView> by lazy {
        arrayOf(binding.ivItem1, binding.ivItem2, binding.ivItem3, binding.ivItem4)
    }

    private val titles: Array<TextView> by lazy {
        arrayOf(binding.tvTitle1, binding.tvTitle2, binding.tvTitle3, binding.tvTitle4)
    }

    private val descs: Array<TextView> by lazy {
        arrayOf(binding.tvDesc1, binding.tvDesc2, binding.tvDesc3, binding.tvDesc4)
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroScheduleFirstBinding {
        // Returns the binding without attaching its root to viewGroup.
        return MdrBratatroScheduleFirstBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Falls back to 08:00 for morning and 23:00 for evening when the store has no value yet.
        // These are the same defaults the labels use, so the view model and the screen agree.
        scheduleFirstVM.pushConf(userTapeConf.value?.morningPushTime ?: "08:00",
            1,
            userTapeConf.value?.eveningPushTime ?: "23:00",
            1)
        // The callback may arrive after the fragment is detached, so isAdded guards the binding
        // access. A null result passes null to openFromUrl through the safe call.
        getUserActionListByEggUid(eggUid) {
            if (isAdded) {
                binding.pvEgg.openFromUrl(it?.actionDynamic("HAPPY_SILENT"))
            }
        }
        // Re-applies the same defaults as initView whenever the store emits, including when it
        // emits null.
        observe(userTapeConf) {
            val evening = it?.eveningPushTime ?: "23:00"
            val morning = it?.morningPushTime ?: "08:00"
            binding.tvEvening.text = evening
            binding.tvMorning.text = morning
        }
        // Starts the reveal chain built in appearAni, which animates from the poses set by init.
        appearAni()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The labels are set here as well as in the observer, so they show the stored or default
        // times immediately.
        val evening = userTapeConf.value?.eveningPushTime ?: "23:00"
        val morning = userTapeConf.value?.morningPushTime ?: "08:00"
        binding.tvEvening.text = evening
        binding.tvMorning.text = morning
        // Both slot taps are gated on the night panel's alpha. That alpha only reaches exactly 1f
        // when nightPanelSet ends, about 2700 ms into the chain (300 + 300 + 300 + 1500 delay +
        // 300), so earlier taps do nothing. Type 1 opens the evening editor.
        binding.scheduleNightConstraint.setOnClickListener {
            if (binding.ivNightPanel.alpha == 1f) {
                openTimeDialog(1)
            }
        }
        // Uses the same night-panel gate as the evening slot, and passes type 0.
        binding.scheduleMorningConstraint.setOnClickListener {
            if (binding.ivNightPanel.alpha == 1f) {
                openTimeDialog(0)
            }
        }

        // The button starts at alpha 0 from init and reaches 1f only as btnSet, the last link of
        // the chain, ends. Taps during the roughly 9.5 s reveal are therefore ignored.
        binding.btnStart.setOnClickListener {
            if (binding.btnStart.alpha == 1f) {
                // With notifications enabled, a non-member is shown a membership offer and this
                // dialog closes. Otherwise the notification prompt is shown first.
                if (rootActivity.isNotificationOpen()) {
                    if (!getUserVipTime().value.isVip()) {
                        // Example: guideType 4 shows VipTapeDescDialog with style 4. A value of -1
                        // shows nothing. Any other value, including 0 from a missing key or null,
                        // shows VipDescDialog with style 5.
                        when (guideType) {
                            4 -> {
                                val dialog = VipTapeDescDialog()
                                dialog.arguments =
                                    Bundle().apply {
                                        putString("extras_arg", eggUid)
                                        putInt("extras_style", 4)
                                    }
                                dialog.show(rootActivity, allowStateLoss = true)
                            }
                            -1 -> {}
                            else -> {
                                val dialog = VipDescDialog()
                                dialog.arguments =
                                    Bundle().apply {
                                        putString("extras_arg", eggUid)
                                        putInt("extras_style", 5)
                                    }
                                dialog.show(rootActivity, allowStateLoss = true)
                            }
                        }
                    }
                    // Runs for members and non-members alike, after any offer dialog has been
                    // shown on the activity.
                    safeDismiss()
                } else {
                    // The notification dialog takes its keys the other way round: "extras_arg" is
                    // the int 1 and "extras_data" is the egg uid string.
                    val bundle = Bundle()
                    bundle.putInt("extras_arg", 1)
                    bundle.putString("extras_data", eggUid)
                    val notify = MeditationNotifyOpenDialog()
                    notify.arguments = bundle
                    // On this path this dialog stays open under the prompt and closes only when
                    // the prompt is dismissed. No membership offer is shown.
                    notify.addOnDismissListener {
                        safeDismiss()
                    }
                    // Shown through parentFragmentManager, the same manager openTimeDialog uses.
                    notify.showByFM(parentFragmentManager)
                }
            }
        }
        // Touches every animated view, so it needs the binding. It sets the poses that appearAni
        // animates from.
        init()
    }

    /**
     * Opens MeditationGuideDialog with the slot type under "extras_arg": 1 for the evening slot, 0
     * for the morning slot.
     */
    fun openTimeDialog(type: Int) {
        val bundle = Bundle()
        bundle.putInt("extras_arg", type)
        // The uid comes from MoodTalkerEvent.latestEndResult, not from this dialog's eggUid
        // argument. It is null when there is no latest result or no egg.
        bundle.putString("extras_data", MoodTalkerEvent.latestEndResult?.eggVO?.eggUid)
        val guide = MeditationGuideDialog()
        guide.arguments = bundle
        guide.showByFM(parentFragmentManager)
    }

    /**
     * Puts each animated view in a hidden, shrunk or shifted pose. The click handlers depend on
     * this, because they compare alpha to 1f.
     */
    fun init() {
        binding.ivPanel.alpha = 0f
        binding.ivPanel.scaleY = 0.9f

        binding.pvEgg.translationY = 750f
        binding.pvEgg.alpha = 0f

        binding.pvDes.scaleX = 0f
        binding.pvDes.scaleY = 0f

        binding.ivNightPanel.alpha = 0f
        binding.ivNightPanel.scaleX = 0.7f
        binding.ivNightPanel.scaleY = 0.7f
        binding.ivNightIcon.alpha = 0f
        binding.ivNightIcon.translationY = -20f
        binding.ivNightIcon.translationX = 20f
        binding.tvNightTitle.alpha = 0f
        binding.tvNightTitle.translationY = -20f
        binding.tvNightDes.alpha = 0f
        binding.tvNightDes.translationY = -20f
        binding.flNightTime.alpha = 0f
        binding.flNightTime.scaleX = 0f
        binding.flNightTime.scaleY = 0f

        binding.ivMorningPanel.alpha = 0f
        binding.ivMorningPanel.scaleX = 0.7f
        binding.ivMorningPanel.scaleY = 0.7f
        binding.ivMorningIcon.alpha = 0f
        binding.ivMorningIcon.translationY = -20f
        binding.ivMorningIcon.translationX = 20f
        binding.tvMorningTitle.alpha = 0f
        binding.tvMorningTitle.translationY = -20f
        binding.tvMorningDes.alpha = 0f
        binding.tvMorningDes.translationY = -20f
        binding.flMorningTime.alpha = 0f
        binding.flMorningTime.scaleX = 0f
        binding.flMorningTime.scaleY = 0f

        // Rows are reset in the same index order in which appearAni reveals them.
        for (i in 0 until 4) {
            lines[i].alpha = 0f
            times[i].alpha = 0f
            times[i].scaleX = 0f
            times[i].scaleY = 0f

            icons[i].scaleX = 0f
            icons[i].scaleY = 0f
            icons[i].translationX = -30f

            panels[i].alpha = 0f
            panels[i].translationX = -30f

            titles[i].alpha = 0f
            descs[i].alpha = 0f
        }

        // Keeping the button at alpha 0 is what disables the start tap until the reveal ends.
        binding.btnStart.alpha = 0f
        binding.btnStart.scaleX = 0.7f
        binding.btnStart.scaleY = 0.7f

    }

    /**
     * Builds one AnimatorSet whose stages play strictly one after another: background panel, egg,
     * description bubble, night panel, night details, morning panel, morning details, the four
     * timeline rows, then the start button. Every stage's duration adds to the time before the
     * slots and the button become tappable.
     */
    fun appearAni() {
        val animList = ArrayList<Animator>()
        val panelAlpha =
            ObjectAnimator.ofFloat(binding.ivPanel, "alpha", 0f, 1f)
        val panelScaleY =
            ObjectAnimator.ofFloat(binding.ivPanel, "scaleY", 0.9f, 1f)
        val panelSet = AnimatorSet()
        panelSet.playTogether(panelAlpha, panelScaleY)
        panelSet.duration = 300
        animList.add(panelSet)

        val eggTran =
            ObjectAnimator.ofFloat(binding.pvEgg, "translationY", 350f, 200f).setDuration(300)
        val eggAlpha =
            ObjectAnimator.ofFloat(binding.pvEgg, "alpha", 0f, 1f).setDuration(300)
        val eggSet = AnimatorSet()
        eggSet.playTogether(eggTran, eggAlpha)
        eggSet.duration = 300
        animList.add(eggSet)

        val desScaleX =
            ObjectAnimator.ofFloat(binding.pvDes, "scaleX", 0f, 1f)
        val desScaleY =
            ObjectAnimator.ofFloat(binding.pvDes, "scaleY", 0f, 1f)
        val desSet = AnimatorSet()
        desSet.playTogether(desScaleX, desScaleY)
        desSet.duration = 300
        // The greeting is typed into mtWord only after the bubble has scaled to full size.
        // speedRatio is set right after showText.
        desSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.mtWord.showText("第一次聊天结束，但陪伴刚刚开始\n我为你规划了今晚和明天的安排，请查收",
                    true)
                binding.mtWord.speedRatio = 1.5f
            }
        })
        animList.add(desSet)

        val nightPanelAlpha =
            ObjectAnimator.ofFloat(binding.ivNightPanel, "alpha", 0f, 1f)
        val nightPanelScaleX =
            ObjectAnimator.ofFloat(binding.ivNightPanel, "scaleX", 0.7f, 1f)
        val nightPanelScaleY =
            ObjectAnimator.ofFloat(binding.ivNightPanel, "scaleY", 0.7f, 1f)
        val nightPanelSet = AnimatorSet()
        nightPanelSet.playTogether(nightPanelAlpha, nightPanelScaleX, nightPanelScaleY)
        nightPanelSet.duration = 300
        // A start delay on a child of a sequential set adds a 1500 ms pause after the bubble
        // stage, during which only the greeting typing runs.
        nightPanelSet.startDelay = 1500
        animList.add(nightPanelSet)

        val nightIconAlpha =
            ObjectAnimator.ofFloat(binding.ivNightIcon, "alpha", 0f, 1f)
        val nightIconTranX =
            ObjectAnimator.ofFloat(binding.ivNightIcon, "translationX", 20f, 0f)
        val nightIconTranY =
            ObjectAnimator.ofFloat(binding.ivNightIcon, "translationY", -20f, -10f)
        val nightIconSet = AnimatorSet()
        nightIconSet.playTogether(nightIconAlpha, nightIconTranX, nightIconTranY)
        nightIconSet.duration = 300

        val nightTitleAlpha =
            ObjectAnimator.ofFloat(binding.tvNightTitle, "alpha", 0f, 1f)
        val nightTitleTran =
            ObjectAnimator.ofFloat(binding.tvNightTitle, "translationY", -20f, 0f)
        val nightTitleSet = AnimatorSet()
        nightTitleSet.playTogether(nightTitleAlpha, nightTitleTran)
        nightTitleSet.duration = 300

        val nightDesAlpha =
            ObjectAnimator.ofFloat(binding.tvNightDes, "alpha", 0f, 1f)
        val nightDesTran =
            ObjectAnimator.ofFloat(binding.tvNightDes, "translationY", -20f, 0f)
        val nightDesSet = AnimatorSet()
        nightDesSet.playTogether(nightDesAlpha, nightDesTran)
        nightDesSet.duration = 300

        val nightTimeAlpha =
            ObjectAnimator.ofFloat(binding.flNightTime, "alpha", 0f, 1f)
        val nightTimeScaleX =
            ObjectAnimator.ofFloat(binding.flNightTime, "scaleX", 0f, 1f)
        val nightTimeScaleY =
            ObjectAnimator.ofFloat(binding.flNightTime, "scaleY", 0f, 1f)
        val nightTimeSet = AnimatorSet()
        nightTimeSet.playTogether(nightTimeAlpha, nightTimeScaleX, nightTimeScaleY)
        nightTimeSet.duration = 300
        // The overshoot makes the time badge scale slightly past full size before settling at 1.
        nightTimeSet.interpolator = OvershootInterpolator()

        // Staggered start: icon at 0 ms, title at 100, description at 200 and time badge at 300.
        // Each lasts 300 ms, so the stage ends at 600 ms and the next stage waits for it.
        val nightSet = AnimatorSet()
        nightSet.play(nightIconSet)
        nightSet.play(nightTitleSet).after(100)
        nightSet.play(nightDesSet).after(200)
        nightSet.play(nightTimeSet).after(300)
        animList.add(nightSet)

        val morningPanelAlpha =
            ObjectAnimator.ofFloat(binding.ivMorningPanel, "alpha", 0f, 1f)
        val morningPanelScaleX =
            ObjectAnimator.ofFloat(binding.ivMorningPanel, "scaleX", 0.7f, 1f)
        val morningPanelScaleY =
            ObjectAnimator.ofFloat(binding.ivMorningPanel, "scaleY", 0.7f, 1f)
        val morningPanelSet = AnimatorSet()
        morningPanelSet.playTogether(morningPanelAlpha, morningPanelScaleX, morningPanelScaleY)
        morningPanelSet.duration = 300
        animList.add(morningPanelSet)

        val morningIconAlpha =
            ObjectAnimator.ofFloat(binding.ivMorningIcon, "alpha", 0f, 1f)
        val morningIconTranX =
            ObjectAnimator.ofFloat(binding.ivMorningIcon, "translationX", 20f, 0f)
        val morningIconTranY =
            ObjectAnimator.ofFloat(binding.ivMorningIcon, "translationY", -20f, -10f)
        val morningIconSet = AnimatorSet()
        morningIconSet.playTogether(morningIconAlpha, morningIconTranX, morningIconTranY)
        morningIconSet.duration = 300

        val morningTitleAlpha =
            ObjectAnimator.ofFloat(binding.tvMorningTitle, "alpha", 0f, 1f)
        val morningTitleTran =
            ObjectAnimator.ofFloat(binding.tvMorningTitle, "translationY", -20f, 0f)
        val morningTitleSet = AnimatorSet()
        morningTitleSet.playTogether(morningTitleAlpha, morningTitleTran)
        morningTitleSet.duration = 300

        val morningDesAlpha =
            ObjectAnimator.ofFloat(binding.tvMorningDes, "alpha", 0f, 1f)
        val morningDesTran =
            ObjectAnimator.ofFloat(binding.tvMorningDes, "translationY", -20f, 0f)
        val morningDesSet = AnimatorSet()
        morningDesSet.playTogether(morningDesAlpha, morningDesTran)
        morningDesSet.duration = 300

        val morningTimeAlpha =
            ObjectAnimator.ofFloat(binding.flMorningTime, "alpha", 0f, 1f)
        val morningTimeScaleX =
            ObjectAnimator.ofFloat(binding.flMorningTime, "scaleX", 0f, 1f)
        val morningTimeScaleY =
            ObjectAnimator.ofFloat(binding.flMorningTime, "scaleY", 0f, 1f)
        val morningTimeSet = AnimatorSet()
        morningTimeSet.playTogether(morningTimeAlpha, morningTimeScaleX, morningTimeScaleY)
        morningTimeSet.duration = 300
        morningTimeSet.interpolator = OvershootInterpolator()

        val morningSet = AnimatorSet()
        morningSet.play(morningIconSet)
        morningSet.play(morningTitleSet).after(100)
        morningSet.play(morningDesSet).after(200)
        morningSet.play(morningTimeSet).after(300)
        animList.add(morningSet)

        // One sub-chain per timeline row, each added to animList as a separate stage.
        for (i in 0 until 4) {
            // Divider lines fade in only to 0.4 alpha, not to full opacity.
            val lineAlpha =
                ObjectAnimator.ofFloat(lines[i], "alpha", 0f, 0.4f).setDuration(200)

            val timeAlpha =
                ObjectAnimator.ofFloat(times[i], "alpha", 0f, 1f)
            val timeScaleX =
                ObjectAnimator.ofFloat(times[i], "scaleX", 0f, 1f)
            val timeScaleY =
                ObjectAnimator.ofFloat(times[i], "scaleY", 0f, 1f)
            val timeSet = AnimatorSet()
            timeSet.playTogether(timeAlpha, timeScaleX, timeScaleY)
            timeSet.duration = 200

            val iconScaleX =
                ObjectAnimator.ofFloat(icons[i], "scaleX", 0f, 1f)
            val iconScaleY =
                ObjectAnimator.ofFloat(icons[i], "scaleY", 0f, 1f)
            val iconTranX =
                ObjectAnimator.ofFloat(icons[i], "translationX", -30f, 0f)
            val iconSet = AnimatorSet()
            iconSet.playTogether(iconScaleX, iconScaleY)
            iconSet.duration = 200

            val panelAlpha =
                ObjectAnimator.ofFloat(panels[i], "alpha", 0f, 1f)
            val panelTranX =
                ObjectAnimator.ofFloat(panels[i], "translationX", -30f, 0f)
            // The icon scale and the panel fade start together, and after(150) delays both
            // slide-ins by 150 ms. Animators without a set duration use ObjectAnimator's 300 ms
            // default, so this stage takes about 450 ms.
            val panelSet = AnimatorSet()
            panelSet.play(iconSet)
            panelSet.play(panelAlpha)
            panelSet.play(iconTranX).after(150)
            panelSet.play(panelTranX).after(150)

            val titleAlpha =
                ObjectAnimator.ofFloat(titles[i], "alpha", 0f, 1f).setDuration(200)
            val descAlpha =
                ObjectAnimator.ofFloat(descs[i], "alpha", 0f, 1f).setDuration(200)

            val set = AnimatorSet()
            // Each row reveals line, time, panel, title and description in turn, about 200 + 200 +
            // 450 + 200 + 200 = 1250 ms per row.
            set.playSequentially(lineAlpha, timeSet, panelSet, titleAlpha, descAlpha)
            animList.add(set)
        }

        // Last stage: it brings the button to alpha 1f, which is what unlocks the start tap.
        val btnAlpha =
            ObjectAnimator.ofFloat(binding.btnStart, "alpha", 0f, 1f)
        val btnScaleX =
            ObjectAnimator.ofFloat(binding.btnStart, "scaleX", 0.7f, 1f)
        val btnScaleY =
            ObjectAnimator.ofFloat(binding.btnStart, "scaleY", 0.7f, 1f)
        val btnSet = AnimatorSet()
        btnSet.playTogether(btnAlpha, btnScaleX, btnScaleY)
        btnSet.duration = 300
        animList.add(btnSet)

        val animSet = AnimatorSet()
        // playSequentially over the list means a stage begins only when the previous one ends.
        // Total: 300 + 300 + 300 + 1800 + 600 + 300 + 600 + 4 × 1250 + 300, about 9.5 s.
        animSet.playSequentially(animList)
        animSet.start()
    }
}
