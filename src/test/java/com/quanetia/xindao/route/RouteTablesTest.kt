package com.quanetia.xindao.route

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun pathsResolveThroughTheCheckedInTables() {
        registerRouteTables()
        ARouter.init(ApplicationProvider.getApplicationContext<Application>())

        val postcard = ARouter.getInstance().build("/debug/main")
        LogisticsCenter.completion(postcard)
        assertEquals("com.quanetia.xindao.debug.DebugActivity", postcard.destination.name)

        // a group that no table names stays unknown
        val unknown = ARouter.getInstance().build("/nogroup/page")
        try {
            LogisticsCenter.completion(unknown)
            throw AssertionError("resolved a path that no table holds")
        } catch (expected: NoRouteFoundException) {
        }
    }
}
