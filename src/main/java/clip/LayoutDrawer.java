/*
 * A view forwards its draw and layout passes to this callback pair.
 */
package clip;

import android.graphics.Canvas;

public interface LayoutDrawer {
    void draw(Canvas canvas);

    void onLayout(boolean changed, int left, int top, int right, int bottom);
}
