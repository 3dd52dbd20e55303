package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.lifeplan.LifePlanCertificateBean
import com.quanetia.xindao.entity.lifeplan.LifePlanChapterBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyListBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyStartCardBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTaskMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyUrgeMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.entity.lifeplan.LifePlanFishCardMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenAnswerBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionListBean
import com.quanetia.xindao.entity.lifeplan.LifePlanSimpleDetailBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LifePlanService {

    /**
     * chapterId is nullable here, unlike in clanAgainOpen, and a null value is left out of the
     * query string.
     */
    @GET("reborn/againOpen")
    suspend fun againOpen(@Query("chapterId") chapterId: Long?): ResponseEntity<LifePlanDetailBean>

    @GET("reborn/clanAgainOpen")
    suspend fun clanAgainOpen(@Query("chapterId") chapterId: Long): ResponseEntity<LifePlanVipProductInfoBean>

    // 获取 问题列表
    @GET("reborn/getProblem")
    suspend fun getProblem(): ResponseEntity<LifePlanOpenQuestionListBean>

    // 提交 回答内容
    @POST("reborn/submitQuestion")
    suspend fun submitQuestion(@Body req: LifePlanOpenAnswerBean): ResponseEntity<LifePlanDetailBean>

    /**
     * Returns the lighter LifePlanSimpleDetailBean rather than the full detail bean.
     */
    @GET("reborn/getGrowthTrajectory")
    suspend fun getGrowthTrajectory(@Query("chapterId") chapterId: Long): ResponseEntity<LifePlanSimpleDetailBean>

    /**
     * Returns the same LifePlanDailyUrgeMeta type as getWidgetUrge, but selects it by chapter and
     * day number instead of taking no arguments.
     */
    @GET("reborn/getUrge")
    suspend fun getUrge(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<LifePlanDailyUrgeMeta>

    @GET("reborn/getWidgetUrge")
    suspend fun getWidgetUrge(): ResponseEntity<LifePlanDailyUrgeMeta>

    @GET("reborn/getPlanCard")
    suspend fun getPlanCard(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<LifePlanDailyTaskMeta>

    // 获取心愿单
    @GET("reborn/getTodoList")
    suspend fun getTodoList(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<LifePlanDailyTodoListMeta>

    /**
     * getWidgetTodoList and getWidgetTodoListV2 hit different paths but decode into the same
     * LifePlanDailyTodoListMeta type.
     */
    @GET("reborn/getWidgetTodoList")
    suspend fun getWidgetTodoList(): ResponseEntity<LifePlanDailyTodoListMeta>

    @GET("reborn/getWidgetTodoList/v2")
    suspend fun getWidgetTodoListV2(): ResponseEntity<LifePlanDailyTodoListMeta>

    // 修改心愿单任务状态
    @GET("reborn/updateTodoTaskState")
    suspend fun updateTodoTaskState(
        @Query("todoTaskId") todoTaskId: Long,
        @Query("state") state: Int
    ): ResponseEntity<Boolean>

    // 修改心愿单任务状态
    @GET("reborn/updateTodoTaskState/v2")
    suspend fun updateTodoTaskStateV2(
        @Query("todoTaskId") todoTaskId: Int,
        @Query("state") state: Int
    ): ResponseEntity<Boolean>

    /**
     * category defaults to 0 when the caller leaves it out.
     */
    @GET("reborn/getPlanWall")
    suspend fun getPlanWallDaily(
        @Query("chapterId") chapterId: Long,
        @Query("category") category: Int = 0
    ): ResponseEntity<LifePlanDailyListBean>

    /**
     * Unlike the daily calls, this one selects the review by stageNum within the chapter.
     */
    @GET("reborn/getChapterReview")
    suspend fun getChapterReview(
        @Query("chapterId") chapterId: Long,
        @Query("stageNum") stageNum: Int
    ): ResponseEntity<LifePlanStageReviewBean>

    /**
     * Posts a whole LifePlanDetailBean as the request body, and the reply payload is untyped.
     */
    @POST("reborn/viewInfo")
    suspend fun viewInfo(@Body chapterId: LifePlanDetailBean): ResponseEntity<Any>

    /**
     * lastId defaults to null and is then omitted from the query; pageSize has no default and must
     * always be given.
     */
    @GET("reborn/getChapterList")
    suspend fun getChapterList(
        @Query("lastId") lastId: Long? = null,
        @Query("pageSize") pageSize: Int
    ): ResponseEntity<PageResp<LifePlanChapterBean>>

    /**
     * Takes the same parameters and returns the same PageResp<LifePlanChapterBean> as
     * getChapterList, but sends them to the Desc path.
     */
    @GET("reborn/getChapterListDesc")
    suspend fun getChapterListDesc(
        @Query("lastId") lastId: Long? = null,
        @Query("pageSize") pageSize: Int
    ): ResponseEntity<PageResp<LifePlanChapterBean>>

    /**
     * Goes to the v2 product-info path and decodes the same LifePlanVipProductInfoBean type that
     * clanAgainOpen returns.
     */
    @GET("reborn/getProductInfo/v2")
    suspend fun getProductInfo(@Query("chapterId") chapterId: Long): ResponseEntity<LifePlanVipProductInfoBean>

    /**
     * Returns a list of start cards for the chapter and day, while getStartCard below returns a
     * single LifePlanDailyStartCardBean for the same inputs.
     */
    @GET("reborn/getStartCardList")
    suspend fun getStartCardList(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<List<LifePlanDailyStartCardBean>>

    /**
     * Reads the getPlanCard/v2 path but decodes into LifePlanNewDailyTodoListMeta, not the
     * LifePlanDailyTaskMeta that getPlanCard returns.
     */
    @GET("reborn/getPlanCard/v2")
    suspend fun getNewTodoList(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<LifePlanNewDailyTodoListMeta>

    @GET("reborn/getStartCard")
    suspend fun getStartCard(
        @Query("chapterId") chapterId: Long,
        @Query("dayNum") dayNum: Int
    ): ResponseEntity<LifePlanDailyStartCardBean>

    @GET("reborn/getFishingCardList")
    suspend fun getFishingCardList(@Query("chapterId") chapterId: Long): ResponseEntity<LifePlanFishCardMeta>

    /**
     * eggId is a String while chapterId is a Long, and both go out as query parameters on a GET.
     */
    @GET("reborn/selectedPartner")
    suspend fun selectedPartner(
        @Query("eggId") eggId: String,
        @Query("chapterId") chapterId: Long
    ): ResponseEntity<Any>

    @GET("reborn/getCompletionCertificate")
    suspend fun getCompletionCertificate(@Query("chapterId") chapterId: Long): ResponseEntity<LifePlanCertificateBean>
}
