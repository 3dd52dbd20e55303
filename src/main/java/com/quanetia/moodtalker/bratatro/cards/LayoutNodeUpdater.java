package com.quanetia.moodtalker.bratatro.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * Sets the measure policy and composition locals on the node being composed
 * and returns the composite key hash setter.
 */
public final class LayoutNodeUpdater {
    /**
     * The measure policy is set through composer and the composition locals through
     * positionedComposer. The composite key hash setter is returned but not applied, so the caller
     * must invoke it.
     */
    public static Function2 updateLayoutNode(
            ComposeUiNode.Companion companion,
            Composer composer,
            MeasurePolicy measurePolicy,
            Composer positionedComposer,
            CompositionLocalMap compositionLocalMap
    ) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(positionedComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
