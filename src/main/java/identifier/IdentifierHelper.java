package identifier;

import android.content.Context;

import java.util.List;

/**
 * Device identifier API
 */
public class  IdentifierHelper {
    /**
     * OAID
     */
    public static String getOaid(Context context) {
        // Every getter here follows the same rule: when no client instance is available, it
        // returns null instead of throwing, so callers must handle null from each call.
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getOAID();
    }

    /**
     * VAID
     * @param context context
     * @return VAID string
     */
    public static String getVaid(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getVAID();
    }

    /**
     * AAID
     * @param context context
     * @return AAID string
     */
    public static String getAaid(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getAAID();
    }

    /**
     * UDID
     *
     * @param context context
     * @return UDID string
     */
    public static String getUdid(Context context) {
        // UDID and serial are read through getDeviceIdInstance, unlike the other identifiers. Keep
        // each getter paired with the factory it uses now.
        IdentifierClient examinerClient = IdentifierClient.getDeviceIdInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getUDID();
    }

    /**
     * SERIAL Number
     *
     * @param context context
     * @return serial
     */
    public static String getSerial(Context context) {
        // Uses the same factory as getUdid, not getInstance.
        IdentifierClient examinerClient = IdentifierClient.getDeviceIdInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getSerial();
    }

    /**
     * LIMIT state of current phone
     *
     * @param context context
     * @return limit state
     */
    public static String getLimitState(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getLimitState();
    }

    /**
     * ODID
     *
     * @param context context
     * @return ODID string
     */
    public static String getOdid(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getODID();
    }

    /**
     * AppsIDs
     *
     * @param context context
     * @return app ids string
     */
    public static String getAppIds(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getAppIds();
    }

    /**
     * Package ids for packageNames
     *
     * @param context context
     * @param packageNames packageNames
     * @return app ids list
     */
    public static List getPackageIds(Context context, List<String> packageNames) {
        // Returns a raw List. Null can mean either that no client exists or that the client itself
        // returned null.
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getPackageIds(packageNames);
    }

    /**
     * if support getAppIds interface
     *
     * @param context context
     * @param packageNames packageNames
     * @return if support getAppIds interface
     */
    public static boolean isSupportedForPackages(Context context, List<String> packageNames) {
        // Without a client, the packages are reported as unsupported rather than raising an error.
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return false;
        }

        return examinerClient.isSupportedForPackages(packageNames);
    }

    /**
     * if identifiers are supported
     *
     * @param context context
     * @return if identifiers are supported
     */
    public static boolean isSupported(Context context) {
        // The instance is fetched only so that a null client reports false. The answer itself
        // comes from the static IdentifierClient.isSupported(), which takes no context.
        if (null == IdentifierClient.getInstance(context)) {
            return false;
        }
        return IdentifierClient.isSupported();
    }

    /**
     * get Anonymous id
     *
     * @param context context
     * @return Anonymous Id
     */
    public static String getAnonId(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getAnonId();
    }

    /**
     * get ContentProvider Name
     *
     * @param context context
     * @return ContentProvider Name
     */
    public static String getProviderName(Context context) {
        IdentifierClient examinerClient = IdentifierClient.getInstance(context);
        if (examinerClient == null) {
            return null;
        }

        return examinerClient.getProviderName();
    }

}
