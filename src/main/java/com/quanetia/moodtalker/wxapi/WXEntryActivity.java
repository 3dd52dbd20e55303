/*
 * Passes each WeChat SDK response straight to the Umeng WXCallbackActivity handling and adds no
 * behavior of its own.
 */
package com.quanetia.moodtalker.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
    }
}
