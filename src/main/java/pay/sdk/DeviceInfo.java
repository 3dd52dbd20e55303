/*
 * Collects device identifiers and network state. A lazily created shared instance caches the Wi-Fi
 * MAC, read once at construction, while static helpers report the locale, the network channel and
 * a short id. The IMEI and device-id getters return fixed all-zero strings, so getUtdid and
 * getShortMac derive from constants. Failures are swallowed: the constructor logs through
 * ErrorLogger and falls back to DEFAULT_MAC, and the static helpers return an empty string or
 * Channel.NONE.
 */
package pay.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class DeviceInfo {
    public static final String DEFAULT_MAC = "00:00:00:00:00:00";
    /**
     * Set by the first getInstance call. Contexts passed on later calls are ignored.
     */
    public static DeviceInfo instance;
    public String mac;

    public DeviceInfo(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            // Goes through the application context rather than the caller's context. A missing
            // Wi-Fi service or missing connection info throws here and is logged below.
            mac = ((WifiManager) appContext.getSystemService("wifi"))
                    .getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        } finally {
            // Runs on success and failure alike, so mac is never null or empty after construction.
            if (TextUtils.isEmpty(mac)) {
                mac = DEFAULT_MAC;
            }
        }
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // Any failure, such as a null configuration locale, yields "" instead of propagating.
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getShortMac(Context context) {
        // Takes the first eight characters of getUtdid, not of mac. With the current getters that
        // is "00000000" out of "000000000000000|000000000000000".
        return getInstance(context).getUtdid().substring(0, 8);
    }

    public static Channel getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) (context.getApplicationContext())
                .getSystemService("connectivity");
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Type 0 is ConnectivityManager.TYPE_MOBILE, whose subtype Channel.fromSubtype maps to
            // a channel. Type 1 is TYPE_WIFI. Anything else, or no active network, gives NONE.
            if (info != null && info.getType() == 0) {
                return Channel.fromSubtype(info.getSubtype());
            }
            if (info != null && info.getType() == 1) {
                return Channel.WIFI;
            }
            return Channel.NONE;
        } catch (Exception unused) {
            // Also covers a null ConnectivityManager, since cm is dereferenced inside the try.
            return Channel.NONE;
        }
    }

    public String getMac() {
        return mac;
    }

    public String getImei() {
        return "000000000000000";
    }

    public String getDeviceId() {
        return "000000000000000";
    }

    public String getUtdid() {
        // Builds the device id, then a pipe, then the IMEI, or fifteen zeros when the IMEI is
        // empty.
        String utdid = getDeviceId() + "|";
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            utdid = utdid + "000000000000000";
        } else {
            utdid = utdid + imei;
        }
        return utdid;
    }
}
