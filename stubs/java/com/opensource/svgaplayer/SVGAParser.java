package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for SVGAPlayer's parser (not served by a registry): reads an animation file from the
 * assets or a URL on a worker thread and reports on the main thread, without decoding the frames.
 * The app's animation assets are not in this build: an asset that isn't there gives an animation
 * with no data under its name, which the view shows as a placeholder.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser shared = new SVGAParser(null);
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private int frameWidth;
    private int frameHeight;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        executor.execute(() -> {
            byte[] data;
            try (InputStream in = context.getAssets().open(name)) {
                data = readAll(in);
            } catch (IOException | RuntimeException e) {
                data = new byte[0];
            }
            complete(name, data, callback);
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        executor.execute(() -> {
            try (InputStream in = url.openStream()) {
                complete(url.toString(), readAll(in), callback);
            } catch (IOException | RuntimeException e) {
                fail(callback);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void complete(String name, byte[] data, ParseCompletion callback) {
        SVGAVideoEntity entity = new SVGAVideoEntity(name, data, frameWidth, frameHeight);
        if (callback != null) mainHandler.post(() -> callback.onComplete(entity));
    }

    private void fail(ParseCompletion callback) {
        if (callback != null) mainHandler.post(callback::onError);
    }
}
