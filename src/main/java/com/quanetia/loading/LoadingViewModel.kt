/*
 * Contract the loading display relies on: a state store, retry events and a coroutine scope.
 */
package com.quanetia.loading

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import kotlinx.coroutines.CoroutineScope

interface LoadingViewModel {

    val scope: CoroutineScope

    val loadingState: Store<LoadingBean?>

    val retry: LiveEvent<Boolean>
}
