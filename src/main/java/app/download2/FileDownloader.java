/*
 * Declares queueing, id-keyed downloading and cancelling of URIs, with a listener whose UiThread
 * annotation expects its start, cache, progress, outcome and finish callbacks on the main thread.
 */
package app.download2;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

public interface FileDownloader {

    @UiThread interface DownloadListener {

        void onStart();

        void onCacheHit(int resId, File file);

        void onCacheMiss(int resId, File file);

        void onSuccess(File file);

        void onFail(Exception e);

        void onFinish();

        void onProgress(int progress);
    }

    void enqueue(Uri uri);

    void download(int resId, Uri uri, DownloadListener listener);

    void cancel(int resId);

    void cancelAll();
}
