/*
 * Serves a small body from a local HttpServer and opens it by URL in a PagAnimationView placed in
 * an activity. It then idles the looper until the result callback runs. The test expects exactly
 * one callback, carrying 1, and a composition set on the view's inner pagView.
 */
package com.quanetia.xindao.feature.image.pag

import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.widgets.svga.PagAnimationView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** A PAG animation named by URL is downloaded through Glide (the app's GlideModule) and set on the view. */
@RunWith(RobolectricTestRunner::class)
class RemotePagTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/egg.pag") { ex ->
            val body = "PAG".toByteArray() + ByteArray(2048) { it.toByte() }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun animationFromUrlIsSetOnTheView() {
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = PagAnimationView(act).also { act.setContentView(it) }
        val results = mutableListOf<Int>()

        view.openFromUrl("http://127.0.0.1:${server.address.port}/egg.pag") { results += it }
        // openFromUrl completes asynchronously, so the main looper is idled until the callback has
        // added its result.
        idleUntil { results.isNotEmpty() }

        assertEquals(listOf(1), results)
        assertNotNull(view.pagView.composition)
    }
}
