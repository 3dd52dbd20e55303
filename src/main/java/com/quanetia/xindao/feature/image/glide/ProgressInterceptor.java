/*
 * Tracks download progress for URLs through two static registries. LISTENER_MAP holds one listener
 * per raw URL string and is read once when a response body is wrapped. SUBSCRIBERS holds a set of
 * listeners per normalized URL, and dispatchProgress notifies that set. intercept wraps every
 * response body in ProgressResponseBody, which reports the bytes read back through both maps.
 * Entries in LISTENER_MAP stay until removeListener is called.
 */
package com.quanetia.xindao.feature.image.glide;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 进度拦截器
 */
public class ProgressInterceptor implements Interceptor {

    // 需要手动调用removeListener移除
    public static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    // 进度订阅者映射表
    private static final Map<String, CopyOnWriteArraySet<ProgressListener>> SUBSCRIBERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        // A second call with the same url replaces the first listener. The key is the raw string,
        // so it must match request.url().toString() exactly to be found.
        LISTENER_MAP.put(url, listener);
    }


    public static void removeListener(String url) {
        LISTENER_MAP.remove(url);
    }

    /**
     * 分发进度更新回调
     *
     * @param url        进度访问路径
     * @param isComplete 是否加载完成
     * @param percentage 整体下载进度
     */
    public static void dispatchProgress(String url, boolean isComplete, int percentage) {
        // Looks up the url exactly as passed. ProgressSource passes the request URL string, which
        // matches keys normalized by subscribe.
        CopyOnWriteArraySet<ProgressListener> localSet = SUBSCRIBERS.get(url);
        if (localSet != null) {
            for (ProgressListener subscriber : localSet) {
                subscriber.onLoadProgress(isComplete, percentage);
            }
        }
    }


    /**
     * 注册一个进度变化观察者
     * 返回 Runnable 用于取消注册观察者
     */
    public static Runnable subscribe(final String url, final ProgressListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        final String key = httpUrl == null ? url : httpUrl.toString();

        // The lock makes get-or-create plus add atomic with the unsubscribe runnable, so a set
        // removed as empty cannot drop a new listener.
        synchronized (SUBSCRIBERS) {
            CopyOnWriteArraySet<ProgressListener> subscribers = SUBSCRIBERS.get(key);
            if (subscribers == null) {
                subscribers = new CopyOnWriteArraySet<>();
                SUBSCRIBERS.put(key, subscribers);
            }
            subscribers.add(listener);
        }
        // Running the returned Runnable removes only this listener and drops the key once its set
        // is empty. Running it again has no further effect.
        return () -> {
            synchronized (SUBSCRIBERS) {
                CopyOnWriteArraySet<ProgressListener> set = SUBSCRIBERS.get(key);
                if (set != null) {
                    set.remove(listener);
                    if (set.isEmpty()) {
                        SUBSCRIBERS.remove(key);
                    }
                }
            }

        };
    }


    public ProgressInterceptor() {
    }


    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The body is wrapped only after proceed returns, so progress is counted as the caller
        // reads the body, not while headers arrive.
        Response originalResponse = chain.proceed(request);
        String url = request.url().toString();
        ResponseBody responseBody = originalResponse.body();
        return originalResponse.newBuilder().body(new ProgressResponseBody(url, responseBody)).build();
    }

}
