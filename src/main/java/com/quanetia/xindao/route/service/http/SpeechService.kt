/*
 * Declares the HTTP endpoints behind the healing chat feature as one Retrofit interface of suspend
 * functions, each returning a ResponseEntity wrapper around the server's payload. A call site gets
 * an implementation from a Retrofit instance and awaits a method. Retrofit then turns the @Query
 * arguments into the query string and serializes any @Body object as the request body. Many
 * methods take a healId string, so a caller holding that value can keep one session going through
 * pings, pauses, picture or text questions and the end call. A few methods share one path: two
 * switch updates share user/switch/update, and two psychology-test submits share one submit path
 * with different body types.
 */
package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.annoce.UpLoadFileType
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleData
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleUpdateSwitchModel
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationRequestModel
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.entity.speech.ActionToggleReqBody
import com.quanetia.xindao.entity.speech.BreakRecommendOption
import com.quanetia.xindao.entity.speech.BrataTroHomeUnreadDotBean
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean
import com.quanetia.xindao.entity.speech.EmergencyContactBean
import com.quanetia.xindao.entity.speech.EmergencyContactBody
import com.quanetia.xindao.entity.speech.HealingActionCardBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionBean
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiActionBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiRetryBody
import com.quanetia.xindao.entity.speech.HealingTamagotchiSubmitBody
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.HealingUserEventBody
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.speech.MindTravelRetryBody
import com.quanetia.xindao.entity.speech.MindTravelSubmitBody
import com.quanetia.xindao.entity.speech.MonthlyMetaBean
import com.quanetia.xindao.entity.speech.ReadMindSaveBody
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import com.quanetia.xindao.entity.speech.RecommendQuestionBean
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.entity.speech.SpeechImageBody
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.entity.speech.SpeechMessageBean
import com.quanetia.xindao.entity.speech.SpeechPostResult
import com.quanetia.xindao.entity.speech.SpeechQuestionBody
import com.quanetia.xindao.entity.speech.SpeechReportAnswerBody
import com.quanetia.xindao.entity.speech.SpeechReportMeta
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.entity.speech.SpeechWeekMoodBean
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.entity.speech.StarTalkBaseBean
import com.quanetia.xindao.entity.speech.StarTalkByHealIdBaseBean
import com.quanetia.xindao.entity.speech.StarTalkUserBean
import com.quanetia.xindao.entity.speech.SubmitRMindBody
import com.quanetia.xindao.entity.speech.SubmitStarTalkBody
import com.quanetia.xindao.entity.speech.TalkerVoiceBean
import com.quanetia.xindao.entity.speech.TapeTextReqBody
import com.quanetia.xindao.entity.speech.UserPlatformEventBody
import com.quanetia.xindao.entity.speech.WeekSignDetailMeta

import java.io.File

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each method is a suspend function, so a call may only run inside a coroutine and suspends until
 * the HTTP exchange finishes. Under Retrofit's suspend support, a non-2xx status is raised as an
 * HttpException rather than returned. Where the declared return type is nullable, an empty
 * response body comes back as null. Where it is not nullable, such as the tape, travel and
 * tamagotchi calls, an empty body makes the call throw instead. Kotlin default arguments are
 * filled in at the call site, so a parameter defaulting to 0 is still sent as 0.
 */
interface SpeechService {

    /**
     * 会话初始化
     */
    @GET("talk/heal/session/create/v2")
    suspend fun createSpeech(
        @Query("eggId") eggId: String,
        @Query("channel") channel: String,
        @Query("silentMode") silentMode: Int = 0,
        @Query("healMode") healMode: Int? = null,
    ): ResponseEntity<ChatSessionInfoBean>

    /**
     * 发送对话
     */
    @POST("talk/heal/session/question/execute/v4")
    suspend fun postSpeech(
        @Body question: SpeechQuestionBody
    ): ResponseEntity<SpeechPostResult>?

