/*
 * Declares Retrofit suspend endpoints for one article: liking it, reading its detail, and listing,
 * posting, deleting and liking its comments and video barrage. Every call returns a ResponseEntity
 * that wraps the typed payload, so callers must unwrap it themselves. The two list calls page by
 * cursor. Pass no commentId for the first page, then a commentId from the previous page to
 * continue, because Retrofit leaves a null query parameter out of the URL.
 */
package api

import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.ArticleCommentList
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.PostcardComment
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.VideoBarrageResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin callers can omit parameters that have defaults: likeVideo and likeComment then send
 * type=1, getCommentList sends size=10, and videoBarrage sends pageSize=20. The videoId arguments
 * of likeVideo, getArticleDetail and videoBarrage are sent under the articleId query key.
 */
interface ArticleApi {

    /**
     * 文章点赞
     */
    @GET("article/like")
    suspend fun likeVideo(@Query("articleId") videoId: String, @Query("type") type: Int = 1): ResponseEntity<Any>

    /**
     * 文章详情
     */
    @GET("article/detail")
    suspend fun getArticleDetail(@Query("articleId") videoId: String): ResponseEntity<ArticleBean>

    /**
     * 获取评论列表
     * @param articleId 文章/明信片ID
     * @param commentId 评论ID
     * @param size 查询列表大小
     */
    @GET("article/comment/list/v3")
    suspend fun getCommentList(
        @Query("articleId") articleId: String,
        @Query("commentId") commentId: String? = null,
        @Query("size") size: Int = 10
    ): ResponseEntity<ArticleCommentList>

    /**
     * 发布评论
     */
    @POST("article/comment/v2")
    suspend fun postComment(@Body comment: CommentBody): ResponseEntity<PostcardComment>

    /**
     * 删除评论
     * @param commentId 评论ID
     */
    @GET("article/comment/cancel")
    suspend fun cancelComment(@Query("commentId") commentId: String): ResponseEntity<Any>

    /**
     * 评论点赞
     * @param commentId 评论ID
     * @param type 点赞类型
     */
    @GET("article/comment/like")
    suspend fun likeComment(
        @Query("commentId") commentId: String,
        @Query("type") type: Int = 1
    ): ResponseEntity<Any>

    /**
     * 获取vlog视频下方弹幕列表
     * @param videoId 文章ID
     * @param commentId 弹幕ID，翻页参数
     * @param size 每页展示的信息条数，默认20条
     */
    @GET("article/video/barrage")
    suspend fun videoBarrage(
        @Query("articleId") videoId: String,
        @Query("commentId") commentId: String? = null,
        @Query("pageSize") size: Int = 20
    ): ResponseEntity<VideoBarrageResp>
}
