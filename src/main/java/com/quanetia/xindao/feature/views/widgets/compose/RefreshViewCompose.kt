/*
 * Hosts Compose content inside a RefreshView so the content can pull to refresh. The factory
 * builds the view once, with a full-size ComposeView child and a listener that calls onRefresh.
 * Each update pass then matches the view to the current arguments: it sets whether refresh is
 * enabled, starts or finishes the refresh animation to follow `refreshing`, and sets the child's
 * content again.
 */
package com.quanetia.xindao.feature.views.widgets.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.xindao.feature.views.widgets.RefreshView
import com.scwang.smart.refresh.layout.constant.RefreshState

@Composable
fun RefreshViewCompose(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enableRefresh: Boolean = true,
    content: @Composable () -> Unit
) {
    AndroidView(
        factory = {
            RefreshView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(
                    ComposeView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                )
                setOnRefreshListener { onRefresh() }
            }
        },
        modifier = modifier,
        update = {
            it.setEnableRefresh(enableRefresh)
            if (refreshing) {
                // The guard keeps recompositions with refreshing still true from restarting a
                // refresh that is already running or opening.
                if (!it.isRefreshing && !it.state.isOpening) {
                    it.autoRefresh()
                }
            } else if (it.state != RefreshState.None) {
                // If refreshing is false while the state is already None, nothing is done.
                it.finishRefresh()
            }
            it.findComposeViewChild()?.setContent {
                content()
            }
        }
    )
}

/**
 * Only direct children are checked, and the first ComposeView found is returned, or null if there
 * is none.
 */
private fun ViewGroup.findComposeViewChild(): ComposeView? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ComposeView) {
            return child
        }
    }
    return null
}
