package com.quanetia.moodtalker.moments.theater

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.makeFree
import com.quanetia.moodtalker.moments.R
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 剧场消息列表适配器
 *
 * footerLayout 中的各个视图需在调用 setupFooter() 加入 bottomView 后才能获取到。
 */
class TheaterMessageAdapter :
    BaseQuickAdapter<TheaterMessageBean, BaseViewHolder>(R.layout.mdr_theater_adapter_message) {

    /** 待动画消息的 position 集合 */
    private val pendingAnimationPositions = mutableSetOf<Int>()

    /** 是否在最后一条消息上显示 Loading 而非实际数据 */
    private var showLoadingRead = false

    /**
     * 带动画地追加消息
     *
     * 会自动标记新消息的 position 为待动画状态，
     * 绑定时该消息视图先保持透明，等待入场动画。
     */
    fun addMessageForAnimation(message: TheaterMessageBean) {
        // data.size before addData is the index the new item will take. With 3 messages, the new
        // one is marked as position 3.
        pendingAnimationPositions.add(data.size)
        addData(message)
    }

    /**
     * 清除某个 position 的待动画标记
     *
     * @param position 消息在列表中的位置
     */
    fun clearPendingAnimation(position: Int) {
        pendingAnimationPositions.remove(position)
    }

    /**
     * 底部区域（懒加载，首次使用时 inflate）
     */
    private val bottomView: View by lazy {
        // attachToRoot is false, so inflating never attaches the view. Attaching happens only in
        // setupFooter.
        LayoutInflater.from(context).inflate(R.layout.mdr_theater_footer_room, footerLayout, false)
    }

    /**
     * 引导 PAG 动画视图（R.id.guideView）
     *
     * 注意：在 setupFooter() 之前 footerLayout 中无 guideView，返回 null
     */
    val guideView: PagAnimationView? get() = footerLayout?.findViewById(R.id.guideView)

    /** 引导文字（R.id.guideText） */
    val guideText: TextView? get() = footerLayout?.findViewById(R.id.guideText)

    /** Waiting 容器（R.id.waitingContainer） */
    val waitingContainer: FrameLayout? get() = footerLayout?.findViewById(R.id.waitingContainer)

    /** Waiting 等待播报子 VC（R.id.waitingSubVC） */
    val waitingSubVC: TheaterWaitingView? get() = footerLayout?.findViewById(R.id.waitingSubVC)

    /** 结尾消息视图（R.id.msgEndView） */
    val msgEndView: TheaterMessageItemView?
        get() = footerLayout?.findViewById(R.id.msgEndView)

    /**
     * 获取指定位置消息项的 TheaterMessageItemView
     *
     * @param recyclerView RecyclerView 容器（用于查找 ViewHolder）
     * @param position 消息在列表中的位置
     * @return 对应的 TheaterMessageItemView，未找到返回 null
     */
    fun getMessageItemView(recyclerView: RecyclerView, position: Int): TheaterMessageItemView? {
        val vh = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
        return vh?.getViewOrNull(R.id.theaterItemView)
    }

    /**
     * 获取所有可见消息项的 (position, TheaterMessageItemView) 列表
     *
     * @param recyclerView RecyclerView 容器
     * @return 可见消息项列表
     */
    fun getVisibleMessageViews(recyclerView: RecyclerView): List<Pair<Int, TheaterMessageItemView>> {
        val result = mutableListOf<Pair<Int, TheaterMessageItemView>>()
        // Only message positions are scanned, never the footer. Off-screen positions have no
        // ViewHolder and are skipped.
        for (i in 0 until data.size) {
            val vh = recyclerView.findViewHolderForAdapterPosition(i) as? BaseViewHolder
            val view = vh?.getViewOrNull<TheaterMessageItemView>(R.id.theaterItemView)
            if (view != null) result.add(i to view)
        }
        return result
    }
    /**
     * 初始化 footerLayout 中的底部区域
     *
     * 先将 bottomView 从原父布局中移出，再作为 footer 添加。
     */
    fun setupFooter() {
        // bottomView is one lazy instance reused on every call. It must leave any previous parent
        // first, because adding a view that already has a parent throws.
        bottomView.makeFree()
        addFooterView(bottomView)
    }

    /**
     * 设置消息列表
     *
     * @param list 消息列表
     * @param showLoading 是否在最后一条消息上显示加载中
     */
    fun setMessages(list: List<TheaterMessageBean>, showLoading: Boolean = false) {
        // The flag is set before setList so the rebinding that setList triggers already sees it.
        this.showLoadingRead = showLoading
        // Pending marks are positions in the old list and would point at the wrong items after the
        // list is replaced.
        pendingAnimationPositions.clear()
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: TheaterMessageBean) {
        val animationView = holder.getViewOrNull<TheaterMessageItemView>(R.id.theaterItemView) ?: return
        val currentPosition = holder.bindingAdapterPosition

        // 待动画位置：先隐藏，等待入场动画显示
        if (currentPosition in pendingAnimationPositions) {
            // A pending item is left unbound here. setData runs only once its position has been
            // cleared and it is bound again.
            animationView.alpha = 0f
            return
        }

        // 取消之前可能残留的动画状态（复用 ViewHolder 场景）
        animationView.animate().cancel()
        animationView.alpha = 1f
        animationView.translationY = 0f
        // 判断是否为最后一条消息
        val isLastItem = currentPosition == data.size - 1
        // 最后一条且未读时显示 Loading
        if (isLastItem && showLoadingRead && !item.getHasRead()) {
            animationView.showLoading(item)
        } else {
            animationView.setData(item)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // ViewHolder 被回收时停止动画
        val animationView = holder.itemView.findViewById<TheaterMessageItemView>(R.id.theaterItemView)
        animationView?.apply {
            // 取消动画并重置状态
            animate().cancel()
            hideLoading()
        }
    }
}
