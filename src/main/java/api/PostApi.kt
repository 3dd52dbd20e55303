package api

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.PostDetailBean
import q8.a_2
import q8.f_2
import q8.o_2
import q8.t_2

interface PostApi {

    /**
     * Passing no eggId leaves the eggId query value null.
     */
    @f_2("talk/heal/egg/moment/latest/list")
    suspend fun momentList(@t_2("eggId") id: String? = null): ResponseEntity<List<PostDetailBean>>

    @f_2("talk/heal/egg/moment/detail")
    suspend fun getMomentDetail(@t_2("momentId") id: String): ResponseEntity<PostDetailBean>

    @f_2("talk/heal/egg/moment/comment/detail")
    suspend fun getCommentDetail(@t_2("commentId") commentId: String): ResponseEntity<PostCommentBean>

    /**
     * Paged comment list: lastId is null for the first page, and pageSize defaults to 10 per
     * request.
     */
    @f_2("talk/heal/egg/moment/comment/list")
    suspend fun getCommentList(
        @t_2("momentId") id: String,
        @t_2("type") type: Int,
        @t_2("action") action: Int,
        @t_2("lastId") lastId: String? = null,
        @t_2("pageSize") pageSize: Int = 10
    ): ResponseEntity<PageResp<PostCommentBean>>

    /**
     * The status query value carries the like state for the moment.
     */
    @f_2("talk/heal/egg/moment/liked")
    suspend fun likeMoment(@t_2("momentId") id: String, @t_2("status") type: Int): ResponseEntity<Any>

    /**
     * Same status-driven like call as likeMoment, but applied to a single comment.
     */
    @f_2("talk/heal/egg/moment/comment/liked")
    suspend fun likeComment(@t_2("commentId") id: String, @t_2("status") type: Int): ResponseEntity<Any>

    /**
     * Posts the comment body and returns the saved PostCommentBean.
     */
    @o_2("talk/heal/egg/moment/comment/save")
    suspend fun saveComment(@a_2 comment: PostCommentBody): ResponseEntity<PostCommentBean>

    @f_2("talk/heal/egg/moment/comment/deleted")
    suspend fun deleteComment(@t_2("commentId") id: String): ResponseEntity<Any>
}
