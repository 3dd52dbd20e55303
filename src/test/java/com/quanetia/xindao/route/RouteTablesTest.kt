/*
 * Registers the route tables, then initialises ARouter in debug mode on the test application. It
 * checks that one path resolves to GsonSerializationService, while a path in an unnamed group
 * throws NoRouteFoundException.
 */
package com.quanetia.xindao.route

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.base.GsonSerializationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun pathsResolveThroughTheCheckedInTables() {
        registerRouteTables()
        // as App does in debug: the manifest has no versionName, which ARouter's release path reads
        ARouter.openDebug()
        ARouter.init(ApplicationProvider.getApplicationContext<Application>())

        val postcard = ARouter.getInstance().build("/common/serialization")
        LogisticsCenter.completion(postcard)
        assertEquals(GsonSerializationService::class.java, postcard.destination)

        // a group that no table names stays unknown
        val unknown = ARouter.getInstance().build("/nogroup/page")
        try {
            LogisticsCenter.completion(unknown)
            // AssertionError is not the caught type, so reaching this line fails the test. The
            // empty catch is the passing case.
            throw AssertionError("resolved a path that no table holds")
        } catch (expected: NoRouteFoundException) {
        }
    }
}
