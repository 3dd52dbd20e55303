package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.post.EggMomentBean
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.entity.post.MomentPostBody
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.entity.post.RoleStoryDetailBean
import com.quanetia.xindao.entity.post.RoleStoryItemBean
import com.quanetia.xindao.entity.post.TheaterDetailBean
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MomentService {


    /**
     * 发布动态
     * @param comment MomentPostBody
     **/
    @POST("talk/heal/selfKing/moment/save")
    suspend fun publishMoment(@Body comment: MomentPostBody): ResponseEntity<String>

    /**
     * 获取动态详情
     * @param id String
     **/
    @GET("talk/heal/selfKing/moment/details")
    suspend fun getMomentDetail(@Query("id") id: String): ResponseEntity<PostDetailBean>

    /**
     * 获取我的动态列表
     * @param lastItemTime Long? 最后一条的发布时间戳
     * @param id String? 最后一条的id
     * @param pageSize Int 分页 limit
     **/
    @GET("talk/heal/selfKing/moment/user/list")
    suspend fun getMyMomentList(
        @Query("publishTimestamp") lastItemTime: Long? = null,
        @Query("id") id: String? = null,
        @Query("pageSize") pageSize: Int = 20
    ): ResponseEntity<PageResp<PostDetailBean>>

    /**
     * 根据蛋的code获取小剧场列表
     * @param eggId String? 蛋的code
     * @param pageSize Int 分页 limit
     * @param lastItemTime Long? 最后一条的发布时间戳
     **/
    @GET("talk/heal/selfKing/moment/theater/list")
    suspend fun getEggTheaterList(
        @Query("eggId") eggId: String?,
        @Query("pageSize") pageSize: Int = 20,
        @Query("publishTimestamp") lastItemTime: Long? = null,
        @Query("id") id: String? = null
    ): ResponseEntity<PageResp<TheaterItemBean>>

    /**
     * 根据蛋的code获取动态列表
     * @param eggId String? 蛋的code
     * @param lastItemTime Long? 最后一条的发布时间戳
     * @param pageSize Int 分页 limit
     **/
    @Deprecated("改成小剧场")
    @GET("talk/heal/selfKing/moment/latest/list")
    suspend fun getEggMomentList(
        @Query("eggId") eggId: String?,
        @Query("publishTimestamp") lastItemTime: Long? = null,
        @Query("id") id: String? = null,
        @Query("pageSize") pageSize: Int = 20
    ): ResponseEntity<PageResp<PostDetailBean>>

    /**
     * 获取最近有记录的蛋
     **/
    @GET("talk/heal/selfKing/moment/getLastRecordEggs")
    suspend fun getLatestAt(): ResponseEntity<List<String>>

    /**
     * 获取@列表
     * @param lastItemTime Long? 最后一条的发布时间戳
     * @param pageSize Int 分页 limit
     **/
    @GET("talk/heal/selfKing/moment/mention/list")
    suspend fun getReplyMeList(
        @Query("publishTimestamp") lastItemTime: Long?,
        @Query("pageSize") pageSize: Int = 20
    ): ResponseEntity<PageResp<ReplyMeListItem>>

    /**
     * 获取最新一条@
     **/
    @GET("talk/heal/selfKing/moment/latest/mention")
    suspend fun getLatestMention(): ResponseEntity<ReplyMeListItem>

    /**
     * 获取小组件展示的动态
     * @param eggUid String 蛋的uuid
     **/
    @GET("talk/heal/selfKing/moment/getWidgetDynamic")
    suspend fun getWidgetDynamic(@Query("eggUuid") eggUid: String): ResponseEntity<EggMomentBean>

    /**
     * 获取小组件展示的绘本
     **/
    @GET("talk/heal/selfKing/moment/getWidgetPictureBook")
    suspend fun getWidgetPictureBook(): ResponseEntity<EggMomentBean>

    /**
     * 提交评论
     * @param comment PostCommentBody 评论体
     **/
    @Deprecated("updated")
    @POST("talk/heal/egg/moment/comment/save")
    suspend fun submitComment(@Body comment: PostCommentBody): ResponseEntity<PostCommentBean>

    /**
     * 删除评论
     * @param id String 评论ID
     **/
    @GET("talk/heal/egg/moment/comment/detail")
    suspend fun getCommentDetail(@Query("commentId") commentId: String): ResponseEntity<PostCommentBean>

    @Deprecated("updated")
    @GET("talk/heal/egg/moment/comment/deleted")
    suspend fun delComment(@Query("commentId") id: String): ResponseEntity<Any>

    /**
     * 获取评论列表
     * @param id String 动态ID
     * @param type Int
     * 被评论的类型，0：动态，1：评论
     * @param lastId String? 最后一个id(分页的时候可以使用)，没有不传
     * @param pageSize Int 每页显示条目个数(默认20)
     **/
    @Deprecated("updated")
    @GET("talk/heal/egg/moment/comment/list")
    suspend fun getCommentList(
        @Query("momentId") id: String,
        @Query("type") type: Int,
        @Query("action") action: Int,
        @Query("lastId") lastId: String? = null,
        @Query("pageSize") pageSize: Int = 20
    ): ResponseEntity<PageResp<PostCommentBean>>

    /**
     * 获取小剧场详情
     * @param id String? 动态ID
     **/
    @GET("talk/heal/selfKing/moment/theater/detail")
    suspend fun getTheaterDetail(
        @Query("momentId") id: String? = null
    ): ResponseEntity<TheaterDetailBean>

    /**
     * 提交评论
     * @param comment PostCommentBody 评论体
     **/
    @POST("talk/heal/selfKing/moment/comment/save")
    suspend fun postComment(@Body comment: PostCommentBody): ResponseEntity<MomentCommentItem>

    /**
     * 评论点赞
     * @param id String 评论ID
     * @param type Int 1：点赞，0:取消点赞
     **/
    @Deprecated("updated")
    @GET("talk/heal/egg/moment/comment/liked")
    suspend fun likeComment(
        @Query("commentId") id: String,
        @Query("status") type: Int
    ): ResponseEntity<Any>

    /**
     * 帖子点赞
     * @param id String 帖子ID
     * @param type Int 1：点赞，0:取消点赞
     **/
    @Deprecated("updated")
    @GET("talk/heal/egg/moment/liked")
    suspend fun likeMoment(@Query("momentId") id: String, @Query("status") type: Int): ResponseEntity<Any>

    /**
     *帖子删除
     * @param id String 帖子ID
     **/
    @DELETE("talk/heal/selfKing/moment/remove")
    suspend fun delMoment(@Query("momentId") id: String): ResponseEntity<String>

    /**
     * 根据蛋ID获取最新动态列表
     * @param id String? 蛋ID
     **/
    @Deprecated("updated")
    @GET("talk/heal/egg/moment/latest/list")
    suspend fun momentList(@Query("eggId") id: String? = null): ResponseEntity<List<PostDetailBean>>

    /**
     * 获取帖子详情
     * @param id String 帖子ID
     **/
    @Deprecated("updated")
    @GET("talk/heal/egg/moment/detail")
    suspend fun momentDetail(@Query("momentId") id: String): ResponseEntity<PostDetailBean>

    /**
     * 限额查询
     **/
    @GET("talk/heal/selfKing/moment/checkLimit")
    suspend fun getMomentLimit(): ResponseEntity<UserMomentLimitMetaBean>

    /**
     * 往期故事列表
     **/
    @GET("talk/heal/selfKing/moment/pastStories")
    suspend fun getRoleStoryHistory(@Query("lastId") lastId: Long?,@Query("pageSize") pageSize:Int=18): ResponseEntity<PageResp<RoleStoryItemBean>>


    /**
     * 绘本故事详情
     **/
    @GET("talk/heal/selfKing/moment/pictureBookDetail")
    suspend fun getRoleStory(@Query("storyId") id:Long): ResponseEntity<RoleStoryDetailBean>

    /**
     * 触发第一个剧场
     **/
    @GET("talk/heal/selfKing/moment/theater/first/trigger")
    suspend fun openFirstTheater():ResponseEntity<String>

    /**
     * 标记小剧场评论已读
     **/
    @GET("talk/heal/selfKing/moment/theater/comment/read")
    suspend fun readTheaterComment(@Query("commentId") commentId:String? = null): ResponseEntity<Int>

}
