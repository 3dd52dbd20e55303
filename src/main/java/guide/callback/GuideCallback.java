/*
 * Joins RemoteNetwork and LayoutStateListener with draw, check, move, swap, select and swipe
 * notifications. Each method receives either a z6.c_2 or a z6.d_2 together with the event's
 * values.
 */
package guide.callback;

public interface GuideCallback extends RemoteNetwork, LayoutStateListener {

    void onDrawStart(z6.c_2 config, int offset, int extent);

    void onDrawEnd(z6.d_2 holder, int offset, int extent);

    void onCheckChanged(z6.c_2 config, boolean selected);

    void onItemMoved(z6.c_2 config, int fromX, int fromY);

    void onItemSwapped(z6.d_2 holder, int toX, int toY);

    void onSelectChanged(z6.d_2 holder, boolean focus);

    void onSwipeProgress(z6.c_2 config, boolean isAttached, float slideOffset, int releaseXVelocity, int releaseYVelocity, int state);

    void onSwipeEnd(z6.d_2 holder, boolean isClosedByDrag, float slideOffset, int fromX, int toX, int fromY);
}
