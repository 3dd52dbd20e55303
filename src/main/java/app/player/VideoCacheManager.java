/*
 * Holds one shared RemoteNetwork cache capped at 512 * 1024 * 1024 = 536,870,912 bytes, built on
 * first use. It also answers whether one URL's video and mapped files are both valid and whether
 * the cache root is ready.
 */
package app.player;

import android.content.Context;

import com.quanetia.xindao.player.cache.CacheFileUtils;
import com.quanetia.xindao.player.cache.RemoteNetwork;

import java.io.File;

public class VideoCacheManager {

    private static RemoteNetwork cache = null;

    private VideoCacheManager() {

    }

    public static RemoteNetwork getCache(Context context) {
        // The first call builds and stores the cache; later calls return the stored one and ignore
        // the context passed in.
        return cache == null ? cache = createCache(context) : cache;
    }

    private static RemoteNetwork createCache(Context context) {
        RemoteNetwork cache = new RemoteNetwork.Builder(context)
                .setMaxCacheSize(512 * 1024 * 1024)
                .build();

        return cache;
    }


    public static boolean isFullyCached(Context context,String testUrl){
        // Called only for its side effect, so the static field is set before it is dereferenced
        // below.
        VideoCacheManager.getCache(context);
        File mVideoFile = cache.getVideoFile(testUrl);
        File mMappedFile = cache.getMappedFile(testUrl);
        return CacheFileUtils.isValid(mVideoFile.getAbsolutePath()) && CacheFileUtils.isValid(mMappedFile.getAbsolutePath());
    }

    public static boolean isCacheReady(Context context){
        VideoCacheManager.getCache(context);
        return CacheFileUtils.isReady(cache.getCacheRoot());
    }

}