    @POST("talk/heal/session/question/picture/execute")
    suspend fun postImageSpeech(
        @Body question: SpeechImageBody
    ): ResponseEntity<SpeechPostResult>?

    /**
     * 保持心跳
     */
    @GET("talk/heal/session/ping")
    suspend fun keepAlive(
        @Query("healId") healId: String,
        @Query("rollbackTimestamp") rollback: Long? = null,
        @Query("halfConventionFlag") halfConventionFlag: Int? = null
    ): ResponseEntity<Int>

    /**
     * 语音异常监测
     */
    @GET("talk/heal/session/voice/exception")
    suspend fun recognizeException(
        @Query("healId") healId: String
    ): ResponseEntity<Int>?

    @GET("talk/heal/session/pause")
    suspend fun pauseSpeech(
        @Query("healId") healId: String
    ): ResponseEntity<Any>?

    /**
     * 彩蛋信息
     */
    @GET("talk/heal/egg/detail")
    suspend fun eggDetail(
        @Query("eggId") eggId: String
    ): ResponseEntity<EggModelBean>?

    /**
     * 创建星图
     */
    @GET("talk/heal/star/diagram/create")
    suspend fun createStarTalk(
        @Query("eggId") id: String?
    ): ResponseEntity<StarTalkBaseBean>?

    @GET("talk/heal/star/diagram/detail")
    suspend fun getStarTalkDetail(
        @Query("starDiagramId") id: String
    ): ResponseEntity<StarTalkUserBean>?

    /**
     * 结束会话
     */
    @GET("talk/heal/session/end")
    suspend fun endSpeech(
        @Query("healId") healId: String,
        @Query("halfConventionFlag") halfConventionFlag: Int? = null,
        @Query("skipGoodbyeFlag") skipGoodbyeFlag: Int? = null
    ): ResponseEntity<SpeechEndResult>?

    /**
     * 结束心理测试
     */
    @GET("talk/heal/psychology/test/end")
    suspend fun endPsychology(
        @Query("psychologyTestId") id: String? = null,
        @Query("silentMode") mute: Int = 0
    ): ResponseEntity<String>?

    /**
     * 获取用户会话列表
     */
    @GET("talk/heal/session/list/v3")
    suspend fun gatherSessionList(
        @Query("timestamp") timestamp: Long? = null,
        @Query("pageSize") pageSize: Int = 0
    ): ResponseEntity<PageResp<SpeechSessionMetaBean>>?

    @GET("talk/heal/session/detail/v2")
    suspend fun sessionDetail(
        @Query("healId") healId: String
    ): ResponseEntity<SpeechSessionMetaBean>?

    @GET("talk/heal/session/delete")
    suspend fun delRecord(
        @Query("id") id: String,
        @Query("type") type: Int,
    ): ResponseEntity<String>?

    @GET("talk/heal/session/goal/update")
    suspend fun modifyDiaryTheme(
        @Query("goal") theme: String
    ): ResponseEntity<String>?

    /**
     * 获取心语标签
     */
    @GET("talk/heal/mind/word")
    suspend fun nextCardTags(
        @Query("healId") healId: String,
        @Query("excludeIds") excludeIds: String?
    ): ResponseEntity<List<ReadMindTagBean>>?

    /**
     * 回忆小屋：周情绪报表
     */
    @GET("talk/heal/session/mood/v3")
    suspend fun newWeekMoodList(
        @Query("timestamp") timestamp: Long
    ): ResponseEntity<SpeechWeekMoodBean>?

    /**
     * 回忆小屋：月度心情
     */
    @GET("talk/heal/session/mood/month")
    suspend fun monthlyMoodList(
        @Query("timestamp") timestamp: Long
    ): ResponseEntity<MonthlyMetaBean>?

    /**
     * 回忆小屋：记忆星球
     */
    @GET("talk/heal/memory/page")
    suspend fun getMemoryList(
        @Query("eggId") eggId: String,
        @Query("lastId") lastId: String? = null,
        @Query("pageSize") pageSize: Int = 0
    ): ResponseEntity<PageResp<MemoryMetaBean>>?

