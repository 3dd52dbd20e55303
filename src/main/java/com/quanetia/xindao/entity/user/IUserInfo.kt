package com.quanetia.xindao.entity.user

/**
 * Id and token are nullable, so callers must handle null.
 */
interface IUserInfo {

    fun getId(): String?

    fun getValidToken(): String?

    fun getDiffCopy(): IUserInfo
}
