package com.quanetia.xindao.lifeplan.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetters {
    /**
     * Applies the measure policy and the resolved composition locals to the current node
     * and returns the setter for its composite key hash.
     */
    public static Function2 applyNodeSetters(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        // The measure policy is written through the first composer and the locals through the
        // second, so callers may pass different composers.
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        // The key-hash setter is only returned, never applied here; the caller has to apply it
        // itself.
        return companion.getSetCompositeKeyHash();
    }
}
