package com.quanetia.xindao.lifeplan

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Past chapters (`/lifeplan/record`, `/lifeplan/old`): newest first, a page at a time after the last one shown. */
@RunWith(RobolectricTestRunner::class)
class LifePlanOldListTest {
    private val chapters = (1..12).joinToString(",") {
        """{"chapterId": $it, "planCode": "p1", "planName": "早睡计划", "status": "completed", "paid": 1, "startedAt": 0}"""
    }
    private val server = StandInServer(
        """{"rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "days": []}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000042", "registeredTime": 0, "bizVersion": 0,
            "lifePlan": {"nextId": 13, "chapters": [$chapters]}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun chaptersComeNewestFirstAPageAtATime() {
        logIn(server, "13800000042")
        val vm = LifePlanOldListVM()
        vm.initData(false)
        idleUntil { vm.list.value != null }
        assertEquals((12L downTo 3L).toList(), vm.list.value!!.map { it.chapterId })

        vm.nextPage()
        idleUntil { vm.list.value!!.size == 12 }
        assertEquals((12L downTo 1L).toList(), vm.list.value!!.map { it.chapterId })
        vm.nextPage()
        idleUntil { vm.loadMoreState.value == LoadState.END }
        assertEquals(LoadState.END, vm.loadMoreState.value)
    }
}
