/*
 * Shows the result screen of an astrology test: tags, inner dimensions, a star map and three
 * analysis sections that stay blurred until unlocked. A record can arrive as JSON in the
 * arguments, or as an id through the activity-level view model once a test ends. A passed-in
 * record makes detail non-null, and the screen then shows everything at once. Otherwise a
 * coroutine plays the entry steps, scrolls down section by section and ends by opening a share
 * panel that renders the content to a JPEG. animJob and isLoadEnd keep these sequences from
 * running more than once or out of order.
 */
package com.quanetia.moodtalker.astrology

import org.kodein.di.instance
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.animator.downAlphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrAstrologyFragResultBinding
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestVM
import com.quanetia.moodtalker.memory.view.checkAndAlphaShow
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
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
import kotlinx.coroutines.withContext

/**
 * Description: 占星结果页
 *
 */
class AstrologyResultFrag : BaseVBindingFrag<MdrAstrologyFragResultBinding>() {

    companion object {

        /**
         * Serializes the record to JSON under "extras_data"; initData reads that key back, and if
         * parsing fails the screen falls back to the animated mode.
         */
        fun newInstance(itemData: AstrologyRecordBean) = AstrologyResultFrag().apply {
            arguments = bundleOf("extras_data" to itemData.toJson())
        }

    }

    /**
     * Resolved through rootActivity rather than this fragment, so its LiveData is what the
     * observers in initData react to.
     */
    private val viewModel: BrataTroAstrologyTestVM by lazy {
        rootActivity.getViewModel(BrataTroAstrologyTestVM::class.java)
    }

    /**
     * Set only when the argument JSON parses; non-null here is what makes noneAnimShow true and
     * selects the static display.
     */
    private var detail: AstrologyRecordBean? = null

    /**
     * Cached VIP state, so the VIP observer reacts only when the state flips, not on every
     * emission.
     */
    private var lastIsVip = false

    // 从 Kodein 容器获取应用配置
    private val config: Store<AppConfigBean> by getAppKodein().instance<Store<AppConfigBean>>("App@config")

    /**
     * Becomes true once a full reveal-and-scroll sequence starts; animateShow and
     * animateShowUnlock both check it, so that sequence runs at most once.
     */
    private val isLoadEnd by lazy { AtomicBoolean() }
    /**
     * Null until the first display. animateShow returns early if it is set, and animateShowUnlock
     * returns early if it is not, so the unlock animation only follows an initial display. In
     * static mode it holds a bare Job() used only as a marker.
     */
    private var animJob: Job? = null

    private val noneAnimShow: Boolean
        get() = detail != null

    private val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    // 是否展示分享面板
    private var isSharePanelShowing: Boolean = false
    private val shareFrag by lazy { ShareLayoutFrag() }

