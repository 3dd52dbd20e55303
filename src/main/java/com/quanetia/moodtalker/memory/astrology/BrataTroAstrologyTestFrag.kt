/*
 * A fragment screen where the user moves star items from a sectioned four-column grid into the
 * slots of a star container, with up to six slots for VIP users and up to two for others. Tapping
 * a grid item places a light ball over the tapped cell and flies it to the first unlit slot. When
 * the ball lands, the slot is lit and the selected count is pushed to the view model, while a
 * coroutine removes the item and, if its section is now empty, the section header. Removing a lit
 * slot turns off that slot and every later lit slot, rebuilds the grid from the view model's
 * original list minus the stars still lit, and relights the later stars one slot earlier. The
 * isFlying flag is set when a flight starts and cleared when it ends, and new taps are ignored
 * while it is set. Starting the test submits the lit star ids and plays the exit animation, which
 * mirrors the entry animation run from initView.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragAstrologyTestBinding
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarView
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.key.KeyMemory
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getUserVipTime
import com.quanetia.xindao.vip.VipAstrologyTestDialog
import kotlinx.coroutines.delay

/**
 * Binds the astrology test layout and coordinates the star grid, the star container, the
 * light-ball flight and the view model observers.
 */
class BrataTroAstrologyTestFrag :
    BaseVBindingFrag<MdrBratatroFragAstrologyTestBinding>() {

    /**
     * Resolved lazily against rootActivity on first use, which first happens in initData.
     */
    val viewModel by lazy { getViewModel(rootActivity, BrataTroAstrologyTestVM::class.java) }
    val mAdapter by lazy { BrataTroAstrologyTestStarSectionAdapter() }
    /**
     * Computed once on first read and reused by startFrag, setupAnimations and setStarContainer,
     * so all of them see the same value. If the router path resolves to nothing, an error is
     * logged and the flag falls back to false.
     */
    private val isFirstIntoAstrology by lazy {
        RouteNavigator.navigate("/bratatro/router").let {
            if (it == null) {
                Log.e(
                    "aRoute",
                    "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}"
                )
            }
            (it as IBrataTroRouter?)
        }?.run { isFirstIntoAstrology() } ?: false
    }
    /**
     * Created lazily from isFirstIntoAstrology, so the flag is resolved no later than the first
     * use of this fragment.
     */
    private val startFrag:
        BrataTroAstrologyTestStartFrag by lazy { BrataTroAstrologyTestStartFrag.newInstance(isFirstIntoAstrology) }
    /**
     * This is first read when the fragment is constructed and is updated on each VIP status
     * emission.
     */
    private var lastIsVip = getUserVipTime().value.isVip()


    /**
     * The binding is inflated with attachToParent false, leaving attachment to the fragment
     * framework.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragAstrologyTestBinding {
        return MdrBratatroFragAstrologyTestBinding.inflate(inflater, container, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The check runs only while the stored flag is false. After the observer below saves true,
        // later visits skip it, and initView shows the icon straight from storage.
        if (!userValue(KeyMemory.mineAstrologyRecordSize, false)) viewModel.checkShowMine()
        // Each emission plays the exit animation. The start observer below posts true here before
        // submitting the test.
        observe(viewModel.astrologyTestReplaceResult) { isAnim ->
            initDataReplaceResult(isAnim)
        }
        // Runs on every VIP status emission, including the first, which is compared with the value
        // read at construction.
        observe(getUserVipTime()) {
            // When VIP status differs from the last value seen, every star view
            // after the first two is reset to EMPTY. Two is the non-VIP limit enforced in
            // removeItemToStarContainer.
            if (lastIsVip != it.isVip()) {
                binding.astrologyStarContainer.starViews.forEachIndexed { index, view ->
                    if (index > 1) {
                        view.setStarState(AstrologyStarView.StarState.EMPTY)
                    }
                }
            }
            // Updated on every emission, so the next comparison is always against the latest
            // status.
            lastIsVip = it.isVip()
        }
        observe(viewModel.checkShowMineIcon) {
            // Persisting the result is what lets initData skip checkShowMine and lets initView
            // restore the icon on later visits.
            saveUserValue(KeyMemory.mineAstrologyRecordSize, it)
            binding.tvMine.isVisible = it
        }
        observe(viewModel.starAllSectionList) {
            // setList is deferred until the fragment is resumed. The animation flag is switched on
            // right after the new list is set.
            lifecycleScope.launchWhenResumed {
                mAdapter.setList(it)
                mAdapter.animationEnable = true
            }
        }
        // Collects the ids of all lit slots from the container's slot-to-id map, submits them, and
        // resets the selected count to 0.
        observe(viewModel.astrologyTestStart) {
            // postValue delivers on the main thread after this observer returns, so the exit
            // animation starts after the submit call.
            viewModel.astrologyTestReplaceResult.postValue(true)
            val starIds = arrayListOf<Int>()
            binding.astrologyStarContainer.litStarIds.values.forEach { starIds.add(it) }
            viewModel.submitAstrologyTest(starIds)
            viewModel.updateStarSelectedCount(0)
        }
        // The scale hint waits until the lifecycle is at least CREATED.
        observe(viewModel.astrologyTestMineAnim) {
            lifecycleScope.launchWhenCreated {
                // “我的”入口缩放提示
                binding.tvMine.clickToScale()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The bottom padding of rvCatalog is its 18.getDp() base plus the navigation-bar inset, so
        // the last grid row can scroll above the bar. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.rvCatalog.updatePadding(
                bottom = 18.getDp() + navigationBarInsets.bottom
            )
            insets
        }

        // fragStart 容器里还没有 Fragment 时才放入起始页
        childFragmentManager.findFragmentById(R.id.fragStart).let {
            // A transaction is only built when the container is empty. This keeps the start page
            // from being added twice after the fragment manager restores its fragments.
            if (it == null) {
                childFragmentManager.beginTransaction().run {
                    it?.run { remove(it) }
                    replace(R.id.fragStart, startFrag)
                    // commitAllowingStateLoss does not throw if state has already been saved, but
                    // the transaction can then be lost on restore.
                    commitAllowingStateLoss()
                }
            }
        }

        // 初始化数据
        binding.tvMine.isVisible = userValue(KeyMemory.mineAstrologyRecordSize, false)

        // 初始化适配器
        setupAdapter()
        // 初始化动画
        setupAnimations()

        // 设置点击监听
        binding.clickBack.setOnClickListener {
            // activity is null when the fragment is detached, and then the click does nothing.
            activity?.run {
                finish()
            }
        }
        // The scale animation starts and navigation is requested in the same click.
        binding.tvMine.setOnClick {
            it.clickToScale()
            navigation("/bratatro/astrologyRecord")
        }
    }

    /**
     * Set synchronously in getRemoveViewAndSetFly and cleared only at the end of
     * continueAnimation, either after the ball lands or when there is no unlit slot.
     * removeItemToStarContainer ignores taps while it is true.
     */
    var isFlying = false

    /**
     * Reverses the entry animation from setupAnimations over 500 ms each. The back button and the
     * "mine" entry slide 200 px outward, the star layers and the container fade to 0, and the
     * catalog drops by the same offset it started from.
     */
    private fun initDataReplaceResult(isAnim: Boolean) {
        ObjectAnimator.ofFloat(binding.clickBack, "translationX", 0f, -200f).run {
            duration = 500
            start()
        }
        ObjectAnimator.ofFloat(binding.tvMine, "translationX", 0f, 200f).run {
            duration = 500
            start()
        }
        binding.pavStar.animate()?.apply {
            this.alpha(0f).setDuration(500).start()
        }
        binding.pavBgStar.animate()?.apply {
            this.alpha(0f).setDuration(500).start()
        }
        binding.astrologyStarContainer.animate()?.apply {
            this.alpha(0f).setDuration(500).start()
        }
        // The offset is the screen width scaled by 300/375, in the same units as screenWidth().
        // For example, a width of 1080 gives 864.
        val dp = screenWidth() * 300 / 375f
        binding.flCatalog.animate()?.translationY(dp)?.setDuration(500)?.start()
    }

    /**
     * Marks a header as empty when the next entry is also a header or when it is the last entry.
     * Removal is then done by title, so every header with a marked title is dropped, and a header
     * whose title is null is never removed. Example: [A, a1, B, C, c1] loses B.
     */
    private fun removeEmptyHeaders(data: MutableList<BrataTroAstrologyTestStarSectionModel>) {
        val headersToRemove = mutableSetOf<String>()

        // 遍历数据，找出所有空分组的标题
        data.forEachIndexed { index, item ->
            if (item.isHeader) {
                // 检查这个标题后面是否有内容项
                val nextItem = data.getOrNull(index + 1)
                // getOrNull returns null past the end, which covers a header in the last position.
                if (nextItem?.isHeader == true || nextItem == null) {
                    // 如果下一个元素也是标题，或者这是最后一个元素，则标记这个标题为要移除的标题
                    item.headerTitle?.let { headersToRemove.add(it) }
                }
            }
        }

        // 从数据中移除这些空标题
        data.removeAll {
            // Only header entries are matched, so content items sharing a title string are kept.
            it.isHeader && it.headerTitle in headersToRemove
        }
    }

    /**
     * Applies the guards in order: a full VIP container shows a toast, a non-VIP user at two lit
     * slots gets the VIP dialog, and a flight in progress ignores the tap. Only then does the fly
     * start. The limit checks come before the isFlying check, so a tap during a flight can still
     * raise the toast or dialog.
     */
    private fun removeItemToStarContainer(
        removeView: View,
        itemData: BrataTroAstrologyTestStarSectionModel, // 数据
        pos: Int,
        preItemData: BrataTroAstrologyTestStarSectionModel?,
        prePost: Int,
        nextItemData: BrataTroAstrologyTestStarSectionModel?
    ) {
        // litStars grows only when a ball lands, so during a flight this count does not yet
        // include the star in the air.
        val curLitStar = binding.astrologyStarContainer.litStars.size // 当前已点亮的格子数
        val isVip = viewModel.isVip() // 是否是VIP用户

        // 1. 是VIP并且格子满了，提示已满
        if (curLitStar >= 6 && isVip) {
            ToastUtils.showToast("星盘格子满啦")
            return
        }

        // 2. 非VIP用户且已点亮2个格子，显示VIP弹窗
        if (curLitStar >= 2 && !isVip) {
            VipAstrologyTestDialog().show(rootActivity)
            return
        }

        // 3. 防多次点击开关
        if (isFlying) return

        // The header is removed with the item only when the item sits directly after a header and
        // is followed by another header or by nothing. Example: in [H1, x, H2], tapping x gives
        // true. In [H1, x, y], it gives false.
        getRemoveViewAndSetFly(
            removeView,
            itemData,
            preItemData?.isHeader == true && (nextItemData == null || nextItemData.isHeader),
            preItemData,
            pos,
            prePost
        )
    }

    /**
     * isFlying is set before the coroutine launches, so a second tap arriving before the coroutine
     * runs is already blocked. The flight is started first. The grid is changed only after a
     * delay, so the tapped cell is still in place while the ball leaves it.
     */
    fun getRemoveViewAndSetFly(
        removeView: View,
        itemData: BrataTroAstrologyTestStarSectionModel, // 数据
        isEndPreRemove: Boolean, // 是否删除字母头
        preItemData: BrataTroAstrologyTestStarSectionModel?, // 删除字母头需要数据
        pos: Int, // 这个pos是gridView内按摁的pos位置
        prePost: Int // 点击位置的前一项（分组标题）位置
    ) {
        isFlying = true
        lifecycleScope.launchWhenCreated {
            // 光球从被点击的格子处出发
            val startLocation = IntArray(2)
            // Window coordinates of the cell and of the ball's parent are subtracted, putting the
            // ball in its parent's coordinate space.
            removeView.getLocationInWindow(startLocation)
            val containerLoc = IntArray(2)
            (binding.clLightBall.parent as? View)?.getLocationInWindow(containerLoc)
            // Centers the ball over the cell. Example: cell at window x 300, parent at 0, cell
            // width 200 and ball width 100 give x = 300 + 50 = 350.
            binding.clLightBall.x =
                startLocation[0] - containerLoc[0] + (removeView.width - binding.clLightBall.width) / 2f
            binding.clLightBall.y =
                startLocation[1] - containerLoc[1] + (removeView.height - binding.clLightBall.height) / 2f
            binding.ivLightBall.visibility = View.VISIBLE
            // The cell is hidden so the ball seems to leave it. Because the view may be recycled,
            // its alpha is restored before removal, and convert also resets it.
            removeView.alpha = 0f
            // When every slot is lit, -1 is passed, and continueAnimation then just hides the ball
            // and clears isFlying.
            continueAnimation(getFirstUnlitStarIndex(), itemData, isEndPreRemove, preItemData)

            // The wait is longer when the header will also go: 600 ms versus 200 ms.
            delay(if (isEndPreRemove) 600L else 200L)
            removeView.alpha = 1f
            // 把点击的格子从列表中移除
            val itemPos = mAdapter.data.indexOfFirst { it === itemData }
            // If the item is no longer in the list, nothing is removed.
            if (itemPos >= 0) {
                mAdapter.data.removeAt(itemPos)
                mAdapter.notifyItemRemoved(itemPos)
            }
            // 分组已空时一并移除分组标题
            if (isEndPreRemove) {
                // The header is removed 400 ms after its item, giving the two removals separate
                // animations.
                delay(400)
                // The header is looked up again, as the list may have changed during the wait.
                val headerPos = mAdapter.data.indexOfFirst { it === preItemData }
                if (headerPos >= 0) {
                    mAdapter.data.removeAt(headerPos)
                    mAdapter.notifyItemRemoved(headerPos)
                }
            }
        }
    }

    private fun setupAdapter() {
        binding.rvCatalog.let {
            // Four columns. Every model, header or star, is placed through the same adapter.
            it.layoutManager = GridLayoutManager(requireContext(), 4)
            // The grid's own size does not depend on its content, so item changes skip a relayout
            // of the RecyclerView itself.
            it.setHasFixedSize(true)
            it.adapter = mAdapter
        }

        // 设置长按
        mAdapter.setOnItemLongClickListener { _, _, position ->
            with(mAdapter.data[position]) {
                if (isHeader) {
                    return@setOnItemLongClickListener true
                }
                navigation("/memory/dimensionRecord") {
                    withIntegerArrayList(
                        "extras_arg",
                        arrayListOf(starInfo?.id ?: 0)
                    )
                }
                true
            }
        }

        // 设置点击事件
        mAdapter.setOnItemClickListener { _, view, position ->
            with(mAdapter.data[position]) {
                if (isHeader) {
                    return@setOnItemClickListener
                }
                removeItemToStarContainer(
                    removeView = view,
                    itemData = this,
                    pos = position,
                    prePost = position - 1,
                    preItemData = mAdapter.data.getOrNull(position - 1),
                    nextItemData = mAdapter.data.getOrNull(position + 1)
                )
            }
        }
    }

    /**
     * Runs as one timeline in a coroutine. With a returning user, the slide-ins and clip reveal
     * run from 0 to 800 ms, the start page animates at 800, the catalog rises at 1300 and showAnim
     * runs at 1800. On the first entry, the container animation starts at 800 and everything after
     * it shifts by 1500 ms.
     */
    private fun setupAnimations() {
        lifecycleScope.launchWhenCreated {
            setStarContainer()

            // The catalog starts at the same offset that initDataReplaceResult moves it to, then
            // slides to 0 later in this timeline.
            binding.flCatalog.translationY = screenWidth() * 300 / 375f
            // 返回与“我的”按钮滑入
            ObjectAnimator.ofFloat(binding.clickBack, "translationX", -200f, 0f).run {
                duration = 800L
                start()
            }
            ObjectAnimator.ofFloat(binding.tvMine, "translationX", 200f, 0f).run {
                duration = 800L
                start()
            }
            if (isFirstIntoAstrology) {
                // 首次进入，等待后播放星盘入场动画
                delay(800)
                binding.astrologyStarContainer.startAnimation()
                delay(1500)
            } else {
                // A top-down reveal. The clip height grows with progress, for example progress 0.5
                // on a 600-tall container gives Rect(0, 0, width, 300), and alpha follows the same
                // value.
                ValueAnimator.ofFloat(0f, 1f).run {
                    duration = 800L
                    val astrologyStarContainer = binding.astrologyStarContainer
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        val width = astrologyStarContainer.width
                        val height = (astrologyStarContainer.height * progress).toInt()
                        astrologyStarContainer.clipBounds =
                            Rect(0, 0, width, height)
                        // 透明度渐变
                        astrologyStarContainer.alpha = progress
                    }
                    start()
                    // The delay matches the animator's 800 ms duration, so the next step waits for
                    // the reveal to finish.
                    delay(800L)
                }
            }
            // Runs after either branch has waited for its own container animation.
            startFrag.startAnimation()
            delay(500)
            // The catalog rises from its offset over 500 ms, and the following delay waits for it
            // before showAnim.
            binding.flCatalog.animate().translationY(0f).setDuration(500).start()
            delay(500)
            binding.flCatalog.showAnim()

        }
    }

    /**
     * Scans slots 0 to 5 and returns the first one not in litStars, or -1 when all six are lit.
     * Example: with {0, 1, 3} lit, the result is 2. The VIP limit is enforced by the caller, not
     * here.
     */
    fun getFirstUnlitStarIndex(): Int {
        val litStar = binding.astrologyStarContainer.litStars
        for (i in 0..5) {
            if (!litStar.contains(i)) {
                return i // 找到第一个未点亮的位置，立即返回
            }
        }
        return -1 // 没有未点亮的星座
    }


    /**
     *  光球飞向目标星位并缩放，星位视图尚未布局好时延迟重试。
     *  @param targetStarIndex 目标星位，-1 表示没有空位，直接隐藏光球
     */
    fun continueAnimation(
        targetStarIndex: Int,
        itemData: BrataTroAstrologyTestStarSectionModel, // 数据
        isEndPreRemove: Boolean, // 是否删除字母头
        preItemData: BrataTroAstrologyTestStarSectionModel? // 删除字母头需要数据
    ) {
        // -1 skips the flight entirely and releases the flag in the else branch.
        if (targetStarIndex != -1) {
            // If getStarView returns null for the index, no animation is scheduled.
            binding.astrologyStarContainer.getStarView(targetStarIndex)?.run {
                // Posting lets a pending layout pass finish before the target view is measured.
                post {
                    // 获取目标星座的真实坐标
                    if (this.width > 0 && this.height > 0 && this.visibility == View.VISIBLE) {
                        // The target is the slot's center in the coordinate space of the ball's
                        // parent, computed the same way as the start position.
                        val targetLocation = IntArray(2)
                        this.getLocationInWindow(targetLocation)

                        val parent = binding.clLightBall.parent as? View
                        val containerLoc = IntArray(2)

                        parent?.getLocationInWindow(containerLoc)
                        val targetX = (targetLocation[0] - containerLoc[0] + this.width / 2)
                        val targetY = (targetLocation[1] - containerLoc[1] + this.height / 2)
                        // set1 flies the ball to the target while shrinking it to 0.7 over 400 ms.
                        // set2 grows it back to 1 over 200 ms, and set3 plays them in sequence,
                        // 600 ms in total.
                        ObjectAnimator.ofFloat(
                            binding.clLightBall,
                            "x",
                            binding.clLightBall.x,
                            targetX - binding.clLightBall.width / 2f
                        ).let { flyX ->
                            ObjectAnimator.ofFloat(
                                binding.clLightBall,
                                "y",
                                binding.clLightBall.y,
                                targetY - binding.clLightBall.height / 2f
                            ).let { flyY ->
                                ObjectAnimator.ofFloat(
                                    binding.ivLightBall,
                                    "scaleX",
                                    1f,
                                    0.7f
                                ).let { scaleX1 ->
                                    ObjectAnimator.ofFloat(
                                        binding.ivLightBall,
                                        "scaleY",
                                        1f,
                                        0.7f
                                    ).let { scaleY1 ->
                                        AnimatorSet().apply {
                                            playTogether(flyX, flyY, scaleX1, scaleY1)
                                            // A duration set on an AnimatorSet applies to every
                                            // child animator, overriding their own durations.
                                            duration = 400
                                        }.let { set1 ->
                                            ObjectAnimator.ofFloat(
                                                binding.ivLightBall,
                                                "scaleX",
                                                0.7f,
                                                1f
                                            ).let { scaleX2 ->
                                                ObjectAnimator.ofFloat(
                                                    binding.ivLightBall,
                                                    "scaleY",
                                                    0.7f,
                                                    1f
                                                ).let { scaleY2 ->
                                                    AnimatorSet().apply {
                                                        playTogether(
                                                            scaleX2,
                                                            scaleY2
                                                        )
                                                        duration = 200
                                                    }.let { set2 ->
                                                        AnimatorSet().apply {
                                                            playSequentially(set1, set2)
                                                        }.let { set3 ->
                                                            set3.start()
                                                            // The listener is added right after start(). The set
                                                            // runs on later frames, so its end is still
                                                            // delivered.
                                                            set3.addListener(
                                                                object : AnimatorListenerAdapter() {
                                                                    override fun onAnimationEnd(
                                                                        animation: Animator
                                                                    ) {
                                                                        super.onAnimationEnd(
                                                                            animation
                                                                        )
                                                                        // 光球到达后点亮目标星位
                                                                        itemData.starInfo?.run {
                                                                            // The slot is lit only when the item has starInfo,
                                                                            // but the count update and the flag release below
                                                                            // run either way.
                                                                            binding.astrologyStarContainer.lightUpStar(
                                                                                targetStarIndex,
                                                                                starBgUrl.orEmpty(),
                                                                                starUrl.orEmpty(),
                                                                                id,
                                                                                starName,
                                                                                starTextColor
                                                                            )
                                                                        }
                                                                        // The count is read back from the container after
                                                                        // lighting, so it reflects the slots actually lit.
                                                                        viewModel.updateStarSelectedCount(
                                                                            binding.astrologyStarContainer.litStars.size
                                                                        )
                                                                        binding.ivLightBall.gone()
                                                                        // Clearing the flag here is what lets
                                                                        // removeItemToStarContainer accept the next tap.
                                                                        isFlying = false
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // view布局未就绪，延迟重试
                    else postDelayed({
                        // The target is retried every 100 ms until the slot view has a nonzero
                        // size and is VISIBLE. There is no retry limit.
                        continueAnimation(targetStarIndex, itemData, isEndPreRemove, preItemData)
                    }, 100)
                }
            }
        } else {
            // With no unlit slot, the ball is hidden and the flag cleared at once.
            binding.ivLightBall.gone()
            isFlying = false
        }

    }

    /**
     * A snapshot of one lit star's fields, kept so it can be relit in a new slot after the slots
     * after it are turned off.
     */
    data class StarData(
        val starId: Int,
        val backgroundUrl: String,
        val foregroundUrl: String,
        val starName: String?,
        val starTextColor: String?
    )

    /**
     * Searches the view model's original list, not the adapter data, because lit stars have
     * already been removed from the grid. Returns the first match, or null, in which case that
     * star is not relit.
     */
    private fun findOriginalStarData(starId: Int): BrataTroAstrologyTestStarSectionModel? {
        return viewModel.originStarSectionList.find { it.starInfo?.id == starId }
    }

    /**
     * Wires the container's click and long-click listeners, applies the VIP and first-entry
     * status, and picks the animated or static star background.
     */
    private fun setStarContainer() {
        binding.astrologyStarContainer.run {
            // 设置星盘容器的点击监听
            onAstrologyStarClickListener = object :
                AstrologyStarContainerView.OnAstrologyStarClickListener {
                // Example: slots {0:10, 1:11, 2:12} with slot 1 removed. afterItemList is [2],
                // needToAdd holds star 12, and statePosMapAfter keeps ids 10 and 12. Slots 2 and 1
                // are turned off, star 11 returns to the grid, and star 12 is relit in slot 1.
                override fun onRemoveStar(position: Int, starId: Int?) {
                    // litStarIds is keyed by slot position, so statePosMap[id] is compared
                    // directly with slot numbers below.
                    val allLitStars = litStarIds.toList()
                    // 1. statePosMap：key 是点亮的星图 id，value 是它的星位；curStarList 是点亮的位置
                    val statePosMap = allLitStars.associate { (slot, id) -> id to slot }
                    // Sorted, so afterItemList and therefore needToAdd are in slot order. That
                    // order is the order in which stars are relit from position onward.
                    val curStarList = litStars.toList().sorted()
                    // 2. 选中位置之前和之后的点亮位置
                    val postList = curStarList.filter { it < position }

                    val needToAdd = mutableListOf<StarData>()
                    // Slots after the removed one. Every one of them is turned off and then relit
                    // one slot earlier.
                    val afterItemList = curStarList.filter { it > position }

                    // Despite the name, this maps each lit star id to its slot, leaving out the
                    // removed slot. Its keys are the stars that stay lit and must not return to
                    // the grid.
                    val statePosMapAfter: Map<Int, Int> = allLitStars.mapNotNull { (slot, id) ->
                        if (position != slot) id to slot else null
                    }.toMap()

                    // 记下选中位置之后的星图，稍后重新点亮
                    afterItemList.forEach { p ->
                        litStarIds.values.firstOrNull { id ->
                            statePosMap[id] == p && position != p
                        }?.let { id ->
                            findOriginalStarData(id)?.let { model ->
                                val bg = model.starInfo?.starBgUrl.orEmpty()
                                val fg = model.starInfo?.starUrl.orEmpty()
                                needToAdd.add(
                                    StarData(
                                        id,
                                        bg,
                                        fg,
                                        model.starInfo?.starName,
                                        model.starInfo?.starTextColor
                                    )
                                )
                            }
                        }
                    }

                    // 3. 熄灭选中位置之后的所有星位
                    afterItemList.forEach {
                        // Each later slot is turned off with an empty callback. Only the removed
                        // slot's callback below does the rebuild.
                        this@run.turnOffStar(it, true) {
                        }
                    }

                    // 4. 这个position直接删除动画，移除它即可
                    this@run.turnOffStar(position, true) {
                        litStarIds
                        // 列表中只保留未点亮的星图
                        viewModel.originStarSectionList.toMutableList().apply {
                            this.removeAll {
                                it.starInfo.let { info ->
                                    statePosMapAfter.contains(info?.id)
                                }
                            }
                        }.let { list ->
                            removeEmptyHeaders(list)
                            // The slide-in animation is set before setList and disabled after the
                            // next layout, so only this rebuild slides in.
                            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
                            mAdapter.setList(list)
                            binding.rvCatalog.doOnNextLayout { mAdapter.animationEnable = false }
                        }

                        // Relights each saved star at position + index, 500 ms apart, updating the
                        // count after each one. In the example, star 12 goes to slot 1 + 0 = 1.
                        lifecycleScope.launchWhenCreated {
                            // 后面的星图依次前移一位重新点亮
                            if (needToAdd.isNotEmpty()) {
                                needToAdd.forEachIndexed { index, starInfo ->
                                    binding.astrologyStarContainer.lightUpStar(
                                        position + index,
                                        starInfo.backgroundUrl,
                                        starInfo.foregroundUrl,
                                        starInfo.starId,
                                        starInfo.starName,
                                        starInfo.starTextColor
                                    )
                                    viewModel.updateStarSelectedCount(
                                        binding.astrologyStarContainer.litStars.size
                                    )
                                    delay(500)
                                }
                            } else {
                                // With no later stars, the count is the number of stars still lit.
                                // For example, removing slot 2 of {0, 1, 2} gives 2.
                                viewModel.updateStarSelectedCount(statePosMapAfter.size)
                            }
                        }
                    }

                }

                // Shows the same VIP dialog used when a non-VIP user reaches the two-slot limit.
                override fun onUnlockStar() {
                    // vip显示续费弹窗
                    VipAstrologyTestDialog().show(rootActivity)
                }

                override fun onEmpty() {
                    ToastUtils.showToast("放入点亮的星图吧")
                }
            }
            // 监听星盘长按图片
            onAstrologyStarLongClickListener = object :
                AstrologyStarContainerView.OnAstrologyStarLongClickListener {
                // A null star id is sent as 0, matching the grid's long-click path.
                override fun onLongCLick(starId: Int?) {
                    navigation("/memory/dimensionRecord") {
                        withIntegerArrayList(
                            "extras_arg",
                            arrayListOf(starId ?: 0)
                        )
                    }
                }
            }
            // Both values are read once here. Later VIP changes are handled by the observer in
            // initData.
            setupStarStatus(viewModel.isVip(), isFirstIntoAstrology)

            // 星空背景循环播放
            binding.pavBgStar.run {
                // The star-field background is started for every visit, first entry or not.
                openAssets("memory/memory_astrology_test_star.pag")
                setLoops(0)
            }
            // The first entry plays the one-shot animation, which pairs with the 800 ms and 1500
            // ms waits in setupAnimations. Later visits get a static drawable.
            if (isFirstIntoAstrology) {
                // 显示动画效果
                binding.pavStar.run {
                    openAssets("memory/memory_astrology_test.pag")
                    setLoops(1)
                }
            } else {
                // 设置静态背景
                setStaticBackground(R.drawable.bg_bratatro_astrology_test_star_container)
            }
        }
    }

    /**
     * The first layout is used for header entries and the second for star entries.
     */
    class BrataTroAstrologyTestStarSectionAdapter :
        BaseSectionQuickAdapter<BrataTroAstrologyTestStarSectionModel, BaseViewHolder>(
            R.layout.mdr_bratatro_astrology_test_star_item_title,
            R.layout.mdr_bratatro_astrology_test_star_item
        ) {

        override fun convertHeader(
            helper: BaseViewHolder, item: BrataTroAstrologyTestStarSectionModel
        ) {
            // A null headerTitle is passed straight to setText.
            helper.setText(R.id.tvTitle, item.headerTitle)
        }


        /**
         * The alpha reset matters because getRemoveViewAndSetFly sets the tapped item's alpha to
         * 0, and a recycled holder could otherwise show a blank cell.
         */
        override fun convert(holder: BaseViewHolder, item: BrataTroAstrologyTestStarSectionModel) {
            // 把透明度改回来
            holder.itemView.alpha = 1f
            val tvContent = holder.getView<TextView>(R.id.tvContent)
            val ivStar = holder.getView<ImageView>(R.id.ivStar)
            val ivStarBg = holder.getView<ImageView>(R.id.ivStarBg)

            // When starInfo is null, the text and images are left as the holder last had them.
            item.starInfo?.run {
                tvContent.text = starName
                ivStar.loadImageSilent(starUrl)
                ivStarBg.loadImageSilent(starBgUrl)
            }
        }
    }
}
