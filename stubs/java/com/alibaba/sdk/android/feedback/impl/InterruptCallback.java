/* Stand-in for the feedback SDK's permission-request callback (a cloud service that can't be had here). */
package com.alibaba.sdk.android.feedback.impl;

public interface InterruptCallback {
    void goOnRequest();

    void stopRequest();
}
