package app.listener;

/**
 * Follows the soft keyboard as it animates in or out (ImeAnimationCallback reports to it).
 */
public interface KeyboardListener {
    void onAnimationStart();

    /** The keyboard's height above the system bars, in pixels; 0 once it is hidden. */
    void onHeightChanged(int height);

    void onAnimationEnd();
}
