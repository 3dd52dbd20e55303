/*
 * Drives a four-tab bottom menu for the home screen. It observes the shared HouseVM page value and
 * re-styles every tab on each change: text colour and weight, icon, and an animated icon scale.
 * Clicks post a new page back to that value, so tab styling always follows the observer and never
 * follows the click directly. It also slides the whole bar for an astrology-test transition, swaps
 * the record tab's label for a life-plan state, and on resume may pop up a wobbling life-plan
 * guide bubble that is throttled by a sticky per-user timestamp.
 */
package com.quanetia.moodtalker.bratatro

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHomeMenuBinding
import com.quanetia.moodtalker.meditation.lifePlanUserRebornInfo
import com.quanetia.moodtalker.memory.MemoryInheritDialog
import com.quanetia.moodtalker.memory.MemoryInheritSucDialog
import com.quanetia.moodtalker.memory.MemoryInheritingDialog
import com.quanetia.moodtalker.memory.MemoryMainVM
import com.quanetia.storage.migrateUserValue
import com.quanetia.storage.removeUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.userValue
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.hapticFeedback
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.key.KeyMemory
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userSpeechConf
import java.util.WeakHashMap

internal class HomeMenuFrag : BaseVBindingFrag<MdrBratatroFragHomeMenuBinding>() {

    /**
     * Resolved lazily against rootActivity, so it must not be touched before the fragment is
     * attached.
     */
    private val viewModel by lazy { getViewModel<HouseVM>(rootActivity) }

    private val memoryVM by lazy { getViewModel<MemoryMainVM>(rootActivity) }

    /**
     * Holds the dark-styling flag last applied to the bar, not a page; null until the first
     * onTabSelectChanged, so the first call always sets the background.
     */
    private var lastShowPage: Boolean? = null

    /**
     * Indexed by the tab index passed from onTabSelectChanged: 0 moment, 1 memory, 2 bratatro, 3
     * record; darkUnSelIconArr uses the same order.
     */
    private val selIconArr by lazy {
        arrayOf(R.drawable.ic_home_menu_moment_sel,
            R.drawable.ic_home_menu_memory_sel,
            R.drawable.ic_home_menu_bratatro_sel,
            R.drawable.ic_home_menu_record_sel)
    }

    private val darkUnSelIconArr by lazy {
        arrayOf(R.drawable.ic_home_menu_moment_unsel_dark,
            R.drawable.ic_home_menu_memory_unsel_dark,
            R.drawable.ic_home_menu_bratatro_unsel_dark,
            R.drawable.ic_home_menu_record_unsel_dark)
    }

    /**
     * Running scale animator per tab container; the weak keys let containers from a destroyed view
     * be collected along with their animators.
     */
    private val animMap = WeakHashMap<View, Animator>()

    /**
     * Each container is expected to hold the icon as child 0 and the label as child 1. When isBR
     * is true, the X keyframes are negated so the icon animates mirrored horizontally.
     */
    private fun changeSelected(selectedView: ViewGroup, index: Int, selected: Boolean, isBR: Boolean = false) {
        val isInnerDarkTheme = lastShowPage == true
        selectedView.isSelected = selected
        getTextView(selectedView)?.apply {
            setTextColor(if (selected) ThemeManager.homeTabTextColorSelected(isInnerDarkTheme)
                         else ThemeManager.homeTabTextColorNormal(isInnerDarkTheme))
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }

        val iconDrawable = if (selected) {
            // While the life plan is going, the record slot shows the life-plan icon whether
            // selected or not.
            if (index == 3 && lifePlanUserRebornInfo?.isGoing == true) {
                R.drawable.ic_home_menu_lifeplan_unsel_dark
            } else {
                selIconArr.getOrNull(index)
            }
        } else {
            if (index == 3 && lifePlanUserRebornInfo?.isGoing == true) {
                R.drawable.ic_home_menu_lifeplan_unsel_dark
            } else {
                darkUnSelIconArr.getOrNull(index)
            }
        } ?: 0

        getImageView(selectedView)?.setImageResource(iconDrawable)

        // Cancel any earlier scale animation first, so a quick re-selection cannot leave two
        // animators fighting over scaleX and scaleY.
        val animator = animMap[selectedView]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
        animMap.remove(selectedView)
        val scale = if (selected) 1f else 0.625f
        // If the icon already sits at the target scale, nothing animates. This is why repeated
        // calls for an unchanged tab, such as from a theme change, are cheap.
        if (getIconView(selectedView).scaleX == scale) {
            return
        }
        // The animation starts from the icon's current scale, so an interrupted animation
        // continues from where it stopped.
        val startScaleH = getIconView(selectedView)?.scaleX ?: if (selected) 0.625f else 1f
        val startScaleV = getIconView(selectedView)?.scaleY ?: if (selected) 0.625f else 1f
        // Overshoot value before settling on the final scale
        val scaleSel = if (selected) 1.2f else 0.8125f
        // Selecting traces 0.625 → 1.2 → 1.0 over 320 ms; deselecting traces 1.0 → 0.8125 → 0.625
        // over 100 ms.
        val scaleXBR = ObjectAnimator.ofFloat(getIconView(selectedView), "scaleX",
            startScaleH, if (isBR) -scaleSel else scaleSel, if (isBR) -scale else scale)
        val scaleYBR = ObjectAnimator.ofFloat(getIconView(selectedView), "scaleY",
            startScaleV, scaleSel, scale)

        AnimatorSet().apply {
            duration = if (selected) 320L else 100L
            playTogether(scaleXBR, scaleYBR)
            start()
        }.also {
            animMap[selectedView] = it
        }
    }

