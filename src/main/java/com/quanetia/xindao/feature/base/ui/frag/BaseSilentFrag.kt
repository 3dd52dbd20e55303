/*
 * Base fragment that turns lifecycle callbacks into three hooks: initCreate runs after onCreate,
 * initData after onActivityCreated, and onElementRelease on teardown. Release runs in onPause once
 * the host activity is null or finishing, and again in onDestroy, so overrides should tolerate
 * being called twice. The parent view element and view models come from the enclosing fragment or
 * activity.
 */
package com.quanetia.xindao.feature.base.ui.frag

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.quanetia.xindao.feature.base.ui.KodeinViewElement

abstract class BaseSilentFrag : InjectionFrag(), KodeinViewElement {

    override val rootActivity: FragmentActivity
        get() = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        onElementRelease()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Activity 不存在或正在结束时提前释放
        val hostActivity: Activity? = activity
        if (hostActivity == null || hostActivity.isFinishing) {
            onElementRelease()
        }
    }

    /**
     * 在 onActivityCreated 中调用，子类可重写该方法加载数据
     */
    open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * 子类可重写该方法进行变量初始化等
     */
    open fun initCreate(savedInstanceState: Bundle?) {
    }

    /**
     * 销毁操作
     */
    open fun onElementRelease() {
    }

    /**
     * Prefers a parent fragment that is itself a KodeinViewElement; otherwise it casts the host
     * activity, which throws if the activity is null or not a KodeinViewElement.
     */
    override fun getParentElement(): KodeinViewElement = if (parentFragment is KodeinViewElement) requireParentFragment() as KodeinViewElement else activity as KodeinViewElement

    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T {
        return com.quanetia.cookielib.getViewModel(this, clazz)
    }
}
