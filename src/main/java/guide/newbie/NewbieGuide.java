/*
 * Entry point for guides: it creates a GuideBuilder for a fragment or an activity. It also clears
 * a guide flag stored in the private "NewbieGuide" shared preferences.
 */
package guide.newbie;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quanetia.xindao.feature.views.guide.core.GuideBuilder;

public class NewbieGuide {

    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_FRAGMENT = -1;

    public static final String PREFS_NAME = "NewbieGuide";

    public static GuideBuilder ofFragment(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    public static GuideBuilder ofActivity(Activity activity) {
        return new GuideBuilder(activity);
    }

    /**
     * 重置标识（将 key 对应的值置为 0）
     */
    public static void resetFlag(Context context, String key) {
        // Writes 0 under the key with apply(), which saves to disk in the background; an absent
        // key becomes 0 as well.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, 0).apply();
    }
}
