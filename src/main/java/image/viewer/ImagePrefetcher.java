/*
 * Queues images for download ahead of display by handing each Uri to a FileDownloader kept in a
 * process-wide singleton. init must run first; getLoader, and prefetch with a non-null array,
 * throw IllegalStateException until it has, and a later init replaces the loader.
 */
package image.viewer;

import android.net.Uri;

import app.download2.FileDownloader;

/**
 * 做图片预加载器，实际上调用了{@link FileDownloader}
 *
 */
public final class ImagePrefetcher {

    private volatile static ImagePrefetcher instance;
    private final FileDownloader loader;

    private ImagePrefetcher(FileDownloader loader) {
        this.loader = loader;
    }

    /**
     * A null array is ignored; Uris are enqueued in the given order.
     */
    public static void prefetch(Uri... imageUri) {
        if (imageUri == null) {
            return;
        }
        FileDownloader loader = getLoader();
        for (Uri uri : imageUri) {
            loader.enqueue(uri);
        }
    }

    public static void init(FileDownloader loader) {
        instance = new ImagePrefetcher(loader);
    }

    public static FileDownloader getLoader() {
        if (instance == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return instance.loader;
    }
}
