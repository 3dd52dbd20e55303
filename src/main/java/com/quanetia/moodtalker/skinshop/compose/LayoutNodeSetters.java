/*
 * Sends a measure policy and a resolved composition-local map to the node under construction
 * through Updater, each paired with its setter from ComposeUiNode.Companion, and returns the
 * composite key hash setter without applying it.
 */
package com.quanetia.moodtalker.skinshop.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class LayoutNodeSetters {
    // Applies the measure policy and resolved composition locals, then hands back the composite key hash setter.
    public static Function2 setLayoutState(
            ComposeUiNode.Companion companion,
            Composer composer,
            MeasurePolicy measurePolicy,
            Composer localsComposer,
            CompositionLocalMap compositionLocalMap
    ) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        // The locals go through localsComposer rather than composer, so the two updates may target
        // different composers.
        Updater.set_impl_2(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
