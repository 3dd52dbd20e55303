package api

import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.chat.C2cChatBody
import com.quanetia.xindao.entity.chat.ChatHistoryBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.message.ChatTargetBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 和聊天相关的接口
 */
interface ChatApi {
    //获取聊天避风港列表
    @GET("sailing/list")
    suspend fun getChatList(@Query("uuidList") uuidList: String): ResponseEntity<List<ChatDetailBean>>

    //获取聊天避风港详情
    @GET("sailing/detail")
    suspend fun getSailDetail(@Query("id") id: String): ResponseEntity<ChatDetailBean>

    //获取发起聊天避风港列表
    @GET("sailing/sailList")
    suspend fun getSailList(
        @Query("lastTime") lastTime: Long?,
        @Query("pageSize") pageSize: Int = 30
    ): ResponseEntity<PageResp<ChatDetailBean>>

    //获取聊天内容
    @POST("sailing/querySailChat")
    suspend fun querySailChat(@Body req: C2cChatBody): ResponseEntity<PageResp<ChatHistoryBean>>

    //删除聊天自己的聊天内容
    @GET("sailing/delete")
    suspend fun deleteChat(@Query("id") id: String): ResponseEntity<Any>

    //屏蔽聊天成员
    @GET("sailing/black")
    suspend fun blockMember(@Query("uuid") uuid: String, @Query("type") type: Int): ResponseEntity<Any>

    //举报聊天成员
    @GET("sailing/member/report")
    suspend fun reportMember(
        @Query("id") id: String,
        @Query("type") type: Int,
        @Query("uuid") uuid: String
    ): ResponseEntity<Any>

    //发起聊天
    @POST("sailing/launch")
    suspend fun launchSail(@Body user: ChatTargetBody): ResponseEntity<ChatDetailBean>
}
