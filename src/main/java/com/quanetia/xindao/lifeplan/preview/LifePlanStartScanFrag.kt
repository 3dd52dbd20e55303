/*
 * Runs the animated intro of the life-plan preview as a chain of steps. Each animation's end
 * action, delayed coroutine or confirm-button tap starts the next step: scan, avatar and nickname,
 * keywords, situation comparison, daily plan, plan map. Plan data is loaded from, and step markers
 * are posted to, the activity-scoped `LifePlanOpenVM`. The keyword step waits until the data has
 * arrived. The `keywordShowed` flag stops that step from running twice.
 */
package com.quanetia.xindao.lifeplan.preview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.LifePlanDoorExitDialog
import com.quanetia.xindao.lifeplan.LifePlanOpenVM
import com.quanetia.xindao.lifeplan.R
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.lifeplan.StartAnimation
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragGenerateBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.util.getLoginUserConf
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanStartScanFrag : BaseVBindingFrag<MdrLifeplanFragGenerateBinding>() {

    /**
     * Scoped to the host activity, so `planDetail` and `startAnim` outlive this fragment and are
     * shared with anything else that uses the same view model.
     */
    private val viewModel by lazy { rootActivity.getViewModel(LifePlanOpenVM::class.java) }
    /**
     * The cast throws if no child fragment of this type sits under this id. First access must come
     * after the layout has added it, which `initData` relies on.
     */
    private val daysFrag by lazy { childFragmentManager.findFragmentById(R.id.daysFrag) as LifePlanDaysFrag }
    private val planMapFrag by lazy { childFragmentManager.findFragmentById(R.id.planMapFrag) as LifePlanMapFrag }

    /**
     * Set once the keyword transition begins and cleared by `resetView`. It keeps the delayed path
     * and the data observer from both starting the transition.
     */
    private var keywordShowed = false

    /// 扫描文字
    fun animateAppear() {
        // First link of the intro chain. With every alpha reset to 0, the label fades in over
        // 0–500 ms and then the scan begins.
        binding.loadingLabel.animate()
            .alpha(1f)
            .setDuration(500)
            .withEndAction {
                startScan()
            }
            .start()
    }

    /// 昵称淡入，3 秒后展示关键词
    fun animateNickname() {
        binding.nicknameView.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        // `lifecycleScope` cancels this wait if the fragment is destroyed. From the start of
        // `initData` the keyword step fires at about 4.5 s: 500 ms label, 500 ms delay, 500 ms
        // avatar fade, then 3000 ms here.
        lifecycleScope.launch {
            delay(3 * 1000)
            viewModel.startAnim.postValue(StartAnimation.Keyword)
            showKeyword()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each confirm handler acts only when its button is fully opaque, so taps during a fade-in
        // are ignored. Disabling the button stops a repeated tap from starting the next step
        // twice.
        binding.keywordView.btnConfirm.setOnClick {
            if (it.alpha == 1f) {
                it.isEnabled = false
                SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
                it.clickToScale()
                it.vibrateEffect()
                showSituationCompare()
            }
        }
        binding.compareView.btnConfirm.setOnClick {
            if (it.alpha == 1f) {
                it.isEnabled = false
                SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
                it.clickToScale()
                it.vibrateEffect()
                showPlanStep()
            }
        }
        daysFrag.taskView.btnConfirm.setOnClick {
            if (it.alpha == 1f) {
                it.isEnabled = false
                SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
                it.clickToScale()
                it.vibrateEffect()
                showDetailPath()
            }
        }
        planMapFrag.btnConfirm.setOnClick {
            if (it.alpha == 1f) {
                it.isEnabled = false
                SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
                it.clickToScale()
                it.vibrateEffect()
                // Records `contentPreview` as the open node in the user config. The safe calls
                // make this a no-op when the config bean or its `rebornInfo` is null. The step
                // event then moves the flow on.
                getLoginUserConf().modify { bean ->
                    bean?.rebornInfo?.rebornOpenNode = "contentPreview"
                }
                LifePlanEvent.stepEvent.postValue("contentPreview")
            }
        }
        // If the 3-second wait has already posted `Keyword` before data arrives, the data itself
        // triggers `showKeyword`. Either way `keywordShowed` keeps it to one run. A null detail
        // fills the views with empty text and null lists.
        observe(viewModel.planDetail) {
            if (viewModel.startAnim.value == StartAnimation.Keyword) {
                showKeyword()
            }
            binding.keywordView.apply {
                setKeyword(it?.keywords ?: "")
                showTheme(it?.planName ?: "")
                showSituation(it?.situationList)
            }
            binding.compareView.setData(it?.situationList, it?.planName)
            daysFrag.setData(it)
            planMapFrag.setData(it)
        }


        binding.nicknameView.text = getUserInfo()?.nickName
        binding.userAnimView.openFromUrl(getUserInfo()?.dynamicImg)
        // Lets the days fragment report that its target tasks are showing, so the view model's
        // animation step stays current.
        daysFrag.onShowTargetTasks = {
            viewModel.startAnim.postValue(StartAnimation.TargetItems)
        }

        resetView()
        animateAppear()

        // Fetches only when nothing is loaded yet. The observer above fills the views once the
        // value arrives.
        if (viewModel.planDetail.value == null) {
            viewModel.getLastDetail()
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pushes the close button and the keyword panel below the status bar. The insets are
        // returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.closeBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top
            }
            binding.keywordView.setPadding(
                binding.keywordView.paddingLeft,
                top,
                binding.keywordView.paddingRight,
                binding.keywordView.paddingBottom
            )
            insets
        }

        binding.closeBtn.setOnClick {
            // Asks before leaving. Only confirming the dialog finishes the host activity.
            LifePlanDoorExitDialog().apply {
                onConfirmExit = {
                    activity?.finish()
                }
            }.showByFM(this.childFragmentManager)
        }

        // Empty listeners make these overlay panels clickable, so touches on them do not reach the
        // views underneath.
        binding.keywordView.setOnClickListener {}
        binding.compareView.setOnClickListener {}
        keywordShowed = false
    }

    fun startScan() {
        // The scan animation fades in over 360 ms. The glow and avatar then start 500 ms later,
        // and the avatar's end continues the chain with the nickname.
        binding.scanView.openAssets("lifeplan_scan.pag")
        binding.scanView.animate()
            .alpha(1f)
            .setDuration(360)
            .start()

        binding.shineView.show()
        binding.shineView.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(500)
            .start()
        binding.userView.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(500)
            .withEndAction {
                animateNickname()
            }
            .start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragGenerateBinding =
        MdrLifeplanFragGenerateBinding.inflate(inflater, viewGroup, false)


    /**
     * Returns every intro view to its start state: transparent, hidden, and the nickname 32 dp
     * below its place. This lets the chain replay from the beginning.
     */
    private fun resetView() {
        binding.scanView.alpha = 0f
        binding.userView.alpha = 0f
        binding.nicknameView.alpha = 0f
        binding.shineView.alpha = 0f
        binding.loadingLabel.alpha = 0f
        binding.nicknameView.translationY = getDp(32f).toFloat()
        binding.shineView.hide()
        binding.closeBtn.hide()
        binding.keywordView.hide()
        binding.compareView.hide()
        binding.daysFrag.hide()
        binding.planMapFrag.hide()

        keywordShowed = false
    }

    fun showKeyword() {
        if(keywordShowed) {
            return
        }
        // Data not loaded yet: retries every 800 ms until `planDetail` has a value. The flag stays
        // false, so the retries are not blocked.
        if (viewModel.planDetail.value == null) {
            safeRunOnMainDelay({
                showKeyword()
            }, 800)
            return
        }
        keywordShowed = true
        // Fades out the loading label and scan together. Only the scan's end action hides both and
        // starts the keyword animation, so the two must keep the same 500 ms duration.
        binding.loadingLabel.animate()
            .alpha(0f)
            .setDuration(500)
            .start()
        binding.scanView.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                binding.loadingLabel.hide()
                binding.scanView.hide()
                binding.scanView.setImageResource(0)
                startKeywordAnim()
            }
            .start()
    }

    fun showSituationCompare() {
        // The panel is hidden only after its fade ends, so it stays in the layout while fading
        // out.
        val keywordAnim = binding.keywordView.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                binding.keywordView.hide()
            }
        keywordAnim.start()

        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        // The 500 ms start delay matches the keyword fade, so the avatar and nickname move up only
        // after the panel has gone.
        animatorSet.setStartDelay(500)
        // Both views move to −98 dp. Coming from 72 dp, they travel 170 dp upward. The comparison
        // panel appears when the avatar's move ends.
        val distance = getDp(-98f).toFloat()
        val nicknameTranslateAnim = ObjectAnimator.ofFloat(
            binding.nicknameView,
            "translationY",
            binding.nicknameView.translationY,
            distance
        )

        val userTranslateAnim = ObjectAnimator.ofFloat(
            binding.userView,
            "translationY",
            binding.userView.translationY,
            distance
        )
        userTranslateAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                binding.compareView.animateAppear()
            }

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit
        })

        animatorSet.playTogether(
            nicknameTranslateAnim,
            userTranslateAnim,
        )
        animatorSet.start()
        // Posted as the transition starts, not when it finishes.
        viewModel.startAnim.postValue(StartAnimation.Compare)
    }

    fun showPlanStep() {
        // Resets the child first so it replays from its start state. It is handed the comparison
        // confirm button.
        daysFrag.resetView()
        binding.daysFrag.show()
        daysFrag.animateAppear(binding.compareView.btnConfirm)
        viewModel.startAnim.postValue(StartAnimation.WeekTarget)
    }

    fun showDetailPath() {
        // Same pattern for the map step: reset, show the container, animate, then mark
        // `DetailPath` in the view model.
        planMapFrag.resetView()
        binding.planMapFrag.show()
        planMapFrag.animateAppear()
        viewModel.startAnim.postValue(StartAnimation.DetailPath)

    }

    fun startKeywordAnim() {
        // Alpha is zeroed before showing, because `resetView` hid the button without changing its
        // alpha and it would otherwise flash at full opacity.
        binding.closeBtn.alpha = 0f
        binding.closeBtn.show()
        binding.closeBtn.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        // Both views move to 72 dp. For example, the nickname goes from 32 dp and the avatar from
        // 0. Their movement runs at the same time as the close button's fade. The keyword panel
        // appears when the avatar's move ends.
        val distance = getDp(72f).toFloat()
        val nicknameTranslateAnim = ObjectAnimator.ofFloat(
            binding.nicknameView,
            "translationY",
            binding.nicknameView.translationY,
            distance
        )

        val userTranslateAnim = ObjectAnimator.ofFloat(
            binding.userView,
            "translationY",
            binding.userView.translationY,
            distance
        )
        userTranslateAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                binding.keywordView.animateAppear()
            }

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit
        })

        animatorSet.playTogether(
            nicknameTranslateAnim,
            userTranslateAnim,
        )
        animatorSet.start()
    }

}
