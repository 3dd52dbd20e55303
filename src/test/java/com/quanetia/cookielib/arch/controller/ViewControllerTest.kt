/*
 * A ViewController is followed through its host activity's life: wrapped in a holder, set up
 * through onActivityCreated, observing live data, hidden, and torn down when the host is
 * destroyed. The host is its own root ViewElement, so both fragment managers it hands out are its
 * support fragment manager.
 */
package com.quanetia.cookielib.arch.controller

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.viewcontroller.holderViewController
import com.quanetia.viewcontroller.wrapHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewControllerTest {

    class HostActivity : FragmentActivity(), ViewElement {
        override fun getParentElement(): ViewElement? = null
        override val rootActivity: FragmentActivity get() = this
        override fun getParentFragmentManager(): FragmentManager = supportFragmentManager
        override fun getChildFragmentManager(): FragmentManager = supportFragmentManager
        override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]
    }

    /**
     * Counts onActivityCreated calls and keeps each value its observer receives, so the test can
     * see that setup ran once and that observing stops with the host.
     */
    private class TextVC(parent: ViewElement, private val data: MutableLiveData<String>) :
        ViewController(parent, View(parent.rootActivity)) {
        val seen = mutableListOf<String>()
        var created = 0

        override fun onActivityCreated() {
            created++
            observe(data) { seen.add(it) }
        }
    }

    @Test
    fun controllerFollowsItsHostFromAttachToDestroy() {
        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(HostActivity::class.java).setup()
        val data = MutableLiveData("a")
        val vc = TextVC(host.get(), data)

        // Wrapping must put the view in the holder as its first child, link the holder back to the
        // controller, and have run onActivityCreated once.
        val holder = vc.wrapHolder()
        assertSame(vc.view, holder.getChildAt(0))
        assertSame(vc, holder.holderViewController())
        assertEquals(1, vc.created)
        data.value = "b"
        assertEquals(listOf("a", "b"), vc.seen)

        vc.gone()
        assertEquals(View.GONE, vc.view!!.visibility)

        // Destroying the host must end the controller: it is not alive, its view is out of the
        // holder, and its observer is removed, so "c" never arrives.
        host.destroy()
        assertFalse(vc.isAlive())
        assertEquals(0, holder.childCount)
        data.value = "c"
        assertEquals(listOf("a", "b"), vc.seen)
        assertTrue(!data.hasObservers())
    }
}