    private fun getIconView(parent: ViewGroup) = parent.getChildAt(0)

    private fun getImageView(parent: ViewGroup): ImageView? {
        return parent.getChildAt(0) as? ImageView
    }

    private fun getTextView(parent: ViewGroup): TextView? {
        return parent.getChildAt(1) as? TextView
    }

    private fun onPageSelected(newPage: HomePage) {
        when (newPage) {
            HomePage.CHAT_HEAL -> event("LY0001")
            HomePage.WORLD -> event("LJ0001")
            HomePage.RECORD -> event("RJ0001")
            else -> {}
        }
    }

    /**
     * Locks on the fragment instance. A null page leaves all four tabs unselected.
     */
    @Synchronized
    private fun onTabSelectChanged(newPage: HomePage?) {
        // Inner dark styling applies only to the CHAT_HEAL page while the app is in dark mode.
        // Every other page uses the normal colours.
        val isInnerDarkTheme = (newPage == HomePage.CHAT_HEAL && ThemeManager.isDarkMode())
        // The card background is repainted only when the dark flag flips, not on every page
        // change.
        if (lastShowPage != isInnerDarkTheme) {
            lastShowPage = isInnerDarkTheme
            binding.vBack.cardBgColor = ThemeManager.homeTabBgColor(isInnerDarkTheme)
        }
        changeSelected(binding.flMoment, 0, newPage == HomePage.MOMENT)
        changeSelected(binding.flMemory, 1, newPage == HomePage.MEMORY)
        changeSelected(binding.flBratatro, 2, newPage == HomePage.CHAT_HEAL)
        changeSelected(binding.flRecord, 3, newPage == HomePage.RECORD)
    }

    private var isShow = false

    private var wobbleAnimator: Animator? = null

