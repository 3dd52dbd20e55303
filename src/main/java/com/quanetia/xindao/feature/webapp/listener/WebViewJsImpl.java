/*
 * Carries out WebViewJsListener commands on one WebView. Closing, sharing and reloading go to
 * MdrWebViewDialog, configuration comes from the dialog's MdrWebViewConfig, and isHome is
 * delegated to MdrWebViewClient. Script, navigation and URL calls are moved onto the UI thread,
 * through the WebView's message queue or Activity.runOnUiThread.
 */
package com.quanetia.xindao.feature.webapp.listener;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.quanetia.xindao.feature.webapp.MdrWebViewClient;
import com.quanetia.xindao.feature.webapp.MdrWebViewConfig;
import com.quanetia.xindao.feature.webapp.MdrWebViewDialog;

public class WebViewJsImpl implements WebViewJsListener {

    private final MdrWebViewDialog mWebViewDialog;
    private final Activity mContext;
    private final MdrWebViewClient mWebViewClient;
    private final WebView mWebView;

    public WebViewJsImpl(MdrWebViewDialog mWebViewDialog, Activity mContext, MdrWebViewClient mWebViewClient, WebView webView) {
        this.mWebViewDialog = mWebViewDialog;
        this.mContext = mContext;
        this.mWebViewClient = mWebViewClient;
        this.mWebView = webView;
    }

    @Override
    public void close() {
        // Only a non-embedded dialog is dismissed; with embed true, or with no dialog or config,
        // close does nothing.
        if (mWebViewDialog != null && mWebViewDialog.getConfig() != null && !mWebViewDialog.getConfig().embed) {
            mWebViewDialog.dismiss();
        }
    }

    @Override
    public void executeJs(String js, ValueCallback<String> resultCallback) {
        // post queues the script on the WebView's thread; the "javascript:" prefix is added here,
        // so callers pass bare script.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:" + js, resultCallback);
            }
        });
    }

    @Override
    public void changeShare(Boolean isShow) {
        getWebConfig().showShare = isShow;
    }

    @Override
    public void showSharePanel() {
        if (mWebViewDialog == null) {
            return;
        }
        mWebViewDialog.shareWebShareDialog();
    }

    @Override
    public MdrWebViewConfig getWebConfig() {
        return mWebViewDialog.getConfig();
    }

    @Override
    public void toggleRefresh(boolean refresh) {
    }

    @Override
    public void goBack() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps back through history while possible; on the first page it falls back to
                // close(), which dismisses the dialog only when it is not embedded.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    public void reload() {
        mWebViewDialog.reload();
    }

    /**
     * Static accessor that hands out the WebView wrapped by the given instance.
     */
    public static WebView on(WebViewJsImpl impl) {
        return impl.mWebView;
    }

    @Override
    public void goUrl(String url) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public boolean isHome() {
        return mWebViewClient.isHome();
    }

}
