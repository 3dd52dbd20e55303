/*
 * Drives a talker-picking screen: a ViewPager2 carousel of eggs backed by itemAdapter, a
 * horizontal skin strip backed by skinItemAdapter, and a pick button that starts a chat through
 * the subclass's viewModel. Egg data arrives through the userTalkerSkinList observer, which fills
 * the carousel, chooses a starting page and posts that egg's skins into skinList, whose observer
 * refills the strip. Page changes go through pageListener to onScrollSelectPos, which updates the
 * labels, selectEggId and the selected skin, while onPageScrolled cross-fades backgrounds and
 * shadows. selectEggId is the shared state that skin clicks read, and pageListener is registered
 * in initView and removed in onDestroyView.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.widgets.svga.preloadUrl
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.Utils
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragTargeSelectBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.ui.isAlive
import com.quanetia.util.dp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.EggSkinBean
import com.quanetia.xindao.entity.speech.TalkerVoiceBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.route.key.KeyBrataTro
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.userTalkerSkinList
import com.youth.banner.transformer.ScaleInTransformer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Subclasses supply viewModel and may override checkVolumeMute and onSelectEgg.
 */
abstract class BaseSelectTalkerFrag : BaseVBindingFrag<MdrZalmefenFragTargeSelectBinding>() {

    /**
     * Read from the host activity's intent on every access, so it is null when detached or when no
     * extra was passed; null or empty makes the starting-page lookup fall back to the saved
     * last-chat id.
     */
    private val selectedEgg get() = activity?.intent?.getStringExtra("extras_style")

    /**
     * Set by onScrollSelectPos and by the delayed starting selection; while null, the skin route
     * is opened without an egg extra.
     */
    var selectEggId: String? = null

    /**
     * Passed to onSelectEgg by goToTalk; nothing in this class changes it.
     */
    var muteMode: Boolean = false

    /**
     * Only its eggs list is checked: a missing or empty list triggers a config refresh at the end
     * of initData.
     */
    private val dataSource by appKodein.instance<Store<AppConfigBean?>>(tag = "App@config")

    abstract val viewModel: BaseZalmefenVM

    /**
     * Carousel adapter; its getItem result is treated as nullable by every caller here.
     */
    val itemAdapter by lazy {
        SelectTalkerAdapter(this)
    }

    /**
     * A click hands the skin, possibly null, to onSelectSkin; selectedSkin is the store this class
     * posts the worn or chosen skin to.
     */
    val skinItemAdapter by lazy {
        SkinTalkerAdapt(this).apply {
            onItemClick = { skin ->
                onSelectSkin(skin)
            }
        }
    }

    /**
     * Voice entries are matched by egg id as a string, supplying the greeting URL and a
     * replacement introduction.
     */
    private val talkerVoiceList by appKodein.instance<Store<List<TalkerVoiceBean>?>>(tag = "user@talkerVoice")

    /**
     * Skins of the egg currently shown; each postValue refills skinItemAdapter through the
     * observer in initData.
     */
    private val skinList = Store<List<EggSkinBean>>()

    private var preLoaded = false

    /**
     * Returns true and shows a warning when the phone volume is 0, which makes goToTalk stop; the
     * dialog's first action leaves the activity, the second opens the volume controls. Returns
     * false when detached.
     */
    open fun checkVolumeMute(): Boolean {
        activity?.let { act ->
            if (act.getPhoneVolume() == 0) {
                VolumeWarnDialog(rootActivity, {
                    activity?.safeBackPressed()
                }, {
                    activity?.openPhoneVolume()
                }).show()
                return true
            }
        }
        return false
    }

    /**
     * The life-plan flag is stored on the viewModel before the volume check, so it is set even if
     * the check aborts; then the egg under the current page is chosen, and nothing happens if the
     * adapter has no item there.
     */
    fun goToTalk(lifePlan: Boolean = false) {
        viewModel.selectLifePlan = lifePlan
        if (checkVolumeMute()) return
        val curPos = binding.vpEggs.currentItem
        itemAdapter.getItem(curPos)?.let {
            onSelectEgg(it, muteMode)
        }
    }

