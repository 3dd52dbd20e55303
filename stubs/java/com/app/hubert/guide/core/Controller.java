package com.app.hubert.guide.core;

/**
 * Stand-in for the NewbieGuide library's guide controller (the library is not served by Maven
 * Central). The app only holds controllers that its guide builders return and asks them to show
 * and whether they are showing; the overlay itself belongs to whoever implements these.
 */
public abstract class Controller {

    /** Shows the guide's overlay, unless its label is already spent. */
    public abstract void show();

    /** Whether the guide's overlay is on screen. */
    public abstract boolean isShowing();
}
