/*
 * Declares Retrofit suspend calls for moments and their comments: listing and fetching moments,
 * paging comments, liking either kind, and saving or deleting a comment. Every call except
 * saveComment sends its arguments as query parameters, while saveComment posts a PostCommentBody
 * as the request body.
 */
package api

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.PostDetailBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PostApi {

    /**
     * Retrofit leaves a null query value out, so calling with the default sends no eggId parameter
     * at all.
     */
    @GET("talk/heal/egg/moment/latest/list")
    suspend fun momentList(@Query("eggId") id: String? = null): ResponseEntity<List<PostDetailBean>>

    @GET("talk/heal/egg/moment/detail")
    suspend fun getMomentDetail(@Query("momentId") id: String): ResponseEntity<PostDetailBean>

    @GET("talk/heal/egg/moment/comment/detail")
    suspend fun getCommentDetail(@Query("commentId") commentId: String): ResponseEntity<PostCommentBean>

    /**
     * A null lastId is left out of the query, and pageSize is sent as 10 unless the caller gives
     * another value.
     */
    @GET("talk/heal/egg/moment/comment/list")
    suspend fun getCommentList(
        @Query("momentId") id: String,
        @Query("type") type: Int,
        @Query("action") action: Int,
        @Query("lastId") lastId: String? = null,
        @Query("pageSize") pageSize: Int = 10
    ): ResponseEntity<PageResp<PostCommentBean>>

    @GET("talk/heal/egg/moment/liked")
    suspend fun likeMoment(@Query("momentId") id: String, @Query("status") type: Int): ResponseEntity<Any>

    @GET("talk/heal/egg/moment/comment/liked")
    suspend fun likeComment(@Query("commentId") id: String, @Query("status") type: Int): ResponseEntity<Any>

    @POST("talk/heal/egg/moment/comment/save")
    suspend fun saveComment(@Body comment: PostCommentBody): ResponseEntity<PostCommentBean>

    @GET("talk/heal/egg/moment/comment/deleted")
    suspend fun deleteComment(@Query("commentId") id: String): ResponseEntity<Any>
}