    /**
     * 回忆小屋：心情瓶
     */
    @GET("talk/heal/memory/list")
    suspend fun getBottleList(
        @Query("eggId") eggId: String,
    ): ResponseEntity<List<MemoryMetaBean>>?

    /**
     * 周报告详情
     */
    @GET("talk/heal/weekly/detail")
    suspend fun getReportDetail(
        @Query("weeklyId") id: String
    ): ResponseEntity<SpeechWeekReportBean>?

    /**
     * 信件详情
     */
    @GET("talk/heal/letter/detail")
    suspend fun letterDetail(
        @Query("letterId") letterId: String
    ): ResponseEntity<SpeechLetterBean>?

    /**
     * 信件已读
     */
    @GET("talk/heal/letter/read")
    suspend fun readLetter(
        @Query("letterId") letterId: String
    ): ResponseEntity<Any>?

    /**
     * 明信片详情
     */
    @GET("talk/heal/postcard/detail")
    suspend fun letterDetailV2(
        @Query("postcardId") letterId: String
    ): ResponseEntity<SpeechLetterBean>?

    /**
     * 明信片标记已读
     */
    @GET("talk/heal/postcard/mark/read")
    suspend fun letterRead(
        @Query("postcardId") letterId: String,
        @Query("type") type: Int
    ): ResponseEntity<Any>?

    /**
     * 周报告标记已读
     */
    @GET("talk/heal/weekly/mark/read")
    suspend fun readReport(
        @Query("weeklyId") id: String
    ): ResponseEntity<Any>?

    /**
     * 报告回答
     */
    @POST("talk/heal/weekly/question/answer")
    suspend fun answerReport(
        @Body body: SpeechReportAnswerBody
    ): ResponseEntity<String>?

    @POST("ai/report")
    suspend fun report(
        @Body body: SpeechReportMeta
    ): ResponseEntity<Any>?

    /**
     * 虫洞消息列表
     */
    @GET("talk/heal/meet/match/info")
    suspend fun meetList(): ResponseEntity<List<SpeechMeetInfo>>?

    @GET("talk/heal/meet/enter")
    suspend fun updateMeetConf(
        @Query("imHello") imHello: Int, @Query("healCheck") healCheck: Int,
    ): ResponseEntity<Any>?

    @GET("talk/heal/meet/latest/info")
    suspend fun latestMeet(): ResponseEntity<SpeechMeetInfo>?

    @GET("talk/heal/session/brushed/wall/voice")
    suspend fun breakGoodbyeVoice(
        @Query("type") type: Int,
        @Query("healId") healId: String?
    ): ResponseEntity<String>?

    @GET("user/survey/retain/topic")
    suspend fun getBreakGoodbyeOptions(
        @Query("healId") healId: String?
    ): ResponseEntity<List<BreakRecommendOption>>?

    @GET("user/survey/retain/choose")
    suspend fun onBreakGoodbyeOptions(
        @Query("healId") healId: String?,
        @Query("chooseOption") option: String?
    ): ResponseEntity<Any>?

    /**
     * 检查内容是否有效
     */
    @GET("talk/heal/psychology/test/check/content")
    suspend fun checkInvalid(
        @Query("content") content: String?
    ): ResponseEntity<String>?

    /**
     * 创建心理测试
     */
    @GET("talk/heal/psychology/test/create")
    suspend fun createPsychologyByHealId(
        @Query("healId") healId: String?,
        @Query("silentMode") mute: Int?,
        @Query("eggId") id: String?,
        @Query("psychologyTestType") psychologyTestType: Int?,
    ): ResponseEntity<StarTalkByHealIdBaseBean>?

    /**
     * 心理测试推荐问题
     */
    @GET("talk/heal/psychology/test/recommend/question")
    suspend fun recommendQuestion(
        @Query("psychologyTestId") psychologyTestId: String?,
        @Query("topicId") topicId: String?
    ): ResponseEntity<RecommendQuestionBean>?

