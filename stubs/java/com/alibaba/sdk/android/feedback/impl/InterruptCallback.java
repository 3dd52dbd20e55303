/*
 * Plain stand-in for the Alibaba feedback SDK (see FeedbackAPI.java).
 */
package com.alibaba.sdk.android.feedback.impl;

public interface InterruptCallback {
    void goOnRequest();

    void stopRequest();
}