    /**
     * Remembers the egg id under the key read in initData, so the next visit opens on this egg;
     * when a greeting URL exists its MD5 is saved under the egg's read key, marking that greeting
     * as heard.
     */
    open fun onSelectEgg(egg: EggModelBean, mute: Boolean = false) {
        viewModel.selectAndStart(egg, mute)
        saveUserValue("bratatro@lastChatTalker", egg.eggId.toString())
        val greetingUrl = talkerVoiceList.value?.firstOrNull { it.eggId == egg.eggId.toString() }?.postcardGreetingUrl
        if (!greetingUrl.isNullOrEmpty()) {
            // 记录已读的问候语音
            saveUserValue(KeyBrataTro.voiceRead(egg.eggId.toString()), Utils.getStringMD5(greetingUrl))
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.getSkins()
        // Posted so the scroll container has been measured; e.g. a measured 400 px gives the text
        // a minimum height of 390 px.
        binding.root.post {
            val frontHeight = binding.sclFront.measuredHeight
            binding.tvFront.minimumHeight = frontHeight - 10
        }

        // While loading, the button label is cleared and an animation plays in its place;
        // otherwise the image is cleared, the view hidden and the label restored.
        observe(viewModel.selectLoading) { loading ->
            if (loading == true) {
                binding.asiLoading.show()
                binding.asiLoading.openAssets("button_loading_white.svga")
                binding.btnPick.text = ""
            } else {
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
                binding.btnPick.setText(R.string.mdr_zalmefen_target_pick)
            }
        }

        observe(userTalkerSkinList) {
            it ?: return@observe
            var curPos = 0
            // True only when the new list is non-empty and its size differs from the adapter's,
            // e.g. a first load going from 0 to 5 eggs; a same-size update keeps the user's page
            // and only resyncs skins.
            val needScroll = !it.eggList.isNullOrEmpty() && it.eggList?.size != itemAdapter.mData.size
            itemAdapter.setList(it.eggList.orEmpty(), needScroll)
            preLoadSkinAnim(it.eggList)
            if (needScroll) {
                // The intent extra wins over the saved id; if neither matches an egg, curPos stays
                // 0.
                if (selectedEgg.isNullOrEmpty()) {
                    // 没有传id，就取本地保存的
                    val lastEggId = userValue("bratatro@lastChatTalker", "")
                    it.eggList?.findIndexed {
                        it.eggId.toString() == lastEggId
                    }?.let {
                        curPos = it.first
                    }
                } else {
                    // 传了id，取这个id的
                    it.eggList?.findIndexed {
                        it.eggId.toString() == selectedEgg
                    }?.let {
                        curPos = it.first
                    }
                }
                // Jumps to the page without animation, waits 360 ms, sets it again with animation,
                // waits 160 ms, then calls onScrollSelectPos directly so labels are filled even
                // when the page did not change.
                lifecycleScope.launch {
                    binding.vpEggs.setCurrentItem(curPos, false)
                    delay(300 + 60)
                    binding.vpEggs.setCurrentItem(curPos, true)
                    delay(80 * 2)
                    onScrollSelectPos(curPos)
                    // Reads the captured list rather than the adapter.
                    selectEggId = it.eggList?.getOrNull(curPos)?.eggId
                }
                // Runs at once, before the coroutine's delays, so the strip shows the target egg's
                // skins immediately.
                skinList.postValue(it.eggList?.getOrNull(curPos)?.skinList)
            } else {
                // Same-size update: the current page stays, and its worn skin (wear == 1, or null
                // if none) becomes the selection in both adapters.
                val defPos = binding.vpEggs.currentItem
                skinList.postValue(it.eggList?.getOrNull(defPos)?.skinList)
                val curSkin = it.eggList?.getOrNull(defPos)?.skinList?.firstOrNull { skin -> skin.wear == 1 }
                skinItemAdapter.selectedSkin.postValue(curSkin)
                itemAdapter.selectedSkinId.postValue(curSkin?.id)
            }
        }

        observe(skinList) {
            skinItemAdapter.setList(it.orEmpty())
        }
        // A missing route is only logged; the nullable cast then skips the refresh call.
        if (dataSource.value?.eggs.isNullOrEmpty()) {
            val router = ARouter.getInstance().build("/bratatro/router").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            (router as IBrataTroRouter?)?.refreshConf(false, 1)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrZalmefenFragTargeSelectBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Puts the back button below the status bar; the pick button sits 44 dp above the
        // navigation bar, which counts as at least 20 dp, so a 0 inset still gives 64 dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarInsets.top
            }

            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnPick.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val navBottom = navInsets.bottom.coerceAtLeast(20.dp)
                bottomMargin = navBottom + 44.dp
            }
            insets
        }

