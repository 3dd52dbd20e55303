/*
 * Binds a paged list view model to a quick adapter and an optional SmartRefreshLayout inside a
 * LoadingHost. Each bind function sets up the loading and empty footer through bindLoading. It
 * routes refresh and retry into initData or reload followed by extraInitAction, forwards adapter
 * callbacks to requestData, and pushes list diffs on to the adapter. bindMultiAdapter hands each
 * diff to the caller's multiDiffChange, while bindAdapter applies it itself with updateWithDiff.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeDiff
import com.quanetia.loading.LoadingStatus
import com.quanetia.loading.bindLoading
import com.quanetia.recyclerview.createFooterLayout
import com.quanetia.xindao.feature.base.utils.applyLoadMoreState
import com.quanetia.xindao.feature.base.utils.pageSize
import com.quanetia.xindao.feature.base.utils.updateWithDiff
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import diff.DiffObserver
import ui.LoadingHost

/**
 * Nothing here updates multiAdapter from the list, so multiDiffChange must apply each diff to it;
 * refreshView's return_ is called after every diff either way.
 */
fun <T, R : MultiItemEntity> LoadingHost.bindMultiAdapter(
    viewModel: ListLoadMoreVM<T>,
    multiAdapter: BaseMultiItemQuickAdapter<R, *>,
    multiDiffChange: (doBefore: List<T>?, doAfter: List<T>, getChangePayload: List<Pair<Int, List<T>>>?) -> Unit,
    refreshView: SmartRefreshLayout? = null,
    extraInitAction: (() -> Unit)? = null,
    emptyBtnStr: String? = null,
    emptyAction: (() -> Unit)? = null,
) {
    bindLoading(
        createFooterLayout(multiAdapter, context, pageSize),
        viewModel,
        emptyBtnStr,
        emptyBtnClickCallback = emptyAction
    )
    // The block given to public_ restarts loading with initData(false) and only then runs
    // extraInitAction.
    refreshView?.public_ {
        viewModel.initData(false)
        extraInitAction?.invoke()
    }
    // Retry goes through reload instead of initData, yet runs the same extraInitAction, so the
    // caller's extra work happens on both paths.
    observe(viewModel.retry) {
        viewModel.reload()
        extraInitAction?.invoke()
    }
    // The block given to on asks the view model for the next page through requestData.
    multiAdapter.s().on {
        viewModel.requestData()
    }
    bindAdapterLoadMore(multiAdapter, viewModel)
    // The refresh indicator is closed once a new list arrives, or once a load fails.
    observeDiff(viewModel.list, object : DiffObserver<T>() {
        override fun onDiff(
            doBefore: List<T>?,
            new: List<T>,
            getChangePayload: List<Pair<Int, List<T>>>?,
        ) {
            multiDiffChange(doBefore, new, getChangePayload)
            refreshView?.return_()
        }
    })
    // Only an ERROR status reaches o(false); every other status leaves refreshView alone.
    observe(viewModel.loadingState) {
        if(it.status == LoadingStatus.ERROR){
            refreshView?.o(false)
        }
    }
    // Only a FAIL load-more state is passed on to o(false); any other state is ignored here.
    observe(viewModel.loadMoreState) {
        if(it == LoadState.FAIL){
            refreshView?.o(false)
        }
    }
}


/**
 * Same wiring as bindMultiAdapter for a single-type adapter, except that diffs go straight into
 * updateWithDiff.
 */
fun <T> LoadingHost.bindAdapter(
    viewModel: ListLoadMoreVM<T>,
    adapter: BaseQuickAdapter<T, *>,
    refreshView: SmartRefreshLayout? = null,
    extraInitAction: (() -> Unit)? = null,
    emptyBtnStr: String? = null,
    emptyAction: (() -> Unit)? = null,
    showNoMoreView: Boolean = true
) {
    bindLoading(
        createFooterLayout(adapter, context, pageSize),
        viewModel,
        emptyBtnStr,
        emptyBtnClickCallback = emptyAction
    )
    refreshView?.public_ {
        viewModel.initData(false)
        extraInitAction?.invoke()
    }
    observe(viewModel.retry) {
        viewModel.reload()
        extraInitAction?.invoke()
    }
    adapter.s().on {
        viewModel.requestData()
    }
    // showNoMoreView is inverted: passing false gives goneNoMoreData = true, which hides the
    // no-more-data state.
    bindAdapterLoadMore(adapter, viewModel, goneNoMoreData = !showNoMoreView)
    observeDiff(viewModel.list, object : DiffObserver<T>() {
        override fun onDiff(
            doBefore: List<T>?,
            new: List<T>,
            getChangePayload: List<Pair<Int, List<T>>>?,
        ) {
            adapter.updateWithDiff(doBefore, new, getChangePayload)
            refreshView?.return_()
        }
    })
    observe(viewModel.loadingState) {
        if(it.status == LoadingStatus.ERROR){
            refreshView?.o(false)
        }
    }
    observe(viewModel.loadMoreState) {
        if(it == LoadState.FAIL){
            refreshView?.o(false)
        }
    }
}


// Forwards the view model's load-more state to the adapter's load-more footer
fun LifecycleOwner.bindAdapterLoadMore(
    adapter: BaseQuickAdapter<*, *>,
    state: ListLoadMoreVM<*>,
    goneNoMoreData: Boolean = false
) {
    // Every emitted state is applied with the goneNoMoreData flag fixed at bind time.
    observe(state.loadMoreState) {
        adapter.s().applyLoadMoreState(it, goneNoMoreData)
    }
}
