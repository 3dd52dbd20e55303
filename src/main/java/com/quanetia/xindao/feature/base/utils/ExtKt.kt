/*
 * Extension helpers for list adapters, load-more state, routing, fragment transactions, dialogs
 * and loading requests. The SectionQuickAdapter overload of loadDiffChange turns both lists into
 * section lists, computes a change list with simpleDiffList, and hands all three to the
 * BaseQuickAdapter overload, which chooses a full reset, a range removal or an insertion. The
 * loadingHttp overload with separate callbacks wraps them in a LoadingHttpCallback and calls the
 * other overload, which runs loadingProcessNet in the view model's scope. The safe helpers check
 * the added, finishing or lifecycle state first and skip the action when that state is not met.
 */
package com.quanetia.xindao.feature.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.LoadingViewModel
import com.quanetia.observer.simpleDiffList
import com.quanetia.recyclerview.SectionQuickAdapter
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.feature.base.loading.LoadingHttpCallback
import com.quanetia.xindao.feature.base.loading.loadingProcessNet
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.service.HttpServiceManager
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * 按位置逐个比较，任一位置的元素与[data]中同位置的不同即算为变化
 */
fun <T> List<T>.diffFromData(data: List<T>): Boolean {
    // Only indexes of the receiver are checked, so a longer data list with the same prefix still
    // counts as unchanged: [a,b] against [a,b,c] gives false, while [a,b,c] against [a,b] gives
    // true because getOrNull(2) returns null.
    forEachIndexed { index, item ->
        if (item != data.getOrNull(index)) {
            return true
        }
    }
    return false
}

/**
 * true maps to COMPLETE and false to END, which loadResult turns into loadMoreComplete or
 * loadMoreEnd.
 */
val Boolean.loadMoreState: LoadState
    get() = if (this) LoadState.COMPLETE else LoadState.END

/**
 * 打开充值界面
 */
fun launchConfRecharge(
    activity: Activity?,
    extras: ((Postcard) -> Unit)? = null
) {
    activity.navigation("/vip/recharge", extras = extras)
}

/**
 * Both overloads compile to a static method taking (Activity, Function1), so the JVM name keeps
 * their signatures apart.
 */
@JvmName("launchConfRechargeFrom")
fun Activity?.launchConfRecharge(extras: (Postcard.() -> Unit)? = null) = launchConfRecharge(this, extras)

/**
 * 对[BaseQuickAdapter]进行一次局部刷新，若无变化列表则判断数据是否有变化,有变化刷新全局,（只处理了第一段删除或插入的批量刷新）
 *  ,但其他情况不要使用如在adapter中更新部分数据等操作，无法保证数据的正确性
 * @param oldOne 旧的数据列表
 * @param newOne 新的数据列表
 * @param simpleChange 有序的0-n位置更新，为null时刷新全部、为空时按数据是否变化刷新、非空时first为开始更新位置,second为变化的数据列表
 */
internal fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.loadDiffChange(
    oldOne: List<T>?,
    newOne: List<T>,
    simpleChange: List<Pair<Int, List<T>>>?
) {
    // A null change list or an empty adapter falls back to a full reset.
    if (simpleChange == null || data.isEmpty()) {
        setList(newOne)
        return
    }
    // With no recorded changes, a positional difference replaces the list; otherwise only a rebind
    // is requested.
    if (simpleChange.isEmpty()) {
        if(newOne.diffFromData(data)){
            setList(newOne)
        }else {
            notifyDataSetChanged()
        }
        return
    }
    if ((oldOne?.size ?: 0) == 0) {
        setList(newOne)
        return
    }
    // A shrinking list treats the first pair as a removal and ignores any later pairs: with an old
    // size of 5, a new size of 3 and a first pair of (1, [x, y]), index 1 is removed twice and
    // rows 1+headerLayoutCount onward are reported, two of them.
    if ((oldOne?.size ?: 0) > newOne.size) {
        repeat(simpleChange.first().second.size) {
            // The bounds check stops a removal from throwing once the data runs out.
            if (simpleChange.first().first in 0 until data.size) {
                data.removeAt(simpleChange.first().first)
            }
        }
        notifyItemRangeRemoved(
            simpleChange.first().first + headerLayoutCount,
            simpleChange.first().second.size
        )
        if (data.isNullOrEmpty()){
            notifyDataSetChanged()
        }
    } else {
        // Otherwise the first pair is inserted, with its start clamped to the data size: a start
        // of 7 with 4 items inserts at 4.
        addData(simpleChange.first().first.coerceAtMost(data.size), simpleChange.first().second)
    }
}

fun BaseLoadMoreModule.loadResult(
    state: LoadState,
    goneNoMoreData: Boolean = false
) {
    when (state) {
        LoadState.COMPLETE -> loadMoreComplete()
        LoadState.END -> loadMoreEnd(goneNoMoreData)
        LoadState.FAIL -> loadMoreFail()
    }
}

fun <T> LoadingViewModel.loadingHttp(
    request: suspend (HttpServiceManager) -> ResponseEntity<T>?,
    bean: LoadingHttpCallback<T>
) {
    // The request runs in the view model's own coroutine scope, so its lifetime follows that
    // scope.
    scope.launch {
        loadingProcessNet(request, bean)
    }
}