    /**
     * Captures the VIP state first, then puts every section in its pre-animation state; the back
     * button starts hidden and transparent and is revealed later by initData or animateShow.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super<BaseVBindingFrag>.initView(view, savedInstanceState)
        lastIsVip = getUserVipTime().value.isVip()

        preAstrologyStar()
        binding.vTags.preAnimate()
        binding.vInner.preAnimate()

        binding.vBystand.preAnimate()
        binding.vSuggest.preAnimate()
        binding.vRemind.preAnimate()
        binding.btnBack.run {
            hide()
            alpha = 0f
            setOnClick {
                activity?.safeBackPressed()
            }
        }
        binding.tvShare.setOnClick {
            showSharePanel()
        }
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
     * Attaches the share fragment with a placeholder info (type 3, no URL) and keeps its container
     * GONE; showSharePanel later makes it visible and replaces the info with the rendered card.
     */
    private fun initSharePanel() {
        val shareInfo = ShareWebInfo(
            title = "林间聊愈室",
            content = "来林间聊愈室，解读你的内在人格",
            shareUrl = null,
            type = 3
        )
        val bundle = Bundle().apply {
            putParcelable("share_info", shareInfo)
            putString("share_title", "")
        }
        shareFrag.arguments = bundle
        childFragmentManager.beginTransaction().replace(R.id.frag_share, shareFrag)
            .commitAllowingStateLoss()
        binding.fragShare.visibility = View.GONE
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super<BaseVBindingFrag>.initData(view, savedInstanceState)

        observe(getUserInfoLive()) {
            binding.vInner.setUserImage(it?.dynamicImg, it?.fullImg)
        }

        // Null is ignored. In static mode a true value re-prepares the three sections, the last
        // two with the loading flag, and forces them opaque, because no entry animation will fade
        // them in. Every non-null value is then passed to changeLoading.
        observe(viewModel.unlockingStore) { unlocking ->
            if (unlocking == null) return@observe
            if (unlocking == true) {
                if (noneAnimShow) {
                    binding.vBystand.preAnimate()
                    binding.vSuggest.preAnimate(true)
                    binding.vRemind.preAnimate(true)

                    binding.vBystand.alpha = 1f
                    binding.vSuggest.alpha = 1f
                    binding.vRemind.alpha = 1f
                }
            }

            binding.vBystand.changeLoading(unlocking)
            binding.vSuggest.changeLoading(unlocking)
            binding.vRemind.changeLoading(unlocking)
        }

        // Fills every view from the record; null emissions are skipped.
        observe(viewModel.detailInfo) { info ->
            if (info == null) return@observe

            binding.vTags.setData(info)
            binding.vInner.setData(info.personalityDimensionVOList)

            binding.vBystand.setData(info.analysisVO?.innerInterpretation)
            binding.vSuggest.setData(info.analysisVO?.personalizedSuggestions)
            binding.vRemind.setData(info.analysisVO?.reminders)

            setAstrologyData(info.memoryDimensionList)

            // Blur state is only set once dimension details exist, and a present analysisVO counts
            // as unlocked. For example, with analysisVO null and a non-VIP user, each section gets
            // setBlurMode(true, false).
            if (!info.personalityDimensionVOList.isNullOrEmpty()) {
                val unlock = info.analysisVO != null
                val isVip = getUserVipTime().value.isVip()
                binding.vBystand.setBlurMode(!unlock, isVip)
                binding.vSuggest.setBlurMode(!unlock, isVip)
                binding.vRemind.setBlurMode(!unlock, isVip)
            }

            if (noneAnimShow) {
                binding.vInner.normalShow()
                // The first emission in static mode makes everything visible; later emissions only
                // refresh vInner, since animJob is already set.
                if (animJob == null) {
                    animJob = Job()
                    binding.astrologyStarContainer.alpha = 1f
                    binding.vTags.normalShow()
                    binding.vBystand.normalShow()
                    binding.vSuggest.normalShow()
                    binding.vRemind.normalShow()
                }
            } else {
                // Animated mode; repeated emissions are ignored inside animateShow while animJob
                // exists.
                animateShow(info)
            }
        }
        // A finished test delivers the record id; the detail request carries the current unlocking
        // flag.
        observe(viewModel.astrologyTestToResult) { id ->
            if (id == null) return@observe
            viewModel.requestDetail(id, viewModel.unlocking)
            event("RGJD0001")
        }

        // After a VIP change, only a still-locked record gets its blur images redrawn with the new
        // VIP flag.
        observe(getUserVipTime()) {
            if (lastIsVip != it.isVip()) {
                lastIsVip = it.isVip()
                val isVip = it.isVip()

                val info = viewModel.detailInfo.value
                if (info != null && info.isLocked) {
                    // 变更一次vip状态后，刷新下模糊图片
                    binding.vBystand.setBlurMode(true, isVip)
                    binding.vSuggest.setBlurMode(true, isVip)
                    binding.vRemind.setBlurMode(true, isVip)
                }
            }
        }
        // Null and values of zero or below are ignored; 1 plays the scrolling reveal, and any
        // other positive value shows the sections directly.
        observe(viewModel.unlockSuc) {
            if (it == null) return@observe
            if (it > 0) {
                animateShowUnlock(it == 1)
            }
        }

        // 获取占星结果
        val json = arguments?.getString("extras_data")
        // Any parse error is swallowed and yields null, which leaves detail null and the screen in
        // animated mode.
        val bean: AstrologyRecordBean? = try {
            getCompatJson().final_(json, AstrologyRecordBean::class.java)
        } catch (e: Exception) {
            null
        }
        bean?.let {
            detail = it
            viewModel.detailInfo.postValue(it)
            // A record from the arguments may lack its dimension list, in which case the full
            // detail is fetched by id; the posted copy lets the observer render right away.
            if (it.personalityDimensionVOList.isNullOrEmpty()) {
                viewModel.requestDetail(it.id)
            }
        }
        // Static mode skips the entry animation, so the star animation asset starts here and the
        // back button is shown at full opacity at once.
        if (noneAnimShow) {
            binding.pavStar.openAssets("memory/memory_home_star.pag")
            binding.btnBack.show()
            binding.btnBack.checkAndAlphaShow()
            binding.btnBack.alpha = 1f
        }
    }

