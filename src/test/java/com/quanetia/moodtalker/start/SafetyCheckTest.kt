package com.quanetia.moodtalker.start

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.registerRouteTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Permission
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The signing-certificate check stays in force: run for each activity created (TopActProvider), here, with no release certificate, it ends the app. */
@RunWith(RobolectricTestRunner::class)
class SafetyCheckTest {
    @Test
    fun theCheckEndsTheAppWithoutTheReleaseCertificate() {
        val exits = LinkedBlockingQueue<Int>()
        val before = System.getSecurityManager()
        // The process exit is caught and recorded, so that the test JVM lives on.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit $status")
            }
        })
        try {
            // The route tables as App.onCreate registers them.
            registerRouteTables()
            ARouter.init(ApplicationProvider.getApplicationContext<Application>())
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            assertEquals(0, exits.poll(10, TimeUnit.SECONDS))
            assertTrue(activity.isFinishing)
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(before)
        }
    }
}
