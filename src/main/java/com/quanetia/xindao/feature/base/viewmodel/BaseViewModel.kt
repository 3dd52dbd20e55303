/*
 * A ViewModel that is also its own LifecycleOwner and LoadingViewModel, so observers can be tied
 * to the ViewModel's lifetime and requests can drive a shared loading state. The lifecycle enters
 * CREATED on construction and DESTROYED in onCleared. Subclasses start requests through onlyNet,
 * which packs the callbacks and display options into a LoadingHttpCallback and passes them to
 * loadingHttp.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quanetia.cookielib.livedata.LiteLiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingBean
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.LoadingViewModel
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.feature.base.loading.LoadingHttpCallback
import com.quanetia.xindao.feature.base.utils.loadingHttp
import com.quanetia.xindao.route.service.HttpServiceManager

import kotlinx.coroutines.CoroutineScope

/**
 * Des: 基础的ViewModel
 */
abstract class BaseViewModel : ViewModel(), LoadingViewModel, DefaultLifecycleObserver, LifecycleOwner {

    /**
     * The registry is lazy, so it is created on first use in init, with this ViewModel as its
     * owner.
     */
    private val innerLifecycle by lazy { LifecycleRegistry(this) }

    override val loadingState: Store<LoadingBean?> = Store()
    override val retry: LiteLiveEvent = LiteLiveEvent()

    override val lifecycle: Lifecycle
        get() = innerLifecycle

    override val scope: CoroutineScope
        get() = viewModelScope

    init {
        // The registry only reaches CREATED here. Nothing in this class moves it further until
        // onCleared.
        innerLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onCleared() {
        super.onCleared()
        // This runs after super.onCleared() and ends the lifecycle, so observers bound to this
        // owner are released together with the ViewModel.
        innerLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    private fun <T> onlyNet(
        request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
        bean: LoadingHttpCallback<T>
    ) {
        loadingHttp(request, bean)
    }

    fun <T> onlyNet(
        request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
        success: ((T) -> Unit)? = null,
        error: ((Int, String) -> Unit)? = null,
        showDialog: Boolean = true,
        showToast: Boolean = true,
        loading: LoadingConfig? = LoadingConfig(),
        empty: EmptyConfig? = null,
        delay: Long? = null,
        onFinish: ((Int?, String?, Any?) -> Unit)? = null,
        errorMsgWhitelist: List<Int>? = null,
        onRequestId: ((String?) -> Unit)? = null
    ) {
        // When showDialog is false, a null loading config is passed, so no loading display is
        // used. The success callback is wrapped to accept the nullable value and cast it back to
        // T. These arguments are positional and must follow LoadingHttpCallback's parameter order.
        onlyNet(
            request,
            LoadingHttpCallback(
                success?.let { onSuccess -> { entity: T? -> @Suppress("UNCHECKED_CAST") onSuccess(entity as T) } },
                error, (if (showDialog) loading else null),
                empty,
                showToast,
                errorMsgWhitelist,
                delay,
                onFinish,
                onRequestId
            )
        )
    }
}
