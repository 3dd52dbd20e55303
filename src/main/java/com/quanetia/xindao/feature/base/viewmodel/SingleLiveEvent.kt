/*
 * Wraps Store so that each posted value reaches observers once: postValue raises a flag, and the
 * wrapping observer delivers only while it can clear that flag.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quanetia.cookielib.livedata.Store
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 说明：一次性事件
 */
class SingleLiveEvent<T>: Store<T>(){

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // With several observers, only the first one to run after a post gets the value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun postValue(value: T) {
        mPending.set(true)
         super.postValue(value)
    }
}
