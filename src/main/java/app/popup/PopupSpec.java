/*
 * Describes a popup by how to build its view and where to place it, with each placement value
 * falling back to PopupDefaults.
 */
package app.popup;

import android.content.Context;
import android.view.View;

public interface PopupSpec<V extends View> {

    /**
     * Called with a Context to build the popup's view of type V.
     */
    V createView(Context context);

    default int getGravity() {
        return PopupDefaults.getDefaultGravity(this);
    }

    default float getHorizontalMargin() {
        return PopupDefaults.getDefaultHorizontalMargin(this);
    }
    default float getVerticalMargin() {
        return PopupDefaults.getDefaultVerticalMargin(this);
    }
    default int getYOffset() {
        return PopupDefaults.getDefaultYOffset(this);
    }
    default int getXOffset() {
        return PopupDefaults.getDefaultXOffset(this);
    }

}
