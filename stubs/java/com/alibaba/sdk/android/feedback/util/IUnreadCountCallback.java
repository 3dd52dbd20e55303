/* Stand-in for the feedback SDK's unread-count callback (a cloud service that can't be had here). */
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onError(int code, String msg);

    void onSuccess(int count);
}
