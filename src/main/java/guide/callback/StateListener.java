/*
 * Callback reporting whether content is showing and whether it moved to the next item.
 */
package guide.callback;

public interface StateListener {
    void onStateChanged(boolean isShowing, boolean changedToNext);
}
