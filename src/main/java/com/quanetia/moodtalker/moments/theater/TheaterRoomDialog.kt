/*
 * Shows a theater room as a bottom-sheet dialog: a row of title avatars, a message list that
 * reveals entries one at a time as the user taps, an input bar, live refreshes from IM custom
 * messages, and a screenshot-to-share flow. initData resolves the theater id, registers the IM
 * listener, subscribes to the view model, slides the root in and requests the detail. The
 * theaterInfo and showMessages observers build the avatars and the list, and both call
 * tryPlayAvatarAnimation; once avatars exist it plays once and then chains into
 * animateAppearListView. A tap on the last row, if that row is loading, calls readComment, and
 * readCommentSuccess drives handleReadSuccess, which reveals that row and advances
 * viewModel.currentMsgIndex. viewModel.itemReading is shared by all these paths as a busy flag
 * that blocks taps while an animation sequence runs. Between onStart and onStop a screenshot
 * listener is active; on each capture onShotGet draws the visible rows into a bitmap for
 * TheaterShareDialog.
 */
package com.quanetia.moodtalker.moments.theater

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.checkCanMomentComment
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogTheaterRoomBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.dp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.quanetia.xindao.entity.post.TheaterTopAvatar
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.screenshot.ScreenShotHelper
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.Objects
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lives for one theater room; the view model holds the message list and reading position, while
 * this class holds the view state and the timing of animations.
 */
class TheaterRoomDialog : BaseFillEdgeVBDialogFrag<MdrMomentsDialogTheaterRoomBinding>() {

    /**
     * When empty at initData, the id and commentId are read from the fragment arguments, which is
     * how router-created instances get them; when set by newInstance, both are written into the
     * arguments instead, so a recreated fragment can read them back.
     */
    var theaterId = ""

    // 标记是否有特定的评论ID需要高亮
    var commentId: String? = null

    // 是否需要显示点击引导
    var showClickGuide = false

    /**
     * 首次点击引导
     */
    private val firstClickGuide: Boolean
        get() = KeyMoment.theaterClickGuide.userValue<Boolean>(false)


    /**
     * Holds theaterId, allMessages, currentMsgIndex, itemReading and waitingReply, which this
     * dialog both reads and writes while it animates.
     */
    val viewModel by lazy { getViewModel(TheaterRoomVM::class.java) }

    // 适配器
    private val messageAdapter: TheaterMessageAdapter by lazy { TheaterMessageAdapter() }

    /**
     * Set once the title avatars start their entrance, and never reset. It guards against playing
     * the entrance twice, stops taps from starting a read before the entrance, and decides whether
     * rebuilt avatars start hidden.
     */
    private var hasPlayedAvatarAnimation = false

    // 点引导任务
    private var guideJob: Job? = null


    // 高亮的ItemView
    private var highlightItemView: TheaterMessageItemView? = null


    /**
     * Repeats forever once started, so it is cancelled before a restart, in guideDisappear and in
     * onDestroyView.
     */
    private var guideTextAnimator: ObjectAnimator? = null

    // IM监听
    private val imListener = object : IMEventListener() {
        // Returns false on every path. It only reacts to custom-element messages whose payload
        // carries a body for this room.
        override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean {
            // 2：自定义消息
            if (v2TIMMessage != null && v2TIMMessage.elemType == 2) {
                // Messages with no custom element or no payload bytes are ignored, leaving the
                // room state as it is.
                val customElem = v2TIMMessage.customElem
                if (customElem == null || customElem.data == null) {
                    return false
                }
                // The payload bytes are decoded as UTF-8 text and parsed into the custom-message
                // bean; a failed parse leaves imMessage null, so neither branch below runs.
                val imMessage =
                    customElem.data?.decodeToString().fromJson(IMMessageDataCustomBean::class.java)
                // A message can carry a reply-pending body or a comment-refresh body. Only the one
                // whose momentId equals theaterId matters, and the reply-pending body is checked
                // first.
                val waitMsg = imMessage?.xindaoCustom?.theaterReplyingMsgBody
                val commentMsg = imMessage?.xindaoCustom?.theaterCommentRefreshBody
                if (waitMsg != null && waitMsg.momentId == theaterId) {
                    // 等待回复
                    viewModel.waitingReply = false
                    // waitingReply is cleared before the post, because the waitingEggs observer
                    // returns early while waitingReply is true. postValue delivers the list to
                    // that observer on the main thread.
                    viewModel.waitingEggs.postValue(waitMsg.eggList)
                } else if (commentMsg != null && commentMsg.momentId == theaterId) {
                    // 刷新数据
                    viewModel.requestDetail(true)
                }
            }
            return false
        }
    }

    /**
     * Created on first use in initView and given this dialog so it can call back into it when the
     * input state changes.
     */
    private val inputListener by lazy { TheaterRoomDialogInputListener(this) }

    /**
     * Also created lazily in initView; it receives height changes of editView.
     */
    private val inputHeightListener by lazy { TheaterRoomDialogInputHeightListener(this) }

