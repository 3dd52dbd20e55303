/*
 * Renders one theater chat message as a FrameLayout that holds an avatar and one content view. The
 * content view is chosen by commentType: "image", "audio" or "emotion", with any other value shown
 * as text. Both are aligned right when isUserSend() is true and left otherwise. Child views are
 * created lazily, added on first use and then reused, so a view from an earlier type stays
 * attached but gone. setData and showLoading both place views through layoutChildViews and bind
 * them through showData; showLoading keeps the content invisible under a loading bubble until
 * setData replaces it. showMsgEnd swaps everything for a divider notice, and the animation methods
 * act on whichever content views are currently visible.
 */
package com.quanetia.moodtalker.moments.theater

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.RoleStoryDrawMomentBean
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.views.TheaterAvatarView
import com.quanetia.xindao.route.navigation

/**
 * @brief 小剧场消息Item
 */
class TheaterMessageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by setData and showLoading; contentView, prepareContentAnimate and onPictureTapped read
     * its type and picture fields from here.
     */
    var itemData: TheaterMessageBean? = null

    val avatarView by lazy { TheaterAvatarView(context) }

    val contentText by lazy {
        // Worked example: if phoneScreenWidth() gives 1080 and getDp(394f) gives 1182, the cap is
        // 1026, and 1026 * 206 / 355 is about 595.3, which toInt truncates to 595.
        TheaterMsgTextView(context).apply {
            // 文字最大宽度：屏幕宽度 95% 与 394dp 取较小值，再按 206/355 缩放
            contentLabel.maxWidth = ((phoneScreenWidth() * 0.95f).coerceAtMost(getDp(394f)) * 206 / 355).toInt()
        }
    }

    val emojiView by lazy { TheaterMsgEmojiView(context) }

    val pictureView by lazy {
        TheaterMsgPictureView(context).apply {
            isClickable = true
            // Every tap goes to onPictureTapped, which decides between the photo viewer route and
            // the story dialog.
            setOnClickListener { onPictureTapped() }
        }
    }

    val audioView by lazy { TheaterMsgAudioView(context) }

    /**
     * A background image fills the frame and the animation is centred vertically. The
     * "loadingView" tag lets hideLoading and isLoading find it without triggering this lazy
     * creation. It starts gone.
     */
    val loadingView by lazy {
        FrameLayout(context).apply {
            tag = "loadingView"
            val bg = ImageView(context).apply {
                setBackgroundResource(R.drawable.theater_msg_bg_loading)
            }
            addView(bg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // Reading loadingAnim here creates it and gives it FrameLayout params, which
            // showLoading later casts and adjusts, so it must be added only through this call.
            addView(loadingAnim, LayoutParams(getDp(32), getDp(20)).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = getDp(25)
            })
            this.gone()
        }
    }

    val loadingAnim by lazy {
        PagAnimationView(context)
    }

    /**
     * The "msgEndView" tag lets layoutChildViews hide this notice without creating it.
     */
    val msgEndView by lazy {
        FrameLayout(context).apply {
            tag = "msgEndView"
            val textLabel = TextView(context).apply {
                setTextColor(safeColor("#626666"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                text = "这条消息已经过去很久了"
                gravity = Gravity.CENTER
            }

            // 左边的横线
            val leftLine = View(context).apply {
                setBackgroundColor(safeColor("#626666"))
            }

            // 右边的横线
            val rightLine = View(context).apply {
                setBackgroundColor(safeColor("#626666"))
            }

            addView(textLabel, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // 文字水平居中，上边距28dp
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = getDp(28)
            })
            // Both lines use CENTER_HORIZONTAL and are pushed apart by opposite 90dp margins, so
            // they sit on either side of the text. At 36dp from the top, they fall 8dp below the
            // text's 28dp top margin.
            addView(leftLine, LayoutParams(getDp(16), getDp(1)).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = getDp(36)
                marginEnd = getDp(90)
            })
            addView(rightLine, LayoutParams(getDp(16), getDp(1)).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = getDp(36)
                marginStart = getDp(90)
            })
            this.gone()
        }
    }

    /**
     * Rebuilt on every read by scanning the attached children, whatever their visibility. It holds
     * only content views that were already added, plus the loading bubble; the avatar and
     * msgEndView are never included.
     */
    private val activeContentViews: List<View>
        get() = (0 until childCount).mapNotNull { i ->
            val child = getChildAt(i)
            child.takeIf { c ->
                c is TheaterMsgTextView || c is TheaterMsgEmojiView
                        || c is TheaterMsgPictureView || c is TheaterMsgAudioView
                        || c.tag == "loadingView"
            }
        }

    /**
     * Reading this can create a lazy view that is not attached yet. A null type falls back to text
     * unless there is no message at all, in which case the result is null.
     */
    val contentView: View?
        get() = when (itemData?.commentType) {
            null -> if (itemData == null) null else contentText
            "image" -> pictureView
            "audio" -> audioView
            "emotion" -> emojiView
            else -> contentText
        }

    /**
     * Attaches and shows the avatar, hides any end notice, then sets gravity and margins for the
     * avatar and for the content view of the message's type, adding that view on first use.
     */
    private fun layoutChildViews(message: TheaterMessageBean, forLoading: Boolean = false) {
        if (avatarView.parent == null) {
            addView(avatarView, LayoutParams(getDp(80), getDp(73)))
        }
        avatarView.show()
        findViewWithTag<View>("msgEndView")?.gone()
        val isUser = message.isUserSend()
        (avatarView.layoutParams as LayoutParams).apply {
            if (isUser) {
                gravity = Gravity.TOP or Gravity.RIGHT
                rightMargin = getDp(2)
                leftMargin = 0
            } else {
                gravity = Gravity.TOP or Gravity.LEFT
                leftMargin = getDp(2)
                rightMargin = 0
            }
            // Image messages lower the avatar by 11dp.
            topMargin = if (message.commentType == "image") getDp(11) else 0
            avatarView.layoutParams = this
        }
        // In the loading pass the avatar is pulled back up 11dp, cancelling that margin. The later
        // setData pass animates it to 0 over 160ms, so the avatar slides down when the picture
        // arrives.
        if (message.commentType == "image") {
            if (forLoading) {
                avatarView.translationY = getDp(-11f).toFloat()
            } else {
                avatarView.animate().translationY(0f).setDuration(160).start()
            }
        } else {
            // Clears any offset left by an earlier image message when this view is reused.
            avatarView.translationY = 0f
        }
        when (message.commentType) {
            "image" -> {
                if (pictureView.parent == null) {
                    addView(pictureView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                updateContentLp(pictureView, isUser, getDp(10), getDp(10))
            }
            "audio" -> {
                if (audioView.parent == null) {
                    addView(audioView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                updateContentLp(audioView, isUser, getDp(18), getDp(10))
            }
            "emotion" -> {
                if (emojiView.parent == null) {
                    addView(emojiView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                updateContentLp(emojiView, isUser, getDp(18), getDp(10))
            }
            else -> {
                if (contentText.parent == null) {
                    addView(contentText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                updateContentLp(contentText,isUser, getDp(18), getDp(10))
            }
        }
    }

    /**
     * The 74dp side margin makes the content overlap the avatar's 82dp slot (80dp wide plus its
     * 2dp margin) by 8dp. The top and bottom offsets come from each caller.
     */
    fun updateContentLp(view: View, alignRight: Boolean, topOffset: Int, bottomOffset: Int) {
        (view.layoutParams as LayoutParams).apply {
            topMargin = topOffset
            bottomMargin = bottomOffset
            if (alignRight) {
                gravity = Gravity.TOP or Gravity.RIGHT
                rightMargin = getDp(74)
                leftMargin = 0
            } else {
                gravity = Gravity.TOP or Gravity.LEFT
                leftMargin = getDp(74)
                rightMargin = 0
            }
            view.layoutParams = this
        }
    }

    /**
     * isHidden uses INVISIBLE rather than GONE, so the bound content keeps its layout space behind
     * the loading bubble.
     */
    private fun showData(message: TheaterMessageBean, isHidden: Boolean = false) {
        when (message.commentType) {
            "image" -> {
                pictureView.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
                pictureView.setData(message)
            }
            "audio" -> {
                audioView.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
                audioView.setData(message)
            }
            "emotion" -> {
                emojiView.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
                emojiView.setData(message)
            }
            else -> {
                contentText.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
                contentText.setData(message)
            }
        }
    }

    fun setData(message: TheaterMessageBean) {
        this.itemData = message
        if (avatarView.parent == null) {
            addView(avatarView, LayoutParams(getDp(80), getDp(73)))
        }
        avatarView.alpha = 1f
        avatarView.scaleX = 1f
        avatarView.scaleY = 1f
        // Undoes alpha, scale and translationX left by prepareForSpecialEntry or
        // playSpecialEntryAnimation on a reused item; translationY is not reset here.
        activeContentViews.forEach {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
            it.translationX = 0f
        }
        // The loading bubble must go before showData reveals the real content.
        hideLoading()
        layoutChildViews(message)
        avatarView.showAvatar(message.avatar, message.senderUuid)
        // Hiding all four content types first keeps a reused item from showing stale content of
        // another type; showData then shows only the current one.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TheaterMsgTextView || child is TheaterMsgEmojiView
                || child is TheaterMsgPictureView || child is TheaterMsgAudioView) {
                child.gone()
            }
        }
        showData(message)
    }

    fun showLoading(message: TheaterMessageBean) {
        this.itemData = message
        // Runs with forLoading = true, so image messages start with the avatar raised and
        // layoutChildViews attaches the avatar.
        layoutChildViews(message, forLoading = true)
        if (avatarView.parent == null) {
            addView(avatarView, LayoutParams(getDp(80), getDp(73)))
        }
        avatarView.showAvatar(message.avatar, message.senderUuid)
        // The 78x33dp bubble sits 24dp down and 79dp in from the side it is aligned to.
        if (loadingView.parent == null) {
            addView(loadingView, LayoutParams(getDp(78), getDp(33)))
        }
        (loadingView.layoutParams as LayoutParams).apply {
            topMargin = getDp(24)
            if (message.isUserSend()) {
                gravity = Gravity.TOP or Gravity.RIGHT
                rightMargin = getDp(79)
                // The bubble background is mirrored for user-sent messages, and the animation's
                // left margin below changes from 25dp to 21dp for that case.
                loadingView.getChildAt(0)?.scaleX = -1f
            } else {
                gravity = Gravity.TOP or Gravity.LEFT
                leftMargin = getDp(79)
                loadingView.getChildAt(0)?.scaleX = 1f
            }
            loadingView.layoutParams = this
        }
        (loadingAnim.layoutParams as LayoutParams).apply {
            if (message.isUserSend()) {
                leftMargin = getDp(21)
            } else {
                leftMargin = getDp(25)
            }
            loadingAnim.layoutParams = this
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TheaterMsgTextView || child is TheaterMsgEmojiView
                || child is TheaterMsgPictureView || child is TheaterMsgAudioView) {
                child.gone()
            }
        }
        // The content is bound now but stays invisible, so setData only has to reveal it.
        showData(message, true)
        loadingView.show()
        loadingAnim.setLoops(0)
        loadingAnim.openAssets("moments/theater_msg_loading.pag")
    }

    /**
     * The animation is stopped and the bubble hidden only while it is visible; the tag lookup
     * avoids creating the lazy bubble.
     */
    fun hideLoading() {
        findViewWithTag<View>("loadingView")?.let {
            if (it.visibility == View.VISIBLE) {
                loadingAnim.stopAnimation()
                it.gone()
            }
        }
    }

    /**
     * Hides the avatar and every attached content view, including the loading bubble. The next
     * layoutChildViews call hides the notice again.
     */
    fun showMsgEnd() {
        if (avatarView.parent != null) { avatarView.gone() }
        activeContentViews.forEach { it.gone() }
        if (msgEndView.parent == null) {
            addView(msgEndView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        msgEndView.show()
    }

    /**
     * Blanks the avatar and content ahead of playSpecialEntryAnimation so they do not flash at
     * full opacity before it starts.
     */
    fun prepareForSpecialEntry() {
        if (avatarView.parent != null) avatarView.alpha = 0f
        activeContentViews.forEach { it.alpha = 0f }
    }

    /**
     * 入场动画：
     * - 头像：alpha 0→1, scale 0.01→1
     * - 图片标签：alpha 0→1, translateY 20→0, scale 0.3→1（延迟100ms）
     * - 其他内容：alpha 0→1, scale 0.01→1, translateX 自身宽度一半→0（延迟300ms）
     *   动画结束时调用每个元素 View 自身的 animateAppear()
     *   在 post 中执行，此时已完成布局，可取到 width
     */
    fun playSpecialEntryAnimation(message: TheaterMessageBean) {
        if (avatarView.parent == null) {
            addView(avatarView, LayoutParams(getDp(80), getDp(73)))
        }
        avatarView.alpha = 0f
        avatarView.scaleX = 0.01f
        avatarView.scaleY = 0.01f
        avatarView.imgContainer.alpha = 0f
        avatarView.imgContainer.translationY = getDp(20f).toFloat()
        avatarView.imgContainer.scaleX = 0.3f
        avatarView.imgContainer.scaleY = 0.3f
        // The list is taken before post, so only views visible at call time animate. Their alpha
        // is zeroed at once to hide them until the posted block runs.
        val views = activeContentViews.filter { it.visibility == View.VISIBLE }
        views.forEach { it.alpha = 0f }
        post {
            avatarView.animate()
                .alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(400)
                .setInterpolator(OvershootInterpolator(1.2f))
                .start()
            avatarView.imgContainer.animate()
                .alpha(1f).scaleX(1f).scaleY(1f).translationY(0f)
                .setStartDelay(100)
                .setDuration(360)
                .setInterpolator(OvershootInterpolator(1.2f))
                .start()
            views.forEach { view ->
                // 自身宽度的一半：缩小后向对齐的一侧偏移，从该侧边缘展开
                val offsetX = (view.width.toFloat() / 2f) * (1f - 0.01f)
                // Worked example: a 200px wide view gives offsetX = 100 * 0.99 = 99. At scale 0.01
                // the view shrinks about its centre, and shifting it by 99 puts that sliver at the
                // edge on the sender's side.
                if (message.isUserSend()) {
                    view.translationX = offsetX
                } else {
                    view.translationX = -offsetX
                }
                view.scaleX = 0.01f
                view.scaleY = 0.01f
                (view as? TheaterAnimatableView)?.prepareAnimate()
                view.animate()
                    .alpha(1f).scaleX(1f).scaleY(1f).translationX(0f)
                    .setStartDelay(300)
                    .setDuration(400)
                    .setInterpolator(OvershootInterpolator(1.2f))
                    .withEndAction {
                        (view as? TheaterAnimatableView)?.animateAppear()
                    }
                    .start()
            }
        }
    }

    /**
     * Plays animateAppear at once for visible content views that support it, with no entry
     * transform.
     */
    fun animateContent() {
        activeContentViews.filter { it.visibility == View.VISIBLE }
            .forEach { (it as? TheaterAnimatableView)?.animateAppear() }
    }

    /**
     * 按消息类型让对应的内容 View 做动画前准备
     */
    fun prepareContentAnimate() {
        // Without a message this does nothing. The typed views are used directly, so one may be
        // created even if it is not attached.
        val msg = itemData ?: return
        val view: TheaterAnimatableView = when (msg.commentType) {
            "image" -> pictureView
            "audio" -> audioView
            "emotion" -> emojiView
            else -> contentText
        }
        view.prepareAnimate()
    }

    /**
     * 气泡高亮动画：背景 alpha 1→0.24→1→0.24→1，闪烁两次
     */
    fun animateHighlight() {
        // Does nothing when there is no message.
        val view = contentView as? TheaterAnimatableView ?: return
        val bg = view.bgView
        bg.setAlpha(1f)
        // Five keyframes over 2000ms give four 500ms steps, so the background fades out and back
        // twice.
        ObjectAnimator.ofFloat(bg, "alpha", 1f, 0.24f, 1f, 0.24f, 1f).apply {
            duration = 2000
            start()
        }
    }

    /**
     * Calls animateContent on visible content views that support it.
     */
    fun animatePop() {
        activeContentViews.filter { it.visibility == View.VISIBLE }
            .forEach { (it as? TheaterAnimatableView)?.animateContent() }
    }

    /**
     * Returns false if the bubble was never attached.
     */
    fun isLoading(): Boolean {
        val v = findViewWithTag<View>("loadingView") ?: return false
        return v.visibility == View.VISIBLE
    }

    /**
     * Any missing message, picture or markPath stops the tap silently.
     */
    private fun onPictureTapped() {
        val msg = itemData ?: return
        val picture = msg.pictureVO ?: return
        val markPath = picture.markPath ?: return
        val eventName = msg.eventName
        val story = msg.eventStory
        // Without both an event name and a story, only the marked image path is sent to the photo
        // viewer route.
        if (eventName.isNullOrEmpty() || story.isNullOrEmpty()) {
            val activity = getCurrentActivity(context) ?: return
            navigation(activity, "/picture_view/show_photo") {
                withCharSequenceArray("extras_data", arrayOf(markPath))
            }
            return
        }
        // The dialog needs a FragmentActivity; with any other activity the tap does nothing.
        val activity = getCurrentActivity(context) as? FragmentActivity ?: return
        // The dialog gets both the plain picture path and the marked path, keyed to the sender's
        // uuid.
        val dto = RoleStoryDrawMomentBean(
            eggUuid = msg.senderUuid,
            eventName = eventName,
            path = msg.pictureVO?.path,
            pathWm = markPath,
            eventStory = story
        )
        TheaterPicDialog.newInstance(dto).show(activity, null, false, true)
    }
}
