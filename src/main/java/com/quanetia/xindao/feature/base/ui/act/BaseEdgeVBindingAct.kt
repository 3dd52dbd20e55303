/*
 * Gives the ViewBinding base the same edge-to-edge setup: translucentSystemBar is called before
 * super.onCreate, so it precedes whatever the binding base does there.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.quanetia.ui.translucentSystemBar

/**
 * 剥离状态栏的 [BaseVBindingAct]
 */
abstract class BaseEdgeVBindingAct<VB : ViewBinding> : BaseVBindingAct<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        translucentSystemBar()
        super.onCreate(savedInstanceState)
    }
}
