/*
 * Helpers for fragment, dialog, activity, network and list-adapter code. Fragment swaps create a
 * new fragment only when the container is empty or replacement is forced, and dialogs are
 * dismissed only while attached. Tasks run against the activity held by an ActProvider only once
 * its lifecycle has progressed far enough. Requests are launched in the view model scope with a
 * LoadingBean. List updates go from updateRecyclerData to updateWithDiff, which either replaces
 * the adapter data wholesale or applies the first entry of a change list as one ranged removal or
 * insertion.
 */
package com.quanetia.xindao.feature.base.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.delay
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.LoadingViewModel
import com.quanetia.recyclerview.SectionQuickAdapter
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.feature.base.loading.LoadingBean
import com.quanetia.xindao.feature.base.loading.loadingProcessNet
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.navigateForResult
import api.ApiScope
import diff.computeChanges
import kotlinx.coroutines.launch

/**
 * Fragment相关
 */
/**
 * 替換一個子 Fragment
 */
fun Fragment.replaceChildFragment(targetId: Int, detach: Boolean = false, creator: () -> Fragment) {
    // With detach false and a fragment already in targetId, creator is never called and the
    // existing instance stays; with detach true the old fragment is removed and a fresh one from
    // creator takes its place in the same transaction.
    val current = childFragmentManager.findFragmentById(targetId)
    if (!detach && current != null) {
        return
    }
    childFragmentManager.beginTransaction().apply {
        if (current != null) {
            remove(current)
        }
        replace(targetId, creator())
    }.commit()
}

/**
 * 替換一個 Fragment
 */
fun FragmentActivity.replaceActivityFragment(targetId: Int, detach: Boolean = false, creator: () -> Fragment) {
    // Same rule as replaceChildFragment, applied to the activity's support fragment manager.
    val current = supportFragmentManager.findFragmentById(targetId)
    if (!detach && current != null) {
        return
    }
    supportFragmentManager.beginTransaction().apply {
        if (current != null) {
            remove(current)
        }
        replace(targetId, creator())
    }.commit()
}

/**
 * 打开充值页面
 */
fun openRechargePage(activity: Activity?, extras: (Postcard.() -> Unit)? = null) {
    activity.navigateForResult("/vip/recharge", extras = extras)
}

/**
 * 根据 LoadState 更新 adapter 的加载更多状态
 */
fun BaseLoadMoreModule.applyLoadMoreState(state: LoadState, goneNoMoreData: Boolean = false) {
    // Any other LoadState leaves the load-more view as it is.
    when (state) {
        LoadState.COMPLETE -> loadMoreComplete()
        LoadState.END -> loadMoreEnd(goneNoMoreData)
        LoadState.FAIL -> loadMoreFail()
        else -> {}
    }
}

/**
 * 关闭 dialog
 * */
fun DialogFragment.dismissIfAdded() {
    // Skips dismiss when the dialog isn't attached, so callers may invoke this more than once
    // without checking first.
    if (isAdded) {
        dismiss()
    }
}

fun DialogFragment.dismissSafely() = dismissIfAdded()

/**
 * The helpers above in the static form that Java-style callers use.
 */
object FragmentUtils {
    // Delegates to the extensions so callers without extension syntax get the same behaviour.
    fun dismissIfAdded(dialog: DialogFragment) = dialog.dismissIfAdded()

    fun loadFragment(fragment: Fragment, targetId: Int, detach: Boolean = false, cls: () -> Fragment) =
        fragment.replaceChildFragment(targetId, detach, cls)
}

/**
 * 执行task，activity创建时才会执行
 * */
fun ActProvider.runIfActivityCreated(task: (act: FragmentActivity) -> Unit) {
    (activity?.get() as? FragmentActivity)?.takeIf { activity ->
        activity.lifecycle.currentState >= Lifecycle.State.CREATED
    }?.let { task(it) }
}

/**
 * 执行task，activity未创建时将延时
 * */
fun ActProvider.runWhenActivityReady(onFail: (() -> Unit)? = null, task: (act: FragmentActivity) -> Unit) {
    // If the holder no longer yields a FragmentActivity, onFail runs at once and task is never
    // called.
    val act = activity?.get() as? FragmentActivity
    if (act == null) {
        onFail?.invoke()
        return
    }
    // Strictly past CREATED means at least STARTED, so an activity that is created but not yet
    // started takes the deferred path.
    if (act.lifecycle.currentState > Lifecycle.State.CREATED) {
        task(act)
    } else {
        // The holder is read again after the delay because the activity may have been released or
        // moved on meanwhile; if it is still not past CREATED, onFail runs and there is no second
        // retry.
        delay({
            ((activity?.get() as? FragmentActivity)?.takeIf { activity ->
                activity.lifecycle.currentState > Lifecycle.State.CREATED
            })?.let { task(it) } ?: onFail?.invoke()
        }, 200)
    }
}

