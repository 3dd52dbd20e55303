/*
 * Drives SkinShopVM directly against StandInServer, seeded with one talker, two skins costing 30
 * and 80, and a user holding 50 acorns. Each call is asynchronous, so each one is waited for with
 * idleUntil on the LiveData it fills. Skin 12 is refused, skin 11 is bought, and the server's
 * state records the purchase.
 */
package com.quanetia.moodtalker.skinshop

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The skin shop `/skin/main`: the talkers' skins and the acorn balance come from the server; a skin the balance
 * can't pay for is refused (the buy preview names what is lacking), one it can is bought and the rest comes back.
 */
@RunWith(RobolectricTestRunner::class)
class SkinBuyTest {
    private val server = StandInServer(
        """{"eggs": [{"eggId": "3", "eggUid": "fox", "name": "小狐狸"}],
            "skins": {"3": [{"id": 11, "name": "围巾", "price": 30}, {"id": 12, "name": "斗篷", "price": 80}]},
            "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000041", "registeredTime": 0, "bizVersion": 0,
             "mineVip": {"acorns": 50.0}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun aSkinIsBoughtOnlyWithEnoughAcorns() {
        // This number matches the seeded user u1, so the 50-acorn balance applies.
        logIn(server, "13800000041")
        val vm = SkinShopVM()
        vm.getSkins()
        idleUntil { vm.skinShopData.value != null }
        assertEquals(50f, vm.skinShopData.value!!.acorns)
        assertEquals(listOf(11, 12), vm.skinShopData.value!!.eggList!!.single().skinList!!.map { it.id })

        // postValue takes effect only on the main looper, so the wait comes before getSkinDetail.
        vm.skinDetailId.postValue(12)
        idleUntil { vm.skinDetailId.value == 12 }
        vm.getSkinDetail()
        idleUntil { vm.skinDetail.value != null }
        vm.getSkinBuyData { }
        idleUntil { vm.skinBuyData.value != null }
        assertEquals(false, vm.skinBuyData.value!!.isAcornsSufficient)
        // The lack is 80 − 50 = 30.
        assertEquals(30f, vm.skinBuyData.value!!.lackAcorns)

        var left: Float? = null
        // A refusal shows up as one more toast while the callback stays uncalled, so the count is
        // taken first.
        val toasts = ShadowToast.shownToastCount()
        vm.buySkin(12) { left = it }
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertNull(left)

        vm.buySkin(11) { left = it }
        idleUntil { left != null }
        // The balance left is 50 − 30 = 20.
        assertEquals(20f, left)
        // state() reads the server's state file, which is written once the buy has gone through.
        val home = JSONObject(server.state()).getJSONObject("users").getJSONObject("u1").getJSONObject("home")
        assertEquals(11, home.getJSONArray("boughtSkins").getInt(0))
    }
}
