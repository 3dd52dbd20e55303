/*
 * Lists one month's mood records and forwards that month's top moods to the pager's shared
 * MonthlyPagerVM. The month timestamp comes from the "extras_arg" argument, or the server time if
 * it is absent. initData attaches the adapter and the loading cover, wires item clicks to the
 * record detail route, registers observers for retry, highMoods and data, then starts the first
 * load. On pause the fragment calls unlock on the list view model, and on resume it calls
 * refreshData.
 */
package com.quanetia.moodtalker.record.monthly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.loading.initLoadingCover
import com.quanetia.moodtalker.record.databinding.MdrRecordFragMonthlyListBinding
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.xindao.entity.speech.MonthlyMoodBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.timeProvider

@StabilityInferred(parameters = 0)
class MonthlyListFrag : BaseVBindingFrag<MdrRecordFragMonthlyListBinding>() {

    private val viewModel by lazy { getViewModel(MonthlyListVM::class.java) }

    /**
     * containsKey is checked first because Bundle.getLong returns 0 for a missing key, which would
     * otherwise become the month.
     */
    private val monthTime by lazy {
        arguments?.takeIf { it.containsKey("extras_arg") }?.getLong("extras_arg") ?: timeProvider.serverTime
    }

    private val adapter by lazy { MonthlyMoodAdapter() }

    private val parentVM by lazy { getParentViewModel(MonthlyPagerVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The loading cover is shown inside the adapter's empty container and driven by the list
        // view model's state.
        initLoadingCover(adapter.getEmptyContainer(activity), viewModel)

        binding.rvContent.adapter = adapter
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val bean = itemAdapter.getItem(position) as? MonthlyMoodBean
            // isAdded keeps a click from navigating after the fragment is detached. Items with a
            // null or empty healId do nothing.
            if (isAdded && !bean?.healId.isNullOrEmpty()) {
                navigation("/record/detail") { withString("extras_arg", bean?.healId) }
            }
        }

        observe(viewModel.retry) {
            // Retry reloads the same month that was first requested.
            viewModel.getList(monthTime)
        }

        observe(viewModel.highMoods) {
            // only the resumed page reports its moods to the parent pager
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                parentVM.onHighMoods(it)
            }
        }

        observe(viewModel.data) {
            adapter.setList(it)
        }

        // The first load starts only after every observer is registered.
        viewModel.getList(monthTime)
    }

    override fun onPause() {
        super.onPause()
        viewModel.unlock()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, in addition to the getList call made in
        // initData.
        viewModel.refreshData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragMonthlyListBinding =
        MdrRecordFragMonthlyListBinding.inflate(inflater, viewGroup, false)
}
