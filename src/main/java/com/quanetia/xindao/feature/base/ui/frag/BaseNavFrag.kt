/*
 * Keeps at most one observer per Live in each of two maps. Calling observeOnce or
 * observeForeverOnce again for the same Live replaces the earlier observer instead of adding
 * another. The lambda overloads wrap the callback in a new Observer and delegate.
 */
package com.quanetia.xindao.feature.base.ui.frag

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.quanetia.cookielib.livedata.Live

/**
 * Description: 防止observer重复调用
 *
 */
abstract class BaseNavFrag<VB : ViewBinding> : BaseVBindingFrag<VB>() {

    // observeOnce 注册的单次数据监听
    private val iObservers = HashMap<Live<*>, Observer<*>>()

    // observeForeverOnce 注册的单次数据监听
    private val fObservers = HashMap<Live<*>, Observer<*>>()

    fun <T> observeForeverOnce(live: Live<T>, observer: (t: T) -> Unit) {
        observeForeverOnce(live, Observer<T> { observer(it) })
    }

    fun <T> observeOnce(live: Live<T>, observer: (t: T) -> Unit) {
        observeOnce(live, Observer<T> { observer(it) })
    }

    fun <T> observeForeverOnce(live: Live<T>, observer: Observer<in T>) {
        // Any earlier observer stored for this Live is removed first, so after a repeated call
        // only the newest observer stays registered.
        val lObserver = fObservers[live] as? Observer<T>
        if (lObserver != null) {
            live.removeObserver(lObserver)
        }
        fObservers[live] = observer
        live.observeForever(this, observer)
    }

    fun <T> observeOnce(live: Live<T>, observer: Observer<in T>) {
        val lObserver = iObservers[live] as? Observer<T>
        if (lObserver != null) {
            live.removeObserver(lObserver)
        }
        iObservers[live] = observer
        live.observe(this, observer)
    }
}
