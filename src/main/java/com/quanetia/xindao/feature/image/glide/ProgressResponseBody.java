/*
 * Wraps a response body so that reading it reports the download percentage for its URL. source()
 * builds one buffered ProgressSource over the original source. Each read updates a running byte
 * count and, when the percentage changes, notifies the interceptor's subscribers and the listener
 * looked up at construction. Length and type are forwarded unchanged.
 */
package com.quanetia.xindao.feature.image.glide;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 进度监测
 */
public class ProgressResponseBody extends ResponseBody {

    private final String url;

    private final ResponseBody responseBody;
    private BufferedSource bufferedSource;
    private ProgressListener listener;


    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.url = url;
        this.responseBody = responseBody;
        // Read only once here, so a listener added after this body is wrapped is not notified.
        this.listener = ProgressInterceptor.LISTENER_MAP.get(url);
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so the byte count keeps growing across repeated calls to
        // source().
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }


    public class ProgressSource extends ForwardingSource {
        // 当前读取字节数
        long totalBytesRead = 0L;

        // 当前下载进度百分比
        int currentProgress;

        public ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long fullLength = responseBody.contentLength();
            if (bytesRead != -1) {
                totalBytesRead += bytesRead;
            }
            //两种情况 ：下载完成  || ⬇文件比较小 一次就读取到了自上次回调后剩下的所有数据
            boolean isComplete = bytesRead == -1 || (fullLength > 0 && totalBytesRead >= fullLength);
            int percentage;
            if (isComplete) {
                percentage = 100;
            } else if (fullLength > 0) {
                // Capped at 99 until completion; e.g. 512 of 2048 bytes gives 25.
                percentage = (int) Math.min(99, ((totalBytesRead * 100d) / fullLength));
            } else {
                // contentLength is -1 when unknown, so progress stays 0 until end of stream sets
                // it to 100.
                percentage = 0;
            }

            // 排重
            if (percentage != currentProgress) {
                ProgressInterceptor.dispatchProgress(url, isComplete, percentage);
            }
            // percentage reaches 100 only when isComplete is true, since other values are capped
            // at 99, so the completion flag matches.
            if (listener != null && percentage != currentProgress) {
                listener.onLoadProgress(percentage == 100, percentage);
            }
            if (listener != null && isComplete) {
                // Dropped after completion, so later reads such as the final -1 cannot reach it.
                listener = null;
            }

            currentProgress = percentage;
            return bytesRead;
        }
    }
}
