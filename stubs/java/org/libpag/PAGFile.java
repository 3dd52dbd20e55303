package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for libpag's file (the served package needs a native library that cannot load under
 * Robolectric; the renderer is not rebuilt): the bytes of a .pag file, the path it was read from and
 * the images that replace its layers. The frames are not decoded, so its duration is 0 (unknown).
 */
public class PAGFile extends PAGComposition {

    public interface LoadListener {
        void onLoad(PAGFile result);
    }

    private final byte[] data;
    private final String path;
    private final Map<Integer, PAGImage> images = new HashMap<>();

    private PAGFile(byte[] data, String path) {
        this.data = data;
        this.path = path;
    }

    public String path() {
        return path;
    }

    /**
     * The file at path in the assets, or null when it can't be read.
     */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return Load(in, path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file at this path, or null when it can't be read.
     */
    public static PAGFile Load(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return Load(in, path);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new PAGFile(bytes, null);
    }

    private static PAGFile Load(InputStream in, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.size() == 0 ? null : new PAGFile(out.toByteArray(), path);
    }

    public PAGFile copyOriginal() {
        return new PAGFile(data, path);
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        images.put(editableIndex, image);
    }

    public PAGImage getImage(int editableIndex) {
        return images.get(editableIndex);
    }

    public long duration() {
        return 0;
    }
}
