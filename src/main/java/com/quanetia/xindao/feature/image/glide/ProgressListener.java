package com.quanetia.xindao.feature.image.glide;

/**
 * 加载进度监听
 */
public interface ProgressListener {

    /**
     * 加载更新
     */
    void onLoadProgress(boolean isComplete, int percentage);


    /**
     * 加载失败
     */
    void onLoadFailed();

}
