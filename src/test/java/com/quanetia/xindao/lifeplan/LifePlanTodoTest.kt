package com.quanetia.xindao.lifeplan

import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily to-do list: ticking a to-do of the plan that the server holds marks it done there and completes the day. */
@RunWith(RobolectricTestRunner::class)
class LifePlanTodoTest {
    private val server = StandInServer(
        """{"rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "days": [{"dayNum": 1, "dailyTopic": "第一天",
            "todos": [{"taskType": 1, "typeName": "习惯", "taskName": "十一点前睡"}]}]}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000002", "registeredTime": 0, "bizVersion": 0,
            "lifePlan": {"nextId": 2, "chapters": [{"chapterId": 1, "planCode": "p1", "planName": "早睡计划",
             "status": "inProgress", "paid": 1, "startedAt": ${System.currentTimeMillis()}}]}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun tickingATodoMarksItDoneOnTheServer() {
        logIn(server, "13800000002")
        val vm = TodolistCardVM()
        vm.changeTodoList(0, 100101, 0)
        idleUntil { vm.changeTodolistData.value != null }
        assertEquals(0 to true, vm.changeTodolistData.value)
        val chapter = JSONObject(server.state()).getJSONObject("users").getJSONObject("u1")
            .getJSONObject("lifePlan").getJSONArray("chapters").getJSONObject(0)
        assertEquals(1, chapter.getJSONObject("todoStates").getInt("100101"))
        // One to-do is the whole of that one-day plan, so the chapter is complete.
        assertEquals("completed", chapter.getString("status"))
    }
}
