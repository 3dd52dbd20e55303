/*
 * Inflates the home menu layout into a plain AppCompatActivity so that its frag_new_world fragment
 * is created. It then asks the world router to update the events and checks that the pop shows the
 * newest pet event's emoji. Next it posts page changes to the activity's HouseVM and checks that
 * the pop hides on the world page and stays hidden afterwards. The server holds one type-1 event
 * and two type-2 events; the pop is expected to show the emoji of "100", not that of "90".
 */
package com.quanetia.moodtalker.world

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.bratatro.pop.HomeNewWorldFrag
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.router.IWorldRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home menu's world entry, over the world events store that GeneralRouter binds (User@WorldEvent). */
@RunWith(RobolectricTestRunner::class)
class HomeWorldPopTest {
    /**
     * The two type-2 events differ in id and emoji, so the assertion shows which one the pop takes
     * as newest.
     */
    private val server = StandInServer(
        """{"worldEvents":[{"id":"e1","placeId":7,"eggUid":"fox","type":1,"content":"你想去哪","status":0},
        {"id":"100","placeId":8,"eggUid":"bear","type":2,"content":"我发了动态","emoji":"🌷","status":0},
        {"id":"90","placeId":8,"eggUid":"deer","type":2,"content":"更早的动态","emoji":"🍂","status":0}]}"""
    )

    @After
    fun stop() = server.close()

    /** The home menu's world entry (frag_new_world) pops the newest pet event until the world page is seen. */
    @Test
    fun homeMenuPopsTheNewestPetEventUntilTheWorldIsSeen() {
        logIn(server, "13800000044")
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.mdr_bratatro_frag_home_menu)
        // Runs the main looper so the fragment declared in the layout is attached before it is
        // looked up by id.
        ShadowLooper.idleMainLooper()
        val pop = activity.supportFragmentManager.findFragmentById(R.id.frag_new_world) as HomeNewWorldFrag
        (ARouter.getInstance().build("/world/init").navigation() as IWorldRouter).updateEvent()
        idleUntil { pop.binding.tvPop.text.isNotEmpty() }
        assertEquals("🌷", pop.binding.tvPop.text.toString())
        assertEquals(View.VISIBLE, pop.binding.root.visibility)

        // postValue delivers on the main looper, hence the idle after each post before the
        // visibility is read.
        activity.getViewModel<HouseVM>().showPage.postValue(HomePage.WORLD)
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, pop.binding.root.visibility)
        // Seen once, it stays seen when the menu comes back to another page.
        activity.getViewModel<HouseVM>().showPage.postValue(HomePage.CHAT_HEAL)
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, pop.binding.root.visibility)
    }
}
