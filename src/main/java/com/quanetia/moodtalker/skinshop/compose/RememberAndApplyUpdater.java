/*
 * Stores rememberedValue in the composer's slot table, then schedules block to run against the
 * current node with appliedValue, which need not equal the stored value.
 */
package com.quanetia.moodtalker.skinshop.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberAndApplyUpdater {
    public static void rememberAndApply(int rememberedValue, Composer composer, int appliedValue, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(appliedValue, block);
    }
}
