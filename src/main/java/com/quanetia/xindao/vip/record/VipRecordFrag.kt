/*
 * Lists the user's VIP purchase records with pull-to-refresh, a loading/empty cover and
 * tap-to-copy on each order number. The fragment observes VipRecordVM's retry, list and
 * loadingState streams, feeds the list into RecordAdapter, and ends the refresh animation on
 * success or on error. initData(true) is used for the first load and for retry, and
 * initData(false) is used for pull-to-refresh.
 */
package com.quanetia.xindao.vip.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.loading.DisplayState
import com.quanetia.loading.initLoadingCover
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.xindao.entity.vip.VipOrderBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class VipRecordFrag : BaseVBindingFrag<MdrVipFragRecordBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrVipFragRecordBinding.inflate(inflater, container, false)

    private val viewModel by lazy { rootActivity.getViewModel<VipRecordVM>() }

    private val recordAdapter by lazy { RecordAdapter() }

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)
        // The loading cover goes into the adapter's empty container, sized to the phone screen
        // width, and is handed the view model.
        initLoadingCover(recordAdapter.getEmptyContainer(rootActivity, phoneScreenWidth()), viewModel)

        // Retry re-runs the first-load path with true, unlike pull-to-refresh, which passes false.
        observe(viewModel.retry) { viewModel.initData(true) }
        observe(viewModel.list) {
            // refresh is nullable, so a layout without it skips refresh handling; finishRefresh()
            // here marks success.
            binding.refresh?.finishRefresh()
            recordAdapter.setList(it)
        }
        observe(viewModel.loadingState) {
            // Only the ERROR state ends the refresh as failed; the list observer handles the
            // successful case.
            if (it?.state == DisplayState.ERROR){
                binding.refresh?.finishRefresh(false)
            }
        }
        // Called after all three observers are registered.
        viewModel.initData(true)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        // The status-bar top inset becomes clsContent's top padding, so the content starts below
        // the bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).run {
                binding.clsContent.updatePadding(top = top)
            }
            insets
        }

        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }

        binding.refresh?.setOnRefreshListener {
            viewModel.initData(false)
        }

        binding.rvRecord.adapter = recordAdapter

        // BaseQuickAdapter fires child clicks only for registered ids, so tv_order must be
        // registered for the listener below to receive it.
        recordAdapter.addChildClickViewIds(R.id.tv_order)
        recordAdapter.setOnItemChildClickListener { adapter, view, position ->

            (adapter.getItem(position) as? VipOrderBean)?.also {
                if (view.id == R.id.tv_order) {
                    // clipboardCopy's Boolean result decides which toast is shown.
                    val copyResult = clipboardCopy(activity, it.orderNo)
                    if (copyResult) {
                        ToastUtils.showToast("复制成功")
                    } else {
                        ToastUtils.showToast("复制内容出错,请稍后重试")
                    }
                }
            }

        }

    }

    /**
     * Each row shows a record's days as "+N天" (30 gives "+30天"), its start and end timestamps
     * formatted by TimeUtils.date2String, and the order number that the copy click reads.
     */
    class RecordAdapter : BaseQuickAdapter<VipOrderBean, BaseViewHolder>(R.layout.mdr_vip_item_record) {
        override fun convert(holder: BaseViewHolder, item: VipOrderBean) {
            holder.setText(R.id.tv_day, "+${item.days}天")
            holder.setText(R.id.tv_start, TimeUtils.date2String(item.startTimestamp))
            holder.setText(R.id.tv_end, TimeUtils.date2String(item.endTimestamp))
            holder.setText(R.id.tv_order, item.orderNo)
        }

    }
}
