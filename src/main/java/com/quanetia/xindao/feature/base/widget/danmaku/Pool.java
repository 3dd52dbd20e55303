/*
 * A pool contract: a size cap, fetching, releasing and a count.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

public interface Pool<T> {
    void setMaxSize(int n);
    T get(boolean launch);
    void release(boolean force);
    int count();
}
