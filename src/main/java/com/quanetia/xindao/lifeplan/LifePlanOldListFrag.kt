/*
 * Shows a paged list of completed life-plan chapters and coordinates a picture hand-off with other
 * screens through the shared LifePlanEvent values. initData wires the adapter to the view model,
 * adds a footer that opens a new plan unless the fragment tag is "noCreate", and starts the first
 * load. While picChapterIdEvent holds a chapter id, the matching row is hidden and its picture's
 * window rectangle is posted to itemPicLocation. When the id turns null, the footer fades back in,
 * and each holder's observer fades its row back in; holders observe only while attached to the
 * window.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanChapterBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOldListBinding
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanItemOldListBottomViewBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider

class LifePlanOldListFrag : BaseVBindingFrag<MdrLifeplanFragOldListBinding>() {

    private val viewModel by lazy { getViewModel(LifePlanOldListVM::class.java) }
    private val itemAdapter by lazy { ItemAdapter() }
    /**
     * Inflated against rvContent with attachToParent false so it gets RecyclerView layout params;
     * being lazy, it is only inflated when canCreate is true, since every access is behind that
     * check.
     */
    private val bottomViewBinding by lazy {
        MdrLifeplanItemOldListBottomViewBinding.inflate(
            layoutInflater,
            binding.rvContent,
            false
        )
    }

    // The fragment tag "noCreate" hides the footer for opening a new plan
    private val canCreate
        get() = tag != "noCreate"

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        if (canCreate) {
            bottomViewBinding.root.makeFree()
            itemAdapter.addFooterView(bottomViewBinding.root)
            bottomViewBinding.tvConfirm.setOnClickListener {
                navigation("/lifeplan/open") {
                    withTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                }
            }
        }

        binding.rvContent.adapter = itemAdapter
        utilBindLoading(viewModel, itemAdapter, binding.vRefresh)

        if (canCreate) {
            // While a chapter id is set, the footer is hidden at once; when the value is cleared
            // to null, it fades back in over 360 ms.
            observe(LifePlanEvent.picChapterIdEvent) {
                if (it != null) {
                    bottomViewBinding.root.alpha = 0f
                } else {
                    bottomViewBinding.root.animate()
                        .alpha(1f)
                        .setDuration(360)
                        .start()
                }
            }
        }

        // First page: no last item means no cursor, and the loading dialog is shown.
        viewModel.getList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Pushes the refresh view below the status bar plus a fixed header gap of 70.dp with the
        // footer, or 60.dp without it; for example, a 63 px status bar gives a margin of 63 px
        // plus 70.dp. The insets are returned unchanged so they still reach the child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.vRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusHeight + if (canCreate) 70.dp else 60.dp
            }
            insets
        }

        itemAdapter.setOnItemClickListener { _, _, position ->
            val item = itemAdapter.getItem(position)
            // Opens the calendar screen for the tapped chapter's id, passing 1 as the third
            // argument.
            LifePlanCalendarAct.start(requireActivity(), item.chapterId, 1)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrLifeplanFragOldListBinding {
        return MdrLifeplanFragOldListBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Declared inner so attached holders can observe with the fragment as their lifecycle owner.
     */
    inner class ItemAdapter : BaseQuickAdapter<LifePlanChapterBean, ItemHolder>(R.layout.mdr_lifeplan_item_old_list),
        LoadMoreModule {

        override fun convert(holder: ItemHolder, item: LifePlanChapterBean) {
            val bgView = holder.getView<View>(R.id.bgIv)
            // Row styles cycle every three positions: 0, 3, 6 get the first background and
            // blue-ish text, 1, 4, 7 the second, and 2, 5, 8 the third.
            when (holder.bindingAdapterPosition % 3) {
                0 -> {
                    bgView.setBackgroundResource(R.drawable.lifeplan_unlock_old_list_1)
                    holder.getView<TextView>(R.id.chapterTv).setTextColor("#2A7EA8".safeColor())
                }
                1 -> {
                    bgView.setBackgroundResource(R.drawable.lifeplan_unlock_old_list_2)
                    holder.getView<TextView>(R.id.chapterTv).setTextColor("#AD852F".safeColor())
                }
                2 -> {
                    bgView.setBackgroundResource(R.drawable.lifeplan_unlock_old_list_3)
                    holder.getView<TextView>(R.id.chapterTv).setTextColor("#5E8949".safeColor())
                }
            }

            with(holder) {
                val chapterTv = getView<TextView>(R.id.chapterTv)
                val chapterNameTv = getView<TextView>(R.id.chapterNameTv)
                val chapterDescTv = getView<TextView>(R.id.chapterDescTv)

                // The label is built from orderNum, so orderNum 3 shows "第3章"; the completion date
                // is shown as yyyy.MM.dd inside brackets.
                chapterTv.text = "第${item.orderNum}章"
                setText(R.id.chapterTimeIv, "[${TimeUtils.date2String(item.completeTime, "yyyy.MM.dd")}]")
                val chapterPicIv = getView<ImageView>(R.id.chapterPicIv)
                chapterPicIv.loadImageSilent(item.planImg)

                // Reset on every bind because a recycled holder keeps whatever alpha its previous
                // item left behind.
                chapterTv.alpha = 1f
                chapterPicIv.alpha = 1f

                chapterNameTv.text = item.chapterName
                chapterDescTv.text = item.chapterDescription
                itemView.tag = item.chapterId
                // The row whose chapter matches the current event value is hidden and reports its
                // picture bounds. If it is already laid out, the bounds are measured now;
                // otherwise the measurement waits for the next layout. For example, a picture at
                // window position (40, 300) sized 200×150 posts Rect(40, 300, 240, 450).
                if (item.chapterId == LifePlanEvent.picChapterIdEvent.value) {
                    itemView.alpha = 0f
                    if (itemView.run { isLaidOut && !isLayoutRequested }) {
                        val locations = IntArray(2)
                        chapterPicIv.getLocationInWindow(locations)
                        val x = locations[0]
                        val y = locations[1]
                        val w = chapterPicIv.width
                        val h = chapterPicIv.height
                        LifePlanEvent.itemPicLocation.postValue(Rect(x, y, x + w, y + h))
                    } else {
                        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so the bounds are posted once
                                // for this bind and later layouts of a recycled row do not repost
                                // them.
                                v?.removeOnLayoutChangeListener(this)
                                val locations = IntArray(2)
                                chapterPicIv.getLocationInWindow(locations)
                                val x = locations[0]
                                val y = locations[1]
                                val w = chapterPicIv.width
                                val h = chapterPicIv.height
                                LifePlanEvent.itemPicLocation.postValue(Rect(x, y, x + w, y + h))
                            }
                        })
                    }
                } else {
                    // Any other row is made fully visible, undoing a hide left by an earlier bind.
                    itemView.alpha = 1f
                }
            }
        }

        /**
         * Stops observing when the row leaves the window, so off-screen and recycled holders do
         * not react to event changes.
         */
        override fun onViewDetachedFromWindow(holder: ItemHolder) {
            super.onViewDetachedFromWindow(holder)
            holder.detachObserver()
        }

        /**
         * Starts observing again when the row becomes visible, tied to the fragment's lifecycle.
         */
        override fun onViewAttachedToWindow(holder: ItemHolder) {
            super.onViewAttachedToWindow(holder)
            holder.attachObserver(this@LifePlanOldListFrag)
        }
    }

    class ItemHolder(view: View) : BaseViewHolder(view) {

        /**
         * One observer instance per holder, kept so that detachObserver can remove the same object
         * that attachObserver registered.
         */
        private val picObserver by lazy {
            object : PrimitiveObserver<Long?>() {
                override fun onValueChanged(oldValue: Long?, newValue: Long?) {
                    // Fades in only on a change to null, and only rows that convert hid with alpha
                    // 0, so visible rows are left untouched.
                    if (oldValue != newValue && newValue == null && itemView.alpha == 0f) {
                        itemView.animate()
                            .alpha(1f)
                            .setDuration(360)
                            .start()
                    }
                }
            }
        }

        fun attachObserver(owner: LifecycleOwner) {
            LifePlanEvent.picChapterIdEvent.observe(owner, picObserver)
        }

        fun detachObserver() {
            LifePlanEvent.picChapterIdEvent.removeObserver(picObserver)
        }
    }

    /**
     * Registers the route "/lifeplan/old", which supplies this fragment class.
     */
    @Route(path = "/lifeplan/old")
    class Provider : SimpleFragmentProvider<LifePlanOldListFrag>(LifePlanOldListFrag::class.java)
}
