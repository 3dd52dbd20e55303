/*
 * Shows a vertical timeline of role story entries that alternate left and right of a center
 * guideline, with locked entries drawn in grey. The activity applies the status bar inset to the
 * top navigation bar and attaches the nested adapter. It hands the view model, adapter and refresh
 * view to utilBindLoading, then asks the view model for data. A tap on an entry's picture opens an
 * unlock dialog when the entry is locked, or the story detail screen otherwise. The adapter binds
 * each RoleStoryItemBean, picking colors, pin drawables and constraint anchors from the row
 * position and lockStatus.
 */
package com.quanetia.moodtalker.moments.story

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrRolestoryActHistoryBinding
import com.quanetia.ui.lightSystemBar
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.RoleStoryItemBean
import com.quanetia.xindao.feature.base.adapter.NoEndLoadMoreView
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation

@Route(path = "/moment/storyHistory")
class RoleStoryHistoryAct : BaseEdgeVBindingAct<MdrRolestoryActHistoryBinding>() {

    /**
     * Created on first access, so the view model is only obtained once initView or initData
     * touches it.
     */
    private val viewModel by lazy { getViewModel(RoleStoryHistoryVM::class.java) }

    private val itemAdapter by lazy { RoleStoryHistoryItemAdapter() }
    /**
     * Blank footer spacer: width -1 is MATCH_PARENT and height is 56dp, which leaves empty room
     * below the last timeline row.
     */
    private val footView by lazy { View(rootActivity).apply { layoutParams = ViewGroup.LayoutParams(-1, getDp(56)) } }

    override fun getViewBinding(parentView: ViewGroup?) =
        MdrRolestoryActHistoryBinding.inflate(layoutInflater, parentView, parentView != null)

