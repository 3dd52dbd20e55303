package com.quanetia.xindao.video

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.CommentBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** Video article (/article/video's view models): detail and like, and a comment that lands on top of the list. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentTest {
    private val server = StandInServer()
    private var token: String? = null

    @After
    fun stop() = server.close()

    private fun call(path: String, body: String? = null): String {
        val conn = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { conn.setRequestProperty("userToken", it) }
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    @Test
    fun articleLoadsLikesAndTakesAComment() {
        token = logIn(server, "13800000005").token
        call("debug/article/add", """{"article":{"id":"a1","title":"小狐狸的一天","videoUrl":"http://127.0.0.1/a1.mp4"}}""")

        val detail = ArticleDetailVM()
        detail.articleInfo.postValue(ArticleBean("a1"))
        ShadowLooper.idleMainLooper()
        detail.initData(false)
        idleUntil { detail.articleInfo.value?.title != null }
        assertEquals("小狐狸的一天", detail.articleInfo.value!!.title)
        detail.like(1)
        idleUntil { detail.articleInfo.value!!.likeCounter == 1 }
        assertEquals(1, detail.articleInfo.value!!.likeCounter)

        val comments = CommentListVM()
        comments.bindArticle("a1")
        comments.initData(false)
        idleUntil { comments.list.value != null }
        var posted: String? = null
        comments.postComment("t", CommentBody("a1", 1, "好看")) { posted = it?.id }
        idleUntil { posted != null && comments.list.value!!.isNotEmpty() }
        assertEquals(listOf("好看"), comments.list.value!!.map { it.content })
        assertEquals(posted, field(call("article/comment/list/v3?articleId=a1"), "id"))
    }
}
