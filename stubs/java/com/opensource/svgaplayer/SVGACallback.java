package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's playback callback (not served by a registry).
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
