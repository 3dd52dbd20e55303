package com.quanetia.cookielib.livedata

fun <T, R> LiveObservable<T>.bindWithStore(live: Store<R>, transformWithStore: (T.(store: Store<R>) -> Unit)) {
    // the transform writes to the store itself; no mapped value is produced
    mapTo(live) { transformWithStore(this, live); throw UnsetValueException() }
}

/**
 * The transform receives the live value as receiver and the store's current value, and its result
 * becomes the store's new value.
 */
fun <T, R> Store<T>.bindWithOld(live: LiveObservable<R>, transformWithOld: (R.(T) -> T)) {
    mapFrom(live) { transformWithOld(this, value) }
}

fun <T, R> Store<T>.bindFrom(live: LiveObservable<R>) {
    mapFrom(live) { value }
}

fun <T, R> Store<T>.bindWithStoreReverse(live: LiveObservable<R>, transformWithStore: (R.(store: Store<T>) -> Unit)) {
    // the transform writes to the store itself; no mapped value is produced
    mapFrom(live) { transformWithStore(this, this@bindWithStoreReverse); throw UnsetValueException() }
}

/**
 * The mapped value is computed from the incoming value and the store's current value at the time
 * of each emission.
 */
fun <T, R> LiveObservable<T>.bindTransformed(live: Store<R>, transformWithOld: (T.(R) -> R)) {
    mapTo(live) { transformWithOld(this, live.value) }
}

fun <T, R> LiveObservable<T>.bindValue(live: Store<R>) {
    mapTo(live) { live.value }
}
