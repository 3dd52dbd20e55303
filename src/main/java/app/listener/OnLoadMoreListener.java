package app.listener;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}
