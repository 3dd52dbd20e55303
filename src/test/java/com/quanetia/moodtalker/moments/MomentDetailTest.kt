/*
 * Opens a saved moment's detail through APathMoment.jumpMomentDetail and checks its content, its
 * comment bar and the comment quota. The moment is saved on the server, and the quota store is
 * filled before the screen opens. A first comment shows in the detail's adapter and reaches the
 * server. A second one, sent after the quota's cooldown time is set, shows in neither place. The
 * screen is then finished and opened again to read the comment count and the comment back.
 */
package com.quanetia.moodtalker.moments

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.moments.detail.BottomCommentFrag
import com.quanetia.moodtalker.moments.detail.MomentDetailFrag
import com.quanetia.moodtalker.moments.detail.MomentDetailVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.route.path.APathMoment
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.util.getAppKodein
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/** A moment's detail (/moment/detail) opened through APathMoment.jumpMomentDetail: the screen hosts the detail and its comment bar, which keeps to the comment quota; opened again, it shows the comments sent. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun detailShowsTheMomentAndItsBarSendsACommentOncePerCooldown() {
        val token = logIn(server, "13800000031").token
        // The save's response carries the new moment's id under "data".
        val momentId = JSONObject(server.call("talk/heal/selfKing/moment/save", """{"content":"今天下雨了"}""", token)).getString("data")
        (ARouter.getInstance().build("/moment/init").navigation() as IMomentRouter).updateMomentLimit()
        // The quota store is looked up in the app's Kodein container by the tag
        // "User@UserMomentLimitStore", and the wait after it needs the value updateMomentLimit
        // loads.
        val quota = getAppKodein().direct.instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")
        idleUntil { quota.value != null }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        APathMoment.jumpMomentDetail(momentId)
        driver.settle()
        val act = driver.top as MomentDetailAct
        val detail = driver.fragments().filterIsInstance<MomentDetailFrag>().single()
        val bar = driver.fragments().filterIsInstance<BottomCommentFrag>().single()
        val vm = act.getViewModel(MomentDetailVM::class.java)
        // The detail's data loads asynchronously, so the content is read only once dataInfo is
        // set.
        idleUntil { vm.dataInfo.value != null }
        assertEquals("今天下雨了", vm.dataInfo.value!!.content)

        fun send(text: String) {
            bar.requireView().findViewById<EditText>(R.id.et_post_comment).setText(text)
            bar.requireView().findViewById<View>(R.id.btn_send).performClick()
            // The helper waits up to 3_000 for the text to show in the comment list. For the
            // second comment this condition is not expected to hold, and the assertions after the
            // call check the outcome.
            idleUntil(3_000) { detail.commentAdapter.data.any { it.content == text } }
        }
        send("带伞了吗")
        assertEquals(listOf("带伞了吗"), detail.commentAdapter.data.map { it.content })
        assertTrue(server.state().contains("带伞了吗"))
        // The comment quota's cooldown has begun: a second one is held back by the bar.
        idleUntil { (quota.value?.commentCooldownEndTime ?: 0) > 0 }
        send("带了")
        assertEquals(listOf("带伞了吗"), detail.commentAdapter.data.map { it.content })
        assertFalse(server.state().contains("带了"))

        // Opened again, the detail reads the comment back, as the user's own (type 2).
        act.finish()
        APathMoment.jumpMomentDetail(momentId)
        driver.settle()
        val again = (driver.top as MomentDetailAct).getViewModel(MomentDetailVM::class.java)
        idleUntil { again.dataInfo.value != null }
        // Only the first comment was sent, so the reply count is 1.
        assertEquals(1, again.dataInfo.value!!.replyCounter)
        val reopened = driver.fragments().filterIsInstance<MomentDetailFrag>().single()
        idleUntil { reopened.commentAdapter.data.isNotEmpty() }
        assertEquals(listOf("带伞了吗" to 2), reopened.commentAdapter.data.map { it.content to it.type })
    }
}
