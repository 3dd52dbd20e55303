package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.postcard.PostcardListVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The mailbox (/bratatro/postcardList): its message list loads newest first, and paging ends with the server's last page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MailboxTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun listsTheMessagesNewestFirstAndEndsPaging() {
        val user = logIn(server, "13800000011")
        server.homeAdd(user, "messages", """{"id":"m1","type":"LETTER","pushTitle":"first","pushTimestamp":1000,"bizId":"l1"}""")
        server.homeAdd(user, "messages", """{"id":"m2","type":"POSTCARD","pushTitle":"second","pushTimestamp":2000,"bizId":"p1"}""")

        val vm = PostcardListVM()
        vm.initData(false)
        idleUntil { vm.list.value != null }
        assertEquals(listOf("m2", "m1"), vm.list.value!!.map { it.id })

        vm.nextPage()
        idleUntil { vm.loadMoreState.value != null }
        assertEquals(LoadState.END, vm.loadMoreState.value)
    }
}
