/*
 * Records rememberedValue as the composer's remembered slot value, then applies function2 with
 * applyValue to the current node, in that order.
 */
package com.quanetia.xindao.splash.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposerValueHelper {
    public static void updateAndApply(int rememberedValue, Composer composer, int applyValue, Function2 function2) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(applyValue, function2);
    }
}
