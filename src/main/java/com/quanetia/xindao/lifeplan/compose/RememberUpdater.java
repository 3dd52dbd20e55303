package com.quanetia.xindao.lifeplan.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberUpdater {
    /**
     * Remembers the given value and applies the setter with the second value to the current node.
     */
    public static void updateAndApply(int rememberedValue, Composer composer, int applyValue, Function2 function2) {
        // The value is stored first, so it is already remembered when the setter runs.
        composer.updateRememberedValue(rememberedValue);
        composer.apply(applyValue, function2);
    }
}
