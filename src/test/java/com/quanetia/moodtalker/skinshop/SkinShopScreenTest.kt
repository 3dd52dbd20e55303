package com.quanetia.moodtalker.skinshop

import android.content.Intent
import android.graphics.Picture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.skinshop.dialog.SkinDetailDialogFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.userTalkerSkinList
import org.json.JSONObject
import org.junit.After
import org.junit.Before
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

    @Before
    fun start() = freshComposeDispatchers()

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

    /** Skin 12's story has no picture: its detail stays open through the whole reveal (the story's paper comes at 1.8 s). */
    @Test
    fun aStoryWithoutAPictureStaysOpenThroughTheReveal() {
        val view = openShop("13800000043", Intent().putExtra("skin_egg_id", "3"))
        val root = { (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        idleUntil { root().all().any { it.text() == "斗篷" } }
        tap(view, root().all().first { it.text() == "斗篷" })
        val fragments = controller!!.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is SkinDetailDialogFrag } }
        val detail = fragments.fragments.filterIsInstance<SkinDetailDialogFrag>().single().dialog!!.window!!.decorView
        val shown = { (composeView(detail) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all().any { it.text() == "关闭" } }
        // The detail steps in over about three seconds: the story's paper at 1.8 s, then its buttons.
        idleUntil { drawFrame(detail); shown() }
        assertTrue(fragments.fragments.any { it is SkinDetailDialogFrag } && shown())
    }

    /** Opened with no talker given (no `skin_egg_id`, as the talker picker opens it before one is chosen): the panels, top bar and talker buttons still step in. */
    @Test
    fun theShopOpenedWithoutATalkerStillStepsInItsPanelsAndButtons() {
        val view = openShop("13800000044", Intent())
        val root = { (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        idleUntil { root().all().any { it.text() == "斗篷" } }
        // Every text and tappable node, the balance in the top bar and the talker buttons among them, lies on the screen with a size.
        fun shown() = root().all().filter { it.text().isNotEmpty() || it.config.contains(SemanticsActions.OnClick) }
            .all { it.boundsInRoot.width > 0 && root().boundsInRoot.intersect(it.boundsInRoot) == it.boundsInRoot }
        // The entrance steps in over about two seconds, drawn frame by frame.
        idleUntil(5000) { drawFrame(view); shown() }
        assertTrue(shown())
    }

    /** Draws [view]'s window once, as the display does each frame (Robolectric never draws; Compose places its layers then). */
    private fun drawFrame(view: View) = Picture().apply { view.draw(beginRecording(view.width, view.height)); endRecording() }

    /** The shop as home opens it: logged in, the talkers' skins loaded, then `/skin/main` with [intent]; its Compose view. */
    private fun openShop(phone: String, intent: Intent): View {
        logIn(server, phone)
        shadowOf(Looper.getMainLooper()).idle()
        (ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter).getUserSkinList()
        idleUntil { userTalkerSkinList.value != null }
        beginBehindSafetyCheck()
        controller = Robolectric.buildActivity(SkinMainAct::class.java, intent).setup()
        return composeView(controller!!.get().window.decorView)!!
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