    /**
     * 更新分享开关
     */
    @GET("user/switch/update")
    suspend fun reportShare(
        @Query("type") type: String, @Query("flag") flag: Int = 0
    ): ResponseEntity<Any>?

    /**
     * 更新推送开关
     */
    @GET("user/switch/update")
    suspend fun updatePush(
        @Query("type") type: String, @Query("flag") flag: Int = 0
    ): ResponseEntity<Any>?

    @POST("talk/heal/psychology/test/submit")
    suspend fun submitNewStarTalk(
        @Body body: SubmitStarTalkBody
    ): ResponseEntity<RecommendQuestionBean>?

    @POST("talk/heal/psychology/test/submit")
    suspend fun submitNewRmind(
        @Body body: SubmitRMindBody
    ): ResponseEntity<RecommendQuestionBean>?

    /** Keeps the mind card picked in a finished mind-card game. */
    @POST("talk/heal/psychology/test/card/save")
    suspend fun saveReadMind(@Body body: ReadMindSaveBody): ResponseEntity<Any?>

    /**
     * Pages through notifications with a pushTimestamp cursor wrapped in PageResp. With ts left
     * null, Retrofit drops the pushTimestamp parameter entirely. pageSize is always sent, and when
     * the caller omits it the request carries pageSize=0. How the server reads zero cannot be told
     * from this interface, so callers wanting a definite page length should pass one.
     */
    @GET("user/notification/message/list")
    suspend fun messageList(
        @Query("pushTimestamp") ts: Long? = null, @Query("pageSize") pageSize: Int = 0
    ): ResponseEntity<PageResp<SpeechMessageBean>>?

    @POST("stats/new-user-events/report")
    suspend fun eventUser(@Body body: UserPlatformEventBody): ResponseEntity<String>?

    @POST("stats/new-user-heal/report")
    suspend fun eventUserHeal(@Body body: HealingUserEventBody): ResponseEntity<String>?

    /**
     * IM事件上报
     */
    @GET("talk/heal/session/audio/report")
    suspend fun reportIMEvent(
        @Query("answerId") answerId: String, @Query("link") link: String,
    ): ResponseEntity<Any>?

    @GET("talk/heal/session/special/analy/response")
    suspend fun afterHealGame(
        @Query("questionId") questionId: String,
        @Query("silentMode") silentMode: Int,
        @Query("endEarly") endEarly: Int,
    ): ResponseEntity<String>?

    @GET("talk/heal/session/half/convention/reply")
    suspend fun afterHalfCvs(
        @Query("healId") healId: String?,
        @Query("silentMode") silentMode: Int = 0
    ): ResponseEntity<SpeechPostResult>?

    /**
     * 周签到信息
     */
    @GET("talk/heal/signing/get")
    suspend fun getWeekSignList(): ResponseEntity<WeekSignDetailMeta>?

    /**
     * 领取签到奖励
     */
    @GET("talk/heal/signing/receive")
    suspend fun receiveReward(
        @Query("signInId") id: String
    ): ResponseEntity<String>?

    /**
     * 礼包列表
     */
    @GET("talk/heal/pack/list")
    suspend fun recGiftList(
        @Query("healId") healId: String
    ): ResponseEntity<List<RecGiftBean>>?

    /**
     * 领取礼包
     */
    @GET("talk/heal/pack/receive")
    suspend fun receiveGift(
        @Query("packId") packId: String
    ): ResponseEntity<Any>?

    /**
     * 拒绝分析邀请
     */
    @GET("talk/heal/session/analy/invite/decline")
    suspend fun userCancelAnalyze(
        @Query("questionId") healId: String,
        @Query("analyType") analyType: String
    ): ResponseEntity<String>?

    /**
     * 获取角色声音
     */
    @GET("talk/heal/egg/choose/list")
    suspend fun getTalkerVoice(): ResponseEntity<List<TalkerVoiceBean>>?

