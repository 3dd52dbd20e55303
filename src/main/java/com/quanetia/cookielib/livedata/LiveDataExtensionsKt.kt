/*
 * Links one stream into another: each value from the source is converted by the lambda and fed
 * into the target through addSource.
 */
package com.quanetia.cookielib.livedata

import com.quanetia.cookielib.LogUtils

fun <T, R> LiveObservable<T>.mapTo(
    live: MutableLiveSource<R>,
    value: T.() -> R
) {
    LogUtils.debugCaller("Live.to(live,transform)")
    // mapTo only swaps the roles and delegates to mapFrom.
    live.mapFrom(this, value)

}

fun <T, R> MutableLiveSource<T>.mapFrom(
    live: LiveObservable<R>,
    value: R.() -> T
) {
    this.addSource(live) { value(it) }

}
