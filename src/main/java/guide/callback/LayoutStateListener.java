/*
 * Reports a z6.f_2 layout changing from an old state to a new one. RestrictTo limits callers to
 * the library group and subclasses.
 */
package guide.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface LayoutStateListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onLayoutState(@NonNull z6.f_2 layout, @NonNull com.scwang.smart.refresh.layout.constant.b_2 oldState, @NonNull com.scwang.smart.refresh.layout.constant.b_2 newState);
}
