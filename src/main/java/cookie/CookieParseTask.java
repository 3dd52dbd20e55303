/*
 * Parses a Set-Cookie style string. If it contains a cookie with the same name as the current
 * CookieManager record, it copies that cookie's text and domain, plus the raw string, into the
 * record and saves it.
 */
package cookie;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.List;

public class CookieParseTask implements Runnable {
    public final String cookieString;

    public CookieParseTask(String cookieString) {
        this.cookieString = cookieString;
    }

    @Override
    public void run() {
        // With no record there is no name to match, so the string is not parsed.
        if (CookieManager.getRecord() == null) {
            return;
        }
        try {
            List<HttpCookie> cookies = HttpCookie.parse(cookieString);
            for (HttpCookie cookie : cookies) {
                // Only the first cookie whose name matches is applied; parse errors are logged.
                if (cookie.getName().equals(CookieManager.getRecord().name)) {
                    CookieManager.getRecord().value = cookie.toString();
                    CookieManager.getRecord().domain = cookie.getDomain();
                    CookieManager.getRecord().cookieString = cookieString;
                    CookieManager.getRecord().save();
                    return;
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e);
        }
    }
}
