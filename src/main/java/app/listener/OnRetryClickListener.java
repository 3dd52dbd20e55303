/*
 * A single callback with no arguments for a retry click.
 */
package app.listener;

/**
 * 点击重试监听
 */
public interface OnRetryClickListener {
    void onRetry();
}