fun <T> LoadingViewModel.loadingHttp(
    request: suspend (HttpServiceManager) -> ResponseEntity<T>?,
    success: ((T) -> Unit)? = null,
    error: ((code: Int, message: String) -> Unit)? = null,
    showToast: Boolean = true,
    loading: LoadingConfig? = LoadingConfig(),
    delay: Long? = null
) {
    loadingHttp(
        request,
        LoadingHttpCallback(
            success?.let { onSuccess -> { entity: T? -> @Suppress("UNCHECKED_CAST") onSuccess(entity as T) } },
            error,
            showLoading = loading,
            showErrorMsg = showToast,
            delay = delay
        )
    )
}

@SuppressLint("CommitTransaction")
fun Fragment.removeSelf(
    onCommit: (FragmentTransaction.() -> Unit)? = null
) {
    // Without this check, parentFragmentManager throws for a fragment that is not attached.
    if (!isAdded) {
        return
    }
    parentFragmentManager.beginTransaction().also {
        // onCommit runs before the remove is queued, so it can configure the transaction;
        // commitAllowingStateLoss lets the commit run after state is saved.
        onCommit?.invoke(it)
    }.remove(this).commitAllowingStateLoss()
}

@SuppressLint("CommitTransaction")
fun Fragment.replaceChildFrag(
    @IdRes targetId: Int,
    detach: Boolean = false,
    tag: String? = null,
    onCommit: ((fragTrans: FragmentTransaction) -> Unit)? = null,
    creator: () -> Fragment
) {
    val frag = childFragmentManager.findFragmentById(targetId)
    // An existing fragment is kept unless detach is true, and creator is only called when a
    // replace happens.
    if (detach || frag == null) {
        childFragmentManager.beginTransaction().also {
            onCommit?.invoke(it)
        }.apply {
            frag?.let { remove(it) }
        }.replace(targetId, creator.invoke(), tag).commitAllowingStateLoss()
    }
}

/**
 * Same logic as the Fragment version, applied to the activity's supportFragmentManager.
 */
fun FragmentActivity.replaceChildFrag(
    @IdRes targetId: Int,
    detach: Boolean = false,
    tag: String? = null,
    onCommit: ((fragTrans: FragmentTransaction) -> Unit)? = null,
    creator: () -> Fragment
) {
    val frag = supportFragmentManager.findFragmentById(targetId)
    if (detach || frag == null) {
        supportFragmentManager.beginTransaction().also {
            onCommit?.invoke(it)
        }.apply {
            frag?.let { remove(it) }
        }.replace(targetId, creator.invoke(), tag).commitAllowingStateLoss()
    }
}

fun Activity.safeBackPressed() {
    if (!isFinishing){
        onBackPressed()
    }
}

fun DialogFragment.safeDismiss(){
    if (isAdded){
        dismissAllowingStateLoss()
    }
}

fun ActProvider.safeStateDialog(task:(act:FragmentActivity)->Unit){
    (activity?.get() as? FragmentActivity)?.let {
        // CREATED or any later state passes.
        if (it.lifecycle.currentState >= Lifecycle.State.CREATED){
            task.invoke(it)
        }
    }
}

fun ActProvider.safeStateDialogFrg(onFail:(()->Unit)?=null,task:(act:FragmentActivity)->Unit){
    (activity?.get() as? FragmentActivity)?.let {
        // This needs a state strictly after CREATED, meaning STARTED or RESUMED; otherwise one
        // retry runs 200 ms later, fetching the activity again and calling onFail if it is gone or
        // still not ready.
        if (it.lifecycle.currentState > Lifecycle.State.CREATED){
            task.invoke(it)
        }else {
            // 生命周期未就绪时延迟再试一次
            runOnMainDelay({
                (activity?.get() as? FragmentActivity)?.let { act ->
                  if (act.lifecycle.currentState > Lifecycle.State.CREATED){
                      task.invoke(act)
                  }else {
                      onFail?.invoke()
                  }
              }?:onFail?.invoke()
            }, 200)
        }
    }?:onFail?.invoke()
}

/**
 * 对[SectionQuickAdapter]进行一次局部刷新，先将新旧数据转为分组列表再计算变化
 * ,但其他情况不要使用如在adapter中更新部分数据等操作，无法保证数据正确性
 * @param oldOne 旧的数据列表
 * @param newOne 新的数据列表
 */
internal fun <T : Any> SectionQuickAdapter<T>.loadDiffChange(
    oldOne: List<T>?,
    newOne: List<T>
) {
    val oldList = toSectionList(oldOne)
    val newList = toSectionList(newOne)
    // The change list comes from the converted section lists, not from the raw input.
    loadDiffChange(oldList, newList, oldList.simpleDiffList(newList))
}

/**
 * The helpers above in the static form that Java-style callers use.
 */
object FragmentUtils {
    fun dismissIfAdded(dialog: DialogFragment) = dialog.safeDismiss()

    /**
     * cls becomes the creator; tag and onCommit keep their defaults.
     */
    fun loadFragment(fragment: Fragment, targetId: Int, detach: Boolean = false, cls: () -> Fragment) =
        fragment.replaceChildFrag(targetId, detach, creator = cls)
}