    /**
     * 穿戴皮肤
     */
    @GET("talk/heal/egg/skin/wear")
    suspend fun wearSkin(
        @Query("eggId") eggId: String, @Query("skinId") skinId: Int
    ): ResponseEntity<Any>?

    @UpLoadFileType
    @JvmSuppressWildcards
    @POST("picture/upload")
    suspend fun uploadPicture(
        @Query("type") type: Int,
        @Query("pictureType") pictureType: String?,
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Query("uploadType") uploadType: Int?,
        @Query("pictureTimestamp") pictureTimestamp: Long?,
        @Body picture: Map<String, File>
    ): ResponseEntity<PictureEntity>

    /**
     * 危机通知
     */
    @GET("talk/heal/session/crisis/notify")
    suspend fun sendEmergencyText(
        @Query("healId") healId: String,
    ): ResponseEntity<String>?

    @GET("user/emergency/contact")
    suspend fun getEmergencyContact(): ResponseEntity<EmergencyContactBean>?

    @POST("user/emergency/contact/save")
    suspend fun saveEmergencyContact(@Body body: EmergencyContactBody): ResponseEntity<String>?

    /**
     * 磁带配置
     */
    @GET("talk/heal/tape/setting/get")
    suspend fun getTapeConf(): ResponseEntity<HealingTapeConfBean>

    /**
     * Both parameters have defaults, but they behave differently. type is always sent and becomes
     * type=0 when omitted. healId defaults to null, and Retrofit then leaves it out of the query
     * string. So genQuickTape() with no arguments sends only type=0, while genQuickTape(1, "h")
     * sends type=1&healId=h.
     */
    @GET("talk/heal/tape/generate")
    suspend fun genQuickTape(
        @Query("type") type: Int = 0,
        @Query("healId") healId: String? = null,
    ): ResponseEntity<String>

    /**
     * Posts the same HealingTapeConfBean type that getTapeConf returns. A caller can therefore
     * read the tape settings, change fields, and send the object back. The parameter is named
     * question but carries the whole configuration as the JSON body. The result is the
     * ResponseEntity's String payload.
     */
    @POST("talk/heal/tape/setting/save")
    suspend fun pushTapeConf(
        @Body question: HealingTapeConfBean
    ): ResponseEntity<String>

    /**
     * Sends a TapeTextReqBody as the request body to a path under user/scheduled/task. The
     * server's answer is read as an Int inside ResponseEntity. The type is not nullable, so an
     * empty body makes the suspend call throw instead of yielding null.
     */
    @POST("user/scheduled/task/tapeGenerate")
    suspend fun textToTape(
        @Body body: TapeTextReqBody
    ): ResponseEntity<Int>

    /**
     * Takes no arguments and fetches a HealingTapeResMeta. The request path sits under the tape
     * egg animation route. Because the return type is non-nullable, callers must handle a thrown
     * exception for an empty or failed response rather than checking for null.
     */
    @GET("talk/heal/tape/egg/animation")
    suspend fun getTapeResource(): ResponseEntity<HealingTapeResMeta>

    /**
     * Looks up one tape by id. The id is nullable, and when it is null Retrofit omits the tapeId
     * parameter altogether instead of sending an empty value. The request still goes out, and the
     * server then answers without knowing which tape is meant.
     */
    @GET("talk/heal/tape/detail")
    suspend fun getTapeDetail(
        @Query("tapeId") id: String?
    ): ResponseEntity<HealingTapeDetailBean>

    /**
     * 星际旅行详情
     */
    @GET("user/interstellar/detail")
    suspend fun getMindTravel(
        @Query("interstellarId") interstellarId: String?,
    ): ResponseEntity<HealingMindTravelBean>

    /**
     * 获取结束语
     */
    @GET("user/interstellar/finalAnswer")
    suspend fun getMindTravelEnd(
        @Query("interstellarId") interstellarId: String?
    ): ResponseEntity<HealingMindTravelBean>