    // Shows the life plan guide at most once every 5 days, starting 12 hours after registration
    private fun showLifePlanGuide() {
        // Blocks a second showing while this fragment instance lives, even though onResume runs
        // this again.
        if (isShow) return
        val lookBottomTime = migrateUserValue("life_plan_guide_look_bottom", 0L)
        // The throttle window is 432,000,000 ms, and a stored 0 passes on first run. Separately,
        // 12 hours is 43,200,000 ms after registration.
        if (System.currentTimeMillis() < (lookBottomTime + 5 * 24 * 60 * 60 * 1000)) return
        val registeredTime = userInfo?.registeredTime ?: return
        if (System.currentTimeMillis() < registeredTime + 12 * 60 * 60 * 1000) return
        if ((userSpeechConf.value?.healCount ?: 0) <= 0) return
        // Each return inside run leaves showLifePlanGuide itself. A purchase, an enabled reborn
        // chapter or a purchase open node suppresses the guide.
        lifePlanUserRebornInfo?.run {
            if (hasPurchase == 1) return
            if (rebornChapterStatus != null && rebornChapterStatus != "notEnabled") return
            if (rebornOpenNode == "purchase") return
        }
        // On the RECORD page the bubble is not animated in, yet the code below still marks it
        // shown and saves the timestamp.
        if (viewModel.showPage.value != HomePage.RECORD) {
            // The bubble pops in from 20% scale and full transparency, then starts wobbling once
            // the pop-in ends.
            binding.guideBottomTv.apply guideView@{
                alpha = 0f
                visibility = View.VISIBLE
                scaleX = 0.2f
                scaleY = 0.2f

                val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.2f, 1f)
                val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.2f, 1f)
                val alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

                AnimatorSet().apply {
                    playTogether(scaleX, scaleY, alpha)
                    duration = 360L
                    interpolator = DecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            wobbleAnimator = startBRWobbleAnim(this@guideView)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}

                    })
                    start()
                }
            }
        }
        // Both the in-memory flag and the sticky timestamp are set whether or not the bubble was
        // animated.
        isShow = true
        saveStickyUserValue("life_plan_guide_look_bottom", System.currentTimeMillis())
    }

    /**
     * Rocks the view through 0, -3, 0, 3 and 0 degrees every second, forever. The caller must
     * cancel the returned animator.
     */
    private fun startBRWobbleAnim(view: View): Animator {
        val rotateAnimator = ValueAnimator.ofFloat(0f, -3f, 0f, 3f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                // The pivot is reset to the bottom-right corner on every frame, so it tracks size
                // changes after layout.
                view.pivotX = view.width.toFloat()
                view.pivotY = view.height.toFloat()
                view.rotation = value
            }
            start()
        }
        return rotateAnimator
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // On a theme change, tabs are re-styled with the current page so colours and the bar
        // background follow dark mode.
        observe(ThemeManager.themeMode) {
            onTabSelectChanged(viewModel.showPage.value)
        }

        observe(viewModel.showPage, object : PrimitiveObserver<HomePage>() {
            override fun onValueChanged(oldOne: HomePage?, newOne: HomePage) {
                // Equal values are ignored, so re-posting the current page fires no analytics
                // event and no re-styling.
                if (oldOne == newOne) return
                onTabSelectChanged(newOne)
                onPageSelected(newOne)
            }
        })

        // The pair holds two durations. The whole menu slides 500 px down over the first, then
        // after 360 ms slides back over the second.
        observe(viewModel.intoAstrologyTestAnim) { pair ->
            val length1 = pair.first
            val length2 = pair.second
            val animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f, 500f)
            val animator2 = ObjectAnimator.ofFloat(view, "translationY", 500f, 0f)
            animator1.duration = length1
            animator2.startDelay = 360
            animator2.duration = length2
            AnimatorSet().apply {
                playSequentially(animator1, animator2)
            }.start()
        }

        observe(loginUserConf) { config ->
            when (config?.rebornInfo?.rebornChapterStatus) {
                "inProgress" -> {
                    binding.ivRecord.setImageResource(R.drawable.ic_home_menu_lifeplan_unsel_dark)
                    binding.tvRecord.text = "重启人生"
                }
                else -> {
                    binding.ivRecord.setImageResource(if (binding.flRecord.isSelected) R.drawable.ic_home_menu_record_sel
                                                      else R.drawable.ic_home_menu_record_unsel_dark)
                    binding.tvRecord.text = "日记"
                }
            }
        }

        // A non-null chapter id or a first-pay flag of true switches to the RECORD page; other
        // values are ignored.
        observe(LifePlanEvent.picChapterIdEvent) {
            if (it != null) {
                viewModel.showPage.postValue(HomePage.RECORD)
            }
        }

        observe(LifePlanEvent.userRestartLifePlanFirstPay) {
            if (it == true) {
                viewModel.showPage.postValue(HomePage.RECORD)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Pads the bar above the navigation bar. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomNavigationBars = navigationBars.bottom
            v.updatePadding(bottom = bottomNavigationBars)
            insets
        }

        // postValue delivers the page on the main thread later, and the showPage observer does all
        // the re-styling.
        binding.flBratatro.setOnClickListener { view ->
            view.hapticFeedback()
            viewModel.showPage.postValue(HomePage.CHAT_HEAL)
        }
        binding.flRecord.setOnClickListener { view ->
            view.hapticFeedback()
            viewModel.showPage.postValue(HomePage.RECORD)
        }
        binding.flMemory.setOnClickListener { view ->
            view.hapticFeedback()
            // Opening the memory page can be gated by inheritance dialogs. First, if the user has
            // not been notified and the notice has not been shown this session, the notice dialog
            // opens. Otherwise, an unfinished inheritance opens the in-progress dialog. After
            // that, a pending sticky flag is removed and the success dialog opens once. Only then
            // does the tab switch.
            if (loginUserConf.value?.memoryInheritV2?.needInherit == 1) {
                if (loginUserConf.value?.memoryInheritV2?.userNoticed != 1 && !memoryVM.inheritNoticeShowed) {
                    memoryVM.inheritNoticeShowed = true
                    memoryVM.inheritEntry = true
                    MemoryInheritDialog().show(rootActivity)
                } else {
                    if (loginUserConf.value?.memoryInheritV2?.inheritFinished != 1) {
                        MemoryInheritingDialog().show(rootActivity)
                    } else if (userValue(KeyMemory.needInheritNotice, false)) {
                        removeUserValue(KeyMemory.needInheritNotice)
                        memoryVM.inheritEntry = true
                        MemoryInheritSucDialog().show(rootActivity)
                    } else {
                        viewModel.showPage.postValue(HomePage.MEMORY)
                    }
                }
            } else {
                viewModel.showPage.postValue(HomePage.MEMORY)
            }
        }
        binding.flMoment.setOnClickListener { view ->
            view.hapticFeedback()
            viewModel.showPage.postValue(HomePage.MOMENT)
        }
        // The empty listener makes the background clickable, so taps on it are consumed there.
        binding.vBack.setOnClickListener { }
    }

    override fun onResume() {
        super.onResume()
        // The guide check runs 360 ms after each resume. Its own flags keep it from showing twice.
        safeRunOnMainDelay({
            showLifePlanGuide()
        }, 360)
    }

    override fun onDestroyView() {
        // The wobble repeats forever and updates the bubble view, so it is stopped before that
        // view goes away.
        wobbleAnimator?.cancel()
        wobbleAnimator = null
        super.onDestroyView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragHomeMenuBinding {
        // Passing false leaves attaching the inflated root to the container up to the caller.
        return MdrBratatroFragHomeMenuBinding.inflate(inflater, container, false)
    }
}
