/*
 * Interface for setting the load-more listener, which may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

/**
 * 加载更多设置监听接口
 */
public interface LoadMoreListenerSetter {

    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
