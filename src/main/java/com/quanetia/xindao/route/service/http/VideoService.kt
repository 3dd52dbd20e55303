/*
 * Declares Retrofit suspend calls for an article page: loading it, paging its comments and video
 * barrage, liking the article or a comment, cancelling a comment and posting a new one that comes
 * back as a PostcardComment.
 */
package com.quanetia.xindao.route.service.http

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
 * The comment list and barrage both take an optional commentId cursor that Retrofit leaves out
 * when null, and they default to 20 items per page.
 */
interface VideoService {

    /**
     * Sends the given id under the articleId key, just as likeVideo and videoBarrage do.
     */
    @GET("article/detail")
    suspend fun getDetail(
        @Query("articleId") videoId: String
    ): ResponseEntity<ArticleBean>?

    @GET("article/comment/list/v3")
    suspend fun getCommentList(
        @Query("articleId") articleId: String,
        @Query("commentId") commentId: String? = null,
        @Query("size") size: Int = 20
    ): ResponseEntity<ArticleCommentList>?

    @GET("article/like")
    suspend fun likeVideo(
        @Query("articleId") videoId: String,
        @Query("type") type: Int = 1
    ): ResponseEntity<Any>?

    @GET("article/comment/like")
    suspend fun likeComment(
        @Query("commentId") commentId: String,
        @Query("type") type: Int = 1
    ): ResponseEntity<Any>?

    @GET("article/comment/cancel")
    suspend fun delComment(@Query("commentId") commentId: String): ResponseEntity<Any>?

    @POST("article/comment/v2")
    suspend fun publishComment(@Body comment: CommentBody): ResponseEntity<PostcardComment>?

    @GET("article/video/barrage")
    suspend fun videoBarrage(
        @Query("articleId") videoId: String,
        @Query("commentId") commentId: String? = null,
        @Query("pageSize") size: Int = 20
    ): ResponseEntity<VideoBarrageResp>?
}
