package com.quanetia.xindao.feature.thirdshare

import android.content.Intent
import com.quanetia.xindao.feature.base.ui.act.BaseAct
import com.umeng.socialize.UMShareAPI

/**
 * [BaseAct] for screens that share or log in through the share SDK: activity results go on to the
 * SDK, so its share and login listeners fire.
 */
abstract class ThirdShareAct : BaseAct() {

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
