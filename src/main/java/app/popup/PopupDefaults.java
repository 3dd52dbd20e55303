/*
 * Supplies fixed popup placement defaults: centered gravity and zero margins and offsets, whatever
 * spec is passed.
 */
package app.popup;

import android.view.Gravity;
import android.view.View;

public final class PopupDefaults<V extends View> {

    /**
     * Gravity.CENTER centers the popup on both axes; the spec is not read.
     */
    public static int getDefaultGravity(PopupSpec popupSpec) {
        return Gravity.CENTER;
    }

    public static float getDefaultHorizontalMargin(PopupSpec popupSpec) {
        return 0.0f;
    }

    public static float getDefaultVerticalMargin(PopupSpec popupSpec) {
        return 0.0f;
    }

    public static int getDefaultXOffset(PopupSpec popupSpec) {
        return 0;
    }

    public static int getDefaultYOffset(PopupSpec popupSpec) {
        return 0;
    }

}
