/*
 * Shows the memory home page: it hosts one tagged star-chart child fragment, plays an entrance
 * animation on the background, and raises star-chart upgrade dialogs and unread counts. An IM
 * listener registered in onCreate watches custom messages of types 50 to 53, drops the view
 * model's memory cache and, if the page is not resumed, sets needRefresh. On resume, after a delay
 * on the first visit only, checkMemUpgrade may show a one-time guide, then onPageShowed either
 * shows a pending upgrade dialog or does the reload that needRefresh deferred. Observers set up in
 * initData reload data, swap themed backgrounds and show upgrade dialogs while the page is
 * resumed.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryHomePageBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.speech.IMMemoryStarChartLightUpBody
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.ThemeStarMode
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.key.KeyHomeGuide
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HomeMemoryPageFrag : BaseVBindingFrag<MdrMemoryHomePageBinding>() {

    companion object {
        private const val PERSONAL_STAR_CHART_TAG = "PersonalStarChartFrag"
    }

    private val viewModel: MemoryMainVM by lazy { getViewModel(rootActivity) } // 页面VM

    private val houseVM: HouseVM by lazy { getViewModel(rootActivity) }

    private val starMapVM: StarMapVM by lazy { getViewModel(rootActivity) }

    /**
     * Last upgrade body shown; showMemoryUpgradeDialog compares its first starMergeList entry with
     * the incoming body's so the same upgrade is not shown twice.
     */
    private var showUpgrade: IMMemoryStarChartLightUpBody? = null


    private var reqJob: Job? = null
    /**
     * Set by msgListener when a handled message arrives while the page is not resumed;
     * onPageShowed reads it, resets it and reloads.
     */
    private var needRefresh = false
    private var canShowGuide = false// 是否可以展示引导

    /**
     * Only the first onResume waits for the entrance animation before checkMemUpgrade runs.
     */
    private var isFirstResume = true
    private val translationDuation = 500L
    private val revealDuation = 1000L

    /**
     * Upward offset of the background layout, or 0 if the screen is tall enough. Example: width
     * 1080 gives 1080 * 2.1653333 = 2338.56; with height 2000 the excess is 338.56, so the result
     * is -338.56; with height 2400 it is 0.
     */
    private val needTranslationBg: Float
        get() {
            val translationY =
                phoneScreenWidth() * 2.1653333f - phoneScreenHeight()
            return if (translationY > 0) -translationY else 0f
        }

    /**
     * Looked up by tag on every access, so it is null until showFragment has added the child.
     */
    private val personalStarChartFrag: PersonalStarChartFrag?
        get() = childFragmentManager.findFragmentByTag(PERSONAL_STAR_CHART_TAG) as? PersonalStarChartFrag

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrMemoryHomePageBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onElementRelease, so messages are handled for the whole
        // fragment lifetime, even while not resumed.
        IMKit.addIMEventListener(msgListener)
    }

    private val msgListener by lazy {
        object : IMEventListener() {
            /**
             * Returns true only for custom messages of types 50 to 53, and false for any other
             * message or undecodable payload.
             */
            override fun onNewMessage(msg: V2TIMMessage?): Boolean {
                if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {// 自定义消息
                    val customElem = msg.customElem
                    if (customElem != null && customElem.data != null) {
                        // The bytes are decoded as UTF-8 text and parsed as JSON; the result is
                        // nullable, so every later read goes through safe calls.
                        val entity =
                            customElem.data.decodeToString()
                                .fromJson<IMMessageDataCustomBean>()
                        val type = entity?.xindaoCustom?.type
                        if (
                            type == 50
                            || type == 51
                            || type == 52
                            || entity?.xindaoCustom?.type == 53
                        ) {
                            // Only type 53 adds its memoryType to unreadTypeList; types 50 to 52
                            // only refresh the unread count and drop the cache.
                            entity?.xindaoCustom?.talkHealLongtermMemoryMemoryTypeMsgBody?.memoryType?.let {
                                if (entity.xindaoCustom?.type == 53) {
                                    viewModel.unreadTypeList.add(it)
                                }
                            }
                            viewModel.refreshUnreadNum()
                            viewModel.memoryCacheData.clear()
                            //页面不可见时，标记为展示时需要刷新
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                return true
                            }
                            needRefresh = true
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    private fun checkMemUpgrade() {
        // The flag is saved before the guide is shown, so the guide appears at most once per user;
        // onPageShowed runs either after its dismissal or straight away.
        if (!userValue(KeyHomeGuide.featureMemory, false)) {
            saveUserValue(KeyHomeGuide.featureMemory, true)
            MemoryGuideDialog().apply {
                addOnDismissListener {
                    onPageShowed()
                }
            }.show(rootActivity)
        } else {
            onPageShowed()
        }
    }


    private fun delayInitData() {
        reqJob?.cancel()
        reqJob = lifecycleScope.launchWhenResumed {
            delay(300)
            viewModel.getPageData(true)
        }
    }

    private fun onPageShowed() {
        canShowGuide = true
        viewModel.refreshUnreadNum()
        // A pending upgrade body takes precedence: in that case the reload for needRefresh is
        // skipped and the flag stays set for a later onPageShowed.
        viewModel.latestMemoryUpgradeIMBody.value?.let {
            showMemoryUpgradeDialog(it)
        } ?: let {
            //有新消息进来，需要刷新一下数据
            if (needRefresh) {
                needRefresh = false
                viewModel.memoryCacheData.clear()
                viewModel.getPageData(true)
                return
            }
        }

    }

    private fun showFragment(tab: HomeMemoryPage) {
        childFragmentManager.beginTransaction().apply {
            // Reuses the tagged child if present, so repeated showPage emissions never add a
            // second copy.
            childFragmentManager.findFragmentByTag(PERSONAL_STAR_CHART_TAG).let {
                if (it == null) {
                    add(R.id.frag_main, PersonalStarChartFrag(), PERSONAL_STAR_CHART_TAG)
                } else {
                    show(it)
                }
            }
        }.commit()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(this, starMapVM.showPage) {
            showFragment(it)
        }

        observe(this, ThemeManager.themeMode) {
            // AFTER_NOON and NIGHT get their own drawables; every other theme type falls back to
            // the morning set.
            when (it.type) {
                ThemeStarMode.AFTER_NOON.type -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_2)
                    binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_aftermoon)
                }

                ThemeStarMode.NIGHT.type -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_3)
                    binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_evening)
                }

                else -> {
                    binding.skyBottom.setBackgroundResource(R.drawable.ic_star_map_bottom_sky_1)
                    binding.bgBottom.setImageResource(R.drawable.bg_frag_star_bottom_morning)
                }

            }
        }
        // Null or empty emissions are ignored; anything else drops the cache and reloads.
        observe(this, viewModel.memorySaved) {
            //刷新数据
            if (it != null && it.isNotEmpty()) {
                viewModel.memoryCacheData.clear()
                viewModel.getPageData(true)
            }
        }
        // Bodies that arrive while not resumed stay in the LiveData and are shown later by
        // onPageShowed.
        observe(this, viewModel.latestMemoryUpgradeIMBody) {
            //升级了
            if (it != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showMemoryUpgradeDialog(it)
            }
        }
        // Any emission triggers a reload; the emitted value itself is not used.
        observe(this, viewModel.retry) {
            viewModel.getPageData(true)
        }
    }

    /**
     * 解锁星座动画
     */
    private fun showMemoryUpgradeDialog(body: IMMemoryStarChartLightUpBody) {
        // Skips a body whose first starMergeList entry equals the one last shown; e.g. after
        // showing an upgrade whose first entry is A, another body starting with A does nothing.
        // After showing, the LiveData is posted null so the same body is not shown again.
        if (isAdded && showUpgrade?.starMergeList?.firstOrNull() != body?.starMergeList?.firstOrNull()) {
            // Clearing showUpgrade here means the next non-empty upgrade is compared against null
            // rather than a stale body.
            if (body?.starMergeList.isNullOrEmpty()) {
                showUpgrade = null
                return
            }
            showUpgrade = body
            //升级了
            StarChartLightUpDialog().apply {
                body?.starMergeList?.let {
                    datas.addAll(it)
                }
                // The child's light-up view is handed to the dialog with a 200 ms delay rather
                // than immediately.
                safeRunOnMainDelay(this@HomeMemoryPageFrag, {
                    parentFragLightUpTextView = personalStarChartFrag?.getLightUpView()
                }, 200)
                // The star map's light-up animation is turned off while the dialog is open; on
                // dismiss it is turned back on and the unlock list and unread count are reloaded.
                starMapVM.showStarMapNewLightUpAnim(false)
                addOnDismissListener {
                    starMapVM.getStarMapUnlockList()
                    viewModel.refreshUnreadNum()
                    starMapVM.showStarMapNewLightUpAnim(true)
                }
            }.show(rootActivity)
            //清除缓存
            viewModel.latestMemoryUpgradeIMBody.postValue(null)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Runs at once if the background layout is already measured with no pending layout;
        // otherwise the same work waits for its next layout change.
        if (binding.layoutBg.isLaidOut && !binding.layoutBg.isLayoutRequested) {
            // With a transition bitmap, the background starts far above its rest position and
            // slides down. Example: width 1080 gives 1080 * (2.1653333 + 1.0533333) = 3476.16 px
            // upward, then animates to needTranslationBg over 500 ms.
            if (houseVM.bgTempBitmap.value != null) {
                binding.bgTransition.setImageBitmap(houseVM.bgTempBitmap.value)
                val translationY =
                    phoneScreenWidth() * 2.1653333f + phoneScreenWidth() * 1.0533333f
                binding.layoutBg.translationY = -translationY
                binding.fragMain.alpha = 0f

                // The menu fades in over 500 ms, starting only once the 500 ms slide has finished.
                personalStarChartFrag?.getMenuView()?.run {
                    alpha = 0f
                    animate()
                        .alpha(1f)
                        .setStartDelay(translationDuation)
                        .setDuration(500L)
                        .start()
                }
                // At the end of the slide the shared bitmap is released, the reveal plays for 1000
                // ms and the main container, hidden during the slide, becomes visible.
                binding.layoutBg.animate()
                    .translationY(needTranslationBg)
                    .setDuration(translationDuation)
                    .withEndAction {
                        houseVM.clearBgTempBitmap()
                        personalStarChartFrag?.getSotView()?.startReveal(revealDuation)
                        binding.fragMain.alpha = 1f
                    }
                    .start()
            } else {
                // Without a transition bitmap, the background just snaps to its resting offset.
                if (needTranslationBg != 0f && binding.layoutBg.translationY != needTranslationBg) {
                    binding.layoutBg.translationY = needTranslationBg
                }
            }
        } else {
            binding.layoutBg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so this listener runs only once, on the first layout change.
                    v.removeOnLayoutChangeListener(this)
                    if (houseVM.bgTempBitmap.value != null) {
                        binding.bgTransition.setImageBitmap(houseVM.bgTempBitmap.value)
                        val translationY =
                            phoneScreenWidth() * 2.1653333f + phoneScreenWidth() * 1.0533333f
                        binding.layoutBg.translationY = -translationY
                        binding.fragMain.alpha = 0f

                        personalStarChartFrag?.getMenuView()?.run {
                            alpha = 0f
                            animate()
                                .alpha(1f)
                                .setStartDelay(translationDuation)
                                .setDuration(500L)
                                .start()
                        }

                        binding.layoutBg.animate()
                            .translationY(needTranslationBg)
                            .setDuration(translationDuation)
                            .withEndAction {
                                houseVM.clearBgTempBitmap()
                                personalStarChartFrag?.getSotView()?.startReveal(revealDuation)
                                binding.fragMain.alpha = 1f
                            }
                            .start()
                    } else {
                        if (needTranslationBg != 0f && binding.layoutBg.translationY != needTranslationBg) {
                            binding.layoutBg.translationY = needTranslationBg
                        }
                    }
                }
            })
        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        IMKit.removeIMEventListener(msgListener)
    }

    override fun onResume() {
        super.onResume()
        // First resume waits 500 + 1000 + 200 = 1700 ms, covering the slide and reveal; later
        // resumes run checkMemUpgrade with no delay.
        val delay = if (isFirstResume)
            translationDuation + revealDuation + 200
        else
            0L
        isFirstResume = false
        safeRunOnMainDelay(
            this@HomeMemoryPageFrag,
            {
                checkMemUpgrade()
            },
            delay.toInt()
        )

    }

    /**
     * Registers this fragment under a router path so it can be created by path through the
     * provider.
     */
    @Route(path = "/memory/homeFrag")
    class Provider : SimpleFragmentProvider<HomeMemoryPageFrag>(HomeMemoryPageFrag::class.java)
}
