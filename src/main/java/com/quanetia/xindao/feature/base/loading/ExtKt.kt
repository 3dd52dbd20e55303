/*
 * Connects list adapters and network calls to loading UI state: initEmptyView adds an empty
 * placeholder to an adapter, and loadingProcessNet runs processNet while posting LoadingBean
 * states (SHOW before, then ERROR, EMPTY or HIDE) to the view model's loadingState.
 */
package com.quanetia.xindao.feature.base.loading

import android.widget.TextView
import com.quanetia.cookielib.inflate
import com.quanetia.loading.DisplayState
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingBean
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.LoadingViewModel
import com.quanetia.util.SizeBean
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.feature.http.processNet
import com.quanetia.xindao.general.R
import com.quanetia.xindao.route.service.HttpServiceManager
import com.chad.library.adapter.base.BaseQuickAdapter

fun BaseQuickAdapter<*, *>.initEmptyView(msg: CharSequence = "这里空空如也") {
    // The view is set only when the adapter has no empty layout yet, so repeated calls keep the
    // first message.
    if (emptyLayout == null) {
        setEmptyView(R.layout.empty.inflate().apply {
            findViewById<TextView>(R.id.tv_desc).text = msg
        })
    }
}

suspend fun <T: Any?> LoadingViewModel.loadingProcessNet(
    request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
    bean: LoadingHttpCallback<T>
) {
    val show = bean.showLoading ?: LoadingConfig()
    // The empty config falls back to the one currently posted in loadingState, then to a default,
    // when the callback gives none.
    val empty = bean.showEmpty ?: loadingState.value?.emptyConfig ?: EmptyConfig()
    val loading = LoadingBean(DisplayState.HIDE, show, empty)
    // No loading indicator is posted when showLoading is null; every later post is gated the same
    // way except EMPTY, which only needs showEmpty.
    if (bean.showLoading != null) {
        loadingState.postValue(loading.copy(state = DisplayState.SHOW))
    }
    val result = processNet(request, bean)
    if (result.first) {
        if (bean.showLoading != null) {
            loadingState.postValue(loading.copy(state = DisplayState.ERROR))
        }
        return
    }
    // Empty arrays, empty lists and a SizeBean of size 0 all count as empty; for example, an empty
    // list with showEmpty set posts EMPTY, and without it posts HIDE if loading was shown.
    if ((result.second as? Array<*>)?.isEmpty() == true) {
        if (bean.showEmpty != null) {
            loadingState.postValue(loading.copy(state = DisplayState.EMPTY))
        } else if (bean.showLoading != null) {
            loadingState.postValue(loading.copy(state = DisplayState.HIDE))
        }
        return
    }
    if ((result.second as? List<*>)?.isEmpty() == true) {
        if (bean.showEmpty != null) {
            loadingState.postValue(loading.copy(state = DisplayState.EMPTY))
        } else if (bean.showLoading != null) {
            loadingState.postValue(loading.copy(state = DisplayState.HIDE))
        }
        return
    }
    if ((result.second as? SizeBean)?.size == 0) {
        if (bean.showEmpty != null) {
            loadingState.postValue(loading.copy(state = DisplayState.EMPTY))
        } else if (bean.showLoading != null) {
            loadingState.postValue(loading.copy(state = DisplayState.HIDE))
        }
        return
    }
    if (bean.showLoading != null) {
        loadingState.postValue(loading.copy(state = DisplayState.HIDE))
    }
}
