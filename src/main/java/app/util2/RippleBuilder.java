/*
 * Holds a content and a mask drawable and builds a RippleDrawable from them with a given pressed
 * color.
 */
package app.util2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class RippleBuilder {

    private Drawable content;
    private Drawable mask;


    public RippleBuilder(Object content, Object mask) {
        // A non-null argument that is not a Drawable throws ClassCastException here.
        this.content = content == null ? null : (Drawable) content;
        this.mask = mask == null ? null : (Drawable) mask;
    }

    /**
     * RippleDrawable needs API 21 (Lollipop) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RippleDrawable createRipple(@NonNull ColorStateList pressedColor) {

        return new RippleDrawable(pressedColor, content, mask);

    }

}
