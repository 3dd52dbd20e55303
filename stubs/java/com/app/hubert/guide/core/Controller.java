package com.app.hubert.guide.core;

/**
 * Stand-in for the NewbieGuide library's guide controller (the library is not served by Maven
 * Central). The app only holds controllers that its guide builders return and asks them to show,
 * whether they are showing, and to remove themselves; the overlay itself belongs to whoever implements these.
 */
public abstract class Controller {

    /** Shows the guide's overlay, unless its label is already spent. */
    public abstract void show();

    /** Whether the guide's overlay is on screen. */
    public abstract boolean isShowing();

    /** Takes the guide's overlay off the screen. */
    public abstract void remove();
}
