/*
 * Lets a caller set, or clear with null, the ActionCallback to notify.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface ActionListenerHolder {
   void setOnActionListener(@Nullable ActionCallback callback);
}