    override fun initView() {
        super.initView()
        window?.lightSystemBar()
        // Only the status bar inset is used, and it replaces the top padding of navTool while the
        // other paddings are kept. Returning the same insets object leaves it unchanged for the
        // rest of the hierarchy.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.navTool.setPadding(
                binding.navTool.paddingLeft,
                systemBar.top,
                binding.navTool.paddingRight,
                binding.navTool.paddingBottom
            )
            insets
        }
        binding.rvContent.adapter = itemAdapter
        footView.makeFree()
        // The footer is added after the adapter is attached, so the spacer stays below all rows
        // that load later.
        itemAdapter.addFooterView(footView)
        binding.btnBack.setOnClick { safeBackPressed() }
    }

    override fun initData() {
        super.initData()
        // Registering picBgView here is what lets the child click listener below receive taps on
        // the picture; other child views are not registered.
        itemAdapter.addChildClickViewIds(R.id.picBgView)
        utilBindLoading(viewModel, itemAdapter, binding.refresh)
        // getItemOrNull returns null for a position outside the data, and a null storyId stops the
        // handler too; in both cases the tap does nothing.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItemOrNull(position) as? RoleStoryItemBean)?.run {
                storyId?.let {
                    when (view.id) {
                        R.id.picBgView -> {
                            // A locked entry (lockStatus 1) shows the unlock dialog, and the
                            // labeled return leaves the listener, so no navigation happens.
                            if (lockStatus == 1) {
                                StoryUnlockDialog().show(this@RoleStoryHistoryAct)
                                return@setOnItemChildClickListener
                            }
                            // The story id goes to the detail route as a Long under "extras_arg",
                            // together with the style value 1.
                            navigation("/moment/storyDetail") {
                                withLong("extras_arg", it)
                                withInt("extras_style", 1)
                            }
                        }
                    }
                }
            }
        }
        // Called last, after the loading binding and the click handling are in place.
        viewModel.initData(true)
    }

    /**
     * Timeline adapter for the story history list
     */
    class RoleStoryHistoryItemAdapter :
        BaseQuickAdapter<RoleStoryItemBean, BaseViewHolder>(R.layout.mdr_rolestory_item_history),
        LoadMoreModule {

        /**
         * The load-more footer view is replaced each time the adapter is attached to a
         * RecyclerView.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            loadMoreModule.loadMoreView = NoEndLoadMoreView(false)
        }

        /**
         * Rows are recycled, so every branch below sets margins, anchors, colors, rotations and
         * scales in both of its cases. Without this, a row would keep the layout of the position
         * it last showed.
         */
        override fun convert(holder: BaseViewHolder, item: RoleStoryItemBean) {
            val itemPosition = holder.layoutPosition
            val lineView = holder.getView<View>(R.id.lineView)
            val pointView = holder.getView<ImageView>(R.id.pointView)
            val gradientView = holder.getView<View>(R.id.gradientView)
            val dateView = holder.getView<View>(R.id.dateView)
            val dateLabel = holder.getView<TextView>(R.id.dateLabel)
            val dateBgView = holder.getView<View>(R.id.dateBgView)
            val picView = holder.getView<ImageView>(R.id.picView)
            val picBlur = holder.getView<View>(R.id.picBlur)
            val titleLabel = holder.getView<TextView>(R.id.titleLabel)
            val pinView = holder.getView<ImageView>(R.id.pinView)
            val picBgView = holder.getView<View>(R.id.picBgView)
            val lockView = holder.getView<View>(R.id.lockView)
            val clsItem = holder.getView<View>(R.id.clsItem)
            (lineView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Only the first row gets the 60dp line offset and the 20dp top padding, so the
                // line starts below the list top; all other rows reset both to 0.
                if (itemPosition == 0) {
                    topMargin = getDp(60)
                    clsItem.setPadding(clsItem.paddingLeft, getDp(20), clsItem.paddingRight, clsItem.paddingBottom)
                } else {
                    topMargin = 0
                    clsItem.setPadding(clsItem.paddingLeft, 0, clsItem.paddingRight, clsItem.paddingBottom)
                }
                // On the last item the line stops 8dp above the bottom of its point view, so it
                // does not continue past the final dot. Every other row anchors the line to the
                // parent bottom so it joins the next row.
                if (item.isLast == true) {
                    bottomToBottom = R.id.pointView
                    bottomMargin = getDp(8)
                } else {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomMargin = 0
                }
                lineView.layoutParams = this
            }
            picView.loadImageSilent(item.pictureUrl)
            titleLabel.text = item.title
            // Locked rows always get the grey pin. Unlocked rows cycle by position: position 4
            // gives 4 % 3 = 1, so the pin is green, and position 5 gives pink.
            val pinDrawableRes = if (item.lockStatus == 1) {
                R.drawable.rolestory_pin_grey
            } else when (itemPosition % 3) {
                0 -> R.drawable.rolestory_pin_yellow
                1 -> R.drawable.rolestory_pin_green
                else -> R.drawable.rolestory_pin_pink
            }
            pinView.setImageResource(pinDrawableRes)
            // The festival name is shown when it is non-empty; otherwise the plain date is shown.
            dateLabel.text = item.festival.takeIf { !it.isNullOrEmpty() } ?: item.date
            when (item.lockStatus) {
                1 -> {
                    picBlur.visibility = View.VISIBLE
                    dateLabel.setTextColor("#898989".safeColor())
                    dateBgView.setBackgroundResource(R.drawable.rolestory_pop_grey)
                    pointView.setImageResource(R.drawable.rolestory_point_grey)
                    titleLabel.setTextColor("#73796F".safeColor())
                    lineView.setBackgroundColor("#B5B8B2".safeColor())
                    // only the first locked item shows the gradient
                    gradientView.visibility = if (data.indexOfFirst { it.lockStatus == 1 } == itemPosition) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                else -> {
                    picBlur.visibility = View.GONE
                    gradientView.visibility = View.GONE
                    // Unlocked rows use festival colors and drawables when a festival name exists,
                    // and the normal green set otherwise.
                    if (!item.festival.isNullOrEmpty()) {
                        dateLabel.setTextColor("#CD8C32".safeColor())
                        dateBgView.setBackgroundResource(R.drawable.rolestory_pop_festival)
                        pointView.setImageResource(R.drawable.rolestory_point_festival)
                    } else {
                        dateLabel.setTextColor("#447657".safeColor())
                        dateBgView.setBackgroundResource(R.drawable.rolestory_pop_normal)
                        pointView.setImageResource(R.drawable.rolestory_point_normal)
                    }
                    titleLabel.setTextColor("#1C3C24".safeColor())
                    lineView.setBackgroundColor("#618E72".safeColor())
                }
            }

            // Even rows put the date left of the center guideline and the picture right of it; odd
            // rows mirror this. For example, row 0 has its picture on the right, tilted 3 degrees,
            // and row 1 has it on the left, tilted -3 degrees.
            if (itemPosition % 2 == 0) {
                // 日期
                (dateView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = R.id.guideline_center
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    dateView.layoutParams = this
                    // Flipping the bubble background makes it point the other way. Swapping the
                    // 9dp and 13dp side paddings keeps the text centered inside the mirrored
                    // shape.
                    dateBgView.scaleX = -1f
                    dateLabel.setPadding(getDp(9), dateLabel.paddingTop, getDp(13), dateLabel.paddingBottom)
                }
                // 图片
                (picBgView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = R.id.guideline_center
                    picBgView.layoutParams = this
                    // The rotation is set in both branches, so a recycled row never keeps the tilt
                    // of the other side.
                    picBgView.rotation = 3f
                }
                // 描述
                (titleLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = R.id.guideline_center
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    // The title is constrained between the parent start and the guideline. A bias
                    // of 1 pushes it toward the center line.
                    horizontalBias = 1f
                    titleLabel.layoutParams = this
                }
                // pin
                (pinView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The negative margins pull the pin 8dp above the picture and 3dp past its end
                    // edge, so it sits on the picture's top-end corner.
                    topMargin = getDp(-8)
                    marginEnd = getDp(-3)
                    marginStart = 0
                    endToEnd = R.id.picBgView
                    topToTop = R.id.picBgView
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    pinView.layoutParams = this
                    pinView.scaleX = 1f
                }
                // lock
                lockView.rotation = 24f
            } else {
                // 日期
                (dateView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Mirror of the even branch: the date hangs right of the center line and the
                    // unflipped bubble uses 13dp start and 9dp end padding.
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = R.id.guideline_center
                    dateView.layoutParams = this
                    dateBgView.scaleX = 1f
                    dateLabel.setPadding(getDp(13), dateLabel.paddingTop, getDp(9), dateLabel.paddingBottom)
                }
                // 图片
                (picBgView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = R.id.guideline_center
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    picBgView.layoutParams = this
                    picBgView.rotation = -3f
                }
                // 描述
                (titleLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    // The title is constrained between the guideline and the parent end, and a
                    // bias of 0 keeps it next to the center line.
                    startToStart = R.id.guideline_center
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalBias = 0f
                    titleLabel.layoutParams = this
                }
                // pin
                (pinView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The pin moves to the picture's top-start corner. It is flipped with scaleX
                    // -1 so it leans the opposite way from the even rows.
                    topMargin = getDp(-8)
                    marginEnd = 0
                    marginStart = getDp(-3)
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = R.id.picBgView
                    topToTop = R.id.picBgView
                    pinView.layoutParams = this
                    pinView.scaleX = -1f
                }
                // lock
                lockView.rotation = -24f
            }
        }
    }

}
