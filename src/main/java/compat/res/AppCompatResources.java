/*
 * Static helpers that turn resource IDs into a Drawable or a ColorStateList. Drawables go through
 * the instance returned by g3_2.case_(), and color lists through ContextCompat.
 */
package compat.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.g3_2;
import androidx.core.content.ContextCompat;

/**
 * Suppresses the lint warning for using a restricted AppCompat class. The private constructor
 * keeps the class static-only.
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
    private AppCompatResources() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        // The result is nullable; callers must handle a null drawable.
        return g3_2.case_()
                .goto_(context, id);
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
