package com.quanetia.moodtalker.travel

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.recommend.RecEntryFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.travel.detail.TravelMemoriesFrag
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.appKodein
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The house's travel entry (/travel/houseEntry, as HouseMainFrag makes it) and a trip's photos (/travel/picRecord) developed with film. */
@RunWith(RobolectricTestRunner::class)
class TravelEntryAndPhotosTest {
    // A film for each day's diary from the week's sign-in.
    private val server = StandInServer("""{"config":{"weekSignRewards":[${List(7) { """[{"signType":1,"rewardType":2,"rewardNum":1}]""" }.joinToString(",")}]}}""")
    private val latestGift by lazy { appKodein.direct.instance<Store<RecLatestGiftBean>>("user@recommend") }

    @After
    fun stop() = server.close()

    @Test
    fun entryGreetsThenSwapsInTheGiftOnceOneArrives() {
        logIn(server, "13800000991")
        beginBehindSafetyCheck()
        // A device's clock has run since boot; the greeting replays at most every 10 s of it (since 0 at first).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val entry = host.addRoutedFragment("/travel/houseEntry")
        val welcome = entry.childFragmentManager.findFragmentById(R.id.frag_house) as WelcomeFrag
        idleUntil { welcome.binding.tvWelcome.text.isNotEmpty() }
        assertTrue(welcome.binding.tvWelcome.text.isNotEmpty())

        // The config refresh posts the latest diary's gift; a refresh that the app began at its start (for a screen
        // that an earlier test left open) may still answer with none, and the store keeps only the last value posted.
        val gift = RecLatestGiftBean("h1", "2", "小鹿", null, "p1", "MOVIE", "一部电影", 2, null)
        // The swap waits 3.8 s in launchWhenResumed, whose delays run on the wall clock.
        idleUntil {
            if (latestGift.value == null) latestGift.postValue(gift)
            entry.childFragmentManager.findFragmentById(R.id.frag_house) is RecEntryFrag
        }
        assertTrue(entry.childFragmentManager.findFragmentById(R.id.frag_house) is RecEntryFrag)
        // The store outlives the test: it is emptied here, and its post delivered before the test's looper is reset.
        latestGift.postValue(null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPhotoIsDevelopedWithTheLastFilmAndTheNextGoesToRecharge() {
        val token = logIn(server, "13800000992").token
        val balance = appKodein.direct.instance<Store<SpeechBalanceBean>>("user@userVipTime")
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"d1","type":1,"startTimestamp":${System.currentTimeMillis()}}}""", token)
        val days = JSONObject(server.call("talk/heal/signing/get", token = token)).getJSONObject("data").getJSONArray("rewards")
        val film = (0 until days.length()).map { days.getJSONObject(it).getJSONArray("dayRewardDetailList").getJSONObject(0) }
            .single { it.getInt("status") == 1 }.getString("id")
        server.call("talk/heal/signing/receive?signInId=$film", token = token)
        server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"t1","createTimestamp":1000,"type":1,"pictures":[
            {"eventId":"e1","title":"湖边","drawStatus":3},{"eventId":"e2","title":"山顶","drawStatus":3}]}}""", token)
        // The home screen resets the router's gates when it is made, then refreshes the config.
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        router.resetData()
        router.refreshConf(false)
        idleUntil { balance.value?.filmAmount == 1 }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/travel/picRecord").withString("extras_arg", "t1").navigation()
        val act = driver.settle()
        val rv = act.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = rv.adapter as TravelMemoriesFrag.PicAdapter
        idleUntil { adapter.data.size == 2 }
        driver.settle()
        fun row(pos: Int): View {
            rv.scrollToPosition(pos)
            driver.settle(100)
            return rv.findViewHolderForAdapterPosition(pos)!!.itemView
        }

        row(0).findViewById<View>(R.id.btn_retry).performClick()
        val develop = ShadowDialog.getLatestDialog()
        val developButton = develop.findViewById<TextView>(R.id.btn_develop)
        idleUntil { developButton.width > 0 }
        assertTrue(developButton.text.isNotBlank() && developButton.width > 0 && developButton.height > 0)
        developButton.performClick()
        idleUntil { adapter.data[0].drawStatus == 1 && balance.value?.filmAmount == 0 }
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.tv_developing).visibility)
        assertTrue(Regex("\"filmBalance\":\\s*0\\b").containsMatchIn(server.state()))

        // With no film left the other photo's retry opens the recharge screen, not the develop dialog.
        row(1).findViewById<View>(R.id.btn_retry).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(develop.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() === develop)
        val started = shadowOf(act).nextStartedActivity ?: shadowOf(act.application).nextStartedActivity
        assertEquals("VipRechargeAct", started.component!!.className.substringAfterLast('.'))
        assertEquals(1, started.getIntExtra("extras_style", 0))
    }
}
