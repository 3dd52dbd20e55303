package com.quanetia.moodtalker.moments

import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.widgets.svga.PagAnimationView
import org.json.JSONObject
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.route.util.getAppKodein
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Publishing a moment, against the server stand-in: the quota refresh goes through ARouter's /moment/init. */
@RunWith(RobolectricTestRunner::class)
class MomentPublishTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun publishedMomentTakesOneFromTheDailyQuota() {
        logIn(server, "13800000030")
        val edit = MomentEditVM()
        var published: String? = null
        edit.publishSucEvent.observeForever { published = it }
        edit.submitMoment("今天下雨了")
        idleUntil { published != null }
        assertTrue(server.state().contains("今天下雨了"))
        // The init provider refreshes the quota store that toPublishMoment checks: 3 a day, one spent.
        val quota = getAppKodein().direct.instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")
        idleUntil { quota.value?.allowedSelfTalkCount == 2 }
        assertEquals(2, quota.value?.allowedSelfTalkCount)
        // A second one within the cooldown is refused by the server.
        edit.submitMoment("又下雨了")
        idleUntil { edit.publishing.value == false }
        assertTrue(!server.state().contains("又下雨了"))
    }

    /** The publish dialog sends the moment to the pets left picked: all three at first, one tapped off; the next time, those two. */
    @Test
    fun dialogPublishesToThePetsLeftPicked() {
        logIn(server, "13800000031")
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The moments tab, as HomeMainAct holds it, hears of a publish and fetches the pets it went to.
        activity.addRoutedFragment("/moment/homeFrag")
        val dialog = MomentPublishDialog()
        dialog.show(activity)
        idleUntil { dialog.isResumed && dialog.viewModel.atEggUIds.value?.size == 3 }
        dialog.binding.flFox.performClick()
        idleUntil { dialog.viewModel.atEggUIds.value?.size == 2 }
        // A pet tapped off shows its egg; the others play their picked animation.
        assertEquals(null, (dialog.binding.flFox.getChildAt(0) as PagAnimationView).assetPath)
        assertEquals("moments/moment_edit_bear.pag", (dialog.binding.flBear.getChildAt(0) as PagAnimationView).assetPath)

        dialog.binding.etContent.setText("晚饭吃了面")
        dialog.binding.btnSend.performClick()
        idleUntil { server.state().contains("晚饭吃了面") }
        val users = JSONObject(server.state()).getJSONObject("users")
        val moments = users.getJSONObject(users.keys().next()).getJSONObject("feed").getJSONObject("moments")
        val sent = moments.getJSONObject(moments.keys().next()).getJSONArray("atEggIds")
        val ids = dialog.viewModel.eggIdMaps
        assertEquals(setOf(ids["bear"], ids["deer"]), List(sent.length()) { sent.getString(it) }.toSet())

        // Opened again, the dialog starts with the pets picked last time.
        val lastPicked = getAppKodein().direct.instance<Store<List<String>>>("User@userLastMomentAtStore")
        idleUntil { !lastPicked.value.isNullOrEmpty() }
        val again = MomentPublishDialog()
        again.show(activity)
        idleUntil { again.isResumed && again.viewModel.atEggUIds.value != null }
        assertEquals(setOf("bear", "deer"), again.viewModel.atEggUIds.value!!.toSet())
    }
}
