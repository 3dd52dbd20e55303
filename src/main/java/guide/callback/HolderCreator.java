/*
 * Factory that builds a z6.d_2 from a Context and a z6.f_2 layout.
 */
package guide.callback;

import android.content.Context;

import androidx.annotation.NonNull;

public interface HolderCreator {

    @NonNull
    z6.d_2 create(@NonNull Context context, @NonNull z6.f_2 layout);
}
