package com.quanetia.xindao.feature.base.utils

/**
 * Policy page addresses under the names the login and VIP dialogs use; each is [WebPath]'s
 * (the server's config when it sends one, else the built-in page).
 */
object UrlConfig {

    val userAgreementUrl: String? get() = WebPath.getUserProtocolUrl()

    val privacyPolicyUrl: String? get() = WebPath.getPrivacyPolicyUrl()

    fun membershipUrl(): String? = WebPath.getVipPolicyUrl()

    fun autoRenewUrl(): String? = WebPath.getRenewPolicyUrl()
}
