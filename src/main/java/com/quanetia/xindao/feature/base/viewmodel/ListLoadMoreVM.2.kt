package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import c3.b_2
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.observe
import com.quanetia.loading.DisplayState
import com.quanetia.loading.initLoadingCover
import com.quanetia.observer.ListDiffObserver
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.xindao.feature.base.utils.loadDiffChange
import com.quanetia.xindao.feature.base.utils.loadResult
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import w2.g_2
import w2.r_2

fun LifecycleOwner.bindLoadMoreState(
    adapter: r_2<*, *>,
    state: ListLoadMoreVM<*>,
    goneNoMoreData: Boolean = false,
) {
    // loadMoreState must never hold null here; a null value throws on the !! before reaching the
    // adapter.
    observe(state.loadMoreState) { result ->
        adapter.loadMoreModule.loadResult(result!!, goneNoMoreData)
    }
}

/**
 * 绑定block 组件
 *
 * @param viewModel 依赖的 ListLoadMoreVM
 * @param emptyBtnStr 空白页操作按钮文案，默认无按钮
 *
 * @param refreshView 刷新控件，默认无刷新控件
 * @param extraInitAction 刷新操作额外初始化操作，默认无
 *
 * @param emptyAction 空白页按钮操作，默认无操作（隐藏按钮）
 * @param showNoMoreView 无更多数据时是否显示，默认显示
 * */
fun <T> ViewElement.utilBindLoading(
    viewModel: ListLoadMoreVM<T>,
    adapter: r_2<T, *>,
    refreshView: SmartRefreshLayout? = null,
    extraInitAction: (() -> Unit)? = null,
    emptyBtnStr: String? = null,
    emptyAction: (() -> Unit)? = null,
    showNoMoreView: Boolean = true
) {
    initLoadingCover(
        adapter.getEmptyContainer(rootActivity, phoneScreenWidth()), viewModel, emptyBtnStr,
        false,
        emptyAction
    )
    // Pull-to-refresh passes false to initData, while the retry path below uses the default
    // argument; keep the two distinct.
    refreshView?.setOnRefreshListener {
        viewModel.initData(false)
        extraInitAction?.invoke()
    }
    observe(viewModel.retry) {
        viewModel.initData()
        extraInitAction?.invoke()
    }
    adapter.loadMoreModule.on { viewModel.nextPage() }
    // Inverted because loadResult takes a "hide" flag while this function takes a "show" flag.
    bindLoadMoreState(adapter, viewModel, !showNoMoreView)
    observe(viewModel.list, object : ListDiffObserver<T>() {

        override fun onListChange(
            old: List<T>?,
            new: List<T>,
            simpleChange: List<Pair<Int, List<T>>>,
        ) {
            adapter.loadDiffChange(old, new, simpleChange)
            // The refresh indicator ends as successful only once a new list arrives; the two
            // observers below end it as failed.
            refreshView?.finishRefresh()
        }
    })
    observe(viewModel.loadingState) { bean ->
        if (bean.state == DisplayState.ERROR) {
            refreshView?.finishRefresh(false)
        }
    }
    // A failed page load also stops the pull-to-refresh indicator as failed.
    observe(viewModel.loadMoreState) {
        if (it == LoadState.FAIL) {
            refreshView?.finishRefresh(false)
        }
    }
}

/**
 * @param multiDiffChange 多布局diff 变换处理
 */
fun <T, R : b_2> ViewElement.utilBindLoadingWithMultiAdapter(
    viewModel: ListLoadMoreVM<T>,
    multiAdapter: g_2<R, *>,
    multiDiffChange: (old: List<T>?, list: List<T>, simpleChange: List<Pair<Int, List<T>>>) -> Unit,
    refreshView: SmartRefreshLayout? = null,
    extraInitAction: (() -> Unit)? = null,
    emptyBtnStr: String? = null,
    emptyAction: (() -> Unit)? = null,

) {
    initLoadingCover(
        multiAdapter.getEmptyContainer(rootActivity, phoneScreenWidth()),
        viewModel,
        emptyBtnStr,
        false, //不展示空白页默认资源，如需替换，替换图标
        emptyAction
    )
    refreshView?.setOnRefreshListener {
        viewModel.initData(false)
        extraInitAction?.invoke()
    }

    observe(viewModel.retry) {
        viewModel.initData()
        extraInitAction?.invoke()
    }

    multiAdapter.loadMoreModule.on {
        viewModel.nextPage()
    }
    // No third argument, so the no-more-data view is always shown for multi-layout lists.
    bindLoadMoreState(multiAdapter, viewModel)
    observe(viewModel.list, object : ListDiffObserver<T>() {
        override fun onListChange(
            old: List<T>?,
            new: List<T>,
            simpleChange: List<Pair<Int, List<T>>>
        ) {
            multiDiffChange(old, new, simpleChange)
            refreshView?.finishRefresh()
        }
    })

}
