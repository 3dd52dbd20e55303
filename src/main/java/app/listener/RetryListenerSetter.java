/*
 * Interface for setting the retry click listener, which may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

/**
 * 加载重试设置监听接口
 */
public interface RetryListenerSetter {
    void setOnRetryClickListener(@Nullable OnRetryClickListener listener);
}
