/*
 * Plain stand-in for the Alibaba feedback SDK (see FeedbackAPI.java).
 */
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String msg);
}
