/*
 * Shows one action card as a typed title, a list of action items and a confirm button, with data
 * shared through the parent's HealingActionCardVM. initData parses the card from the arguments and
 * posts it to detailInfo, whose observer rebuilds the list through showInfo. In the healing room,
 * the intro runs in order: resetPreAnimate, then showAnimate types the title, then showLineAnim,
 * then animateOption reveals the items one by one. Tapping an item flips its status on screen at
 * once and through the view model, and reverts it if the request fails. When the whole card
 * reaches status 1, animateFinish plays once.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragActioncardBinding
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.HealingActionCardBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description 行动卡片-默认行动卡片布局
 */
class ActionCardContentFrag : BaseVBindingFrag<MdrBratatroFragActioncardBinding>() {

    /**
     * Taken from the parent on first access, so detailInfo, eggInfo and onCloseClick are shared
     * with the host.
     */
    internal val viewModel by lazy { getParentViewModel(HealingActionCardVM::class.java) }

    /**
     * Pool of item views kept across showInfo calls; position i always holds the view for
     * itemList[i], which onItemClick and animateOption rely on.
     */
    var itemViews = arrayListOf<HealingActionCardItemView>()

    /**
     * Posted only by animateFinish; observed only outside the healing room to switch the egg
     * animation.
     */
    val actionFinishEvent = LiveEvent<Boolean>()

    /**
     * Cursor into itemViews for the staged reveal; resetPreAnimate sets it back to 0.
     */
    private var startIndex = 0

    /**
     * True from the start of the intro until animateOption runs past the last item; onItemClick
     * ignores taps while it is set.
     */
    private val animating = AtomicBoolean()

    var actionCard: HealingActionCardBean? = null

    var inHealingRoom = false

    /**
     * While true, showInfo hides each new item for the reveal; showAnimate clears it so later
     * detailInfo updates don't hide the items again.
     */
    var shouldAnimated = false

    /**
     * Makes confirmListHeight size the list only once per fragment, so later list changes keep the
     * first height.
     */
    private var hasHeightConfirm = false

    /**
     * Guards animateFinish so a second completion can't replay the celebration or post the event
     * again.
     */
    private var taskFinished = false

    internal fun animateFinish() {
        if (taskFinished) return
        taskFinished = true
        actionFinishEvent.postValue(true)
        // The stamp starts invisible at 3x scale, then shrinks to 1x and tilts 16 degrees over 500
        // ms, which matches the static pose that showInfo uses for cards that are already
        // finished.
        binding.root.vibrateEffect(1600)
        showColorsAnim()
        binding.btnConfirm.text = "恭喜完成！"
        binding.finishMarkView.alpha = 0f
        binding.finishMarkView.scaleX = 3f
        binding.finishMarkView.scaleY = 3f
        binding.finishMarkView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .rotation(16f)
            .setDuration(500)
            .start()
    }

    /**
     * Reveals one item per call and chains itself through the completion callback of animateShow.
     * Once startIndex passes the last item, it fades in the button and clears animating, which
     * unblocks taps.
     */
    fun animateOption() {
        if (itemViews.getOrNull(startIndex) == null) {
            binding.btnConfirm.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
            animating.set(false)
            return
        } else {
            itemViews.getOrNull(startIndex)?.apply {
                val itemBottom = bottom
                val visibleBottom = binding.listScrollView.scrollY + binding.listScrollView.height
                // Keeps the item being revealed in view. Example: bottom 900, scrollY 0, viewport
                // 600 gives visibleBottom 600, so it scrolls to 300 and the item's bottom lines up
                // with the viewport's bottom.
                if (itemBottom > visibleBottom) {
                    // 下滑一点
                    val scrollPosition = itemBottom - binding.listScrollView.height
                    binding.listScrollView.smoothScrollTo(0, scrollPosition)
                }
                animateShow {
                    animateOption()
                }
            }
            startIndex++
        }
    }

