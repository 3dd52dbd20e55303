package identifier;

import android.database.ContentObserver;
import android.util.Log;

/**
 * Forwards content changes to the identifier client
 */
public class IdentifierObserver extends ContentObserver {
    public static final String TAG = "VMS_SDK_Observer";
    /**
     * Client instance
     */
    public IdentifierClient client;
    /**
     * The type of identifier id
     */
    public int type;
    /**
     * The identifier key
     */
    public String key;

    /**
     * Constructor
     * @param identifierIdClient client instance
     * @param type id type
     * @param key identifier key
     */
    public IdentifierObserver(IdentifierClient identifierIdClient, int type, String key) {
        // A null Handler makes onChange run directly on whichever thread delivers the notification
        // instead of being posted to a looper, so client.onIdChanged must cope with being called
        // on that thread.
        super(null);
        this.client = identifierIdClient;
        this.type = type;
        this.key = key;
    }

    /**
     * From ContentObserver
     * @param selfChange whether the change is a self-change
     */
    @Override
    public void onChange(boolean selfChange) {
        // The field is public and the constructor accepts null, so the client is checked on every
        // change. A missing client only logs, and the change is dropped.
        if (client != null) {
            client.onIdChanged(type, key);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
