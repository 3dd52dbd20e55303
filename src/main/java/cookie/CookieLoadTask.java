/*
 * When CookieManager holds a non-empty cookie string, wraps it in a new CookieRecord and saves it,
 * logging any exception instead of throwing it.
 */
package cookie;

import android.text.TextUtils;

import anet.channel.util.ALog;

public class CookieLoadTask implements Runnable {

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(CookieManager.getCookieString())){
                CookieManager.saveRecord(new CookieManager.CookieRecord(CookieManager.getCookieString()));
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "", null, e);
        }
    }
}
