package com.quanetia.xindao.feature.base.utils

import com.quanetia.xindao.route.util.getHomeConfig

/**
 * Each getter returns the URL from the home config when it is non-null and non-empty, otherwise
 * the bundled constant.
 */
object WebPath {

    // 第三方共享详情介绍
    const val THIRD_SHARE = "https://www.partner.example/third_shared_info.html"

    /**
     * APP隐私政策
     */
    private const val PRIVACY_POLICY = "https://www.app.example/privacy_policy.html"

    /**
     * APP服务协议
     */
    private const val USER_AGREEMENT = "https://www.app.example/terms_of_service.html"

    /**
     * 续订协议
     */
    private const val RENEW_POLICY = "https://www.app.example/renew_policy.html"

    /**
     * 会员协议政策
     */
    private const val VIP_POLICY = "https://www.app.example/member_policy.html"

    /**
     * 隐私政策
     */
    fun getPrivacyPolicyUrl(): String? {
        // A null config value and an empty string are treated alike, so both fall back to
        // PRIVACY_POLICY.
        val privacyPolicyUrl: String? = getHomeConfig().value?.privacyPolicyUrl
        return if (privacyPolicyUrl.isNullOrEmpty()) {
            PRIVACY_POLICY
        } else {
            getHomeConfig().value?.privacyPolicyUrl
        }
    }

    /**
     * 服务协议
     */
    fun getUserProtocolUrl(): String? {
        val userProtocolUrl: String? = getHomeConfig().value?.userProtocolUrl
        return if (userProtocolUrl.isNullOrEmpty()) {
            USER_AGREEMENT
        } else {
            getHomeConfig().value?.userProtocolUrl
        }
    }

    /**
     * 续订协议
     */
    fun getRenewPolicyUrl(): String? {
        val renewPolicyUrl: String? = getHomeConfig().value?.renewPolicyUrl
        return if (renewPolicyUrl.isNullOrEmpty()) {
            RENEW_POLICY
        } else {
            getHomeConfig().value?.renewPolicyUrl
        }
    }

    /**
     * 会员协议政策
     */
    fun getVipPolicyUrl(): String? {
        val memberPolicyUrl: String? = getHomeConfig().value?.memberPolicyUrl
        return if (memberPolicyUrl.isNullOrEmpty()) {
            VIP_POLICY
        } else {
            getHomeConfig().value?.memberPolicyUrl
        }
    }
}
