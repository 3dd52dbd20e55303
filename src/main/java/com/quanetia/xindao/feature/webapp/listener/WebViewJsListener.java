package com.quanetia.xindao.feature.webapp.listener;

import android.webkit.ValueCallback;

import com.quanetia.xindao.feature.webapp.MdrWebViewConfig;

/**
 * js call native method to good operation.
 */
public interface WebViewJsListener {
    /**
     * 关闭页面
     */
    void close();

    /**
     * 执行js代码
     */
    void executeJs(String js, ValueCallback<String> resultCallback);

    /**
     * 刷新
     */
    void reload();

    /**
     * 展示刷新
     *
     * @param show 是否展示
     */
    void toggleRefresh(boolean show);

    /**
     * 展示分享按钮
     *
     * @param isShow 是否展示
     */
    void changeShare(Boolean isShow);

    /**
     * 展示分享面板
     */
    void showSharePanel();

    /**
     * 获取配置
     *
     * @return 配置
     */
    MdrWebViewConfig getWebConfig();

    /**
     * 返回
     */
    void goBack();

    /**
     * 加载Url
     * @param url Url
     */
    void goUrl(String url);

    /**
     * Answer taken from the web view client in the implementation shown.
     */
    boolean isHome();
}
