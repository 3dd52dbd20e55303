/*
 * Shows a list of travel records as date rows mixed with record cards. The view model supplies the
 * data. `utilBindLoadingWithMultiAdapter` connects its loading state to the adapter and the
 * refresh layout, and applies list changes through `loadDiffChange`. Tapping a record opens the
 * detail route with the record's `separateId`. The nested `Provider` exposes the fragment under
 * its own route path.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragRecordBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.travel.TravelDetailBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.loadDiffChange
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoadingWithMultiAdapter
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event
import com.ruffian.library.widget.RConstraintLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class TravelRecordFrag : BaseVBindingFrag<MdrTravelFragRecordBinding>() {

    /**
     * Created on first access, which happens in `initData`.
     */
    private val viewModel: RecordListVM by lazy { getViewModel(RecordListVM::class.java) }

    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // This binding is set up before `viewModel.initData()` is called. Each update passes the
        // old list, the new list and the change set to `loadDiffChange`.
        utilBindLoadingWithMultiAdapter(viewModel, itemAdapter, { old, new, changes ->
            itemAdapter.loadDiffChange(old, new, changes)
        }, binding.refresh)
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rv.adapter = itemAdapter
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? TravelDetailBean ?: return@setOnItemClickListener
            navigation("/travel/detail") {
                withString("extras_arg", item.separateId)
            }
            // A fixed event code is logged after navigation is requested.
            event("LCLB0002")
        }
    }

    /**
     * Registers two layouts: type -100 for a date row and type -98 for a record card.
     * `LoadMoreModule` adds paging support to the adapter.
     */
    class ItemAdapter : BaseMultiItemQuickAdapter<TravelDetailBean, BaseViewHolder>(), LoadMoreModule {

        init {
            addItemType(-100, R.layout.mdr_travel_item_record_date)
            addItemType(-98, R.layout.mdr_travel_item_record)
        }

        /**
         * Record cards cycle through these three background colours.
         */
        private val bgColors = arrayOf(
            0xFFE9F1EB.toInt(),
            0xFFDEE9F5.toInt(),
            0xFFF3EACD.toInt(),
        )

        /**
         * The dp-to-pixel conversion runs on first use during binding.
         */
        private val iconWidth by lazy { 72.dp }
        private val imgWidth by lazy { 123.dp }


        override fun convert(holder: BaseViewHolder, item: TravelDetailBean) {
            // Any view type other than -100 is drawn as a record card.
            when (holder.itemViewType) {
                -100 -> {
                    covertTime(holder, item)
                }

                else -> {
                    covertRecord(holder, item)
                }
            }
        }

        private fun covertRecord(holder: BaseViewHolder, item: TravelDetailBean) {
            // The colour index comes from the absolute adapter position, not a count of records,
            // so date rows also shift the colour. For example, position 5 with one header gives (5
            // - 1) % 3 = 1, the second colour.
            val index = (holder.bindingAdapterPosition - headerLayoutCount) % 3
            holder.getView<RConstraintLayout>(R.id.cls_item)
                .helper
                .apply {
                    setBackgroundColorNormal(bgColors[index])
                }
            holder.getView<TextView>(R.id.tv_record_title).text = context.getString(R.string.mdr_travel_record_title, item.mood)
            // The emoji URL is resized to the icon width and the cover URL to the image width
            // before loading.
            holder.getView<ImageView>(R.id.iv_mood).loadNetImage(item.emoji.resizeWidth(iconWidth))
            holder.getView<ImageView>(R.id.iv_cover).loadImageSilent(item.coverImg.resizeWidth(imgWidth))
            holder.getView<TextView>(R.id.tv_amount).text = context.getString(R.string.mdr_travel_record_event, item.eventCount.toString())
        }

        private fun covertTime(holder: BaseViewHolder, item: TravelDetailBean) {
            // The creation timestamp is formatted as year-month-day.
            holder.getView<TextView>(R.id.tv_date).text = TimeUtils.date2String(item.createTimestamp, "yyyy-MM-dd")
        }
    }

    /**
     * The route annotation registers this provider, which builds `TravelRecordFrag` for the path.
     */
    @Route(path = "/travel/recordFrag")
    class Provider : SimpleFragmentProvider<TravelRecordFrag>(TravelRecordFrag::class.java)

    /**
     * The inflated view is not attached to the container here.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrTravelFragRecordBinding.inflate(inflater, container, false)
}
