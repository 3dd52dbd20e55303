/*
 * Reports whether a given view is classed as outside or inside.
 */
package guide.callback;

import android.view.View;

public interface ViewFilter {
    boolean isOutside(View view);
    boolean isInside(View view);
}
