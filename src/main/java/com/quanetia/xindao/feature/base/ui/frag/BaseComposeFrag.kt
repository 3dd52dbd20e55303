/*
 * Hosts Jetpack Compose content in a fragment by returning a ComposeView that renders the
 * subclass's ComposeContent.
 */
package com.quanetia.xindao.feature.base.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 *Description: compose配置基类,实现这个类的布局用 ComposeView
 *
 */
abstract class BaseComposeFrag : BaseFrag() {

    /**
     * Not used here, because onCreateView builds the view in code and inflates no layout.
     */
    override val layoutId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ComposeContent()
        }
        return composeView
    }

    @Composable
    abstract fun ComposeContent()
}
