package com.quanetia.moodtalker.provider

import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.util.appKodein
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The top-activity observer (/feature_observe/init, started with the app): it keeps the activity on top for the app's other parts, until that activity is gone. */
@RunWith(RobolectricTestRunner::class)
class TopActProviderTest {

    @Test
    fun theTopActivityIsKeptUntilItIsDestroyed() {
        beginBehindSafetyCheck()
        val top = appKodein.direct.instance<ActProvider>("top_act_provider")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertSame(controller.get(), top.activity?.get())

        controller.pause().stop().destroy()
        assertNull(top.activity)
    }
}