    /**
     * 固定的用户自己头像View
     */
    private val userAvatarView: FrameLayout by lazy {
        // A single instance is kept for the dialog's life and re-added by showTitleAvatar each
        // time the avatars are rebuilt for a "user" entry.
        FrameLayout(requireContext()).apply {
            setBackgroundResource(R.drawable.theater_title_avatar_land)
            // The avatar view must stay child 0, because showTitleAvatar finds it with
            // getChildAt(0) to load the image.
            addView(
                TheaterTitleAvatarView(requireContext()),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * 从底部滑入
     */
    private fun animateAppear() {
        // The root starts 400dp below its place and slides up over 400ms with a light overshoot.
        // The list and the input bar stay transparent until later steps fade them in.
        binding.root.translationY = 400f.dp.toFloat()
        binding.listView.alpha = 0f
        binding.bottomInputView.alpha = 0f
        binding.root.animate()
            .translationY(0f)
            .setDuration(400)
            .setInterpolator(OvershootInterpolator(0.3f))
            .withEndAction {
                // tryPlayAvatarAnimation is also called from showTitleAvatar and showMessageList.
                // Whichever call first finds avatars present plays the entrance; later calls
                // return early.
                tryPlayAvatarAnimation()
            }
            .start()
    }

    /**
     * 消息逐个滑入
     */
    private fun animateAppearListView() {
        // Runs from the end action of the last avatar animation, which can fire after the dialog
        // has been removed.
        if (!isAdded) return
        binding.listView.alpha = 1f

        // hasCurrentReading means currentMsgIndex points at a real message. In that case the last
        // visible row is the item waiting for a tap, and it gets its own special entry after the
        // others.
        val totalCount = viewModel.allMessages.size
        val hasCurrentReading = viewModel.currentMsgIndex in 0 until totalCount
        val allView = getVisibleItemViews()
        // No rows on screen: when no item is waiting, the input or end view is shown and the busy
        // flag cleared after 360ms. When an item is waiting, nothing further is done here.
        if (allView.isEmpty()) {
            // 没有消息时，直接跳转到输入框状态后面再处理
            if (!hasCurrentReading) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(360)
                    checkAndShowInputView()
                    viewModel.itemReading.set(false)
                    highlightTargetView()
                }
            }
            return
        }

        // 获取第一条
        val firstView = allView.first()
        // With at most three visible rows, the first row plays the special entry and the rest wait
        // 840ms. Otherwise the first row rises 10dp and fades in over 300ms, and the rest start
        // from 50ms.
        val singleInit = allView.size <= 3 // 消息不超过3条时，第一条特殊入场
        // 第一条初始延迟
        var beforei = 50L
        if (singleInit && viewModel.allMessages.isNotEmpty()) {
            firstView.alpha = 1f
            beforei = 840
            firstView.playSpecialEntryAnimation(viewModel.allMessages.first())
        } else {
            firstView.translationY = 10f.dp.toFloat()
            firstView.alpha = 0f
            firstView.animate()
                .translationY(0f).alpha(1f)
                .setDuration(300).start()
        }
        // 获取中间中间要待正常入场的
        val normalViews = if (hasCurrentReading) {
            // The first row has already been handled. When an item is waiting, the last row is
            // also left out, because it plays its special entry at the end.
            allView.drop(1).dropLast(1)
        } else {
            allView.drop(1)
        }
        // 中间待正常入场的最多6条，超出的隐藏无需显示入场动画
        val maxAnimateCount = 6
        // Only the last six middle rows are staggered. For example, with 9 rows skipCount is 3:
        // rows 0 to 3 all start at beforei, and rows 4 to 8 start at beforei+50 through
        // beforei+250.
        val skipCount = max(0, normalViews.size - maxAnimateCount)
        normalViews.forEachIndexed { index, itemView ->
            itemView.translationY = 10f.dp.toFloat()
            itemView.alpha = 0f
            var animatei = index
            if (index < skipCount) {
                animatei = 0 // 被跳过的，使用相同的延迟
            } else {
                animatei -= skipCount
            }
            itemView.animate()
                .translationY(0f).alpha(1f)
                .setStartDelay(beforei + (animatei * 50L))
                .setDuration(300)
                .start()
        }
        // beforei becomes the moment the stagger is over. For example, with 9 middle rows and no
        // special first row it is 50+6*50+360=710ms; with a special first row and 2 middle rows it
        // is 840+100+360=1300ms.
        beforei += (min(maxAnimateCount, normalViews.size) * 50L) + 360

        // size > 1 makes sure the last row is not also the first row, which has already animated.
        if (hasCurrentReading && allView.size > 1) {
            // 如果还有正在读入场，延迟执行
            val lastView = allView.last()
            // The waiting row is prepared at once and played only after beforei, so it appears
            // after the staggered rows. Its message is taken now from currentMsgIndex.
            lastView.prepareForSpecialEntry()
            val message = viewModel.allMessages[viewModel.currentMsgIndex]
            viewLifecycleOwner.lifecycleScope.launch {
                delay(beforei)
                lastView.alpha = 1f
                lastView.playSpecialEntryAnimation(message)
                viewModel.itemReading.set(false)
                highlightTargetView()
                if (showClickGuide) {
                    delayGuideAppear()
                }
            }
            return
        }
        // Same delay as above. With nothing waiting, the input or end view is shown; with an item
        // waiting, only the tap guide may be scheduled. Either way the busy flag is cleared and
        // any pending highlight is played.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(beforei)
            if (!hasCurrentReading) {
                checkAndShowInputView()
            }
            viewModel.itemReading.set(false)
            highlightTargetView()
            if (hasCurrentReading && showClickGuide) {
                delayGuideAppear()
            }
        }
    }

