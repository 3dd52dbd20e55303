package com.quanetia.moodtalker.skinshop

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.skinshop.dialog.SkinDetailDialogFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.userTalkerSkinList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The skin shop screen `/skin/main`: the chosen talker's skins stand in the shop's grid; an owned one is worn from
 * its card, and one with a story opens the skin's detail.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SkinShopScreenTest {
    private val server = StandInServer(
        """{"eggs": [{"eggId": "3", "eggUid": "fox", "name": "小狐狸"}],
            "skins": {"3": [{"id": 11, "name": "围巾", "price": 0}, {"id": 12, "name": "斗篷", "price": 80, "hasStory": 1}]}}"""
    )
    private var controller: ActivityController<SkinMainAct>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server.close()
    }

    @Test
    fun theGridWearsAnOwnedSkinAndOpensAStory() {
        val user = logIn(server, "13800000042")
        shadowOf(Looper.getMainLooper()).idle()
        // The talkers' skins, as home loads them before the shop opens
        (ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter).getUserSkinList()
        idleUntil { userTalkerSkinList.value != null }
        beginBehindSafetyCheck()
        val intent = Intent().putExtra("skin_egg_id", "3")
        controller = Robolectric.buildActivity(SkinMainAct::class.java, intent).setup()
        val activity = controller!!.get()
        val view = composeView(activity.window.decorView)!!
        val root = { (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        idleUntil { root().all().any { it.text() == "斗篷" } }
        assertTrue(root().all().any { it.text() == "围巾" })

        tap(view, root().all().first { it.text() == "穿戴" })
        idleUntil { JSONObject(server.state()).getJSONObject("users").getJSONObject(user.uuid!!).optJSONObject("home")
            ?.optJSONObject("wornSkins")?.optInt("3") == 11 }
        assertEquals(11, JSONObject(server.state()).getJSONObject("users").getJSONObject(user.uuid!!)
            .getJSONObject("home").getJSONObject("wornSkins").getInt("3"))

        tap(view, root().all().first { it.text() == "斗篷" })
        idleUntil { activity.supportFragmentManager.fragments.any { it is SkinDetailDialogFrag } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SkinDetailDialogFrag })
    }
}

// The shop's Compose screens, read and tapped as a finger does (also AcornRechargeTest).
internal fun composeView(v: View): View? = if (v is RootForTest) v else (v as? android.view.ViewGroup)?.let { g ->
    (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }

internal fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

internal fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

@OptIn(ExperimentalComposeUiApi::class)
internal fun tap(view: View, node: SemanticsNode) {
    val c = node.boundsInRoot.center
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, action, c.x, c.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
