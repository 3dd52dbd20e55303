/*
 * Generic contract for a pool of danmaku items, with a count, a capacity limit and a recycle
 * switch.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

public interface DanmakuPool<T> {

    int count();

    T acquire(boolean realAdd);

    void setRecycle(boolean recycle);

    void setCapacity(int max);
}