/**************************** 扩展相关 ********************************/

/**
 * 界面未销毁时返回
 */
fun Activity.backIfNotFinishing() {
    // Avoids back navigation on an activity that is already finishing.
    if (!isFinishing) {
        onBackPressed()
    }
}

/**************************** 网络请求扩展 ********************************/

/**
 * 扩展网络请求扩展,仅仅扩展`loadingProcessNet`使其显示更简便
 * @param request 请求的闭包，提供了apiScope的扩展
 * @param bean [LoadingBean] 请求的加载配置
 */
fun <T> LoadingViewModel.loadingHttp(
    request: suspend ApiScope.() -> ResponseEntity<T>,
    bean: LoadingBean<T>
) {
    // Returns immediately; the request runs in viewModelScope, so it is cancelled when the view
    // model is cleared.
    viewModelScope.launch {
        loadingProcessNet(request = request, bean = bean)
    }
}

/**
 * 扩展网络请求扩展，仅用于进行回调。
 */
inline fun <T> LoadingViewModel.loadingHttpWithCallbacks(
    noinline request: suspend ApiScope.() -> ResponseEntity<T>,
    noinline success: ((data: T?) -> Unit)? = null,
    noinline error: ((httpCode: Int, message: String) -> Unit)? = null,
    showToast: Boolean = true,
    loading: LoadingConfig = LoadingConfig(),
    delay: Long? = null,
) {
    // Packs the callbacks and flags into a LoadingBean; a null delay is passed through unchanged
    // as loadingDelay.
    loadingHttp(
        request, LoadingBean(
        doOnSuccess = success,
        doOnFail = error,
        state = loading,
        toast = showToast,
        loadingDelay = delay
    )
    )
}

/**************************** 刷新操作 ********************************/

/**
 * 刷新数据,分页加载的效果
 * @param oldOne 代表原有的数据
 * @param newOne 代表得到的新数据
 * @param simpleChange 代表分页的结果
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.updateWithDiff(
    oldOne: List<T>?,
    newOne: List<T>,
    simpleChange: List<Pair<Int, List<T>>>?,
) {
    // Branch order matters: an empty adapter always gets a full setList, and the ranged paths
    // below only ever apply the first change. When the new list is not shorter, the first change's
    // items are inserted at its position, capped at data.size.
    if (simpleChange == null || data.isEmpty()) {
        // 没有分页结果，或者原本适配器数据就为空的时候，就直接全量更新
        setList(newOne)
        return
    }
    // With an empty change list, a new list of [a, c] against data [a, b] differs at index 1 and
    // is set in full. A new list of [a] against [a, b] matches at every index it has, so only
    // notifyDataSetChanged runs and data keeps its extra item.
    if (simpleChange.isEmpty()) {
        // 分页的结果集为空时
        if (newOne.isSimpleChange(data)) {
            setList(newOne)
        } else {
            notifyDataSetChanged()
        }
    } else if ((oldOne?.size ?: 0) == 0) {
        // 原有的数据为空时，兜底全量更新
        setList(newOne)
    } else if ((oldOne?.size ?: 0) > newOne.size) {
        //代表是被删除
        repeat(simpleChange.first().second.size) {
            // Removing repeatedly at the same index works because each removal shifts later items
            // down. For example, a change (3, [x, y]) removes index 3 twice, deleting the original
            // items 3 and 4.
            val position = simpleChange.first().first
            if (position >= 0 && position < data.size) {
                data.removeAt(position)
            }
        }
        // 加上头部布局的数量
        notifyItemRangeRemoved(headerLayoutCount + simpleChange.first().first, simpleChange.first().second.size)
        // 数据已经空了，强制刷新
        if (data.isEmpty()) {
            notifyDataSetChanged()
        }
    } else {
        //加载了新的数据
        addData(simpleChange.first().first.coerceAtMost(data.size), simpleChange.first().second)
    }
}

/**
 * 获取到最新的数据之后，与历史数据进行分页更新配合[SectionQuickAdapter]
 * @param oldOne 当前有的数据
 * @param newOne 新的数据集合
 */
inline fun <T> SectionQuickAdapter<T>.updateRecyclerData(oldOne: List<T>?, newOne: List<T>) {
    // Both lists go through toSectionItems before changes are computed, so the positions in the
    // change list refer to section items, not raw entries.
    val oldSectionData = toSectionItems(oldOne)
    val newSectionData = toSectionItems(newOne)
    return updateWithDiff(oldSectionData, newSectionData, computeChanges(oldSectionData, newSectionData))
}

/**
 * 判定是否更新数据
 */
fun <T> List<T>.isSimpleChange(data: List<T>): Boolean {
    // Returns true at the first index where the elements differ or where data has run out. For
    // example, [a, b] against [a] returns true at index 1, because getOrNull yields null there.
    forEachIndexed { index, any ->
        if (any != data.getOrNull(index)) {
            return true
        }
    }
    return false
}
