/*
 * Tracks created activities through lifecycle callbacks so that window-inset state can be queried
 * without holding an activity. Each newly created activity replaces decorView and insetsController
 * with its own window's. Both are cleared only once the tracked list becomes empty. isInsetVisible
 * reads the root insets of the current decor view.
 */
package app.keyboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class ActivityInsetsTracker : Application.ActivityLifecycleCallbacks {

    var insetsController: WindowInsetsControllerCompat? = null
        private set

    var decorView: View? = null
        private set

    private val activities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        decorView = activity.window.decorView
        insetsController = WindowCompat.getInsetsController(activity.window, decorView!!)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (activities.isEmpty()) {
            decorView = null
            insetsController = null
        }
    }

    /**
     * Requires a created activity whose decor view already has root insets; type is a
     * WindowInsetsCompat.Type mask such as ime().
     */
    fun isInsetVisible(type: Int): Boolean {
        return ViewCompat.getRootWindowInsets(decorView!!)!!.isVisible(type)
    }
}
