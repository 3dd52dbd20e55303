/*
 * Zero-argument callback that hides the fragment's loading view by updating the view model's
 * loadingViewState with a LoadingStatus.HIDE state.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.loading.LoadingStatus
import com.quanetia.loading.LoadingViewState
import kotlin.jvm.functions.Function0

internal class LoadingHideCallback(private val frag: LoginMainFrag) : Function0<Unit> {

    override fun invoke() {
        hideLoadingView()
    }

    fun hideLoadingView() {
        frag.viewModel.loadingViewState.update(LoadingViewState(LoadingStatus.HIDE))
    }

}
