/*
 * Boxes both ints, stores the first as the composer's remembered value, and then queues block to
 * be applied with the second on the current node.
 */
package com.quanetia.moodtalker.record;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberApplier {
    public static void rememberAndApply(int rememberedValue, Composer composer, int appliedValue, Function2 block) {
        composer.updateRememberedValue(Integer.valueOf(rememberedValue));
        composer.apply(Integer.valueOf(appliedValue), block);
    }
}
