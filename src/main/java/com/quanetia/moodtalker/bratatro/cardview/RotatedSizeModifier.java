package com.quanetia.moodtalker.bratatro.cardview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.unit.Dp;

/**
 * Helper that applies a width and then a rotation to a modifier.
 */
public final class RotatedSizeModifier {
    /**
     * width is in dp and angle in degrees. For example, rotatedSize(120f, m, 15f) gives a
     * 120.dp-wide element tilted by 15 degrees.
     */
    public static Modifier rotatedSize(float width, Modifier modifier, float angle) {
        // Set the width first, then rotate by the given degrees
        return RotateKt.rotate(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(width)), angle);
    }
}
