/*
 * Calls translucentSystemBar before the base onCreate runs, so this window setup precedes
 * everything BaseAct does there.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.os.Bundle
import com.quanetia.ui.translucentSystemBar

/**
 * 剥离状态栏的 [BaseAct]
 */
abstract class BaseEdgeAct : BaseAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        translucentSystemBar()
        super.onCreate(savedInstanceState)
    }
}
