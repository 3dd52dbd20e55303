package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Either token may be absent. A null token, blank field, missing expiry or expiry not after nowMs
 * makes it invalid.
 */
@Keep
data class VoiceTokenConfigBean(
    val byteDanceVoiceTokenVO: BytedanceVoiceToken? = null,
    val aliyunVoiceTokenVO: AliyunVoiceToken? = null,
) {
    /**
     * 判断 Aliyun token 是否可用且未过期
     */
    fun hasValidAliyunToken(nowMs: Long): Boolean =
        aliyunVoiceTokenVO?.let { token ->
            token.apiKey.isNotBlank() &&
                token.expireAtMillis()?.let { it > nowMs } == true
        } == true

    /**
     * 判断 ByteDance token 是否可用且未过期
     */
    fun hasValidByteDanceToken(nowMs: Long): Boolean =
        byteDanceVoiceTokenVO?.let { token ->
            token.appId.isNotBlank() &&
                token.accessToken.isNotBlank() &&
                token.resourceId.isNotBlank() &&
                token.expireAtMillis()?.let { it > nowMs } == true
        } == true

    /**
     * 判断任一语音 token 是否可用
     */
    fun hasValidVoiceToken(nowMs: Long): Boolean {
        val hasValidAliyunToken = hasValidAliyunToken(nowMs)
        val hasValidByteDanceToken = hasValidByteDanceToken(nowMs)
        // Both checks run first. True if at least one provider's token passes.
        return hasValidAliyunToken || hasValidByteDanceToken
    }
}

/**
 * Aliyun speech token; expireAt is the expiry in epoch milliseconds.
 */
@Keep
data class AliyunVoiceToken(
    val apiKey: String = "",
    val expireAt: Long? = null,
) {
    fun expireAtMillis(): Long? = expireAt
}

/**
 * ByteDance speech token; expireAt is the expiry in epoch milliseconds.
 */
@Keep
data class BytedanceVoiceToken(
    val appId: String = "",
    val accessToken: String = "",
    val resourceId: String = "",
    val expireAt: Long? = null,
) {
    fun expireAtMillis(): Long? = expireAt
}
