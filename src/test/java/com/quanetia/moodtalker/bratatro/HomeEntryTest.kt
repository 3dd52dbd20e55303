package com.quanetia.moodtalker.bratatro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.PushAttach
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.push.PushDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen (/bratatro/main) as pushes and IM notices reach it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeEntryTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** A clicked push whose link names the life plan opens home on the record tab with the link's to-do list. */
    @Test
    fun pushLinkOpensTheRecordTab() {
        logIn(server, "13800000091")
        beginBehindSafetyCheck()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.clearNextStartedActivities()
        // The chat-heal init provider listens for push clicks once the app's start-up has run it.
        idleUntil { PushDispatcher.push().hasObservers() }
        PushDispatcher.push().postValue(WrapPushMessageBean(PushMessageBean(pushAttach = PushAttach(category = null, uuid = null, beFollowedTime = null, deliveryTime = null,
            pushLink = "moodtalker://jumpPage?path=/lifeplan/main&todo=2"))))
        idleUntil { app.peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(HomeMainAct::class.java, app.nextStartedActivity).create()
        val home = controller.get()
        val todoLists = mutableListOf<Int?>()
        home.viewModel.showToDoList.observeForever { todoLists += it }
        controller.start().resume().visible()
        val pager = home.findViewById<ViewPager2>(R.id.vp_content)
        idleUntil { pager.currentItem == HomePage.RECORD.tab }
        assertEquals(HomePage.RECORD.tab, pager.currentItem)
        assertEquals(2, todoLists.first())
    }
}
