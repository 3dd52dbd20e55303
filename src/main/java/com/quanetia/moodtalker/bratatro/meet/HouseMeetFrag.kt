/*
 * Draws the house scene: a fire animation, up to five egg animations placed by ConstraintLayout
 * bias tables, a moment bubble over each egg, and a badge that wobbles while the mall has
 * something new. Data arrives through the observers set up in initData, and every entrance-data
 * change, theme switch or heal-state change ends in changeDivisionLayout or showEggLayout, which
 * re-sort the eggs and pick the three-, four- or five-slot layout. Each egg view carries its eggId
 * as a view tag, which the click listener and the child-visibility observer read back to match
 * views to eggs. A bubble shows when an egg's latest publish time is newer than a stored per-egg
 * time, and tapping the egg saves the newer time so the next redraw hides the bubble.
 */
package com.quanetia.moodtalker.bratatro.meet

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHouseMeetBinding
import com.quanetia.storage.hasStickyUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.SimpleMomentBean
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.isDarkMode
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.key.KeyHomeMenu
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userSpeechConf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.kodein.di.instance

class HouseMeetFrag : BaseVBindingFrag<MdrBratatroFragHouseMeetBinding>() {

    private val appConf by appKodein.instance<Store<AppConfigBean>>(tag = "App@config")

    private val userConf by appKodein.instance<Store<UserConfigBean>>(tag = "user@config")

    private val houseVM by lazy { getViewModel<HouseVM>(rootActivity) }

    private val childExchangeVM by lazy { getViewModel<ExchangeDataVM>(rootActivity) }

    /**
     * Light-mode bias pairs for the three-slot layout; index i places amViews[i], so slot 0 sits
     * at horizontal 0.92 and vertical 0.71.
     */
    private val hor1 by lazy { arrayOf(0.92f, 0.64f, 0.0f) }
    private val ver1 by lazy { arrayOf(0.71f, 0.08f, 0.17f) }

    /**
     * Dark-mode values for the three-slot layout; only that layout switches its positions by
     * theme.
     */
    private val darkHor1 by lazy { arrayOf(0.97f, 0.74f, 0.036f) }
    private val darkVer1 by lazy { arrayOf(0.82f, 0.12f, 0.43f) }

    /**
     * Four-slot positions; the arrays have four entries, matching the indices 0..3 that
     * updateFourLayout reads.
     */
    private val hor2 by lazy { arrayOf(1.0f, 0.72f, 0.02f, 0.0f) }
    private val ver2 by lazy { arrayOf(0.86f, 0.16f, 0.08f, 0.6f) }

    /**
     * Five-slot positions, one entry per index 0..4.
     */
    private val hor3 by lazy { arrayOf(1.0f, 0.92f, 0.56f, 0.08f, 0.0f) }
    private val ver3 by lazy { arrayOf(0.86f, 0.24f, 0.08f, 0.18f, 0.8f) }


    /**
     * Null until userSpeechConf first emits, so that first emission always counts as a change and
     * triggers a redraw; while this is null or false every bubble is hidden.
     */
    private var hasHeal: Boolean? = null

    /**
     * Full redraw of the fire, egg slots and entrance icon for the current theme, called from
     * initData, onResume and the entrance-data and theme observers.
     */
    @Synchronized
    private fun changeDivisionLayout() {
        showFireScene()
        val data = houseVM.houseEntranceBean.value
        showEggLayout(data?.eggList)
        binding.ivEntrance.setImageResource(
            if (ThemeManager.isDarkMode()) R.drawable.skinshop_entrance_dark
            else R.drawable.skinshop_entrance_light
        )
    }

    /**
     * Built from the binding on every read, so it only works while the view binding exists; index
     * i pairs with popViews[i].
     */
    private val amViews
        get() = arrayOf(
            binding.asiMen1, binding.asiMen2,
            binding.asiMen3, binding.asiMen4,
            binding.asiMen5
        )

    private val popViews
        get() = arrayOf(
            binding.flMood1, binding.flMood2,
            binding.flMood3, binding.flMood4,
            binding.flMood5
        )

    /**
     * Eggs are ordered by the night or day sequence for the current theme, with a missing sequence
     * counted as 0. A count of 0 to 3 uses the three-slot layout, 4 uses the four-slot one, and 5
     * or more uses the five-slot one, which fills only the first five. For example, two eggs still
     * show three slots, and the third gets a null egg. Bubble data comes from the appConf eggs,
     * not from the list passed in.
     */
    internal fun showEggLayout(eggList: List<EggModelBean>?) {
        val sortedEgg =
            eggList?.sortedBy { if (ThemeManager.isDarkMode()) it.fireNightSeq ?: 0 else it.fireDaySeq ?: 0 }
        when (sortedEgg?.size ?: 0) {
            in 0 until 4 -> updateThreeLayout(appConf.value?.eggs, sortedEgg)
            4 -> updateFourLayout(appConf.value?.eggs, sortedEgg)
            else -> updateFiveLayout(appConf.value?.eggs, sortedEgg)
        }
    }

