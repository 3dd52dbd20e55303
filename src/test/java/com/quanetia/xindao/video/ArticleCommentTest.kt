/*
 * Exercises the video article flow twice: first through ArticleDetailVM and CommentListVM
 * directly, then through the real page that APathVideo.jumpDetail opens on a StartDriver. Each
 * test adds an article through the server's debug endpoint and waits with idleUntil for the
 * LiveData to show the title and a like count of 1. The first test also posts a comment and checks
 * its id against the server's own comment list. The second clicks the comment button to open
 * CommentListDialog and the close button to finish the page.
 */
package com.quanetia.xindao.video

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.route.path.APathVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Video article (/article/video's view models): detail and like, and a comment that lands on top of the list. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /**
     * Pulls the first quoted string value of a key out of raw JSON with a regex; for example,
     * field("{\"id\": \"c9\"}", "id") gives c9. It throws through !! if no non-empty quoted value
     * follows the key.
     */
    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    @Test
    fun articleLoadsLikesAndTakesAComment() {
        val token = logIn(server, "13800000005").token
        // Creates article a1 on the server through the debug endpoint with this user's token.
        server.call("debug/article/add", """{"article":{"id":"a1","title":"小狐狸的一天","videoUrl":"http://127.0.0.1/a1.mp4"}}""", token)

        val detail = ArticleDetailVM()
        // The id is set and the main looper drained first, so initData finds a1 in articleInfo.
        detail.articleInfo.postValue(ArticleBean("a1"))
        ShadowLooper.idleMainLooper()
        detail.initData(false)
        // Only the id was set locally, so a non-null title shows that the server's detail has
        // arrived.
        idleUntil { detail.articleInfo.value?.title != null }
        assertEquals("小狐狸的一天", detail.articleInfo.value!!.title)
        // One like on the fresh article should bring likeCounter to 1.
        detail.like(1)
        idleUntil { detail.articleInfo.value!!.likeCounter == 1 }
        assertEquals(1, detail.articleInfo.value!!.likeCounter)

        val comments = CommentListVM()
        // Bound to a1 before initData, so the list loads that article's comments.
        comments.bindArticle("a1")
        comments.initData(false)
        // Waiting for a non-null list only means the first load has finished; the list may still
        // be empty.
        idleUntil { comments.list.value != null }
        var posted: String? = null
        // The callback receives the created comment or null; on null, posted stays null and the
        // wait below times out.
        comments.postComment("t", CommentBody("a1", 1, "好看")) { posted = it?.id }
        // Both the callback and the list update must have landed before the check; the list then
        // holds only the new comment.
        idleUntil { posted != null && comments.list.value!!.isNotEmpty() }
        assertEquals(listOf("好看"), comments.list.value!!.map { it.content })
        // The first id in the server's own list must equal the id the callback got, which shows
        // the post reached the server.
        assertEquals(posted, field(server.call("article/comment/list/v3?articleId=a1", token = token), "id"))
    }

    /** The page itself, as the life plan opens it: its like button counts the like, and its comment button opens the comments (/article/comment_page). */
    @Test
    fun theVideoPageLikesAndOpensItsComments() {
        val token = logIn(server, "13800000006").token
        // The video URL points at the server's own base URL.
        server.call("debug/article/add", """{"article":{"id":"a2","title":"小熊的一天","videoUrl":"${server.baseUrl}a2.mp4"}}""", token)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // A plain FragmentActivity serves as the caller that jumpDetail starts the video page
        // from.
        val host = driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java))
        APathVideo.jumpDetail(host, ArticleBean("a2", videoUrl = "${server.baseUrl}a2.mp4"))
        // settle's result is the activity now on top, which must be the video page.
        assertTrue(driver.settle() is VideoContentAct)
        val control = driver.fragments().filterIsInstance<ControlFrag>().single().requireView()
        val likes = control.findViewById<TextView>(R.id.tv_like_counter)
        // Read from the top activity, so it is that page's ArticleDetailVM.
        val detail = (driver.top as FragmentActivity).getViewModel(ArticleDetailVM::class.java)
        // Waits for the detail to load before the like button is clicked.
        idleUntil { detail.articleInfo.value?.title != null }
        control.findViewById<View>(R.id.btn_like).performClick()
        idleUntil { likes.text.toString() == "1" }
        assertEquals("1", likes.text.toString())
        val comment = control.findViewById<View>(R.id.btn_comment)
        // Checks that the button is shown and has a size, not merely that it exists, so the click
        // stands for a tap a person could make.
        assertTrue(comment.isShown && comment.width > 0 && comment.height > 0)
        comment.performClick()
        driver.settle()
        assertTrue(driver.fragments().any { it is CommentListDialog })
        // The page's close button (its cover's top corner) leaves the page.
        val page = driver.top
        // Looked up on the page activity itself, not on ControlFrag's view.
        val close = page.findViewById<View>(R.id.fl_close)
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        close.performClick()
        driver.settle()
        // Closing must finish the page, not just dismiss the comment dialog.
        assertTrue(page.isFinishing)
    }
}
