package com.quanetia.moodtalker.moments

import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.post.MomentPostBody
import com.quanetia.xindao.route.service.http.MomentService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.net.URL

/** The moments feed's data: the theater page that HomeMomentVM and MomentVM load, and publishing. */
@RunWith(RobolectricTestRunner::class)
class MomentFeedTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private fun call(path: String, body: String? = null, token: String? = null): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { conn.setRequestProperty("userToken", it) }
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    private fun data(json: String) = Regex("\"data\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    private fun logIn(): String {
        val access = data(call("user/accessToken/get"))
        val code = data(call("user/captcha/send?accessToken=$access&mobile=13800000001&areaCode=86"))
        val login = call("user/captcha/checkAndlogin",
            """{"accessToken":"$access","mobile":"13800000001","areaCode":"86","captcha":"$code"}""")
        return Regex("\"userToken\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
    }

    private fun service(token: String): MomentService = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("userToken", token).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MomentService::class.java)

    @Test
    fun publishedMomentOpensTheFeedAndPetTheatersFollowPerPet() = runBlocking {
        val token = logIn()
        val moments = service(token)
        // A pet's theater, as the real server writes it, older than the moment published next.
        call("debug/feed/add", """{"kind":"theaters","item":{"id":"pet1","publishTime":1000,"readFlag":0,
            "unreadCount":1,"eggIds":["2"],"messages":[{"id":"m1","senderUuid":"deer","content":"早"}]}}""", token)
        val published = moments.publishMoment(MomentPostBody(listOf("1"), "今天下雨了", null))
        assertEquals(0, published.code)

        val page = moments.getMomentPage(null).data!!
        assertEquals(listOf(published.data, "pet1"), page.list!!.map { it.id })
        assertEquals(listOf("pet1"), moments.getMomentPage("2").data!!.list!!.map { it.id })
        // The next page starts after the last loaded item's publish time.
        assertEquals(listOf("pet1"), moments.getMomentPage(null, publishTime = page.list!!.first().publishTime).data!!.list!!.map { it.id })
        // One theater is fetched again by its id.
        assertEquals("今天下雨了", moments.getMomentPage(null, momentId = published.data).data!!.list!!.single().content)
    }

    @Test
    fun publishingSpendsTheDailyQuotaAndWaitsForTheCooldown() = runBlocking {
        val moments = service(logIn())
        val before = moments.getMomentLimit().data!!.allowedSelfTalkCount!!
        assertEquals(0, moments.publishMoment(MomentPostBody(null, "一", null)).code)
        val limit = moments.getMomentLimit().data!!
        assertEquals(before - 1, limit.allowedSelfTalkCount)
        assertTrue(limit.selfTalkCooldownEndTime!! > System.currentTimeMillis())
        // Within the cooldown the server refuses, as MomentExt's check does on the app's side.
        assertNotEquals(0, moments.publishMoment(MomentPostBody(null, "二", null)).code)
        assertEquals(1, moments.getMomentPage(null).data!!.list!!.size)
    }
}