    /**
     * Before any entrance data has arrived, null is passed as the URL.
     */
    private fun showFireScene() {
        val data = houseVM.houseEntranceBean.value
        binding.asiFire.openFromUrl(
            if (ThemeManager.isDarkMode()) {
                data?.fireNightImg
            } else {
                data?.fireDayImg
            }
        )
    }

    /**
     * The bubble is hidden when the channel check holds without kdMomentEnable equal to 1, when
     * getMarketIllegalReport returns true, or when hasHeal isn't true. Otherwise it shows only if
     * the egg's latest publish timestamp is greater than the stored one, which defaults to 0. For
     * example, a stored 1000 and a latest 1200 show the bubble, while equal values hide it.
     */
    private fun showMomentTips(eggBean: EggModelBean?, popView: ViewGroup) {
        if (isKeDaXunFeiChannel() && userConf.value?.kdMomentEnable != 1) {
            popView.gone()
            return
        }
        if (getMarketIllegalReport()) {
            popView.gone()
            return
        }
        if (hasHeal == true) {
            val timestamp = eggBean?.moment?.latestPublishTimestamp
            if (eggBean == null || timestamp == null) {
                popView.gone()
            } else {
                val lastKey = KeyMoment.lastPublishTime(eggBean.eggId ?: "")
                val last = stickyUserValue(lastKey, 0L)
                val latest = (eggBean.moment?.latestPublishTimestamp ?: 0L) > last
                popView.visibility = if (latest) View.VISIBLE else View.GONE
                if (latest) {
                    // The first child is treated as the emoji image; if it is not an ImageView,
                    // the safe cast skips the load.
                    val imageView = popView.getChildAt(0) as? ImageView
                    imageView?.loadNetImage(eggBean.moment?.emoji)

                    if (ThemeManager.isDarkMode()) {
                        popView.setBackgroundResource(R.drawable.bg_talkheal_pop_moment)
                    } else {
                        popView.setBackgroundResource(R.drawable.bg_talkheal_pop_moment_day)
                    }
                }
            }
        } else {
            popView.gone()
        }
    }