    /**
     * Together with getMindTravel, getMindTravelEnd and retryMindTravel, it forms the interstellar
     * group of calls, all under user/interstellar. The two reads take an interstellarId query
     * value. This submit and the retry below instead send their data as POST bodies, and both
     * report back only a String payload.
     */
    @POST("user/interstellar/submit")
    suspend fun submitMindTravel(
        @Body body: MindTravelSubmitBody
    ): ResponseEntity<String>

    /**
     * The retry counterpart of submitMindTravel, posting a MindTravelRetryBody to the retry path.
     * Its String result is unwrapped the same way as the submit. An empty body throws here too,
     * because the declared type is not nullable.
     */
    @POST("user/interstellar/retry")
    suspend fun retryMindTravel(
        @Body body: MindTravelRetryBody
    ): ResponseEntity<String>

    /**
     * Fetches a possibility box by boxId. A null boxId leaves the parameter out of the URL. The
     * returned HealingBlindBoxBean is a different type from the HealingBlindBoxOptionBean that
     * openBlindBoxOption yields for a single opened choice.
     */
    @GET("user/possibilityBox/detail")
    suspend fun getBlindBox(
        @Query("boxId") boxId: String?
    ): ResponseEntity<HealingBlindBoxBean>

    /**
     * Opens one option of a box and is addressed by boxId plus sortOrder. Both values are
     * nullable, and each null one is dropped from the query string. With boxId="b" and sortOrder=2
     * the URL ends in ?boxId=b&sortOrder=2, and with sortOrder null it ends in ?boxId=b.
     */
    @GET("user/possibilityBox/open")
    suspend fun openBlindBoxOption(
        @Query("boxId") boxId: String?,
        @Query("sortOrder") sortOrder: Int?,
    ): ResponseEntity<HealingBlindBoxOptionBean>

    /**
     * 情绪报告
     */
    @GET("talk/heal/emotional/report/detail")
    suspend fun getThreeDayReport(
        @Query("emotionalReportId") id: String
    ): ResponseEntity<HealingEmotionalReportBean>

    /**
     * 行动卡详情
     */
    @GET("user/actionCard/detail")
    suspend fun getActionDetail(
        @Query("cardId") cardId: String?
    ): ResponseEntity<HealingActionCardBean>

    /**
     * Posts an ActionToggleReqBody to flip one item on an action card that getActionDetail can
     * load. The server's answer comes back as a Boolean inside ResponseEntity, which callers can
     * read as the reply to the toggle request.
     */
    @POST("user/actionCard/item/toggle")
    suspend fun toggleAction(
        @Body body: ActionToggleReqBody
    ): ResponseEntity<Boolean>

    /**
     * Loads tamagotchi animation frames as a list of PngAnimatePack. It takes no arguments, unlike
     * getTamagotchiDetail below, which needs a tamagotchiId. The list type is not nullable, so an
     * empty body raises an exception rather than returning null.
     */
    @GET("user/tamagotchi/animation")
    suspend fun getTamagotchiAnim(): ResponseEntity<List<PngAnimatePack>>

    /**
     * Fetches one tamagotchi by id. The id is a non-null String, so the tamagotchiId parameter is
     * always present in the request. The detail arrives as HealingTamagotchiBean.
     */
    @GET("user/tamagotchi/detail")
    suspend fun getTamagotchiDetail(
        @Query("tamagotchiId") id: String
    ): ResponseEntity<HealingTamagotchiBean>

    /**
     * Posts a chat turn for the tamagotchi and receives a HealingTamagotchiActionBean. This is the
     * only tamagotchi call whose reply is a structured object rather than a String or a list.
     */
    @POST("user/tamagotchi/chat")
    suspend fun submitTamagotchi(
        @Body body: HealingTamagotchiSubmitBody
    ): ResponseEntity<HealingTamagotchiActionBean>

