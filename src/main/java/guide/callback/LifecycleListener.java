/*
 * Callback that receives a z6.f_2 layout at a lifecycle point.
 */
package guide.callback;

import androidx.annotation.NonNull;

public interface LifecycleListener {
    void onLifecycle(@NonNull z6.f_2 layout);
}