    /**
     * 预备占星的星星背景
     */
    private fun preAstrologyStar() {
        binding.astrologyStarContainer.run {
            setStaticBackground(R.drawable.bg_bratatro_astrology_test_star_container)
            alpha = 0f
        }
    }

    /**
     * 点亮星图中的星星
     */
    private fun setAstrologyData(memoryDimensionList: List<StarInfo>?) {
        // The star at position i shows the i-th entry. The star cluster's config entry supplies
        // the normal image when unlocked and the grey one otherwise; a missing config gives an
        // empty path.
        memoryDimensionList?.forEachIndexed { index, starInfo ->
            val drawable = starInfo.image
            // 根据星座信息获取到对应 star 图
            val starClusterConfig = config.value?.memoryStarClusterConfig?.firstOrNull {
                it.starCluster == starInfo.starCluster
            }
            val starImg = if (starInfo.isAlreadyUnlocked) {
                starClusterConfig?.starNormalImage.orEmpty()
            } else {
                starClusterConfig?.starGreyImage.orEmpty()
            }
            binding.astrologyStarContainer.lightUpStar(index, starImg, drawable ?: "")
        }
    }

    /**
     * 点亮球
     */
    private suspend fun setLightBallAnimate() {
        // Signals the light-ball animation through the view model, then waits 300 ms so the
        // following steps start after it.
        viewModel.astrologyTestReplaceAnim.postValue(true)
        delay(300)
    }

    /**
     * 星空背景淡入
     */
    private suspend fun astrologyStarAnimateShow() {
        // The delay matches the 360 ms fade, so the caller resumes only once the background is
        // fully shown.
        binding.astrologyStarContainer.animate().alpha(1f).setDuration(360).start()
        delay(360)
    }

    /**
     * VIP users unlock immediately; others get the entry stat "RGJD0003" recorded on the VIP
     * router and are sent to the recharge flow.
     */
    fun checkToUnlock() {
        if (getUserVipTime().value.isVip()) {
            // vip 直接解锁
            viewModel.unlockAstrology()
        } else {
            (ARouter.getInstance().build("/vip/router").navigation() as IVipRouter)
                .setEntryStat("RGJD0003", null)

            activity.launchConfRecharge()
        }
    }

    /**
     * 播放解锁动画
     */
    private fun animateShowUnlock(needAnim: Boolean) {
        // Without animation the sections and share button appear at once, and isLoadEnd is left
        // unchanged.
        if (!needAnim) {
            binding.vBystand.normalShow()
            binding.vSuggest.normalShow()
            binding.vRemind.normalShow()

            binding.tvShare.show()
            return
        }
        if (animJob == null) return
        // Check-then-set on isLoadEnd stops a second unlock event from replaying the scroll
        // sequence.
        animJob = lifecycleScope.launchWhenCreated {
            if (isLoadEnd.get()) return@launchWhenCreated
            isLoadEnd.set(true)

            checkAndScrollTo(binding.vBystand.bottom)
            binding.vBystand.animateShow()

            checkAndScrollTo(binding.vSuggest.bottom)
            binding.vSuggest.animateShow()

            // Scrolls an extra 148 dp past the last section's bottom.
            checkAndScrollTo(binding.vRemind.bottom + 148.getDp())
            binding.vRemind.animateShow()

            binding.tvShare.show()

            showSharePanel()
        }
    }

