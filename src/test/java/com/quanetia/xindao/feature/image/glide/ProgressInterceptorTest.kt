/*
 * Serves a 64 KiB body from a local HttpServer in flushed 8 KiB chunks and downloads it through an
 * OkHttpClient that carries ProgressInterceptor. The listener is registered under that exact URL.
 * It must receive percentages that never go down and stay below 100, then one final (true, 100)
 * report.
 */
package com.quanetia.xindao.feature.image.glide

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** An image download reports its progress to the listener registered for its URL, ending at 100. */
@RunWith(RobolectricTestRunner::class)
class ProgressInterceptorTest {

    /**
     * Port 0 lets the system pick a free port; the test URL is built from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/img.png") { ex ->
            val body = ByteArray(64 * 1024) { it.toByte() }
            ex.sendResponseHeaders(200, body.size.toLong())
            // The body goes out as eight flushed 8 KiB writes against a declared length of 65536,
            // so the client can read it in several pieces and report progress more than once.
            ex.responseBody.use { out -> body.asList().chunked(8 * 1024).forEach { out.write(it.toByteArray()); out.flush() } }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun listenerSeesRisingProgressThenCompletion() {
        val url = "http://127.0.0.1:${server.address.port}/img.png"
        val seen = mutableListOf<Pair<Boolean, Int>>()
        ProgressInterceptor.addListener(url, object : ProgressListener {
            override fun onLoadProgress(isComplete: Boolean, percentage: Int) { seen += isComplete to percentage }
            override fun onLoadFailed() {}
        })
        val client = OkHttpClient.Builder().addInterceptor(ProgressInterceptor()).build()

        val bytes = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

        assertEquals(64 * 1024, bytes.size)
        assertEquals(true to 100, seen.last())
        assertTrue(seen.dropLast(1).all { !it.first && it.second in 0..99 })
        // Comparing with a sorted copy checks the order: 12, 25, 100 passes, while 25, 12, 100
        // fails.
        assertEquals(seen.map { it.second }.sorted(), seen.map { it.second })
    }
}
