package com.quanetia.moodtalker.bratatro

import com.quanetia.moodtalker.bratatro.block.AccountBlackListVM
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App

/** The blacklist screen's list (/bratatro/blacklist): loads the blocked accounts and unblocks one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlacklistTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun listsTheBlockedAccountAndUnblocksIt() {
        val other = logIn(server, "13800000001")
        logIn(server, "13800000002")
        // Blocked as the chat screen blocks a member (type 0 adds).
        runBlocking { appKodein.direct.instance<HttpServiceManager>().chatService.blackChat(other.uuid!!, 0) }

        val vm = AccountBlackListVM()
        vm.getBlackList()
        idleUntil { vm.list.value != null }
        assertEquals(listOf(other.uuid), vm.list.value!!.map { it.uuid })

        var removed: Int? = null
        vm.removeEvent.observeForever { removed = it }
        vm.outBlacklist(other.uuid)
        idleUntil { removed != null }
        assertEquals(0, removed)
        assertEquals(0, vm.list.value!!.size)
        assertFalse(server.state().substringAfter("\"blacklist\"").substringBefore("]").contains(other.uuid!!))
    }
}
