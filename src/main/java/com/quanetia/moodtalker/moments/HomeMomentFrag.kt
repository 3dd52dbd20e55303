/*
 * Builds the moments home screen: a theater list with a header view, a footer spacer and two child
 * fragments (avatar and discount). The top and bottom backgrounds change with the time period.
 * initView wires window insets, the scroll-driven toolbar fade and the button clicks. initData
 * attaches the child fragments and adapter, observes HomeMomentVM and the app-wide event streams,
 * then starts loading and the time-division loop. Insets store the status bar height in
 * statusHeight, which updateTopPadding combines with the discount flag to pad the header.
 * checkShowFirstTheater and checkPublishGuide share onFirstTheater, so the one-time publish guide
 * waits until no first-theater room dialog is opening or showing.
 */
package com.quanetia.moodtalker.moments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragHomeBinding
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.storage.removeUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.loginUserConf

class HomeMomentFrag : BaseVBindingFrag<MdrMomentsFragHomeBinding>() {

    /**
     * Taken from the host activity rather than this fragment, so showPage reflects the page the
     * activity shows; checkShowFirstTheater acts only while it equals HomePage.MOMENT.
     */
    private val houseVM by lazy { rootActivity.getViewModel(HouseVM::class.java) }
    private val viewModel by lazy { getViewModel(HomeMomentVM::class.java) }
    private val itemAdapter by lazy { TheaterAdapter() }

    /**
     * Last mention handled; the mention observer compares momentId and commentId against it so a
     * repeated emission of the same mention does not refresh the moment again.
     */
    private var lastMention: ReplyMeListItem? = null

    // 首个剧场弹窗是否正在展示
    private var onFirstTheater = false

    /**
     * Resolved through the ARouter provider at "/mine/entry" and built once per fragment instance
     * because of lazy; a missing route is only logged before the cast and create(this) call.
     */
    private val userAvatarFrag by lazy {
        val provider = ARouter.getInstance().build("/mine/entry").navigation()
        if (provider == null) {
            Log.e("aRoute", "route not found: /mine/entry, target=${FragmentProvider::class.java.name}")
        }
        (provider as FragmentProvider?)!!.create(this) as Fragment
    }

    /**
     * Same pattern as userAvatarFrag, using the "/vip/discountFrag" route and a
     * SimpleFragmentProvider.
     */
    private val discountTimeFrag by lazy {
        val provider = ARouter.getInstance().build("/vip/discountFrag").navigation()
        if (provider == null) {
            Log.e("aRoute", "route not found: /vip/discountFrag, target=${SimpleFragmentProvider::class.java.name}")
        }
        (provider as SimpleFragmentProvider<*>?)!!.create(this) as Fragment
    }

    // 列表头部视图，顶部内边距随状态栏和优惠栏变化
    private val eggHeaderView by lazy {
        // Inflated against binding.root only to get layout params; attachToRoot is false because
        // the adapter adds it as a header view.
        layoutInflater.inflate(R.layout.mdr_moments_item_story, binding.root, false)
    }

