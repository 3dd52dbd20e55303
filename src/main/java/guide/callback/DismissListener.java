/*
 * Callback that receives the z6.f_2 layout when it is dismissed.
 */
package guide.callback;

import androidx.annotation.NonNull;

public interface DismissListener {

    void onDismiss(@NonNull z6.f_2 layout);
}
