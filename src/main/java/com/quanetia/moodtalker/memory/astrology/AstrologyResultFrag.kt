/*
 * Shows an astrology test result: a star map, tags, an inner-personality view and three analysis
 * sections (vBystand, vSuggest, vRemind) that stay blurred while the record is locked. Data
 * reaches the views through detailInfo on the activity-scoped view model. A record passed in the
 * arguments is shown directly, while without one animateShow plays an entrance sequence. animJob
 * lets the entrance start only once, and isLoadEnd marks that the unlocked sections have been
 * revealed. Unlocking goes through checkToUnlock, then unlockSuc triggers the reveal, after which
 * showSharePanel captures the content as an image for sharing.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.animator.downAlphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrAstrologyFragResultBinding
import com.quanetia.moodtalker.memory.view.checkAndAlphaShow
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.toJson
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfoLive
import com.quanetia.xindao.route.util.getUserVipTime
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

class AstrologyResultFrag : BaseVBindingFrag<MdrAstrologyFragResultBinding>() {

    companion object {
        /**
         * The record travels as JSON under "extras_data"; initData parses it back, and its
         * presence switches the page to direct display with no entrance animation.
         */
        fun newInstance(itemData: AstrologyRecordBean): AstrologyResultFrag {
            return AstrologyResultFrag().apply {
                arguments = bundleOf("extras_data" to itemData.toJson())
            }
        }
    }

    /**
     * memoryStarClusterConfig from this store maps each star cluster to its normal and grey images
     * in setAstrologyData.
     */
    private val config by getAppKodein().instance<Store<AppConfigBean>>(tag = "App@config")

    private val shareFrag by lazy { ShareLayoutFrag() }

    private val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    /**
     * Taken from rootActivity, so the same instance carries unlockingStore, detailInfo,
     * astrologyTestToResult and unlockSuc for every fragment of that activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(BrataTroAstrologyTestVM::class.java) }

    /**
     * True once initData has stored a record from the arguments; it chooses direct display over
     * animateShow.
     */
    private val noneAnimShow: Boolean
        get() = detail != null

    // 是否已加载结果
    private val isLoadEnd by lazy { AtomicBoolean() }

    /**
     * With needAnim false, the three sections and the share button appear at once. Otherwise the
     * reveal runs only if an entrance job already exists, either from animateShow or the Job()
     * placeholder set in initData.
     */
    private fun animateShowUnlock(needAnim: Boolean) {
        if (!needAnim) {
            binding.run {
                vBystand.normalShow()
                vSuggest.normalShow()
                vRemind.normalShow()
                tvShare.show()
            }
            return
        }
        if (animJob == null) {
            return
        }
        // Replacing animJob keeps it non-null, so a later animateShow call still returns early;
        // the isLoadEnd check makes this reveal run at most once.
        animJob = lifecycleScope.launchWhenCreated {
            if (isLoadEnd.get()) {
                return@launchWhenCreated
            }
            isLoadEnd.set(true)
            binding.run {
                // Each section is scrolled into view before it animates; for vRemind the target is
                // 148 dp past its bottom.
                checkAndScrollTo(vBystand.bottom)
                vBystand.animateShow()

                checkAndScrollTo(vSuggest.bottom)
                vSuggest.animateShow()

                checkAndScrollTo(vRemind.bottom + getDp(148))
                vRemind.animateShow()
                tvShare.show()
                // 动画结束后分享面板向上推出
                showSharePanel()
            }
        }
    }

    /**
     * Non-null only when a record came through the arguments.
     */
    private var detail: AstrologyRecordBean? = null

    /**
     * Fades the container from the alpha 0 set in preAstrologyStar; the 360 ms delay matches the
     * fade, so the next step starts after it ends.
     */
    private suspend fun astrologyStarAnimateShow() {
        binding.astrologyStarContainer.animate()
            .alpha(1f)
            .setDuration(360)
            .start()
        delay(360)
    }

    // 记录分享面板是否已经显示
    private var isSharePanelShowing = false

    // 上次的Vip状态，用于Vip状态发生变化时刷新锁定状态
    private var lastIsVip = false

    private var animJob: Job? = null

    // 目标位置不在可见范围内时滚动过去
    private suspend fun checkAndScrollTo(toY: Int) {
        // Visible bottom edge in content coordinates. Example: scrollY 0 and height 1000 with toY
        // 1400 scrolls 0→400; with toY 900 it returns at once without waiting.
        val currentBottom = binding.vScroll.scrollY + binding.vScroll.height
        if (currentBottom > toY) {
            return
        }
        // Ends with the target at the bottom edge; the scroll takes 800 ms, but the caller waits
        // only 300 ms, so the next section animates while scrolling continues.
        val animator = ValueAnimator.ofInt(binding.vScroll.scrollY, toY - binding.vScroll.height)
        animator.duration = 800
        animator.addUpdateListener(SafeUpdateListener<Int>(this) { value ->
            binding.vScroll.scrollTo(0, value)
        })
        animator.start()
        delay(300)
    }

    /**
     * Alpha 0 here is what astrologyStarAnimateShow fades from; direct display sets it to 1
     * instead.
     */
    private fun preAstrologyStar() {
        binding.astrologyStarContainer.run {
            setStaticBackground(R.drawable.bg_bratatro_astrology_test_star_container)
            alpha = 0F
        }
    }

    // 亮起评估星图
    private fun setAstrologyData(memoryDimensionList: List<StarInfo>?) {
        // Stars are lit by list position. The image is the cluster's normal image when unlocked,
        // grey otherwise; with no matching cluster or no config it is "", and a null
        // starInfo.image also becomes "".
        memoryDimensionList?.forEachIndexed { index, starInfo ->
            val starPagStr = starInfo.image
            val starPicStr =
                if (starInfo.isAlreadyUnlocked) {
                    config.value?.memoryStarClusterConfig?.firstOrNull {
                        it.starCluster == starInfo.starCluster
                    }?.starNormalImage ?: ""
                } else {
                    config.value?.memoryStarClusterConfig?.firstOrNull {
                        it.starCluster == starInfo.starCluster
                    }?.starGreyImage ?: ""
                }
            binding.astrologyStarContainer.lightUpStar(index, starPicStr, starPagStr ?: "")
        }
    }

    // 命运之球变形动画
    private suspend fun setLightBallAnimate() {
        // Signals the morph through the shared view model, then waits 300 ms before the star map
        // fades in; called only when no record came through the arguments.
        viewModel.astrologyTestReplaceAnim.postValue(true)
        delay(300)
    }

    /**
     * The flag is set synchronously at the end, before the coroutine finishes, so a second tvShare
     * click does not launch another capture. The panel slides in 100 dp over 360 ms, and the
     * content is captured 400 ms later.
     */
    private fun showSharePanel() {
        lifecycleScope.launch {
            binding.fragShare.run {
                visibility = View.VISIBLE
                downAlphaShow(getDp(100f), 360)
            }
            activity?.window?.run {
                // Light navigation bar appearance means dark navigation icons while the panel is
                // showing.
                WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars =
                    true
            }
            delay(300)
            binding.tvShareQrBackground.run {
                visibility = View.VISIBLE
                alpha = 1f
            }
            // 临时添加背景
            binding.clsContent.setBackgroundResource(R.drawable.bg_star_map_small_rect)
            delay(100)

            // 准备图
            val shareFileImage = binding.clsContent.createAnimViewBitmap()
                ?: binding.clsContent.drawToBitmap()

            // JPEG compression runs off the main thread; isAdded is checked because the fragment
            // may have been detached during the wait.
            withContext(Dispatchers.IO) {
                val byteArray = shareFileImage?.toByteArray(Bitmap.CompressFormat.JPEG)

                val shareWebInfo = ShareWebInfo(
                    title = "林间聊愈室APP",
                    content = "你的AI心灵伙伴",
                    shareUrl = null,
                    picFile = byteArray,
                    type = 2
                )
                if (isAdded) {
                    shareViewModel.updateShareInfo(shareWebInfo)
                }
            }

            binding.clsContent.setBackgroundResource(0)
        }
        isSharePanelShowing = true
    }

    /**
     * 进场动画
     */
    fun animateShow(data: AstrologyRecordBean?) {
        if (animJob != null) {
            return
        }
        animJob = lifecycleScope.launchWhenCreated {
            binding.btnBack.show()
            binding.btnBack.animate().alpha(1f).setDuration(200).start()
            if (detail == null) {
                setLightBallAnimate()
            }
            astrologyStarAnimateShow()
            binding.vTags.animateShow()
            binding.vInner.animateShow()

            // No data, a locked record, or an already finished reveal lead here: without an unlock
            // in progress the sections stay blurred and the job ends, otherwise they fade in 300
            // ms apart.
            if (data == null || data.isLocked() || isLoadEnd.get()) {
                // 如果没有结果，则显示锁的效果
                if (!viewModel.unlocking) {
                    binding.vBystand.animateShowBlur()
                    binding.vSuggest.animateShowBlur()
                    binding.vRemind.animateShowBlur()
                    return@launchWhenCreated
                }
                binding.vBystand.checkAndAlphaShow()
                delay(300)
            } else {
                // Unlocked data on first entry: mark the reveal done, then show the sections in
                // order, each scrolled into view first.
                isLoadEnd.set(true)
                binding.run {
                    checkAndScrollTo(vBystand.bottom)
                    vBystand.animateShow()

                    checkAndScrollTo(vSuggest.bottom)
                    vSuggest.animateShow()

                    checkAndScrollTo(vRemind.bottom + getDp(148))
                    vRemind.animateShow()
                    tvShare.show()
                }
                // 动画结束后分享面板向上推出
                showSharePanel()
                return@launchWhenCreated
            }

            // vSuggest and vRemind are prepared with preAnimate(true) only if they are still
            // invisible before fading in.
            if (binding.vSuggest.alpha == 0F) {
                binding.vSuggest.preAnimate(true)
            }
            binding.vSuggest.checkAndAlphaShow()
            delay(300)
            if (binding.vRemind.alpha == 0F) {
                binding.vRemind.preAnimate(true)
            }
            binding.vRemind.checkAndAlphaShow()
        }
    }

    // 点击模糊区域后解锁
    fun checkToUnlock() {
        // VIP users unlock directly; others get entry stat "RGJD0003" on the VIP router, if it
        // resolves, and then the recharge screen.
        val vipRouter = getUserVipTime().value.isVip()
        if (vipRouter) {
            viewModel.unlockAstrology()
        } else {
            val router = RouteNavigator.navigate("/vip/router")
            if (router == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            (router as IVipRouter?)?.setEntryStat("RGJD0003", null)
            activity.launchConfRecharge()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Keeps the inner view's user images in step with the user info.
        observe(getUserInfoLive()) {
            binding.vInner.setUserImage(it?.dynamicImg, it?.fullImg)
        }
        // 点击了解锁
        observe(viewModel.unlockingStore) {
            // Null is ignored. In direct display, true resets the three sections with preAnimate
            // and forces alpha 1 so the loading state is visible; every value toggles loading on
            // all three.
            it ?: return@observe
            if (it && noneAnimShow) {
                binding.vBystand.preAnimate()
                binding.vSuggest.preAnimate(true)
                binding.vRemind.preAnimate(true)
                binding.vBystand.alpha = 1F
                binding.vSuggest.alpha = 1F
                binding.vRemind.alpha = 1F
            }
            binding.vBystand.changeLoading(it)
            binding.vSuggest.changeLoading(it)
            binding.vRemind.changeLoading(it)
        }
        // Every update refills all views. Blur mode is set only when the dimension list is
        // non-empty: sections blur while analysisVO is null, and the VIP flag is passed along.
        observe(viewModel.detailInfo) { info ->
            info ?: return@observe
            binding.vTags.setData(info)
            binding.vInner.setData(info.personalityDimensionVOList)
            binding.vBystand.setData(info.analysisVO?.innerInterpretation)
            binding.vSuggest.setData(info.analysisVO?.personalizedSuggestions)
            binding.vRemind.setData(info.analysisVO?.reminders)
            setAstrologyData(info.memoryDimensionList)
            val hasDimensions = !info.personalityDimensionVOList.isNullOrEmpty()
            if (hasDimensions) {
                val isUnlocking = info.analysisVO != null
                val isVip = getUserVipTime().value.isVip()
                binding.vBystand.setBlurMode(!isUnlocking, isVip)
                binding.vSuggest.setBlurMode(!isUnlocking, isVip)
                binding.vRemind.setBlurMode(!isUnlocking, isVip)
            }

            if (noneAnimShow) {
                // 直进的内心人格只赋值即可
                binding.vInner.normalShow()

                if (animJob == null) {
                    // A bare Job runs nothing; it only marks the entrance as done, making
                    // animateShow return and letting animateShowUnlock proceed.
                    animJob = Job()
                    binding.astrologyStarContainer.alpha = 1F

                    binding.vTags.normalShow()

                    binding.vBystand.normalShow()
                    binding.vSuggest.normalShow()
                    binding.vRemind.normalShow()
                }
            } else {
                animateShow(info)
            }
        }
        // A finished test hands over its quiz id; the detail request carries the current unlocking
        // flag, and event "RGJD0001" is logged.
        observe(viewModel.astrologyTestToResult) { quizId ->
            quizId ?: return@observe
            viewModel.requestDetail(quizId, viewModel.unlocking)
            event("RGJD0001")
        }
        // 监听Vip状态
        // 用于Vip状态变化时，重新揭开和锁定
        observe(getUserVipTime()) {
            // Acts only on a change against lastIsVip, set in initView. Example: false then a VIP
            // value re-blurs a locked record with setBlurMode(true, true).
            if (lastIsVip != it.isVip()) {
                lastIsVip = it.isVip()
                viewModel.detailInfo.value?.let { info ->
                    if (info.isLocked()) {
                        val isVip = it.isVip()
                        binding.vBystand.setBlurMode(true, isVip)
                        binding.vSuggest.setBlurMode(true, isVip)
                        binding.vRemind.setBlurMode(true, isVip)

                    }
                }
            }
        }
        observe(viewModel.unlockSuc) {
            it ?: return@observe
            // Null and values ≤ 0 are ignored; 1 plays the animated reveal, any other positive
            // value shows the sections at once.
            if (it > 0) {
                // 值为1时播放后续动画
                animateShowUnlock(it == 1)
            }
        }
        // A parse exception yields null, which leaves the page on the animated path.
        val bean = arguments?.getString("extras_data").let {
            try {
                compatJson.fromJson(it, AstrologyRecordBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        bean?.run {
            // 无进场动画
            this@AstrologyResultFrag.detail = this
            viewModel.detailInfo.postValue(this)
            if (personalityDimensionVOList.isNullOrEmpty()) {
                viewModel.requestDetail(id)
            }
        }

        // animateShow never runs in direct display, so the star animation and back button are
        // shown here instead.
        if (noneAnimShow) {
            binding.pavStar.openAssets("memory/memory_home_star.pag")
            binding.btnBack.show()
            binding.btnBack.checkAndAlphaShow()
            binding.btnBack.alpha = 1f
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MdrAstrologyFragResultBinding.inflate(inflater, parent, false)

    /**
     * The status bar inset pads the page top. The navigation inset minus 20 dp, floored at 0, pads
     * the content and the share panel: 120 px with 20 dp = 60 px gives 60 px, and 40 px gives 0.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 状态栏和导航栏适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.clsPage.updatePadding(top = statusInset.top)
            val navigationInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val dx = (navigationInset.bottom - getDp(20)).coerceAtLeast(0)
            binding.clsContent.updatePadding(bottom = dx)
            binding.fragShare.updatePadding(bottom = dx)
            insets
        }
        // Baseline for the VIP observer, so only later changes re-apply blur.
        lastIsVip = getUserVipTime().value.isVip()

        // All animated views start hidden so the entrance and reveal steps have something to fade
        // in.
        preAstrologyStar()
        binding.vTags.preAnimate()
        binding.vInner.preAnimate()
        binding.vBystand.preAnimate()
        binding.vSuggest.preAnimate()
        binding.vRemind.preAnimate()
        binding.btnBack.hide()
        binding.btnBack.alpha = 0f
        binding.btnBack.setOnClick {
            activity?.safeBackPressed()
        }
        binding.tvShare.setOnClick {
            // 点击分享手动展开分享分栏
            if (!isSharePanelShowing) {
                showSharePanel()
            }
        }

        // Tapping any blurred overlay starts the unlock flow.
        binding.vBystand.ivBlur.setOnClick {
            checkToUnlock()
        }
        binding.vSuggest.ivBlur.setOnClick {
            checkToUnlock()
        }
        binding.vRemind.ivBlur.setOnClick {
            checkToUnlock()
        }
        initSharePanel()
    }

    /**
     * The share fragment starts with a type 3 text share and stays GONE until showSharePanel,
     * which swaps in the captured image through shareViewModel; commitAllowingStateLoss lets the
     * commit go through even after state has been saved.
     */
    private fun initSharePanel() {
        val shareWebInfo = ShareWebInfo(
            title = "林间聊愈室",
            content = "来林间聊愈室，解读你的内在人格",
            shareUrl = null,
            type = 3
        )

        val bundle = Bundle().apply {
            putParcelable("share_info", shareWebInfo)
            putString("share_title", "")
        }
        shareFrag.arguments = bundle

        childFragmentManager.beginTransaction().run {
            replace(R.id.frag_share, shareFrag)
            commitAllowingStateLoss()
        }
        binding.fragShare.visibility = View.GONE
    }

}
