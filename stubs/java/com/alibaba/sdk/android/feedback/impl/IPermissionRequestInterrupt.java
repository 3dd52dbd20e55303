/* Stand-in for the feedback SDK's permission-request hook (a cloud service that can't be had here). */
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public interface IPermissionRequestInterrupt {
    void interrupt(Context context, String action, String[] permissions, InterruptCallback callback);
}