    /**
     * Runs the entry sequence in order: back button fade, the light ball only when no record was
     * passed in, star background, tags and inner dimensions, then the analysis sections.
     */
    fun animateShow(data: AstrologyRecordBean?) {
        if (animJob != null) return
        animJob = lifecycleScope.launchWhenCreated {
            binding.btnBack.show()
            binding.btnBack.animate().alpha(1f)
                .setDuration(200)
                .start()

            if (detail == null) {
                setLightBallAnimate()
            }
            astrologyStarAnimateShow()

            binding.vTags.animateShow()
            binding.vInner.animateShow()

            // Counts as unlocked only when the record is explicitly not locked and no reveal has
            // run yet; a null record or a locked one takes the blurred branch.
            val unlocked = data?.isLocked == false && !isLoadEnd.get()
            if (!unlocked) {
                // Not unlocking: the sections appear blurred. Unlocking: they fade in 300 ms
                // apart, and a section still at alpha 0 is first prepared with the loading flag.
                if (!viewModel.unlocking) {
                    // 一次性展示的
                    binding.vBystand.animateShowBlur()
                    binding.vSuggest.animateShowBlur()
                    binding.vRemind.animateShowBlur()
                } else if (viewModel.unlocking) {
                    binding.vBystand.checkAndAlphaShow()
                    delay(300)
                    if (binding.vSuggest.alpha == 0f) {
                        binding.vSuggest.preAnimate(true)
                    }
                    binding.vSuggest.checkAndAlphaShow()
                    delay(300)
                    if (binding.vRemind.alpha == 0f) {
                        binding.vRemind.preAnimate(true)
                    }
                    binding.vRemind.checkAndAlphaShow()
                }
                return@launchWhenCreated
            }

            isLoadEnd.set(true)

            checkAndScrollTo(binding.vBystand.bottom)
            binding.vBystand.animateShow()

            checkAndScrollTo(binding.vSuggest.bottom)
            binding.vSuggest.animateShow()

            checkAndScrollTo(binding.vRemind.bottom + 148.getDp())
            binding.vRemind.animateShow()

            binding.tvShare.show()

            showSharePanel()
        }
    }

    /**
     * 展示分享二维码（生成分享卡片）
     */
    private fun showSharePanel() {
        // The panel slides in first. Setting a background on clsContent makes it part of the
        // capture, and the 100 ms delay comes before drawing. createAnimViewBitmap falls back to
        // drawToBitmap. The JPEG bytes are built and handed to the share view model on the IO
        // dispatcher, then the background is removed again.
        lifecycleScope.launchWhenCreated {
            binding.fragShare.run {
                visibility = View.VISIBLE
                downAlphaShow(100f.getDp(), 360)
            }
            delay(300)
            binding.tvShareQrBackground.run {
                visibility = View.VISIBLE
                alpha = 1f
            }

            // 给 cls 设置背景，使其绘制到 bitmap 上
            binding.clsContent.setBackgroundResource(R.drawable.bg_star_map_small_rect)
            delay(100)
            val shareBitmap = binding.clsContent.createAnimViewBitmap()
                ?: binding.clsContent.drawToBitmap()

            withContext(Dispatchers.IO) {
                val byteArray = shareBitmap?.toByteArray(Bitmap.CompressFormat.JPEG)
                val shareInfo = ShareWebInfo(
                    title = "林间聊愈室APP",
                    content = "你的AI心灵伙伴",
                    shareUrl = null,
                    picFile = byteArray,
                    type = 2
                )
                shareViewModel.updateShareInfo(shareInfo)
            }
            binding.clsContent.setBackgroundResource(0)
        }
        // Set as soon as the coroutine is launched, before the card has been rendered.
        isSharePanelShowing = true
    }

    /**
     * 若目标位置不在可见范围内，顺滑滚动到该位置
     */
    private suspend fun checkAndScrollTo(toY: Int) {
        // Returns when the target is already inside the viewport. For example, scrollY 0, height
        // 1000, toY 800 returns at once; toY 1500 animates scrollY from 0 to 500 over 800 ms.
        if (binding.vScroll.scrollY + binding.vScroll.height > toY) return
        ValueAnimator.ofInt(
            binding.vScroll.scrollY,
            toY - binding.vScroll.height
        ).apply {
            duration = 800
            addUpdateListener(SafeUpdateListener(this@AstrologyResultFrag) {
                binding.vScroll.scrollTo(0, it)
            })
        }.start()
        // Waits only 300 ms of the 800 ms scroll, so the next section's animation overlaps the
        // tail of the scroll.
        delay(300)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrAstrologyFragResultBinding {
        // Inflates without attaching to the parent.
        return MdrAstrologyFragResultBinding.inflate(inflater, viewGroup, false)
    }
}
