package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.EmergencyContactConfig
import com.quanetia.xindao.entity.speech.EnvSceneBean

@Keep
 data class AppConfigBean (

    // 小咕蛋相关
    val eggs: List<EggModelBean>? = null,

    /// 环境列表
    val chatRoomStates: List<EnvSceneBean>? = null,

    // 用户协议链接
    val userProtocolUrl: String? = null,

    // 隐私政策链接
    val privacyPolicyUrl: String? = null,

    // 会员服务协议
    val memberPolicyUrl: String? = null,

    // 续费服务协议
    val renewPolicyUrl: String? = null,

    // 分享地址
    val sharedUrl: String? = null,

    // 企鹅支持、1开启、0关闭
    val qqPayEnable: Int = 1,

    // 白天音乐地址
    val dayMusic: String? = null,

    // 黑夜音乐地址
    val nightMusic: String? = null,

    // 白天小咕蛋Url
    val fireDayImg: String? = null,

    // 黑夜小咕蛋Url
    val fireNightImg: String? = null,

    // 心愿
    val wish: String? = null,

    // 性格
    val character: String? = null,

    // 特长
    val advantage: String? = null,

    // 近况
    val latest: String? = null,

    // 动态是否禁用 1 禁用 0 开启
    val momentDisabled: Int = 1,

    // 新年心情卡开关 0 关闭状态，1 开启
    val newYearMindCard: Int = 0,

    // 询价开关 1 不询价，0 询价
    val subscribeDisabled: Int? = null,

    // 加微信Id
    val wechatId: String? = null,

    // 成长任务链接
    val taskLink: String? = null,

    // 星团配置
    val memoryStarClusterConfig: List<MemoryStarStyleConfig>? = null,

    // 私人小岛H5活动链接
    val rebornWidgetUrl: String? = null,

    // 企微欢迎页id
    val wechatWorkId: String? = null,

    // 企微学员1v1链接
    val wechatWorkKfLink: String? = null,

    // 白天音乐
    val onboardingDayMusic: String? = null,

    // 夜晚音乐
    val onboardingNightMusic: String? = null,

    // 情绪急救页登记紧急联系人弹窗配置
    val emergencyContactDescConfig: EmergencyContactConfig? = null,

    // 新用户留存挽留面板 0 关闭状态，1 开启状态
    val newUserRetainEnable: Int? = null
) {

    /**
     * True only when subscribeDisabled is exactly 0, the "询价" setting. A missing value (null) or 1
     * both give false, so an absent flag never turns this on.
     */
    val newRecharge: Boolean
        get() {
            return subscribeDisabled != null && subscribeDisabled == 0
        }
}