    /**
     * panelTopY uses the same formula as the panel cap in initView. If the panel reaches that cap,
     * the list gets the room left below listParent.top minus 10dp and scrolls. Otherwise it takes
     * the panel's measured height minus the same offsets. Example at 3x density: root 2000,
     * toolbar 150, 28dp 84, 132dp 396 gives 1370; with listParent.top 200, the list gets
     * 1370-200-30 = 1140.
     */
    fun confirmListHeight() {
        if (hasHeightConfirm) return
        hasHeightConfirm = true
        // Measures now if layout is settled; otherwise waits for the next layout pass, and the
        // listener removes itself so it runs only once.
        if (binding.listScrollView.isLaidOut && !binding.listScrollView.isLayoutRequested) {
            val panelTopY = binding.root.height -
                (resources.getDimension(R.dimen.toolbar_height) + 28.dp) - 132.dp

            val measureHeight = binding.clsPanel.measuredHeight - binding.listParent.top - 10.dp
            Logger.d("measureHeight:: $measureHeight, ${binding.listScrollView.height}")
            if (binding.clsPanel.measuredHeight >= panelTopY) { // 撑满高度，不足以显示，需要滑动
                binding.listScrollView.updateLayoutParams {
                    height = (panelTopY - binding.listParent.top - 10.dp).toInt()
                }
            } else {
                binding.listScrollView.updateLayoutParams {
                    height = measureHeight
                }
            }
        } else {
            binding.listScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    val panelTopY = binding.root.height -
                        (resources.getDimension(R.dimen.toolbar_height) + 28.dp) - 132.dp
                    val measureHeight =
                        binding.clsPanel.measuredHeight - binding.listParent.top - 10.dp
                    Logger.d("measureHeight:: $measureHeight, ${binding.listScrollView.height}")
                    if (binding.clsPanel.measuredHeight >= panelTopY) { // 撑满高度，不足以显示，需要滑动
                        binding.listScrollView.updateLayoutParams {
                            height = (panelTopY - binding.listParent.top - 10.dp).toInt()
                        }
                    } else {
                        binding.listScrollView.updateLayoutParams {
                            height = measureHeight
                        }
                    }
                }
            })
        }
    }

    /**
     * Appends to the pool, so the new view's index equals the old pool size; showInfo calls this
     * only for the next missing index, which keeps positions aligned.
     */
    fun genNewItemView(): HealingActionCardItemView {
        val newItemView = HealingActionCardItemView(requireContext())
        itemViews.add(newItemView)
        return newItemView
    }

    /**
     * Ignores taps during the intro, on items still faded below half alpha, and on cards whose
     * status isn't 0. It toggles an item's status 1 to 0 and any other status to 1. The UI changes
     * at once. If the request returns null, the item goes back to cardInfo.status, which this
     * method doesn't modify.
     */
    fun onItemClick(v: View, index: Int) {
        if (animating.get()) return // 动画中
        if (v.alpha < 0.5f) return // 未进入就点击或不可点击已隐藏
        viewModel.detailInfo.value?.run {
            // run is inline, so this return leaves onItemClick itself.
            if (this.status != 0) return
            v.clickToScale()
            val cardInfo = viewModel.detailInfo.value?.itemList?.getOrNull(index)
            val itemView = itemViews.getOrNull(index)
            val actionId = cardInfo?.id ?: return
            val targetStatus = if (cardInfo?.status == 1) 0 else 1
            if (targetStatus == 1) { // 完成的时候
                binding.root.vibrateEffect(360) // 小震动
            }
            viewModel.changeActionStatus(actionId, targetStatus) {
                if (it == null) { // 接口失败恢复一下
                    lifecycleScope.launch {
                        val status = cardInfo?.status ?: 0
                        itemView?.itemData?.status = status
                        itemView?.onStatusChangedAnimate(status) {}
                    }
                }
            }
            // After the toggle animation ends, the finish celebration fires only if the view model
            // has by then marked the whole card as status 1.
            lifecycleScope.launch {
                itemView?.itemData?.status = targetStatus
                itemView?.onStatusChangedAnimate(targetStatus) {
                    if (targetStatus == 1) {
                        if (viewModel.detailInfo.value?.status == 1) { // 行动全完成了
                            animateFinish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the title, line, button and stamp so that the intro can fade them in step by step.
     */
    fun resetPreAnimate() {
        startIndex = 0
        binding.tvTitle.alpha = 0f
        binding.titleLine.alpha = 0f
        binding.btnConfirm.alpha = 0f
        binding.finishMarkView.alpha = 0f
    }

    /**
     * The end listener is set before typing starts and clears itself, so it fires once. It starts
     * the underline, and 360 ms later the item reveal. An empty title has nothing to type, so the
     * listener is invoked directly to keep the chain going.
     */
    fun showAnimate() {
        binding.tvTitle.textEndListener = SafeTask<Boolean>(this) {
            binding.tvTitle.textEndListener = null
            showLineAnim()
            lifecycleScope.launch {
                delay(360)
                animateOption()
            }
        }
        binding.tvTitle.resetText()
        val title = viewModel.detailInfo.value?.title ?: ""
        binding.tvTitle.showText(title, true)
        binding.tvTitle.alpha = 1f
        if (title.isEmpty()) {
            binding.tvTitle.textEndListener?.run(true)
        }
        shouldAnimated = false
    }

    /**
     * Plays the SVGA asset one time, then fades the view out and hides it.
     */
    fun showColorsAnim() {
        binding.colorsView.loops = 1
        binding.colorsView.svgaEndListener = SafeRunnable(this) {
            binding.colorsView.alphaHide(0f) {
                it.hide()
            }
        }
        binding.colorsView.openAssets("bratatro/sayhi_colours.svga")
    }

    /**
     * Removes only the item-view children, which keeps finishMarkView and any other fixed children
     * in place. It reuses pooled views by index and chains each item's top to the previous item's
     * bottom. It pins the last item to the parent's bottom and then trims pool entries beyond the
     * new list size. Example: with a pool of 5 and 3 items, viewsGap is 2, so the last two views
     * are dropped.
     */
    fun showInfo(info: HealingActionCardBean?) {
        binding.tvTitle.showFade = false
        val title = info?.title ?: ""
        binding.tvTitle.text = title
        for (i in binding.llList.childCount - 1 downTo 0) {
            val childView = binding.llList.getChildAt(i)
            if (childView is HealingActionCardItemView) {
                binding.llList.removeView(childView)
            }
        }
        var lastView: HealingActionCardItemView? = null
        info?.itemList?.forEachIndexed { itemIndex, itemInfo ->
            val itemView = itemViews.getOrNull(itemIndex) ?: genNewItemView()
            itemView.setData(itemInfo, itemIndex)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; 0 in the constraints below is the
            // parent id.
            val layoutParam = ConstraintLayout.LayoutParams(-1, -2)
            val prevView = lastView
            if (prevView == null) {
                layoutParam.topToTop = 0
            } else {
                layoutParam.topToBottom = prevView.id
            }
            layoutParam.topMargin = 9.dp
            layoutParam.leftMargin = 19.dp
            layoutParam.rightMargin = 19.dp
            itemView.layoutParams = layoutParam
            // Each pass sets a fresh id, which the next item's topToBottom reads through prevView.
            itemView.id = View.generateViewId()
            binding.llList.addView(itemView)
            itemView.setOnClick {
                onItemClick(it, itemIndex)
            }
            if (shouldAnimated) {
                itemView.preItemAnimate()
            }
            lastView = itemView
        }
        lastView?.let { endView -> // 拉到底
            val layoutParam = endView.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.bottomToBottom = 0
            layoutParam.bottomMargin = 9.dp
            endView.layoutParams = layoutParam
        }
        val viewsGap = itemViews.size - (info?.itemList?.size ?: 0)
        if (viewsGap > 0) {
            for (i in 0 until viewsGap) {
                itemViews.lastOrNull()?.run { binding.llList.removeView(this) }
                itemViews.removeLastOrNull()
            }
        }
        // Brings the stamp in front of the re-added items so that it draws on top of them.
        binding.llList.bringChildToFront(binding.finishMarkView)
        if (info?.status == 1) {
            binding.finishMarkView.rotation = 16f
            binding.finishMarkView.alpha = 1f
            binding.btnConfirm.text = "恭喜完成！"
        } else {
            binding.btnConfirm.text = if (inHealingRoom) "放入日程" else "完成"
        }
        // An empty card skips sizing, so hasHeightConfirm stays false for a later list.
        if (info?.itemList?.isNotEmpty() == true) {
            confirmListHeight()
        }
    }

    /**
     * Grows titleLine's width from 1 up to the title's width over 360 ms, after a 100 ms delay and
     * with deceleration. The line becomes visible at start, and its width is set to 0 when the
     * animation ends.
     */
    fun showLineAnim() {
        ValueAnimator.ofInt(1, binding.tvTitle.width).apply {
            duration = 360
            startDelay = 100
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    binding.titleLine.alpha = 1f
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.titleLine.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 0
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            addSafeUpdateListener<Int>(this@ActionCardContentFrag) {
                // Stops the width from ever reaching 0 during the animation, even when tvTitle's
                // width is 0 and the range runs from 1 down to 0.
                val value = it.coerceAtLeast(1)
                binding.titleLine.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = value
                }
            }
        }.start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragActioncardBinding =
        MdrBratatroFragActioncardBinding.inflate(inflater, container, false)

    /**
     * Malformed or missing JSON yields a null card, and the null flows on as the ids passed to the
     * view model. The intro animation runs only in the healing room.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val jsonStr = arguments?.getString("extras_data")
        actionCard = try {
            getCompatJson().fromJson(jsonStr, HealingActionCardBean::class.java)
        } catch (e: Exception) {
            null
        }
        inHealingRoom = arguments?.getBoolean("extras_arg", false) == true
        shouldAnimated = inHealingRoom
        if (inHealingRoom) {
            // In the healing room, the card is fetched again only when checkPreUnfinished is
            // absent; outside it, the egg info is fetched instead.
            if (actionCard?.checkPreUnfinished == null) {
                viewModel.getActionCard(actionCard?.id)
            }
        } else {
            viewModel.getEggInfo(actionCard?.eggId)
        }
        // Posts the argument data right away, so the list shows before any fetched data replaces
        // it through the same observer.
        viewModel.detailInfo.postValue(actionCard)
        observe(viewModel.detailInfo) {
            showInfo(it)
        }
        if (!inHealingRoom) { // 不是在日程体内
            observe(actionFinishEvent) {
                val eggUid = viewModel.eggInfo.value?.eggUid ?: "bear"
                // Falls back to the "bear" uid when no egg info has loaded.
                getUserActionListByEggUid(eggUid) { data ->
                    if (!isAdded) return@getUserActionListByEggUid
                    binding.locEgg.openFromUrl(data?.actionDynamic("Cool_SILENT"))
                }
            }
        }
        // A finished card shows the Cool_SILENT action and anything else shows DEFAULT, so the
        // egg's pose matches the state whenever the egg info changes.
        observe(viewModel.eggInfo) {
            val eggUid = it?.eggUid ?: "bear"
            if (viewModel.detailInfo.value?.status == 1) {
                getUserActionListByEggUid(eggUid) { data ->
                    if (!isAdded) return@getUserActionListByEggUid
                    binding.locEgg.openFromUrl(data?.actionDynamic("Cool_SILENT"))
                }
            } else {
                getUserActionListByEggUid(eggUid) { data ->
                    if (!isAdded) return@getUserActionListByEggUid
                    binding.locEgg.openFromUrl(data?.actionDynamic("DEFAULT"))
                }
            }
        }
        // animating is set before the 500 ms delay, so taps are blocked during the wait as well.
        if (shouldAnimated) {
            animating.set(true)
            resetPreAnimate()
            lifecycleScope.launch {
                delay(500)
                showAnimate()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvTitle.speedRatio = 0.5f
        // In the healing room, an unfinished card that has checkPreUnfinished set shows an update
        // toast first. In every case the tap then asks the host to close.
        binding.btnConfirm.setOnClick {
            val status = viewModel.detailInfo.value?.status
            if (status == 0 && inHealingRoom) { // 日程中未完成
                if (viewModel.checkPreUnfinished) {
                    ToastUtils.showToast("日程中的行动卡片更新了")
                }
            }
            viewModel.onCloseClick.postValue(true)
        }
        binding.closeBtn.setOnClick {
            viewModel.onCloseClick.postValue(true)
        }
        binding.finishMarkView.alpha = 0f

        // Caps the panel at panelTopY, using the same formula as confirmListHeight, either now or
        // on the first layout pass; the listener removes itself after that pass.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            val panelTopY = binding.root.height -
                (resources.getDimension(R.dimen.toolbar_height) + 28.dp) - 132.dp
            binding.clsPanel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = panelTopY.toInt()
            }
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    val panelTopY = binding.root.height -
                        (resources.getDimension(R.dimen.toolbar_height) + 28.dp) - 132.dp
                    binding.clsPanel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintMaxHeight = panelTopY.toInt()
                    }
                }
            })
        }
    }
}