    private val footView by lazy {
        // 列表底部留白，高度随导航栏调整
        View(rootActivity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                16.getDp()
            )
        }
    }

    /**
     * Returns early when detached, when selfTalkingMomentFlag is 1, when the publish button is
     * hidden or while a first theater is in progress; otherwise shows the guide only if the stored
     * flag is still false.
     */
    private fun checkPublishGuide() {
        if (!isAdded) return
        // 拿到最新
        val cnf = loginUserConf.value
        // selfTalkingMomentFlag 为 1 时不展示发布引导
        if (cnf?.selfTalkingMomentFlag == 1) {
            return
        }
        // 发布按钮可见且未在展示首个剧场时才引导
        if (!binding.btnPublish.isVisible || onFirstTheater) return
        if (!KeyMoment.userPublishGuide.userValue(false)) {
            // The flag is saved before the dialog opens, so any later call skips the guide even if
            // this dialog is closed at once.
            KeyMoment.userPublishGuide.saveUserValue(true)
            MomentPublishGuideDialog().show(rootActivity)
        }
    }

    /**
     * Called from onResume, the unread-dot observer and the non-empty loading state. Example:
     * unreadCount 3 with no theater in progress opens the first room; a count of 0 or a null dot
     * falls through to the publish guide instead.
     */
    private fun checkShowFirstTheater() {
        if (!isAdded || houseVM.showPage.value != HomePage.MOMENT) return
        if ((MomentEvent.theaterUnreadDot.value?.unreadCount ?: 0) > 0 && !onFirstTheater) {
            // Set before the asynchronous toggleFirstTheater call, so overlapping calls cannot
            // open a second room dialog.
            onFirstTheater = true
            viewModel.toggleFirstTheater {
                // The callback can arrive after the fragment is detached. A null result also
                // resets onFirstTheater, so a later call can try again.
                if (isAdded && it != null) {
                    // 移除点击房间引导
                    KeyMoment.theaterClickGuide.removeUserValue()
                    // 打开第一个房间
                    val roomDialog = TheaterRoomDialog.newInstance(it)
                    // On dismissal the flag is cleared and the list refreshed. The publish guide,
                    // blocked while the dialog was up, gets its chance here.
                    roomDialog.addOnDismissListener {
                        onFirstTheater = false
                        viewModel.initData(false) // 关闭时再次刷新列表
                        checkPublishGuide()
                    }
                    roomDialog.show(rootActivity)
                } else {
                    onFirstTheater = false
                }
                // 不管是否存在都进行已读标记
                BrataTroEvent.onHomeTabReadDot.postEvent("theater")
            }
        } else {
            // 没有未读剧场时再展示发布引导
            checkPublishGuide()
        }
    }

    /**
     * Caches the period last drawn, so repeated emissions of the same period do not decode and
     * scale the bitmaps again; initData resets it so a new view is always painted.
     */
    private var lastTimeperiod: TimePeriod? = null
    /**
     * Night and dusk have their own images; any other period uses the day images. Each branch sets
     * the top image and its aspect ratio, then tiles a bottom bitmap scaled to the screen width.
     */
    private fun showDivisionBg(timeperiod: TimePeriod?) {
        if (timeperiod == null || lastTimeperiod == timeperiod) return
        lastTimeperiod = timeperiod

        if (timeperiod.isNight()) {
            // The ratio string is width:height, so ivTop's height follows its width for each
            // period's artwork.
            binding.ivTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = "375:500"
            }
            binding.ivTop.setImageResource(R.drawable.moment_night_top)

            val baseBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.moment_night_bottom)
            // Keeps the bitmap's aspect ratio at screen width in integer math. Example: width 1080
            // and a 750x300 bitmap give 1080*300/750 = 432.
            val p = phoneScreenWidth() * baseBitmap.getHeight() / baseBitmap.getWidth()
            val scaledBitmap =
                Bitmap.createScaledBitmap(baseBitmap, phoneScreenWidth(), p, true)
            val bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
            // Only the Y axis repeats, so the scaled strip stacks downward to fill ivBottom
            // however tall it is.
            bitmapDrawable.tileModeY = Shader.TileMode.REPEAT
            bitmapDrawable.gravity = 55 // Gravity.TOP | Gravity.FILL_HORIZONTAL
            binding.ivBottom.background = bitmapDrawable
        } else if (timeperiod.isDusk()) {
            binding.ivTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = "375:468"
            }
            binding.ivTop.setImageResource(R.drawable.moment_dusk_top)
            val baseBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.moment_dusk_bottom)
            val p = phoneScreenWidth() * baseBitmap.getHeight() / baseBitmap.getWidth()
            val scaledBitmap =
                Bitmap.createScaledBitmap(baseBitmap, phoneScreenWidth(), p, true)
            val bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
            bitmapDrawable.tileModeY = Shader.TileMode.REPEAT
            bitmapDrawable.gravity = 55 // Gravity.TOP | Gravity.FILL_HORIZONTAL
            binding.ivBottom.background = bitmapDrawable
        } else {
            binding.ivTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = "375:234"
            }
            binding.ivTop.setImageResource(R.drawable.moment_day_top)

            val baseBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.moment_day_bottom)
            val p = phoneScreenWidth() * baseBitmap.getHeight() / baseBitmap.getWidth()
            val scaledBitmap =
                Bitmap.createScaledBitmap(baseBitmap, phoneScreenWidth(), p, true)
            val bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
            bitmapDrawable.tileModeY = Shader.TileMode.REPEAT
            bitmapDrawable.gravity = 55 // Gravity.TOP | Gravity.FILL_HORIZONTAL
            binding.ivBottom.background = bitmapDrawable
        }
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)

        // 添加头像组件
        val avatarOld = childFragmentManager.findFragmentById(R.id.frag_avatar)
        // A fragment already in the container, such as one restored by the child manager, is kept;
        // commitAllowingStateLoss does not throw if state was already saved.
        if (avatarOld == null) {
            childFragmentManager.beginTransaction().apply {
                if (avatarOld != null) remove(avatarOld)
                replace(R.id.frag_avatar, userAvatarFrag, null)
            }.commitAllowingStateLoss()
        }

        // 添加优惠时间组件
        val discountOld = childFragmentManager.findFragmentById(R.id.frag_discount)
        if (discountOld == null) {
            childFragmentManager.beginTransaction().apply {
                if (discountOld != null) remove(discountOld)
                replace(R.id.frag_discount, discountTimeFrag, null)
            }.commitAllowingStateLoss()
        }

        // Only these two view ids reach the child click listener below.
        itemAdapter.addChildClickViewIds(R.id.avatarView, R.id.popView)
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? TheaterItemBean
            if (bean != null) {
                // Avatar taps on items whose type is not 2 open the circle page with the egg whose
                // eggUid matches the sender; if none matches, extras_arg is null.
                if (view.id == R.id.avatarView
                    && bean.type != 2
                ) {
                    val egg = homeConfig.value?.eggs?.find {
                        it.eggUid == bean.senderUuid
                    }
                    navigation("/moment/circle") {
                        withString("extras_arg", egg?.eggId)
                    }
                } else if (view.id == R.id.popView) {
                    // A null id is passed on as an empty string.
                    TheaterRoomDialog.newInstance(bean.id ?: "").showByFM(childFragmentManager)
                }
            }
        }
        binding.rvContent.apply {
            adapter = itemAdapter
        }
        footView.makeFree()
        itemAdapter.addFooterView(footView)

        eggHeaderView.makeFree()
        itemAdapter.addHeaderView(eggHeaderView)

        // Binds the view model's loading to the adapter and refresh layout, with
        // viewModel.initData() passed as the reload action.
        utilBindLoading(viewModel, itemAdapter, binding.refresh, {
            viewModel.initData()
        })

        // Four outcomes. A first load with no items shows only the loading animation and hides the
        // refresh layout. An error ends the refresh as failed. EMPTY shows the empty view and
        // hides publishing. Any other state shows the list and publish button.
        observe(viewModel.loadingState) { state ->
            val list = viewModel.list.value
            if (list.isNullOrEmpty() && state?.state == DisplayState.SHOW) {
                binding.vEmpty.gone()
                // 只要loading
                binding.asiLoading.apply {
                    openAssets("record/weekly_loading.pag")
                    binding.refresh.hide()
                    show()
                }
                itemAdapter.emptyLayout?.show()
            } else if (state?.state == DisplayState.ERROR) {
                binding.vEmpty.gone()
                // 隐藏 loading，显示刷新
                binding.asiLoading.hide()
                binding.refresh.show()
                binding.refresh.finishRefresh(false)
                itemAdapter.emptyLayout?.show()
            } else {
                if (state?.state == DisplayState.EMPTY) {
                    // loading 消失 空白布局显示，显示刷新
                    if (!binding.vEmpty.isVisible) {
                        // Animates only when the view was hidden, so repeated EMPTY states do not
                        // replay the entrance.
                        binding.vEmpty.animateAppear()
                    }
                    binding.vEmpty.show()
                    itemAdapter.emptyLayout?.hide()
                    binding.btnPublish.hide()
                } else {
                    itemAdapter.emptyLayout?.show()
                    binding.vEmpty.gone()
                    binding.btnPublish.show()
                    // Runs after btnPublish is shown, because checkPublishGuide requires the
                    // button to be visible.
                    checkShowFirstTheater()
                }
                binding.asiLoading.apply {
                    // 清除 pag 画面
                    setImageResource(0)
                    hide()
                }
                // Fades the list back in only when an earlier loading state had hidden it.
                if (!binding.refresh.isVisible) {
                    binding.refresh.show()
                    // 从透明渐显
                    binding.refresh.alphaShow(0f)
                }
            }
        }

        observe(MomentEvent.readTheater) {
            viewModel.onTheaterRead(it)
        }

        observe(MomentEvent.onMomentUpdated) {
            val id = it?.momentId ?: return@observe
            viewModel.onMomentUpdate(id)
        }

        // Seeded with the current value, so a mention that already existed before observing is not
        // treated as new.
        lastMention = viewModel.userLatestMention.value
        observe(viewModel.userLatestMention) {
            val mentionInfo = it ?: return@observe
            if (lastMention?.momentId == mentionInfo.momentId
                && lastMention?.commentId == mentionInfo.commentId
            ) return@observe
            lastMention = mentionInfo
            val id = mentionInfo.momentId ?: ""
            if (id.isNotEmpty()) {
                // The affected moment is refreshed one second later, not at once.
                safeRunOnMainDelay({
                    viewModel.onMomentUpdate(id)
                }, 1000)
            }
        }

        // The delayed block re-checks isAdded before showing anything.
        observe(BrataTroEvent.onMomentPublished) {
            // 回到顶部
            binding.rvContent.smoothScrollToPosition(0)
            viewModel.initData(true)
            // 刚刚发布后更新时间
            val router = ARouter.getInstance().build("/moment/init").navigation()
            // A missing route is logged, and the safe call skips the update instead of failing.
            if (router == null) {
                Log.e("aRoute", "route not found: /moment/init, target=${IMomentRouter::class.java.name}")
            }
            (router as IMomentRouter?)?.updateLastMomentAt(true)
            // A null or empty id still scrolls and reloads the list, but opens no room.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // 延迟后打开刚发布的剧场
            safeRunOnMainDelay({
                if (isAdded) {
                    TheaterRoomDialog.newInstance(it).show(rootActivity)
                    ToastUtils.showToast("发送成功")
                }
            }, 426)

        }

        // Recomputes the header padding when the discount banner changes; statusHeight is whatever
        // the last insets pass stored, 0 before the first one.
        observe(BrataTroEvent.discountShowed) {
            updateTopPadding(statusHeight)
        }

        // Only a positive unread count triggers the check; zero or null is ignored.
        observe(MomentEvent.theaterUnreadDot) {
            if ((it?.unreadCount ?: 0) > 0) {
                checkShowFirstTheater()
            }
        }

        lastTimeperiod = null
        observe(viewModel.timeDivision) { division ->
            showDivisionBg(division)
        }

        viewModel.initData()
        // The loop feeds viewModel.timeDivision, which the observer above turns into backgrounds.
        viewModel.startDivisionLoop()
    }

    private var statusHeight = 0
    /**
     * Example: statusH 80 px at density 3 gives 80 + 132 + 192 = 404 px with the discount banner
     * and 212 px without it.
     */
    private fun updateTopPadding(statusH: Int) {
        val top = if (BrataTroEvent.discountShowed.value == true) {
            statusH + 44.getDp() + 64.getDp()
        } else {
            statusH + 44.getDp()
        }
        eggHeaderView.setPadding(
            eggHeaderView.paddingLeft,
            top,
            eggHeaderView.paddingRight,
            eggHeaderView.paddingBottom
        )
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)


        // On every insets pass: the footer grows by the navigation bar, clsMenu is padded by both
        // bars, the toolbar grows by the status bar and the header padding is redone. The same
        // insets object is returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            footView.updateLayoutParams { height = 16.getDp() + navInsets.bottom }
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.clsMenu.setPadding(
                binding.clsMenu.paddingLeft,
                statusInsets.top,
                binding.clsMenu.paddingRight,
                navInsets.bottom
            )
            binding.vToolbar.updateLayoutParams { height = 54.getDp() + statusInsets.top }
            statusHeight = statusInsets.top
            updateTopPadding(statusHeight)
            insets
        }

        binding.btnPublish.openAssets("moments/moment_publish_button.pag")

        // The listener is lazy and outlives a recreated view, so its running offset is reset to
        // match a list that starts at the top.
        scrollListener.scrollY = 0
        binding.rvContent.addOnScrollListener(scrollListener)


        binding.btnMention
            .setOnClick {
                navigation("/moment/mention")
            }

        binding.btnPublish
            .setOnClick {
                toPublishMoment()
            }

        binding.vEmpty.onHealClick = {
            activity?.goHealEditor()
        }
    }

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            // 滚动 Y 偏移量
            var scrollY = 0
            /**
             * Accumulates dy into scrollY and fades the toolbar in linearly over its own height.
             * Example: height 200 and scrollY 50 give alpha 0.25; a height of 0 gives full alpha
             * as soon as scrollY reaches 1.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                val showHeight = binding.vToolbar.height
                binding.vToolbar.alpha = when {
                    scrollY < 1 -> 0f
                    showHeight > 0 && scrollY <= showHeight -> {
                        (scrollY / showHeight.toFloat()).coerceAtLeast(0f)
                    }
                    else -> 1f
                }
            }
        }
    }

    /**
     * Each return to the screen checks again for an unread first theater and refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        checkShowFirstTheater()
        viewModel.initData(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMomentsFragHomeBinding =
        MdrMomentsFragHomeBinding.inflate(inflater, container, false)

    /**
     * Registered at "/moment/homeFrag", so other modules create this fragment through the ARouter
     * provider instead of referencing the class.
     */
    @Route(path = "/moment/homeFrag")
    class Provider : SimpleFragmentProvider<HomeMomentFrag>(HomeMomentFrag::class.java)
}
