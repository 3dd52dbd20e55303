/*
 * Resolves server endpoints. getGatewayUrl returns a fixed sandbox address when EnvConfig reports
 * sandbox mode and otherwise returns GatewayConfig.url. queryCurrentServer separately reads a
 * server URL published by a content provider. Neither method calls the other.
 */
package pay.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import env.EnvConfig;
import gateway.GatewayConfig;

public class ServerConfig {
    public static final String SERVER_PROVIDER_URI = "content://com.alipay.android.app.settings.data.ServerProvider/current_server";

    public static String getGatewayUrl(Context context) {
        if (EnvConfig.isSandbox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        // Every non-sandbox branch returns GatewayConfig.url, whether context is null or the value
        // is empty.
        if (context == null) {
            return GatewayConfig.url;
        }
        String gwUrl = GatewayConfig.url;
        if (TextUtils.isEmpty(gwUrl)) {
            return GatewayConfig.url;
        }
        return gwUrl;
    }

    public static String queryCurrentServer(Context context) {
        // context must be non-null. The query requests all columns at the provider's
        // current_server path.
        Cursor cursor = context.getContentResolver().query(Uri.parse(SERVER_PROVIDER_URI), null, null, null, null);
        String currentServer = null;
        if (cursor != null) {
            // Only the url column of the first row is read. null is returned when the provider is
            // absent or has no rows.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                currentServer = cursor.getString(cursor.getColumnIndex("url"));
            }
            cursor.close();
        }
        return currentServer;
    }
}
