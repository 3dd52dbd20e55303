package com.quanetia.xindao.feature.base.viewmodel

/**
 * 数据加载状态
 * @param FAIL 加载失败
 * @param END 加载完成，无更多数据
 * @param COMPLETE 加载完成，可继续加载下一页
 * */
enum class LoadState {
    /**
     * FAIL also ends pull-to-refresh as failed in utilBindLoading.
     */
    FAIL,
    END,
    COMPLETE
}
