package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's parsed animation (SVGAPlayer is not served by a registry, and its
 * renderer is not rebuilt here): the asset name or URL it was read from, the source bytes and the
 * frame size asked of the parser when it was decoded (0 for full size).
 */
public class SVGAVideoEntity {

    private final String name;
    private final byte[] data;
    private final int frameWidth;
    private final int frameHeight;

    public SVGAVideoEntity(String name, byte[] data, int frameWidth, int frameHeight) {
        this.name = name;
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public String getName() {
        return name;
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
