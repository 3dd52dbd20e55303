package com.quanetia.moodtalker.bratatro.cards;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stores a remembered value in the Composer and applies the block with the given key.
 */
public final class RememberHelper {
    /**
     * value is boxed to Integer when remembered. apply then runs block on the current node with
     * key.
     */
    public static void rememberAndApply(int value, Composer composer, int key, Function2 block) {
        composer.updateRememberedValue(value);
        composer.apply(key, block);
    }
}
