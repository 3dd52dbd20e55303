/*
 * Factory that builds a z6.c_2 from a Context and a z6.f_2 layout.
 */
package guide.callback;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewCreator {

    @NonNull
    z6.c_2 create(@NonNull Context context, @NonNull z6.f_2 layout);
}
