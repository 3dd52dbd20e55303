/*
 * Resolves the URLs of the agreement and policy pages. Each getter prefers a field from
 * homeConfig.value and falls back to a built-in default when that field is missing, which includes
 * the case where no configuration has been loaded.
 */
package com.quanetia.xindao.feature.base.utils

import com.quanetia.xindao.route.util.homeConfig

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
        val privacyPolicyUrl: String? = homeConfig.value?.privacyPolicyUrl
        // The default is chosen when the config object is null or when this field is null or
        // empty. So callers get the constant until a non-empty value is configured.
        return if (privacyPolicyUrl.isNullOrEmpty()) {
            PRIVACY_POLICY
        } else {
            homeConfig.value?.privacyPolicyUrl
        }
    }

    /**
     * 服务协议
     */
    fun getUserProtocolUrl(): String? {
        val userProtocolUrl: String? = homeConfig.value?.userProtocolUrl
        return if (userProtocolUrl.isNullOrEmpty()) {
            USER_AGREEMENT
        } else {
            homeConfig.value?.userProtocolUrl
        }
    }

    /**
     * 续订协议
     */
    fun getRenewPolicyUrl(): String? {
        val renewPolicyUrl: String? = homeConfig.value?.renewPolicyUrl
        return if (renewPolicyUrl.isNullOrEmpty()) {
            RENEW_POLICY
        } else {
            homeConfig.value?.renewPolicyUrl
        }
    }

    /**
     * 会员协议政策
     */
    fun getVipPolicyUrl(): String? {
        val memberPolicyUrl: String? = homeConfig.value?.memberPolicyUrl
        return if (memberPolicyUrl.isNullOrEmpty()) {
            VIP_POLICY
        } else {
            homeConfig.value?.memberPolicyUrl
        }
    }
}
