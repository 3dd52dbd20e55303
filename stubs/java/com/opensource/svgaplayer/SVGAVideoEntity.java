package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's parsed animation (SVGAPlayer is not served by a registry, and its
 * renderer is not rebuilt here): the source bytes it was read from and the frame size asked of
 * the parser when it was decoded (0 for full size).
 */
public class SVGAVideoEntity {

    private final byte[] data;
    private final int frameWidth;
    private final int frameHeight;

    public SVGAVideoEntity(byte[] data, int frameWidth, int frameHeight) {
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public byte[] getData() {
        return data;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }
}
