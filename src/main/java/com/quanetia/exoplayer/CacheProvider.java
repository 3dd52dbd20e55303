/*
 * Supplies one shared media cache for the process. getInstance lazily creates the single provider
 * with double-checked locking on the volatile field, and getCache builds the cache on first use
 * under the instance lock. setCache swaps in any other cache, and later getCache calls return it.
 */
package com.quanetia.exoplayer;

import android.app.Application;
import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public final class CacheProvider {

    private static volatile CacheProvider sInstance;

    private final Context context;
    private Cache cache;

    /**
     * Only the context from the very first call is kept; later calls get the same instance
     * whatever context they pass.
     */
    public static CacheProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CacheProvider.class) {
                if (sInstance == null ) {
                    sInstance = new CacheProvider(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeping the application context stops the long-lived singleton from holding an Activity.
     */
    private CacheProvider(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public synchronized Cache getCache() {
        if (cache == null) {
            cache = createCache();
        }
        return cache;
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, so the internal cache
     * directory is used instead; entries beyond 512 MiB (536,870,912 bytes) are evicted least
     * recently used first.
     */
    private Cache createCache() {
        File cacheRootDir = context.getExternalCacheDir();
        if (cacheRootDir == null) {
            cacheRootDir = context.getCacheDir();
        }
        return new SimpleCache(
                new File(cacheRootDir, "liveChat"),
                new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                new StandaloneDatabaseProvider(context)
                );
    }
}
