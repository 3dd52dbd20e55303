/*
 * Shows one travel's event timeline in a pull-to-refresh list, fed by a DetailVM looked up through
 * rootActivity. initData installs two adapter headers and a loading cover, then observes the view
 * model: travelDetail sets the top padding, the next-location header and the default expanded row;
 * eventList fills the adapter; loadingState and retry end or restart the refresh. ItemAdapter
 * keeps at most one expanded row index, which each row's DetailNodeLayout changes through a
 * listener and which convert passes back when binding. Pull-to-refresh and retry reload only once
 * the view model holds a travel id.
 */
package com.quanetia.moodtalker.travel.detail

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.loading.DisplayState
import com.quanetia.loading.initLoadingCover
import com.quanetia.moodtalker.travel.R
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragDetailLineBinding
import com.quanetia.moodtalker.travel.widget.DetailNodeLayout
import com.quanetia.moodtalker.travel.widget.RunningItemView
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class DetailLineFrag : BaseVBindingFrag<MdrTravelFragDetailLineBinding>() {

    private val itemAdapter by lazy { ItemAdapter() }
    private val viewModel by lazy { rootActivity.getViewModel(DetailVM::class.java) }

    private val markView by lazy { layoutInflater.inflate(R.layout.mdr_travel_view_ai_mark, binding.rvLine, false) }
    private val headerView by lazy { RunningItemView(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) } }

    /**
     * Does nothing while viewModel.travelId is null, which stays so until DetailVM.initData has
     * been called with an id.
     */
    private fun refreshDetail() {
        viewModel.travelId?.let { id ->
            viewModel.initData(id)
        }
    }

    /**
     * Null until the first detail arrives, so the first updateTopGap call always applies padding;
     * after that, repeated statuses are skipped.
     */
    private var lastStatus: Boolean? = null

    private fun updateTopGap(isRunning: Boolean) {
        if (lastStatus == isRunning) {
            return
        }
        lastStatus = isRunning
        // Uses 24dp of top padding while running and 68dp otherwise, keeping the left, right and
        // bottom padding as they are.
        binding.rvLine.setPadding(
            binding.rvLine.paddingLeft,
            (if (isRunning) 24 else 68).dp,
            binding.rvLine.paddingRight,
            binding.rvLine.paddingBottom
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.rvLine.adapter = itemAdapter
        markView.makeFree()
        itemAdapter.addHeaderView(markView, orientation = LinearLayout.VERTICAL)
        headerView.makeFree()
        // Starts hidden; showNextLoc is called on every travelDetail update with the running flag
        // and decides what the header shows.
        headerView.visibility = View.GONE
        itemAdapter.addHeaderView(headerView, orientation = LinearLayout.VERTICAL)
        // The loading cover goes into the adapter's empty container, sized to the screen width;
        // headerWithEmptyEnable lets the headers stay visible next to it.
        initLoadingCover(itemAdapter.getEmptyContainer(activity, phoneScreenWidth()), viewModel)
        observe(viewModel.travelDetail) {
            updateTopGap(it?.status == "RUNNING")
            headerView.showNextLoc(it?.status == "RUNNING", it?.nextEvent)
            if (it?.status == "RUNNING") {
                // 默认展开第一个
                itemAdapter.initExpand(0)
            }
        }
        observe(viewModel.loadingState) {
            // Ends the refresh once loading leaves SHOW, and reports failure only for ERROR.
            if (it?.state != DisplayState.SHOW) {
                binding.refresh.finishRefresh(it?.state != DisplayState.ERROR)
            }
        }
        observe(viewModel.eventList) {
            binding.refresh.finishRefresh()
            itemAdapter.setList(it)
        }
        observe(viewModel.retry) {
            refreshDetail()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        itemAdapter.headerWithEmptyEnable = true
        binding.refresh.setOnRefreshListener {
            refreshDetail()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTravelFragDetailLineBinding {
        return MdrTravelFragDetailLineBinding.inflate(inflater, viewGroup, false)
    }

    class ItemAdapter : BaseQuickAdapter<TravelEventBean, BaseViewHolder>(R.layout.mdr_travel_item_timeline) {

        /**
         * Lazy because dp conversion needs runtime display metrics; used as the width passed to
         * resizeWidth for scene icons.
         */
        private val iconSize by lazy { 30.dp }

        /**
         * Time of the last accepted toggle, used to reject expand requests that come within 500ms
         * of it.
         */
        private var lastExpand = 0L

        /**
         * Returns false to turn down the change and true to accept it. For example, with two
         * headers, bindingAdapterPosition 3 gives data index 1; expanding it while row 0 is open
         * sets expandItem to 1 and rebinds row 0 at adapter position 2 so it shows as collapsed.
         */
        private fun expandChanged(vh: BaseViewHolder, checked: Boolean): Boolean {
            if (checked && SystemClock.elapsedRealtime() - lastExpand < 500L) {
                return false
            }
            lastExpand = SystemClock.elapsedRealtime()
            val pos = vh.bindingAdapterPosition - headerLayoutCount
            if (checked && expandItem != pos) {
                val preExpand = expandItem
                expandItem = pos
                // 上一个展开的关闭
                if (preExpand != null && preExpand > -1) {
                    notifyItemChanged(headerLayoutCount + preExpand)
                }
                return true
            }
            if (!checked && expandItem == pos) {
                // 关闭当前展开
                expandItem = -1
            }
            return true
        }

        /**
         * Null means no row has ever been chosen, so initExpand may set it; -1 means the user
         * collapsed every row; any other value is a data index that excludes headers.
         */
        private var expandItem: Int? = null

        fun initExpand(index: Int) {
            // 尚无展开项时默认展开指定项
            if (expandItem == null) {
                expandItem = index
            }
        }

        private val vhExpandListener: (BaseViewHolder, Boolean) -> Boolean = this::expandChanged

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            val vNode = viewHolder.getView<DetailNodeLayout>(R.id.v_node)
            // Set once per holder; the position is read from the holder at callback time, so
            // recycled holders report their current row.
            vNode.setOnCollapseListener(object : DetailNodeLayout.OnCollapseChangedListener {
                override fun onCollapseChanged(expand: Boolean): Boolean {
                    return vhExpandListener(viewHolder, expand)
                }
            })
        }

        override fun convert(holder: BaseViewHolder, item: TravelEventBean) {
            val ivMood = holder.getView<ImageView>(R.id.iv_mood)
            val event = item.validEvent
            // BEGIN and END rows show the current user's head image instead of a scene icon.
            if (item.type == "BEGIN" || item.type == "END") {
                val userInfo = getUserInfo()
                ivMood.loadImageSilent(userInfo?.headImg)
            } else {
                ivMood.loadImageSilent(event?.sceneIcon.resizeWidth(iconSize))
            }
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            // END rows hide their time.
            tvTime.visibility = if (item.type == "END") View.GONE else View.VISIBLE
            tvTime.text = TimeUtils.date2String(item.publishTimestamp, "HH:mm")
            holder.getView<TextView>(R.id.tv_scene).text = event?.sceneBgName
            val pos = holder.bindingAdapterPosition - headerLayoutCount
            val vNode = holder.getView<DetailNodeLayout>(R.id.v_node)
            // Only the row whose data index equals expandItem is bound as expanded.
            vNode.loadDetail(item, expandItem == pos)
        }
    }
}
