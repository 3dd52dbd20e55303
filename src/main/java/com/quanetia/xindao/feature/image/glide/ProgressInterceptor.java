package com.quanetia.xindao.feature.image.glide;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import r8.e0_2;
import r8.g0_2;
import r8.h0_2;
import r8.w_2;
import r8.x_2;

/**
 * 进度拦截器
 */
public class ProgressInterceptor implements x_2 {

    // 需要手动调用removeListener移除
    public static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    // 进度订阅者映射表
    private static final Map<String, CopyOnWriteArraySet<ProgressListener>> SUBSCRIBERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        // One listener per URL; a second put replaces the first.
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
        // Read without the lock; iteration walks a snapshot, so a listener removed during dispatch
        // may still get this call.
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
        w_2 httpUrl = w_2.transient_(url);
        // The key is the string form of the parsed URL, or the raw string when parsing yields
        // null.
        final String key = httpUrl == null ? url : httpUrl.toString();

        // The lock keeps get-or-create atomic against the unsubscribe below, which can drop an
        // emptied set between the get and the add.
        synchronized (SUBSCRIBERS) {
            CopyOnWriteArraySet<ProgressListener> subscribers = SUBSCRIBERS.get(key);
            if (subscribers == null) {
                subscribers = new CopyOnWriteArraySet<>();
                SUBSCRIBERS.put(key, subscribers);
            }
            // Adding the same listener twice keeps one entry, so one unsubscribe removes it.
            subscribers.add(listener);
        }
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
    public g0_2 intercept(x_2.a_2 chain) throws IOException {
        e0_2 request = chain.on();
        g0_2 originalResponse = chain.new_(request);
        String url = request.while_().toString();
        h0_2 responseBody = originalResponse.static_();
        return originalResponse.u().no(new ProgressResponseBody(url, responseBody)).for_();
    }

}
