/*
 * A base ViewModel for paged lists, plus helpers that bind it to a BaseQuickAdapter and an
 * optional SmartRefreshLayout. Pages arrive through loadData, which either replaces or extends
 * list. Every list change then recomputes the empty cover and posts a load-more state derived from
 * hasMore. The helpers route refresh and retry to initData and load-more to nextPage, and they end
 * a refresh as success on new data or as failure on an error.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.loading.DisplayState
import com.quanetia.loading.initLoadingCover
import com.quanetia.loading.resetEmptyState
import com.quanetia.observer.ListDiffObserver
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.xindao.entity.PageResult
import com.quanetia.xindao.feature.base.utils.loadDiffChange
import com.quanetia.xindao.feature.base.utils.loadMoreState
import com.quanetia.xindao.feature.base.utils.loadResult
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Des: 带上拉加载的列表类型ViewModel
 */
abstract class ListLoadMoreVM<T> : BaseViewModel() {

    /**
     * The list observer reads this flag, so it must be set before list is posted.
     */
    var hasMore = true

    val loadMoreState = Store<LoadState>()
    val list: Store<List<T>> = Store()

    init {
        // The observer is registered without an owner, so it runs on every list change for the
        // ViewModel's whole life.
        list.observeForever {
            loadingState.resetEmptyState(list.value.orEmpty())
            loadMoreState.postValue(hasMore.loadMoreState)
        }
    }

    abstract fun nextPage()

    abstract fun initData(showLoading: Boolean = true)

    fun loadData(resp: PageResult<T>?, loadMore: Boolean) {
        // For a null response, hasMore falls back to true, so the footer stays in its has-more
        // state.
        hasMore = resp?.next() ?: true
        val newData = resp?.list.orEmpty()
        if (!loadMore) {
            // The data is copied into a new ArrayList so the stored list stays mutable for later
            // appends.
            list.postValue(ArrayList(newData))
        } else {
            // This appends in place. The cast needs the current value to be a MutableList, which
            // holds once a first page has gone through the replace branch.
            list.modify { (this as MutableList<T>).addAll(newData) }
        }
    }

    fun loadFail() {
        // This posts FAIL without touching list or hasMore. The bindings react by ending a refresh
        // as failed.
        loadMoreState.postValue(LoadState.FAIL)
    }
}

fun LifecycleOwner.bindLoadMoreState(
    adapter: BaseQuickAdapter<*, *>,
    state: ListLoadMoreVM<*>,
    goneNoMoreData: Boolean = false,
) {
    // The !! requires that loadMoreState is never posted null. goneNoMoreData is passed straight
    // through to loadResult.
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
fun <T : Any, VH : BaseViewHolder> ViewElement.utilBindLoading(
    viewModel: ListLoadMoreVM<T>,
    adapter: BaseQuickAdapter<T, VH>,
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
    // Pull-to-refresh reloads with showLoading set to false, so the refresh header is the only
    // indicator. It then runs the extra action.
    refreshView?.setOnRefreshListener {
        viewModel.initData(false)
        extraInitAction?.invoke()
    }
    // Retry from the loading cover reloads with the default showLoading, which is true.
    observe(viewModel.retry) {
        viewModel.initData()
        extraInitAction?.invoke()
    }
    adapter.loadMoreModule.setOnLoadMoreListener { viewModel.nextPage() }
    // showNoMoreView is inverted here because bindLoadMoreState takes whether to hide the no-more
    // footer.
    bindLoadMoreState(adapter, viewModel, !showNoMoreView)
    observe(viewModel.list, object : ListDiffObserver<T>() {

        override fun onListChange(
            old: List<T>?,
            new: List<T>,
            simpleChange: List<Pair<Int, List<T>>>?,
        ) {
            adapter.loadDiffChange(old, new, simpleChange)
            // Each list change delivered here ends the refresh as successful.
            refreshView?.finishRefresh()
        }
    })
    // A failure can arrive through loadingState or as FAIL on loadMoreState, so both paths end the
    // refresh as failed.
    observe(viewModel.loadingState) { bean ->
        if (bean?.state == DisplayState.ERROR) {
            refreshView?.finishRefresh(false)
        }
    }
    observe(viewModel.loadMoreState) {
        if (it == LoadState.FAIL) {
            refreshView?.finishRefresh(false)
        }
    }
}

/**
 * @param multiDiffChange 多布局diff 变换处理
 */
fun <T : Any, R : MultiItemEntity> ViewElement.utilBindLoadingWithMultiAdapter(
    viewModel: ListLoadMoreVM<T>,
    multiAdapter: BaseMultiItemQuickAdapter<R, *>,
    multiDiffChange: (old: List<T>?, list: List<T>, simpleChange: List<Pair<Int, List<T>>>?) -> Unit,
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

    multiAdapter.loadMoreModule.setOnLoadMoreListener {
        viewModel.nextPage()
    }
    // This keeps the default goneNoMoreData of false, so the no-more footer is not hidden in this
    // binding.
    bindLoadMoreState(multiAdapter, viewModel)
    observe(viewModel.list, object : ListDiffObserver<T>() {
        override fun onListChange(
            old: List<T>?,
            new: List<T>,
            simpleChange: List<Pair<Int, List<T>>>?
        ) {
            // The caller converts the T changes into R items, because the list item type and the
            // adapter item type differ.
            multiDiffChange(old, new, simpleChange)
            refreshView?.finishRefresh()
        }
    })
    observe(viewModel.loadingState) { bean ->
        if (bean?.state == DisplayState.ERROR) {
            refreshView?.finishRefresh(false)
        }
    }
    observe(viewModel.loadMoreState) {
        if (it == LoadState.FAIL) {
            refreshView?.finishRefresh(false)
        }
    }

}
