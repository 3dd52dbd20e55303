package com.quanetia.xindao.lifeplan

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    /** The record screen (/lifeplan/record, as the plan home opens it) shows the chapters; its footer opens a new plan. */
    @Test
    fun theRecordScreenListsTheChaptersAndOpensANewPlan() {
        logIn(server, "13800000042")
        beginBehindSafetyCheck()
        val postcard = ARouter.getInstance().build("/lifeplan/record")
        LogisticsCenter.completion(postcard)
        @Suppress("UNCHECKED_CAST")
        val record = Robolectric.buildActivity(postcard.destination as Class<Activity>, Intent(ApplicationProvider.getApplicationContext(), postcard.destination)).setup().get()
        val list = record.findViewById<RecyclerView>(R.id.rv_content)
        idleUntil { list.childCount > 0 }
        // Newest first: the item's tag is its chapter's id.
        assertEquals(12L, list.getChildAt(0).tag)
        // To the end, again as the next page comes in below the first.
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewById<android.view.View>(R.id.tvConfirm) != null }
        list.findViewById<android.view.View>(R.id.tvConfirm).performClick()
        assertEquals(LifePlanAct::class.java.name, shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity.component!!.className)
    }

    /** A user with no past chapter pulls the record list down: only the pull's spinner turns, the list's loading cover stays hidden. */
    @Test
    fun pullingTheRecordListDownShowsNoLoadingCoverOverTheSpinner() {
        logIn(server, "13800000043")
        beginBehindSafetyCheck()
        val frag = Robolectric.buildActivity(LifePlanOldListAct::class.java).setup().get().supportFragmentManager.fragments
            .first { it is LifePlanOldListFrag }
        val cover = ViewModelProvider(frag)[LifePlanOldListVM::class.java].loadingState
        // The first load's cover has come and gone.
        idleUntil { cover.value?.state.let { it != null && it != DisplayState.SHOW } }
        val states = mutableListOf<DisplayState?>()
        cover.observeForever { states += it?.state }
        val refresh = frag.requireView().findViewById<SmartRefreshLayout>(R.id.vRefresh)
        refresh.autoRefresh()
        var pulled = false
        idleUntil(what = "the pull's refresh to end") { pulled = pulled || refresh.state != RefreshState.None; pulled && refresh.state == RefreshState.None }
        assertFalse(states.toString(), DisplayState.SHOW in states)
    }
}
