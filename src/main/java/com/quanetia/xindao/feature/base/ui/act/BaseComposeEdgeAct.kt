/*
 * An edge-to-edge activity base whose content is a ComposeView rendering the subclass's
 * ComposeContent, so no layout resource is used and getLayoutId returns 0.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * compose 剥离状态栏的 [BaseAct]
 */
abstract class BaseComposeEdgeAct : BaseEdgeAct() {

    /**
     * 使用 [ComposeView] 作为 contentView
     */
    override fun attachContentView(parentView: ViewGroup?) {
        setContentView(ComposeView(this).apply {
            setContent { ComposeContent() }
        })
    }

    @Composable
    abstract fun ComposeContent()

    override fun getLayoutId(): Int = 0
}
