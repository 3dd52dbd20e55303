/*
 * Shows the user's session records in a list and routes taps on them to detail pages, report
 * dialogs or deletion. HomeRecordListVM supplies the data and SessionItemAdapter renders it.
 * Loading waits for onResume and is gated by needRefresh. On the user's first visit a guide dialog
 * is shown first, and loading waits until it is dismissed. An event from the activity-scoped
 * ExchangeDataVM either reloads at once, when HouseVM reports the RECORD page, or marks the list
 * for reload on the next resume. A scroll listener moves a background scroll view in step with the
 * list.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.record.databinding.MdrRecordFragHomeRecordBinding
import com.quanetia.moodtalker.record.dialog.OperateConfirmDialog
import com.quanetia.moodtalker.record.dialog.RecordGuideDialog
import com.quanetia.moodtalker.record.dialog.RecordThemeEditDialog
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.key.KeyHomeGuide
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event

class HomeRecordFrag : BaseVBindingFrag<MdrRecordFragHomeRecordBinding>() {

    @Route(path = "/record/homeFrag")
    class Provider : SimpleFragmentProvider<HomeRecordFrag>(HomeRecordFrag::class.java)

    private val viewModel: HomeRecordListVM by lazy { getViewModel(HomeRecordListVM::class.java) }

    private val itemAdapter: SessionItemAdapter by lazy { SessionItemAdapter(this) }

    /**
     * Both ViewModels are taken from rootActivity, so they are shared with other screens of the
     * same activity rather than owned by this fragment.
     */
    private val mainVM: HouseVM by lazy { rootActivity.getViewModel(HouseVM::class.java) }
    private val childExchangeVM: ExchangeDataVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    /**
     * Starts true so the first onResume loads the list. checkLoadData clears it, and the exchange
     * event sets it again while another page is showing.
     */
    private var needRefresh = true

    private val footView by lazy {
        val footView = layoutInflater.inflate(R.layout.mdr_record_session_footer, binding.root, false)
        footView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (phoneScreenHeight() - 270.dp) / 2
        )
        return@lazy footView
    }

    private fun checkLoadData() {
        if (needRefresh) {
            // The flag is cleared before loading, so later resumes do not reload or scroll back to
            // the top unless it is set again.
            needRefresh = false
            viewModel.initData(true)
            (binding.rvContent.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }

    private fun delRecord(itemData: SpeechSessionMetaBean) {
        // requireContext throws once the fragment is detached, so the dialog is only built while
        // added. Deletion runs only from the dialog's confirm callback.
        if (!isAdded) return
        OperateConfirmDialog(
            requireContext(),
            "删除日记",
            "删除后无法找回，确定要删掉这个日记吗？"
        ) {
            viewModel.deleteRecord(itemData)
        }.show()
    }

    private fun onItemClick(itemData: SpeechSessionMetaBean) {
        // Types 3 and else navigate with healId as the string argument. Type 4 shows a dialog on
        // the parent manager. Type 5 passes the JSON of a HealingWeekReportDetail plus a true
        // flag. The event on the last line is logged after every branch.
        when (itemData.type) {
            3 -> navigation("/zalmefen/starDetail") {
                withString("extras_arg", itemData.healId)
            }
            4 -> ThreeReportDialog().apply {
                arguments = Bundle().apply { putString("extras_arg", itemData.healId) }
            }.showByFM(parentFragmentManager)
            5 -> HealingWeekReportDetail(itemData.healId)
                .let {
                    ((ARouter.getInstance()
                        .build("/record/weeklyReportDialog")
                        .navigation() as DialogFragmentProvider)
                        .create(this) {
                            putString("extras_arg", it.toJson())
                            putBoolean("extras_data", true)
                        } as BaseDialogFragment)
                        .showByFM(parentFragmentManager)
                }
            else -> navigation("/record/detail") {
                withString("extras_arg", itemData.healId)
            }
        }
        event("RJ0002")
    }

    /**
     * 列表为空时显示空布局
     */
    private fun resetLoadLayout(list: List<SpeechSessionMetaBean>?) {
        // The empty view and its button are configured only when the list is null or empty. The
        // button opens the editor.
        if (list.isNullOrEmpty()) {
            with(itemAdapter) {
                setEmptyView(R.layout.mdr_record_view_empty)
                emptyLayout?.findViewById<View>(R.id.btn_empty)?.setOnClickListener {
                    goEditor()
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        footView.makeFree()
        // The footer is added in initData, which the base class runs per view, and sits after the
        // session items.
        itemAdapter.addFooterView(footView)

        observe(viewModel.list) { resetLoadLayout(it) }
        observe(viewModel.userGoalText, object : PrimitiveObserver<String?>() {
            override fun onValueChanged(oldOne: String?, newOne: String?) {
                // Only a changed goal text rebinds, and only adapter position 0 is refreshed,
                // since the theme text is shown there.
                if (oldOne != newOne) {
                    itemAdapter.themeText = newOne
                    itemAdapter.notifyItemChanged(0)
                }
            }
        })
        // The event's second value must itself be a Pair whose second element is true. Any other
        // shape or value is ignored.
        observeForever(childExchangeVM.childVisibleEvent) {
            if (it?.first == "showTalkerMemory") {
                val pair = it.second as? Pair<*, *>
                if (pair?.second == true) {
                    if (mainVM.showPage.value == HomePage.RECORD) {    // 通知刷新
                        viewModel.initData(false)
                    } else {
                        needRefresh = true
                    }
                }
            }
        }
        utilBindLoading(viewModel, itemAdapter, binding.refresh)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvContent.itemAnimator = null
        // scrollListener is a lazy property of the fragment, so it outlives the view. Resetting
        // its accumulated offset keeps it matched to a freshly created list that starts at the
        // top.
        scrollListener.scrollY = 0
        binding.rvContent.addOnScrollListener(scrollListener)
        binding.rvContent.adapter = itemAdapter
        itemAdapter.run {
            addChildClickViewIds(
                R.id.tv_theme,
                R.id.ll_curweek,
                R.id.cls_content,
                R.id.ll_back,
                R.id.iv_delete
            )
            setOnItemChildClickListener { adt, view, position ->
                val itemData = adt.getItem(position) as? SpeechSessionMetaBean ?: return@setOnItemChildClickListener
                // Clicks on items without a healId are dropped for every child view, including
                // theme and weekly report.
                if (itemData.healId.isNullOrEmpty()) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.tv_theme -> {
                        RecordThemeEditDialog().showByFM(childFragmentManager)
                    }
                    R.id.iv_delete -> {
                        delRecord(itemData)
                    }
                    R.id.ll_curweek -> {
                        ((ARouter.getInstance().build("/record/weeklyReportDialog").navigation() as DialogFragmentProvider)
                            .create(this@HomeRecordFrag) as BaseDialogFragment)
                            .showByFM(parentFragmentManager)
                    }
                    R.id.cls_content, R.id.ll_back -> {
                        onItemClick(itemData)
                    }
                }
            }
        }
    }

    private fun goEditor() {
        if (!isAdded) return
        activity?.goHealEditor()
    }

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            var scrollY = 0
            /**
             * scrollY accumulates dy, so it tracks the list's total offset. Up to topMax the
             * background scrolls one to one. Past it, the background cycles within 2 * cycleH. For
             * example, with list height 1000, clsBg 1600 (so topMax 600), cycleH 200,
             * ivRight1.bottom 1300 and scrollY 1100: (500 % 400) + 1300 - 1000 = 400.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                val topViewH = binding.rvContent.measuredHeight
                val topMax = binding.clsBg.measuredHeight - topViewH
                val cycleH = binding.ivRight3.measuredHeight    // 向上移动的距离单位
                if (scrollY - topMax > 0) {
                    val fixedY = (scrollY - topMax) % (2 * cycleH) + binding.ivRight1.bottom - topViewH
                    binding.nsScroll.scrollTo(0, fixedY)
                } else {
                    binding.nsScroll.scrollTo(0, scrollY)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener outlives the view, so it is removed here to stop it from being attached
        // again to later views' lists.
        binding.rvContent.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The guide flag is saved before showing, so the guide appears once per user even if this
        // resume is interrupted. On that visit, loading runs only after the guide is dismissed.
        if (!userValue(KeyHomeGuide.featureRecord, false)) {
            saveUserValue(KeyHomeGuide.featureRecord, true)

            RecordGuideDialog()
                .apply { addOnDismissListener { checkLoadData() } }
                .showByFM(parentFragmentManager)
        } else {
            checkLoadData()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrRecordFragHomeRecordBinding = MdrRecordFragHomeRecordBinding.inflate(inflater, container, false)
}
