/*
 * Sets a measure policy and a composition-local map on the node being composed through Compose's
 * Updater, then returns the node's composite-key-hash setter for the caller to apply.
 */
package com.quanetia.xindao.splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetters {
    public static Function2 setNodeState(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        // Locals go through localsComposer, a parameter separate from composer.
        Updater.set_impl_2(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