        binding.vpEggs.apply {
            offscreenPageLimit = 1

            // 1. 让子控件区域变大
            val recyclerView = getChildAt(0) as RecyclerView
            val realWidth = 300.dp
            // Side padding lets neighbour pages show: on a 1080 px screen at 3 px per dp, 300 dp
            // is 900 px, 78% is 702, leaving (1080 - 702) / 2 = 189 px per side.
            val padding = ((phoneScreenWidth() - realWidth * 0.78f) / 2).toInt()
            recyclerView.run {
                setPadding(padding, paddingTop, padding, paddingBottom)
                // Without these, scaled neighbours drawn in the padding would be clipped.
                clipChildren = false
                clipToPadding = false
            }

            // 2.监听翻页
            registerOnPageChangeCallback(pageListener)

            // 3.设置切换动画
            val transformer = CompositePageTransformer()
            // Scales and fades pages as they move away from the centre.
            transformer.addTransformer(ScaleInTransformer(0.4f))
            transformer.addTransformer(AlphaTransformer(0.5f))
            setPageTransformer(transformer)
        }

        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        // Ignored once the fragment is not alive; the life-plan dialog appears only when
        // rebornChapterStatus is "inProgress", otherwise the chat starts directly.
        binding.btnPick.setOnClickListener {
            if (!isAlive) {
                return@setOnClickListener
            }
            val userConf = loginUserConf.value
            // 是否已经开始人生剧本
            val canSelectLifePlan = userConf?.rebornInfo?.rebornChapterStatus == "inProgress"
            if (canSelectLifePlan) {
                showLifePlan()
            } else {
                goToTalk()
            }
        }
        binding.vpEggs.adapter = itemAdapter

