/*
 * Zero-argument action that hides the login fragment's loading view by pushing a
 * LoadingStatus.HIDE state into the view model's loadingViewState.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.loading.LoadingStatus
import com.quanetia.loading.LoadingViewState
import kotlin.jvm.functions.Function0

internal class LoadingHideAction(private val frag: LoginMainFrag) : Function0<Unit> {

    override fun invoke() {
        hideLoading()
    }

    fun hideLoading() {
        frag.viewModel.loadingViewState.update(LoadingViewState(LoadingStatus.HIDE))
    }

}
