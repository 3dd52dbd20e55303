/*
 * Plain stand-in for the Alibaba feedback SDK (see FeedbackAPI.java).
 */
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public interface IPermissionRequestInterrupt {
    void interrupt(Context context, String action, String[] permissions, InterruptCallback callback);
}