        binding.rvListContain.isNestedScrollingEnabled = false
        binding.rvListContain.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvListContain.adapter = skinItemAdapter
    }

    override fun onDestroyView() {
        // The callback touches binding, so it must be removed before the view is gone.
        binding.vpEggs.unregisterOnPageChangeCallback(pageListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Skins are fetched again on each resume, e.g. after returning from the skin purchase
        // screen.
        viewModel.getSkins()
    }

    /**
     * The dialog's select callback passes the chosen flag straight to goToTalk.
     */
    fun showLifePlan() {
        LifePlanSelectTypeDialog().apply {
            select = {
                goToTalk(it)
            }
            showByFM(this@BaseSelectTalkerFrag.childFragmentManager)
        }
    }

    /**
     * Returns early for a position with no item. The introduction from voice data is preferred
     * over the egg's own, and the worn skin, or null, becomes the strip's selection.
     */
    internal fun onScrollSelectPos(position: Int) {
        val selEgg = itemAdapter.getItem(position) ?: return
        selectEggId = selEgg.eggId
        skinList.postValue(selEgg.skinList)
        binding.tvName.text = selEgg.name
        val selVoice = talkerVoiceList.value?.firstOrNull { it.eggId == selEgg.eggId.toString() }
        binding.tvFront.text = (selVoice?.introduction ?: selEgg.introduction).findAndBoldText(
            0xff323434.toInt()
        )
        binding.asiBring.openAssets("zalmefen/survey_star.svga")
        itemAdapter.showId.postValue(selEgg.eggId)
        // 当前蛋上皮肤
        val curSkin = selEgg.skinList?.firstOrNull { skin -> skin.wear == 1 }
        skinItemAdapter.selectedSkin.postValue(curSkin)
    }

    /**
     * A null skin or an unbought one opens the skin screen with the current egg id; a bought one
     * is selected in both adapters and sent to the viewModel to wear.
     */
    private fun onSelectSkin(skin: EggSkinBean?) {
        if (skin == null) {
            navigation("/skin/main") {
                selectEggId?.let {
                    withString("skin_egg_id", it)
                }
            }
            return
        }
        if (skin.isBought == 1) {  // 是否已购买 未购买，点击跳转购买
            skinItemAdapter.selectedSkin.postValue(skin)
            itemAdapter.selectedSkinId.postValue(skin.id)
            viewModel.wearSkin(selectEggId.toString(), skin.id)
        } else {
            navigation("/skin/main") {
                selectEggId?.let {
                    withString("skin_egg_id", it)
                }
            }
        }
    }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            private val dragging = AtomicBoolean()

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onScrollSelectPos(position)
            }

            /**
             * The star animation is hidden while the finger drags and restored when idle; the
             * settling state leaves alpha unchanged.
             */
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        dragging.set(false)
                        binding.asiBring.alpha = 1f
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        binding.asiBring.alpha = 0f
                        dragging.set(true)
                    }
                }
            }

            /**
             * position is the left page and positionOffset runs 0..1 toward the next one.
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val recycler = binding.vpEggs.getChildAt(0) as? RecyclerView
                if (recycler != null) {
                    val holderLeft = recycler.findViewHolderForAdapterPosition(position) as? SelectTalkerAdapter.SpeechTarget
                    val holderRight = recycler.findViewHolderForAdapterPosition(position + 1) as? SelectTalkerAdapter.SpeechTarget
                    // Only one shadow shows at a time: offset 0.2 gives the left 0.6, offset 0.8
                    // gives the right 0.6, and both are 0 at 0.5.
                    if (positionOffset <= 0.5f) {
                        holderLeft?.ivShadow?.alpha = (0.5f - positionOffset) * 2
                        holderRight?.ivShadow?.alpha = 0f
                    } else {
                        holderLeft?.ivShadow?.alpha = 0f
                        holderRight?.ivShadow?.alpha = (positionOffset - 0.5f) * 2
                    }
                }

                // Front shows the left egg's background and back the right one's, faded by offset,
                // e.g. 0.3 gives front 0.7 and back 0.3.
                val bgLeft = itemAdapter.getItem(position)?.eggUid.getTalkerBgRes()
                val bgRight = itemAdapter.getItem(position + 1)?.eggUid.getTalkerBgRes()

                binding.ivFront.setImageResource(bgLeft)
                binding.ivBack.setImageResource(bgRight)

                if (positionOffset == 0f) {
                    binding.ivFront.alpha = 1f
                    binding.ivBack.alpha = 0f
                } else {
                    binding.ivFront.alpha = 1 - positionOffset
                    binding.ivBack.alpha = positionOffset
                }
                // Moves one screen width per page, e.g. position 2 at offset 0.5 on a 1080 px
                // screen gives -2700.
                binding.vBottom.translationX = (position + positionOffset) * -phoneScreenWidth()
            }
        }
    }

    /**
     * For each egg with a worn skin, both its normal and selected assets are preloaded through the
     * loading view; eggs without one are skipped.
     */
    private fun preLoadSkinAnim(list: List<EggModelBean>?) {
        if (!list.isNullOrEmpty()) {
            preLoaded = true
            list.forEach {
                (it.skinList?.find { skin -> skin.wear == 1 })?.let { skin ->
                    binding.asiLoading.preloadUrl(skin.assets)
                    binding.asiLoading.preloadUrl(skin.assetsSelect)
                }
            }
        }
    }

}
