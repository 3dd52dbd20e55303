/*
 * Page-load lifecycle callbacks with empty default bodies, so subclasses override only the events
 * they need.
 */
package com.quanetia.xindao.feature.webapp.listener;

public abstract class OnWebViewLoading {

    public void onStart() {
    }

    public void onError() {
    }

    public void onFinish() {
    }

    public void onSuccess() {
    }
}