    /**
     * 向下滑出并关闭
     */
    private fun animateDisappear() {
        // Slides the root 400dp down and fades it out over 360ms, and only then dismisses, so the
        // exit plays before onDestroyView cleanup runs.
        val translationY = 400f.dp.toFloat()
        binding.root.animate()
            .translationY(translationY)
            .alpha(0f)
            .setDuration(360)
            .withEndAction {
                safeDismiss()
            }
            .start()
    }

    /**
     * 显示点击引导
     */
    fun animateGuideAppear() {
        // Both views belong to the adapter's footer; if either is not bound yet, the guide is not
        // shown.
        val guideView = messageAdapter.guideView ?: return
        val guideText = messageAdapter.guideText ?: return
        guideView.alpha = 0f
        guideText.alpha = 0f
        guideView.visibility = View.VISIBLE
        guideText.visibility = View.VISIBLE
        guideView.openAssets("moments/theater_guide_hand.pag")
        guideView.animate().alpha(1f).setDuration(500).start()
        guideText.animate().alpha(1f).setDuration(500).start()
        guideTextAnimator?.cancel()
        // 引导文字循环缩放
        guideTextAnimator = ObjectAnimator.ofPropertyValuesHolder(
            guideText,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)
        ).apply {
            duration = 2000
            repeatCount = -1
            start()
        }
    }

    /**
     * 显示消息结束View或等待回复
     */
    fun checkAndShowInputView() {
        // 检查是否需要显示等待回复
        messageAdapter.waitingContainer?.apply {
            // The waiting container is faded and raised 24dp whenever the adapter has one, whether
            // the room is replyable or not.
            alpha = 0f
            translationY = 24f.dp.toFloat()
            visibility = View.VISIBLE
            animate().alpha(1f).translationY(0f).setDuration(360).start()
        }

        // 检查是否需要显示输入View
        val needInputView = viewModel.theaterInfo.value?.replyable == true
        if (needInputView) {
            // 初始状态：向下偏移24dp
            binding.bottomInputView.apply {
                translationY = 24f.dp.toFloat()
                visibility = View.VISIBLE
            }

            binding.bottomInputView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(OvershootInterpolator(0.8f))
                .start()
        } else {
            // 只显示结束文本
            messageAdapter.msgEndView?.let {
                if (it.visibility != View.VISIBLE) {
                    // 显示结束文本但不进入编辑模式
                    it.showMsgEnd()
                    // 从设置为透明
                    it.alpha = 0f
                    it.translationY = 15f.dp.toFloat()
                    it.show()
                    it.animate().alpha(1f).translationY(0f).setStartDelay(100)
                        .setDuration(400).start()
                }
            }
        }
    }

    /**
     * 根据剩余评论次数和冷却时间，决定是否显示输入限制
     */
    private fun checkInvalidShow(userBalance: UserMomentLimitMetaBean?) {
        // A null balance leaves the limit view as it is. Null values count as no comments left and
        // no cooldown. For example, 2 allowed comments with a cooldown end still ahead of the
        // server time shows the limit view; 0 allowed with no cooldown also shows it.
        if (userBalance == null) return
        if ((userBalance.allowedCommentCount ?: 0) >= 1 &&
            (userBalance.commentCooldownEndTime ?: 0L) <= timeProvider.getServerTime()
        ) {
            binding.inputLimitView.gone()
            return
        }
        binding.inputLimitView.show()
    }

    /**
     * An empty rect gives null. Otherwise the bitmap is sized to the rect, and the canvas is
     * shifted by -left and -top so that region of the view is drawn at the bitmap's origin.
     */
    private fun createBitmapFromRect(view: View, rect: Rect): Bitmap? {
        if (rect.width() <= 0 || rect.height() <= 0) return null
        val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-rect.left.toFloat(), -rect.top.toFloat())
        view.draw(canvas)
        return bitmap
    }

    /**
     * 创建并测量一个消息ItemView，用于截图
     */
    private fun createMeasuredItemView(message: TheaterMessageBean): View? {
        // The item layout is inflated with the list's parent for layout params but not attached.
        // It is measured at exactly the list width with unbounded height and laid out at 0,0, so
        // draw() can render it off screen. The root is returned, to match the holder itemViews
        // used beside it in onShotGet.
        val recyclerView = binding.recyclerView
        val parent = recyclerView.parent as? ViewGroup ?: return null
        val itemRoot = LayoutInflater.from(requireContext())
            .inflate(R.layout.mdr_theater_adapter_message, parent, false) as? ViewGroup
            ?: return null
        val itemView =
            itemRoot.findViewById<TheaterMessageItemView>(R.id.theaterItemView) ?: return null
        itemView.setData(message)
        itemView.alpha = 1f
        itemRoot.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        itemRoot.layout(0, 0, itemRoot.measuredWidth, itemRoot.measuredHeight)
        return itemRoot
    }

    /**
     * 高亮目标评论
     */
    fun highlightTargetView() {
        // Plays the highlight on the row stored by showMessageList, then forgets it, so later
        // calls do nothing.
        highlightItemView?.animateHighlight()
        highlightItemView = null
    }


    /**
     * 引导消息
     */
    fun delayGuideAppear() {
        // 取消之前的引导任务
        guideJob?.cancel()
        // 5秒后显示引导
        guideJob = lifecycleScope.launch {
            // Runs on the fragment's lifecycleScope. Cancelling the previous job keeps at most one
            // guide pending, and guideDisappear cancels it if the user taps within the 5 seconds.
            delay(5000)
            animateGuideAppear()
        }
    }

    /**
     * 按位置排序的可见消息ItemView
     */
    private fun getVisibleItemViews(): List<TheaterMessageItemView> {
        // The adapter returns pairs; sorting by each pair's first value gives the top-to-bottom
        // order that animateAppearListView relies on when it treats the first and last rows
        // specially.
        return messageAdapter.getVisibleMessageViews(binding.recyclerView)
            .sortedBy { it.first }
            .map { it.second }
    }

    /**
     * 隐藏点击引导
     */
    private fun guideDisappear() {
        // The pending show is cancelled first, so a scheduled guide cannot appear after a tap. The
        // fade-out only runs if the guide is visible, and the end actions check isAdded because
        // they fire 360ms later.
        guideJob?.cancel()
        guideJob = null
        val guideView = messageAdapter.guideView
        val guideText = messageAdapter.guideText
        if (guideView != null && guideView.visibility == View.VISIBLE) {
            guideTextAnimator?.cancel()
            guideView.animate()
                .alpha(0f)
                .setDuration(360)
                .withEndAction {
                    if (isAdded) {
                        guideView.visibility = View.GONE
                        guideView.stopAnimation()
                    }
                }
                .start()
            if (guideText != null) {
                guideText.animate()
                    ?.alpha(0f)
                    ?.setDuration(360)
                    ?.withEndAction {
                        if (isAdded) {
                            guideText.visibility = View.GONE
                        }
                    }
                    ?.start()
            }
        }
    }

    private fun observeViewModel() {
        // Called again with each detail refresh, so the avatars are rebuilt whenever theaterInfo
        // changes.
        observe(viewModel.theaterInfo) {
            // 显示标题头像
            showTitleAvatar(it?.topAvatars)
        }
        observe(viewModel.commentSuccess) {
            // Clearing the text also hides the send button through the TextWatcher below.
            binding.chatEdit.setText("")
        }
        observe(viewModel.showMessages) {
            // 显示消息列表
            showMessageList(it)
        }
        observe(viewModel.readCommentSuccess) {
            // 阅读成功，进入下一条
            handleReadSuccess(it)
        }
        observe(viewModel.appendMessageEvent) {
            // Messages are appended in order; appendNewMessageWithAnimation drops any already in
            // the adapter, so repeated events do not duplicate rows.
            lifecycleScope.launch {
                it?.forEach { message ->
                    appendNewMessageWithAnimation(message)
                }
            }
            // While a reply is pending, a visible editor slides 24dp down, fades out and is then
            // set to GONE.
            if (viewModel.waitingReply) {
                binding.editView.takeIf { it.visibility == View.VISIBLE }?.animate()
                    ?.translationY(24f.dp.toFloat())
                    ?.alpha(0f)
                    ?.setDuration(300)
                    ?.withEndAction {
                        if (!isAdded) return@withEndAction
                        binding.editView.visibility = View.GONE
                    }
                    ?.start()
            }
        }
        // Ignored while a reply is pending. A non-empty egg list hides the editor; a null or empty
        // one shows it if it is hidden. The waiting sub-view receives the list in both cases.
        observe(viewModel.waitingEggs) {
            if (viewModel.waitingReply) {
                return@observe
            }
            if (!it.isNullOrEmpty()) {
                // 已发送鸡蛋，不在允许输入
                binding.editView.takeIf { it.visibility == View.VISIBLE }?.animate()
                    ?.translationY(24f.dp.toFloat())
                    ?.alpha(0f)
                    ?.setDuration(300)
                    ?.withEndAction {
                        if (!isAdded) return@withEndAction
                        binding.editView.visibility = View.GONE
                    }
                    ?.start()
            } else {
                // 未发送鸡蛋，可以展示输入框
                val showing = binding.editView.visibility == View.VISIBLE
                if (!showing) {
                    lifecycleScope.launch {
                        binding.editView.alpha = 0f
                        binding.editView.translationY = 24f.dp.toFloat()
                        binding.editView.visibility = View.VISIBLE
                        binding.editView.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(300)
                            .start()
                    }
                }
            }
            messageAdapter.waitingSubVC?.showWaitingEgg(it)
        }
        observe(viewModel.userMomentBalance) {
            checkInvalidShow(it)
        }
        observe(viewModel.keyboardHeight) {
            // A null height counts as 0. The list scrolls to its last row only if that row is not
            // fully visible, then is shifted down by the keyboard height over 240ms.
            val keyboardHeight = it ?: 0
            val isVisible =
                binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@observe
            val lastVisiblePosition = isVisible.findLastCompletelyVisibleItemPosition()
            val lastPosition = messageAdapter.itemCount - 1

            // 只有当最后一个项目不可见时才滚动
            if (lastVisiblePosition < lastPosition) {
                binding.recyclerView.smoothScrollToPosition(lastPosition)
            }
            binding.recyclerView
                .animate()
                .translationY(keyboardHeight.toFloat())
                .setDuration(240)
                .start()
        }
    }

    /**
     * Created on the first onStart and reused after that; listening is started and stopped with
     * the fragment's start and stop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Router-built dialogs carry their ids in the arguments; newInstance sets the fields, and
        // this branch copies them into the arguments bundle if one exists.
        if (theaterId.isEmpty()) {
            theaterId = arguments?.getString("extras_arg").orEmpty()
            commentId = arguments?.getString("extras_data")
        } else {
            arguments?.putString("extras_arg", theaterId)
            arguments?.putString("extras_data", commentId)
        }
        viewModel.theaterId = theaterId
        // The stored flag is saved at once, so the tap guide is offered only on the first opening
        // for this user. animateAppearListView reads showClickGuide.
        if (!firstClickGuide) {
            // 首次进入时显示点击引导
            showClickGuide = true
            KeyMoment.theaterClickGuide.saveUserValue(true)
        }
        // Paired with the removal in onDestroyView.
        IMKit.addIMEventListener(imListener)

        observeViewModel()

        animateAppear()

        // Runs while the slide-in plays; the results arrive through the observers set up just
        // above.
        viewModel.requestDetail()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Default item animations are switched off so adapter updates do not fight the hand-made
        // entry and highlight animations. The recycled pool for view type 0 is raised to 10.
        binding.recyclerView.adapter = messageAdapter
        // 关闭默认的Item动画
        binding.recyclerView.itemAnimator = null
        // 扩大回收池容量
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 10)
        // The footer hosts the guide, waiting and end views that this dialog later reads from the
        // adapter.
        messageAdapter.setupFooter()

        // 处理系统状态栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusbarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Width is the smaller of 95% of the screen width and 394dp, and the maximum height
            // follows a 355:725 ratio. For example, a 1080px screen at density 3 gives min(1026,
            // 1182)=1026, so the height is 1026*725/355, which is 2095px after toInt.
            binding.dialogView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // 设置最大高度
                val maxWidth = (phoneScreenWidth() * 0.95f).coerceAtMost(394f.dp)
                matchConstraintMaxHeight = (maxWidth * 725 / 355).toInt()
                // Keeps the dialog 72dp below the status bar on every inset pass.
                topMargin = statusbarInsets.top + 72.dp
            }
            // 处理底部导航栏边距
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 将导航栏高度作为底部内边距，而不是margin
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                navigationBarInsets.bottom
            )
            windowInsets
        }

        // 设置返回按钮点击事件
        binding.topBackView.setOnClickListener {
            // Goes through the exit animation rather than dismissing at once.
            animateDisappear()
        }
        // Touches on the input backdrop are consumed and close the keyboard.
        binding.inputBackView.setOnTouchListener { _, _ ->
            hideKeyboard()
            true
        }

        // When checkCanMomentComment returns true the limit view stays; otherwise it is hidden.
        binding.inputLimitView.setOnClickListener {
            if (checkCanMomentComment()) {
                return@setOnClickListener
            }
            binding.inputLimitView.gone()
        }
        binding.editView.setOnInputStateChangedListener(inputListener)
        binding.editView.setOnHeightChangeListener(inputHeightListener)

        // 设置RecyclerView触摸事件监听
        val gestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // A tap anywhere on the list acts only on the last adapter row. It goes ahead only
                // after the avatar entrance, while no sequence is running, and while that row is
                // loading. It then vibrates for 50ms, hides the guide and calls readComment, whose
                // result comes back through readCommentSuccess.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val lastPosition = messageAdapter.data.size - 1
                    if (lastPosition < 0) return false
                    val lastItemView =
                        messageAdapter.getMessageItemView(binding.recyclerView, lastPosition)
                            ?: return false
                    val itemData = lastItemView.itemData ?: return false
                    if (hasPlayedAvatarAnimation && !viewModel.itemReading.get() && lastItemView.isLoading()) {
                        binding.recyclerView.vibrateEffect(50)
                        guideDisappear()
                        viewModel.readComment(itemData)
                        return true
                    }
                    return false
                }
            })

        // Returning false lets the RecyclerView keep handling scrolls; the detector only watches
        // the events.
        binding.recyclerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }

        binding.inputSendBtn.setOnClickListener {
            // The same check as the limit view guards sending. Empty text is ignored, and the
            // field is cleared later by the commentSuccess observer.
            if (checkCanMomentComment()) {
                return@setOnClickListener
            }
            val content = binding.chatEdit.text.toString()
            if (content.isNotEmpty()) {
                viewModel.publishComment(content)
                hideKeyboard()
            }
        }

        binding.chatEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the button's space, so the input row does not
                // shift as text comes and goes.
                val contain = s != null && s.isNotEmpty()
                binding.inputSendBtn.visibility = if (contain) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * 将新消息条目追加到LisView尾部
     */
    fun appendNewMessageWithAnimation(message: TheaterMessageBean) {
        // 检查是否已存在该消息
        val exists = messageAdapter.data.any { it == message }
        if (exists) return

        // 标记为需要动画的数据
        messageAdapter.addMessageForAnimation(message)

        // 直接在RecyclerView中找到正在播放动画的ItemView
        binding.recyclerView.post {
            val newIndex = messageAdapter.data.size - 1
            val targetView = messageAdapter.getMessageItemView(binding.recyclerView, newIndex)

            // When the row is on screen it plays the special entry directly. Otherwise the mark is
            // cleared and the row rebound normally, so it is never left waiting for an animation.
            if (targetView != null) {
                targetView.setData(message)
                // 播放动画
                targetView.alpha = 1f
                targetView.playSpecialEntryAnimation(message)

                // 动画开始播放后，清除Adapter的待动画状态
                messageAdapter.clearPendingAnimation(newIndex)
            } else {
                // 如果找不到ItemView，清除待动画状态并刷新该条目
                messageAdapter.clearPendingAnimation(newIndex)
                messageAdapter.notifyItemChanged(newIndex)
            }
        }

        // After 120ms the list scrolls to the new last row.
        lifecycleScope.launch {
            delay(120)
            // 确保滚动到底部
            scrollToBottom()
        }
    }

    /**
     * The row being read is always the adapter's last row. A null message, an empty list or no
     * reading index just clears the busy flag. Otherwise the row pops; after 260ms it scrolls and
     * reveals its content; after 200ms more it either ends the sequence or moves to the next
     * message. For example, with 5 messages and currentMsgIndex 3 it advances to 4, and at 4 it
     * shows the end view.
     */
    private fun handleReadSuccess(message: TheaterMessageBean?) {
        // 最后一条为当前阅读的Item
        val currentReadingIndex = messageAdapter.data.size - 1

        if (message == null || currentReadingIndex < 0 || viewModel.currentMsgIndex < 0) {
            viewModel.itemReading.set(false)
            return
        }
        // 依次显示内容动画
        val currentReadingView =
            messageAdapter.getMessageItemView(binding.recyclerView, currentReadingIndex)
        currentReadingView?.prepareContentAnimate()
        currentReadingView?.setData(message)
        currentReadingView?.animatePop()
        // The busy flag stays set through both delays, so taps during the reveal are ignored until
        // one of the two exits clears it.
        lifecycleScope.launch {
            delay(260)
            scrollToBottom(80)
            currentReadingView?.animateContent()
            delay(200)
            // 检查是否还有下一条消息
            val nextIndex = viewModel.currentMsgIndex + 1
            if (nextIndex >= viewModel.allMessages.size) {
                // 显示不同的End文本和输入列表
                checkAndShowInputView()
                viewModel.itemReading.set(false)
                return@launch
            }
            // 取下一条消息
            val nextMessage = viewModel.allMessages[nextIndex]

            // 更新当前索引
            viewModel.currentMsgIndex = nextIndex

            // 将下一个需要阅读动画的Item也添加到动画状态中
            messageAdapter.addMessageForAnimation(nextMessage)

            // 获取ItemView并播放入场动画
            binding.recyclerView.post {
                val targetView =
                    messageAdapter.getMessageItemView(binding.recyclerView, nextIndex)

                if (targetView != null) {
                    targetView.showLoading(nextMessage)
                    targetView.alpha = 1f
                    targetView.playSpecialEntryAnimation(nextMessage)

                    // 动画开始播放后，清除Adapter的待动画状态
                    messageAdapter.clearPendingAnimation(nextIndex)
                } else {
                    // 如果找不到ItemView，清除待动画状态并刷新该条目
                    messageAdapter.clearPendingAnimation(nextIndex)
                    messageAdapter.notifyItemChanged(nextIndex)
                }
            }
            // Scrolling after 120ms gives the new row time to be added before scrolling to it.
            lifecycleScope.launch {
                delay(120)
                scrollToBottom()
            }
            viewModel.itemReading.set(false)
        }
    }

    /**
     * A null or empty list leaves the current rows unchanged.
     */
    private fun showMessageList(messages: List<TheaterMessageBean>?) {
        if (!messages.isNullOrEmpty()) {
            // 首次使用Adapter设置消息列表
            messageAdapter.setMessages(messages, viewModel.showLoadingRead)

            // 如果有特定的评论ID，需要延迟滚动到该评论或高亮
            lifecycleScope.launch {
                delay(120)

                // 检查是否需要滚动到指定评论并高亮
                val targetCommentId = commentId
                val targetIndex = if (targetCommentId != null) {
                    messages.indexOfFirst { it.id == targetCommentId }
                } else {
                    -1
                }
                if (targetCommentId != null && targetIndex != -1) {
                    // 滚动到目标位置
                    binding.recyclerView.smoothScrollToPosition(targetIndex)
                    // 记录需要高亮的ItemView
                    highlightItemView = messageAdapter.getMessageItemView(
                        binding.recyclerView,
                        targetIndex
                    )
                    // 清除评论ID，避免重复处理
                    commentId = null
                } else {
                    // 否则直接滚动到底部
                    scrollToBottom(80)
                }

                // Also reached on later refreshes, where it returns early once the avatar entrance
                // has played.
                tryPlayAvatarAnimation()
            }
        }
    }

    /**
     * 滚动到列表底部
     */
    fun scrollToBottom(duration: Int = 200) {
        // Does nothing for an empty list or a layout manager that is not linear; the duration is
        // handed to the custom smooth scroller.
        val position = messageAdapter.itemCount - 1
        if (position >= 0) {
            val smoothScroller = TheaterRoomDialogSmoothScroller(duration, requireContext())
            smoothScroller.targetPosition = position
            val verticalLayoutManager =
                binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
            verticalLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * 显示标题头像
     */
    private fun showTitleAvatar(bean: List<TheaterTopAvatar>?) {
        // An empty or null list keeps the avatars already shown.
        if (bean.isNullOrEmpty()) {
            return
        }
        binding.avatarContainer.removeAllViews()
        // Each avatar is 83dp square and placed 65dp further right than the one before, so
        // neighbours overlap by 18dp; the third avatar sits at 130dp.
        val userAvatarSize = 83.dp
        var index = 0
        bean.forEach {
            // A "user" entry reuses the shared framed view; any other type gets a new ImageView.
            val avatarView = if (it.avatarType == "user") {
                userAvatarView.makeFree()
                (userAvatarView.getChildAt(0) as? TheaterTitleAvatarView)?.loadImageSilent(it.avatar)
                userAvatarView
            } else {
                // 创建默认头像
                ImageView(requireContext()).apply {
                    loadImageSilent(it.avatar)
                }
            }
            // Before the entrance has played, avatars start transparent so the animation can
            // reveal them; later rebuilds show them at once.
            if (!hasPlayedAvatarAnimation) {
                avatarView.alpha = 0f
            }
            binding.avatarContainer.addView(
                avatarView,
                FrameLayout.LayoutParams(userAvatarSize, userAvatarSize)
                    .apply {
                        leftMargin = 65.dp * index
                    }
            )
            index += 1
        }
        tryPlayAvatarAnimation()
    }

    /**
     * 显示头像动画
     */
    private fun tryPlayAvatarAnimation() {
        // The busy flag is set before the avatar check, which blocks taps until
        // animateAppearListView or handleReadSuccess clears it.
        if (!isAdded || hasPlayedAvatarAnimation) return
        viewModel.itemReading.set(true)
        val allAvatarView = mutableListOf<View>().apply {
            for (i in 0 until binding.avatarContainer.childCount) {
                add(binding.avatarContainer.getChildAt(i))
            }
        }
        // Each avatar starts at 1% scale, transparent and 20dp low. Delays are 160ms plus 100ms
        // per index, so three avatars start at 160, 260 and 360ms, and the last finishes around
        // 720ms.
        if (allAvatarView.isNotEmpty()) {
            hasPlayedAvatarAnimation = true
            // 重置所有视图状态
            allAvatarView.forEach { avatarView ->
                avatarView.alpha = 0f
                avatarView.scaleX = 0.01f
                avatarView.scaleY = 0.01f
                avatarView.translationY = 20f.dp.toFloat() // 从下方飞入
            }

            allAvatarView.forEachIndexed { index, avatarView ->
                val delay = 160L + (index * 100L) // 依次间隔100ms
                avatarView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationY(0f)
                    .setStartDelay(delay)
                    .setDuration(360)
                    .setInterpolator(OvershootInterpolator(0.6f))
                    .withEndAction {
                        // 头像的动画完成的后显示队列的入场动画
                        if (index == allAvatarView.size - 1) {
                            // Only the last avatar's end action starts the list entrance, so it
                            // runs once, after every avatar is in place.
                            animateAppearListView()
                        }
                    }
                    .start()
            }
        }
    }

    private fun hideKeyboard() {
        binding.chatEdit.hideSoftKeyboard()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizes the window for the soft keyboard instead of panning it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMomentsDialogTheaterRoomBinding {
        return MdrMomentsDialogTheaterRoomBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Tells listeners this room was read, using theaterId, and removes the IM listener added in
     * initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 通知星聚页面刷新未读数量
        MomentEvent.readTheater.postEvent(theaterId)
        IMKit.removeIMEventListener(imListener)
        guideTextAnimator?.cancel()
        guideTextAnimator = null
    }


    /**
     * Screenshots are only watched while the dialog is started.
     */
    override fun onStart() {
        super.onStart()
        startScreenShotListener()
    }

    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }

    /**
     * 开始监听截屏事件
     */
    private fun startScreenShotListener() {
        // The helper is built once, but its listener is set again on every start.
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.setListener { _ ->
            onShotGet()
        }
        screenShotHelper?.startListen()
    }

    /**
     * Hides the keyboard, then flashes a white full-size view: 150ms in, a 360ms hold and 150ms
     * out, after which the view is released. After 240ms the visible rows are drawn into a bitmap
     * and handed to the share dialog.
     */
    fun onShotGet() {
        // 隐藏键盘
        hideKeyboard()
        // 点图后闪个屏
        val flashView = View(requireContext()).apply {
            // 设置全屏大小
            setBackgroundColor(Color.WHITE)
            alpha = 0f
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val rootView = binding.root.takeIf { Objects.nonNull(it) }
        rootView?.addView(flashView)

        // 点图后闪个屏
        flashView.animate()
            .alpha(1f)
            .setDuration(150)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                flashView.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .setStartDelay(360)
                    .withEndAction {
                        flashView.makeFree()
                    }
                    .start()
            }
            .start()
        // Rows count only when both the holder's view and its inner item view are visible and the
        // item's alpha is above 0.
        lifecycleScope.launch {
            // 等待闪屏动画
            delay(240)
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
                ?: return@launch

            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val lastItemPosition = messageAdapter.data.size - 1

            // 如果没有可见项目，直接返回
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                return@launch
            }
            // 收集可见的消息ItemView
            val allView = mutableListOf<View>().apply {
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null && viewHolder.itemView.visibility == View.VISIBLE) {
                        val itemView =
                            viewHolder.itemView.findViewById<TheaterMessageItemView>(R.id.theaterItemView)
                        if (itemView != null && itemView.visibility == View.VISIBLE && itemView.alpha > 0) {
                            add(viewHolder.itemView)
                        }
                    }
                }
            }
            if (allView.isEmpty()) return@launch
            var totalHeight = 0
            var contentTop = allView.first().top
            // 少于7条时，尝试从第一条可见开始补全最多7条一起截取
            if (allView.size < 7) {
                val allMeasuredView = mutableListOf<View>().apply {
                    val endPosition = min(firstVisiblePosition + 6, lastItemPosition)
                    for (i in firstVisiblePosition..endPosition) {
                        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                        if (viewHolder != null && viewHolder.itemView.visibility == View.VISIBLE) {
                            val itemView = viewHolder.itemView
                                .findViewById<TheaterMessageItemView>(R.id.theaterItemView)
                            if (itemView != null && itemView.visibility == View.VISIBLE && itemView.alpha > 0) {
                                add(viewHolder.itemView)
                            }
                        } else {
                            // 兼容未创建View的情况，创建一个View，加入队列计算大小
                            val currentHolder = messageAdapter.data.getOrNull(i) ?: continue
                            val needView = createMeasuredItemView(currentHolder) ?: continue
                            add(needView)
                        }
                    }
                }
                // 补全后条目更多时，改用补全的列表并重新计算高度
                if (allMeasuredView.size > allView.size) {
                    // 替换为新的Item
                    allView.clear()
                    allView.addAll(allMeasuredView)
                    // 按顺序累加高度，各条的纵向偏移记在tag里
                    allView.forEach {
                        it.tag = totalHeight
                        totalHeight += it.height
                    }
                    contentTop = 0
                } else {
                    // 计算最后一条的底部到第一条顶部的高度
                    totalHeight = allView.last().bottom - allView.first().top
                }
            } else {
                // 计算最后一条的底部到第一条顶部的高度
                totalHeight = allView.last().bottom - allView.first().top
            }
            val width = binding.recyclerView.width
            val height = max(0, totalHeight)
            if (width <= 0 || height <= 0) return@launch
            val screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenShot)
            // The canvas is shifted up by contentTop so the first row lands at y 0. Stacked rows
            // are drawn at their tag offset and have the tag cleared so it does not affect a later
            // capture; on-screen rows are drawn at their own left and top.
            canvas.translate(0f, -contentTop.toFloat())
            for (itemView in allView) {
                canvas.save()
                val savedTag = itemView.tag
                if (savedTag is Int) {
                    canvas.translate(0f, savedTag.toFloat())
                    itemView.tag = null
                } else {
                    canvas.translate(itemView.left.toFloat(), itemView.top.toFloat())
                }
                itemView.draw(canvas)
                canvas.restore()
            }
            screenShot.let {
                // The bitmap goes to the share dialog, shown in this dialog's child fragment
                // manager.
                TheaterShareDialog().apply {
                    this.screenShot = it
                    showByFM(this@TheaterRoomDialog.childFragmentManager)
                }
            }
        }
    }

    companion object {
        /**
         * Sets the fields directly; initData then copies them into the arguments.
         */
        fun newInstance(theaterId: String, commentId: String? = null): TheaterRoomDialog {
            return TheaterRoomDialog().apply {
                this.theaterId = theaterId
                this.commentId = commentId
            }
        }
    }

    /**
     * Registers the dialog under its router path; instances built this way get their ids from the
     * arguments.
     */
    @Route(path = "/moment/theaterRoom")
    class Provider : SimpleDialogFragmentProvider<TheaterRoomDialog>(TheaterRoomDialog::class.java)
}
