/*
 * Declares popup handling: setup with the Application, host lookup, showing a spec, dismissing,
 * and toasts.
 */
package app.popup;

import android.app.Application;

public interface PopupManager {
    void init(Application application);

    PopupHost getManager(Application application);

    void show(PopupSpec<?> popupSpec);

    void dismiss();

    void toast(CharSequence content);
}
