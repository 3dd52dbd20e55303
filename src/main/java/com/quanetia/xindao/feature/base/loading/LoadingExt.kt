/*
 * Runs a request through processNet while mirroring its outcome into the LoadingViewModel's
 * loading state, and adds a helper that inflates an empty placeholder for an r_2.
 */
package com.quanetia.xindao.feature.base.loading

import android.widget.TextView
import api.ApiScope
import com.chad.library.adapter.base.r_2
import com.quanetia.cookielib.inflateView
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.LoadingStatus
import com.quanetia.loading.LoadingViewModel
import com.quanetia.loading.LoadingViewState
import com.quanetia.util.SizedData
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.feature.http.processNet
import com.quanetia.xindao.general.R

suspend fun <T> LoadingViewModel.loadingProcessNet(
    block: suspend ApiScope.() -> ResponseEntity<T>?,
    bean: LoadingBean<T>,
) {
    val loadingConfig = bean.showLoading ?: LoadingConfig()
    // The empty config falls back from the bean, to the current state's config, to a new
    // EmptyConfig.
    val emptyConfig = bean.showEmpty ?: loadingState.value?.emptyConfig ?: EmptyConfig()
    val defaultState = LoadingViewState(
        loading = LoadingStatus.HIDE,
        loadingConfig = loadingConfig,
        emptyConfig = emptyConfig
    )
    // A null showLoading leaves the state untouched here and on failure or non-empty success.
    if (bean.showLoading != null) {
        loadingState.update(defaultState.copy(loading = LoadingStatus.SHOW))
    }
    // first: whether the request failed, second: the returned data
    processNet(block, bean).let {
        // A true first value means the request failed.
        if (it.first) {
            if (bean.showLoading != null) {
                loadingState.update(defaultState.copy(loading = LoadingStatus.ERROR))
            }
        } else {
            val data = it.second
            // Only arrays, lists and SizedData count as empty; null or any other type takes the
            // else branch and just hides.
            if ((data is Array<*> && data.isEmpty()) ||
                (data is List<*> && data.isEmpty()) ||
                (data is SizedData && data.size == 0)
            ) {
                // Empty data with no showEmpty hides a shown spinner.
                if (bean.showEmpty != null) {
                    loadingState.update(defaultState.copy(loading = LoadingStatus.EMPTY))
                } else if (bean.showLoading != null) {
                    loadingState.update(defaultState.copy(loading = LoadingStatus.HIDE))
                }
            } else {
                if (bean.showLoading != null) {
                    loadingState.update(defaultState.copy(loading = LoadingStatus.HIDE))
                }
            }
        }
    }
}

fun r_2<*, *>.showEmpty(msg: CharSequence = "这里空空如也") {
    // The layout is inflated and passed to k0 only while d() returns null, so repeat calls add
    // nothing.
    if (this.d() == null) {
        val view = inflateView(R.layout.empty).apply {
            findViewById<TextView>(R.id.tv_desc).text = msg
        }
        k0(view)
    }
}
