/*
 * Shows a list of broadcast events under a collapsing header that carries a date, a time and a
 * cover image from the view model. initData starts the view model load and hands the view model,
 * adapter and refresh view to utilBindLoading, then switches load-more off and binds the header
 * fields. initView applies window insets, attaches the adapter and registers the collapse
 * listener. The insets listener stores the status bar height that the collapse listener later
 * reads. Rows play their voice clips through the shared MomentVoicePlayer, which is stopped when
 * the screen is destroyed.
 */
package com.quanetia.moodtalker.moments.broadcast

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.MomentVoicePlayer
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragBroadcastBinding
import com.quanetia.moodtalker.moments.detail.MomentPlaceDialog
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.broadcast.BroadcastEventBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.event
import kotlin.math.abs
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

@Route(path = "/moment/broadcast")
class BroadcastAct : BaseEdgeVBindingAct<MdrMomentsFragBroadcastBinding>() {

    private val viewModel: BroadcastVM by lazy { getViewModel(BroadcastVM::class.java) }

    override fun initData() {
        // The same initData call is also passed below as extraInitAction.
        viewModel.initData()

        utilBindLoading(
            viewModel = viewModel,
            adapter = itemAdapter,
            refreshView = binding.refreshBroadcast,
            extraInitAction = {
                viewModel.initData()
            }
        )
        // This is set after utilBindLoading, and with it off the adapter's LoadMoreModule does not
        // request further pages.
        itemAdapter.loadMoreModule.isEnableLoadMore = false

        // A null value blanks both texts and passes null to loadImageSilent.
        observe(viewModel.wraparoundVo) {
            binding.tvDateWeek.text = it?.dateStr ?: ""
            binding.tvTimeWeather.text = it?.timeStr ?: ""
            binding.ivTopBackground.loadImageSilent(it?.coverUrl)
        }
    }

    override fun initView() {
        super.initView()

        // The collapsed header must keep the 44dp toolbar visible below the status bar, so its
        // minimum height is the status inset plus toolbarHeight. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            statusHeight = statusInsets.top
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusInsets.top
            }
            binding.collapseBar.minimumHeight = statusInsets.top + toolbarHeight
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.rvBroadcast.updatePadding(bottom = navigationBarInsets.bottom)
            windowInsets
        }

        binding.pagLoading.openAssets("skin_shop_turn.pag")
        binding.rvBroadcast.adapter = itemAdapter
        // This first access creates the lazy listener, which reads statusHeight as last set by the
        // insets listener.
        binding.appBar.addOnOffsetChangedListener(collapseListener)
        binding.btnBack.setOnClickListener { safeBackPressed() }
        event("GB0001")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clips started from any row would otherwise keep playing after the screen closes.
        MomentVoicePlayer.stopAudio()
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrMomentsFragBroadcastBinding {
        return MdrMomentsFragBroadcastBinding.inflate(layoutInflater, parentView, false)
    }

    private val itemAdapter: BroadcastAdapter by lazy { BroadcastAdapter() }

    inner class BroadcastAdapter :
        BaseQuickAdapter<BroadcastEventBean, BaseViewHolder>(R.layout.mdr_moments_item_broadcast),
        LoadMoreModule {
        /**
         * Binds one event row. The location row is visible only when placeVO has a non-blank
         * title, though its text comes from item.place.
         */
        override fun convert(holder: BaseViewHolder, item: BroadcastEventBean) {
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val llLocation = holder.getView<LinearLayout>(R.id.ll_location)
            val tvLocation = holder.getView<TextView>(R.id.tv_location)
            val vCard = holder.getView<ConstraintLayout>(R.id.cls_card)
            val vRadio = holder.getView<BroadcastRadioView>(R.id.radioView)

            // The listener is set again on every bind because rows are recycled. It captures this
            // item's placeVO, serialises it as JSON under "extras_data" for the dialog, and does
            // nothing when placeVO is null.
            llLocation.setOnClickListener {
                item.placeVO?.let {
                    MomentPlaceDialog().apply {
                        arguments = Bundle().apply {
                            putString("extras_data", it.toJson())
                        }
                    }.show(rootActivity)
                }
            }
            // This refreshes the play icon against the current player state, which a recycled view
            // needs.
            vRadio.setVoiceData(item.voiceUrl)
            llLocation.isVisible = !item.placeVO?.title.isNullOrBlank()
            tvTime.text = item.time
            tvTitle.text = item.title
            tvContent.text = item.content
            tvLocation.text = item.place
            // Cycle the card background through three styles by position
            vCard.setBackgroundResource(
                when (holder.bindingAdapterPosition % 3) {
                    // For example, positions 0 and 3 give item1, 1 and 4 give item2, and 2 and 5
                    // give item3. A position of -1 gives -1 % 3 = -1, which falls to item1.
                    1 -> R.drawable.panel_broadcast_item2
                    2 -> R.drawable.panel_broadcast_item3
                    else -> R.drawable.panel_broadcast_item1
                }
            )
        }
    }

    /**
     * Holds the status bar inset in pixels and stays 0 until the first insets pass.
     */
    private var statusHeight: Int = 0

    /**
     * Used both for the collapsed minimum height and for the fade range below.
     */
    private val toolbarHeight: Int by lazy { 44.dp }

    // Fades the toolbar in as the header collapses
    private val collapseListener by lazy {
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val full = (binding.ivTopBackground.measuredHeight - statusHeight - toolbarHeight)
            val alpha = ((abs(verticalOffset) * 1f) / full).coerceAtMost(1f)
            binding.vToolbar.alpha = alpha
            binding.tvNickname2.alpha = alpha
            // Past 0.6 alpha the back icon switches from ic_top_back_full_black to
            // ic_top_back_black.
            binding.btnBack.setImageResource(
                if (alpha > 0.6f) R.drawable.ic_top_back_black else R.drawable.ic_top_back_full_black
            )
        }
    }

}