    /**
     * Rocks the view between -3 and +3 degrees around its bottom-right corner at a linear pace.
     * Each pass takes 1000 ms, and repeatCount 1 adds a second pass, so one call wobbles for 2000
     * ms. The animator is returned so the caller can cancel it.
     */
    private fun startBRWobbleAnim(view: View): ValueAnimator {
        // 0 -> -3 -> 0 -> +3 -> 0
        val anim = ValueAnimator.ofFloat(0f, -3f, 0f, 3f, 0f).apply {
            duration = 1000L
            repeatCount = 1
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                val angle = valueAnimator.animatedValue as Float
                // pivot 设为右下角：宽度与高度
                view.pivotX = view.width.toFloat()
                view.pivotY = view.height.toFloat()
                view.rotation = angle
            }
        }
        anim.start()
        return anim
    }

    /**
     * The job and the animator together track the badge loop, and stopNewAnim clears both.
     */
    private var newAnimJob: Job? = null
    private var newAnim: ValueAnimator? = null
    private fun startNewAnim() {
        // Repeated entrance-data emissions with the badge still on must not start a second loop.
        if (newAnimJob?.isActive == true) {
            return
        }
        // Runs in the fragment's lifecycleScope, so the loop also ends when that scope is
        // cancelled.
        newAnimJob = lifecycleScope.launch {
            binding.pagNew.openAssets("bratatro/skin_shop_new_tint.pag")
            delay(2000)
            while (isActive) {
                // Cancels the previous wobble before starting the next, so two animators never
                // write rotation at once.
                newAnim?.cancel()
                newAnim = startBRWobbleAnim(binding.pagNew)
                // The wobbles start 4600 ms apart: 2000 ms of wobble, then 2600 ms at rest.
                delay(3000 + 1000 + 600)
            }
        }
    }

    private fun stopNewAnim() {
        newAnimJob?.cancel()
        newAnimJob = null
        newAnim?.cancel()
        newAnim = null
    }

    /**
     * Runs only while nothing is stored under the key for id "1". It saves each memory's id under
     * its egg's key, and if no memory had egg id "1" it stores a marker under that key, so later
     * calls skip the loop.
     */
    private fun initLocalNew(memories: List<SimpleMomentBean>?) {
        // 用于按"从未看过入口"记录一个默认基线
        if (!hasStickyUserValue(KeyHomeMenu.lastMemoryTime("1"))) {
            memories?.forEach { eggBean ->
                saveStickyUserValue(
                    KeyHomeMenu.lastMemoryTime(eggBean.eggId ?: ""),
                    eggBean.id
                )
            }
            if (!hasStickyUserValue(KeyHomeMenu.lastMemoryTime("1"))) {
                saveStickyUserValue(KeyHomeMenu.lastMemoryTime("1"), "")
            }
        }
    }

    // 3个位置保留
    private fun updateThreeLayout(allEggList: List<EggModelBean>?, eggList: List<EggModelBean>?) {
        // All five slots are walked so that slots 3 and 4 and their bubbles are hidden.
        for (i in 0..4) {
            if (i > 2) {
                amViews[i].visibility = View.GONE
                popViews[i].visibility = View.GONE
                continue
            }
            // getOrNull gives null for unfilled slots; such a view stays visible with a null URL
            // and a null tag, so the click listener returns early for it.
            val eggBean = eggList?.getOrNull(i)
            val lottieView = amViews[i]
            lottieView.visibility = View.VISIBLE
            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            if (ThemeManager.isDarkMode()) {
                amViews[i].openFromUrl(eggBean?.fireNightImg)
            } else {
                amViews[i].openFromUrl(eggBean?.fireDayImg)
            }
            val layoutParams = lottieView.layoutParams as ConstraintLayout.LayoutParams
            // Only this layout chooses its bias table by theme.
            layoutParams.verticalBias = if (ThemeManager.isDarkMode()) darkVer1[i] else ver1[i]
            layoutParams.horizontalBias = if (ThemeManager.isDarkMode()) darkHor1[i] else hor1[i]
            lottieView.layoutParams = layoutParams

            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            // Looks up the app-config egg with the same id to get moment data; if there is no
            // match, targetEggBean is null and showMomentTips hides the bubble in every branch.
            val targetEggBean = allEggList?.firstOrNull {
                it.eggId == eggBean?.eggId
            }
            showMomentTips(targetEggBean, popViews[i])
        }
    }

    // 4个位置保留
    private fun updateFourLayout(allEggList: List<EggModelBean>?, eggList: List<EggModelBean>?) {
        // Only slot 4 and its bubble are hidden here.
        for (i in 0..4) {
            if (i > 3) {
                amViews[i].visibility = View.GONE
                popViews[i].visibility = View.GONE
                continue
            }
            val eggBean = eggList?.getOrNull(i)
            val lottieView = amViews[i]
            lottieView.visibility = View.VISIBLE
            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            if (ThemeManager.isDarkMode()) {
                amViews[i].openFromUrl(eggBean?.fireNightImg)
            } else {
                amViews[i].openFromUrl(eggBean?.fireDayImg)
            }
            val layoutParams = lottieView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = ver2[i]
            layoutParams.horizontalBias = hor2[i]
            lottieView.layoutParams = layoutParams

            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            val targetEggBean = allEggList?.firstOrNull {
                it.eggId == eggBean?.eggId
            }
            showMomentTips(targetEggBean, popViews[i])
        }
    }

    // 5个位置全显示
    private fun updateFiveLayout(allEggList: List<EggModelBean>?, eggList: List<EggModelBean>?) {
        // Every slot is shown; missing eggs get null URLs and tags, as in the other layouts.
        for (i in 0..4) {
            val eggBean = eggList?.getOrNull(i)
            val lottieView = amViews[i]
            lottieView.visibility = View.VISIBLE
            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            if (ThemeManager.isDarkMode()) {
                amViews[i].openFromUrl(eggBean?.fireNightImg)
            } else {
                amViews[i].openFromUrl(eggBean?.fireDayImg)
            }
            val layoutParams = lottieView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = ver3[i]
            layoutParams.horizontalBias = hor3[i]
            lottieView.layoutParams = layoutParams

            lottieView.setTag(R.id.view_value, eggBean?.eggId)
            val targetEggBean = allEggList?.firstOrNull {
                it.eggId == eggBean?.eggId
            }
            showMomentTips(targetEggBean, popViews[i])
        }
    }

    /**
     * Does nothing under the channel check, when the view has no String eggId tag, or when no
     * config egg matches. Otherwise it opens the skin page for that egg. If the egg had an unseen
     * moment, it stores the latest timestamp and redraws. For example, with a stored 0 and a
     * latest 1200, it navigates, saves 1200, and the bubble disappears.
     */
    private val menClickListener by lazy {
        View.OnClickListener { view ->
            if (isKeDaXunFeiChannel()) {
                return@OnClickListener
            }
            val eggId = (view?.getTag(R.id.view_value) as? String) ?: run {
                return@OnClickListener
            }
            val eggBean = appConf.value?.eggs?.firstOrNull {
                it.eggId == eggId
            } ?: return@OnClickListener
            val lastVisitEggTime = stickyUserValue<Long>(
                KeyMoment.lastPublishTime(eggBean.eggId ?: ""),
                0L
            )
            val hasUpdate = (eggBean.moment?.latestPublishTimestamp ?: 0L) > lastVisitEggTime
            navigation(activity, "/skin/main") {
                withString("skin_egg_id", eggId)
            }
            if (hasUpdate) {
                saveStickyUserValue(
                    KeyMoment.lastPublishTime(eggBean.eggId ?: ""),
                    eggBean.moment?.latestPublishTimestamp
                )
                val data = houseVM.houseEntranceBean.value
                showEggLayout(data?.eggList)
            }
        }
    }

    /**
     * Requests the entrance data first and then attaches the observers; the final
     * changeDivisionLayout draws from whatever value is already cached.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        houseVM.getHouseEntranceData()
        observe(houseVM.houseEntranceBean) {
            // The badge shows only when mallHasSkinNew is 1; INVISIBLE keeps its layout space.
            if (it?.mallHasSkinNew == 1) {
                binding.pagNew.visibility = View.VISIBLE
                startNewAnim()
            } else {
                stopNewAnim()
                binding.pagNew.visibility = View.INVISIBLE
            }
            changeDivisionLayout()
        }
        observe(ThemeManager.themeMode) { mode ->
            binding.asiFire.apply {
                (layoutParams as ConstraintLayout.LayoutParams).let {
                    // The fire is centred in dark mode and pushed right in light mode.
                    it.horizontalBias = if (mode.isDarkMode()) 0.5f else 1.0f
                    layoutParams = it
                }
            }

            changeDivisionLayout()
        }
        observe(userConf) { config ->
            initLocalNew(config?.lastedMemories)
        }
        observe(userSpeechConf) { it ->
            val value: Boolean = (it?.healCount ?: 0) > 0
            // Redraws only when the heal state flips, not on every config emission.
            if (value != hasHeal) {
                hasHeal = value
                val data = houseVM.houseEntranceBean.value
                showEggLayout(data?.eggList)
            }
        }
        // For the "showTalkerMemory" event, second holds a pair of eggId and visible. The slot is
        // found by view tag; indexOfFirst gives -1 when no slot matches, and getOrNull then skips
        // it. A visible value also sends "showAppRank" true.
        observe(childExchangeVM.childVisibleEvent) {
            if (it != null && it.first == "showTalkerMemory") {
                val eggId = it.second as? Pair<String?, Boolean?>
                val index =
                    amViews.indexOfFirst { talker -> talker.getTag(R.id.view_value) as? String == eggId?.first }
                popViews.getOrNull(index)?.apply {
                    if (eggId?.second == true) {
                        alpha = 1f
                    } else {
                        alpha = 0f
                    }
                }
                if (eggId?.second == true) {
                    childExchangeVM.notifyChildVisible("showAppRank", true)
                }
            }
        }
        binding.root.alphaShow(0f, 420)
        changeDivisionLayout()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        amViews.forEach {
            it.setOnClickListener(menClickListener)
        }
        // A bubble tap reuses the matching egg view's click, so both share one path.
        popViews.forEachIndexed { index, frameLayout ->
            frameLayout.setOnClickListener {
                amViews[index].performClick()
            }
        }
        // The fire view is a square of the smaller of screenWidth and getDp(420), times 0.96; if
        // those give 1080 and 1260, w is 1036.
        val w = (screenWidth().coerceAtMost(getDp(420)) * 0.96f).toInt()
        binding.asiFire.apply {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = w
                height = w
            }
        }
        binding.ivEntrance.setOnClickListener {
            // The entrance opens the skin page without choosing an egg.
            navigation(activity, "/skin/main") {
                withString("skin_egg_id", "")
            }
        }
    }

    /**
     * Redraws from cached data only when it holds eggs, then refetches; the entrance-data observer
     * redraws again when fresh data arrives.
     */
    override fun onResume() {
        super.onResume()
        val data = houseVM.houseEntranceBean.value
        if (!data?.eggList.isNullOrEmpty()) {
            changeDivisionLayout()
        }
        houseVM.getHouseEntranceData()
    }

    override fun onStop() {
        super.onStop()
        // Pauses every egg animation while the fragment is stopped.
        amViews.forEach { it.pausePlayback(false) }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragHouseMeetBinding.inflate(inflater, viewGroup, false)
}
