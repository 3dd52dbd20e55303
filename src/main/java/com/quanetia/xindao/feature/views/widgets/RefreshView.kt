/*
 * A SmartRefreshLayout that installs CustomHeader as its refresh header when it is built. Its
 * onLayout override only calls the parent, while making the method public.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    init {
        setRefreshHeader(CustomHeader(context))
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
