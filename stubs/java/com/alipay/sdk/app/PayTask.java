/*
 * Stand-in for the Alipay payment SDK (billing is not rebuilt here): every payment answers unpaid,
 * so no purchase goes through.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "unpaid";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("memo", "billing is not available here");
        result.put("result", "");
        return result;
    }
}
