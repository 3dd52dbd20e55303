package com.quanetia.moodtalker.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.lifeplan.TodolistCardVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The life plan's to-do widget on the home screen: placed, it shows today's to-dos of the plan the server holds;
 * the app's widget update broadcast shows a to-do ticked meanwhile as done.
 */
@RunWith(RobolectricTestRunner::class)
class TodoWidgetTest {
    /**
     * startedAt is the current time, so today is the chapter's first day and day 1's to-do is the
     * one the widget lists.
     */
    private val server = StandInServer(
        """{"rebornPlans": [{"planCode": "p1", "planName": "早睡计划", "days": [{"dayNum": 1, "dailyTopic": "第一天",
            "todos": [{"taskType": 1, "typeName": "习惯", "taskName": "十一点前睡", "emoji": "🌙"}]}]}],
           "users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000043", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"rebornInfo": {"chapterId": 1, "rebornOpenNode": "inProgress"}},
            "lifePlan": {"nextId": 2, "chapters": [{"chapterId": 1, "planCode": "p1", "planName": "早睡计划",
             "status": "inProgress", "paid": 1, "startedAt": ${System.currentTimeMillis()}}]}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theWidgetShowsTodaysTodosAndTheirTicks() {
        logIn(server, "13800000043")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget places a widget of that provider and layout and returns the id used to read
        // its view back.
        val id = widgets.createWidget(ListDiaryWidgetProvider::class.java, R.layout.diary_widget_list)
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.widgetTitle1)
        idleUntil { title().text.toString() == "习惯" }
        assertEquals("习惯", title().text.toString())
        // The Long literal is converted to the signed Int that Android uses for an ARGB color with
        // full alpha.
        assertEquals(0xFF0D1211.toInt(), title().currentTextColor)

        val todo = TodolistCardVM()
        // The tick goes to the server through the view model; its LiveData holds a value only once
        // the call has returned.
        todo.changeTodoList(0, 100101, 0)
        idleUntil { todo.changeTodolistData.value != null }
        // The widgets' update broadcast, as the home screen's TopActProvider sends it to each widget provider.
        app.sendBroadcast(Intent("com.quanetia.moodtalker.widget.UPDATE").setComponent(ComponentName(app, ListDiaryWidgetProvider::class.java)))
        // The same RGB value with alpha 0x66 instead of 0xFF: the look of the ticked to-do in the
        // row.
        idleUntil { title().currentTextColor == 0x660D1211 }
        assertEquals(0x660D1211, title().currentTextColor)
    }
}
