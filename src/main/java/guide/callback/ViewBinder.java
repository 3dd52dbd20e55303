/*
 * Fills a z6.f_2 layout with content, using the given Context.
 */
package guide.callback;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewBinder {

    void bind(@NonNull Context context, @NonNull z6.f_2 layout);
}
