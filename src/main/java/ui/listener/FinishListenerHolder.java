/*
 * Lets a caller set, or clear with null, the FinishCallback to notify.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface FinishListenerHolder {
   void setOnFinishedListener(@Nullable FinishCallback callback);
}