    /**
     * Posts a HealingTamagotchiRetryBody. Unlike submitTamagotchi, the result is just the String
     * payload of ResponseEntity, so no action object comes back from a retry.
     */
    @POST("user/tamagotchi/retry")
    suspend fun retryTamagotchi(
        @Body body: HealingTamagotchiRetryBody
    ): ResponseEntity<String>


    @POST("talk/heal/session/soul-portrait/narrate")
    suspend fun narrateSoulPortrait(
        @Query("healId") healId: String,
        @Query("silentMode") silentMode: Int? = null
    ): ResponseEntity<HealingPortraitBean>


    /**
     * 生成今日回声
     */
    @GET("user/quotes/refresh")
    suspend fun getUserDiaryData(@Query("timestamp") time: Long): ResponseEntity<DiaryMoodBean>

    /**
     * 互动卡片列表
     */
    @GET("talk/heal/session/interaction/list")
    suspend fun cardCaseList(@Query("healId") healId: String): ResponseEntity<List<HealingInteractionMsg>>

    /**
     * 周报告详情
     */
    @GET("talk/heal/weekly/v2/detail")
    suspend fun getWeeklyReport(
        @Query("weeklyId") id: String
    ): ResponseEntity<HealingWeekReportDetail>

    /**
     * The v2 mark-read call paired with getWeeklyReport above, keyed by the same weeklyId. It is
     * separate from readReport, which targets the older weekly mark-read path and returns a
     * nullable Any rather than a non-null String.
     */
    @GET("talk/heal/weekly/v2/mark/read")
    suspend fun readWeekReport(
        @Query("weeklyId") id: String
    ): ResponseEntity<String>

    /**
     * Takes no parameters and returns the whole schedule in one BrataTroScheduleData.
     */
    @GET("user/scheduled/task/list")
    suspend fun getScheduledTaskList(): ResponseEntity<BrataTroScheduleData>

    /**
     * Posts a BrataTroScheduleUpdateSwitchModel to change a scheduled task's switch. The result is
     * only a String payload. A caller wanting the updated schedule has to call
     * getScheduledTaskList again, since nothing else is returned here.
     */
    @POST("user/scheduled/task/updateSwitch")
    suspend fun updateScheduleTaskSwitch(
        @Body model: BrataTroScheduleUpdateSwitchModel
    ): ResponseEntity<String>

    /**
     * Posts a BrataTroScheduleMeditationRequestModel to the update-schedule-time path. The reply
     * is read as a Long inside ResponseEntity. Its meaning is not shown here, but the type matches
     * the Long scheduleTime that pushScheduledTalkHeal accepts.
     */
    @POST("user/scheduled/task/updateScheduleTime")
    suspend fun updateScheduleMeditationTime(
        @Body model: BrataTroScheduleMeditationRequestModel
    ): ResponseEntity<Long>

    /**
     * Sends a scheduleTime as a Long query value on a GET request. Because the parameter is a
     * non-null primitive, it is always present in the URL. The reply is a String payload.
     */
    @GET("user/scheduled/task/pushScheduledTalkHeal")
    suspend fun pushScheduledTalkHeal(
        @Query("scheduleTime") scheduleTime: Long
    ): ResponseEntity<String>

    /**
     * 生成音频
     */
    @GET("talk/heal/tape/generate/rebornFirstDayMorningTape")
    suspend fun generateAudio(@Query("chapterId") id: Long): ResponseEntity<Boolean>

    /**
     * Takes no parameters and returns one BrataTroHomeUnreadDotBean per entry in a list.
     */
    @GET("user/badge/stats/get")
    suspend fun getHomeRedDotList(): ResponseEntity<List<BrataTroHomeUnreadDotBean>>

    /**
     * Clears one home badge, named by tabType, from the list that getHomeRedDotList returns.
     * tabType is non-null, so the parameter is always sent. The value must match whatever tab
     * identifier the server uses in that list.
     */
    @GET("user/badge/stats/read")
    suspend fun markHomeRedDotRead(@Query("tabType") tabType: String): ResponseEntity<String>
}
