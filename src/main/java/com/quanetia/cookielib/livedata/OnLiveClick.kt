/*
 * A click listener that sends View clicks through a LiveViewClick, so taps that come within its
 * interval are dropped before onViewClick runs. With a lifecycle owner, the observer is registered
 * through the owner's observe extension. Without one, it is registered forever and is never
 * removed here.
 */
package com.quanetia.cookielib.livedata

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quanetia.cookielib.observe

abstract class OnLiveClick(lifecycleOwner: LifecycleOwner?) : View.OnClickListener {

    private val mLiveClick = LiveViewClick()

    init {
        if(lifecycleOwner != null)
            lifecycleOwner.observe(mLiveClick, ClickObserver())
        else
            mLiveClick.observeForever(ClickObserver())
    }

    abstract fun onViewClick(v: View)

    override fun onClick(v: View?) {
        if(v == null)
            return
        mLiveClick.click(v)
    }

    inner class ClickObserver : Observer<View?>{
        override fun onChanged(t: View?) {
            if(t != null) onViewClick(t)
        }
    }
}
