package com.quanetia.xindao.lifeplan.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberUpdater {
    /**
     * Remembers the given value and applies the setter with the second value to the current node.
     */
    public static void updateAndApply(int i, Composer composer, int i2, Function2 function2) {
        // The value is stored first, so it is already remembered when the setter runs.
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }
}
