/*
 * Exposes a user's nullable id and token, plus another IUserInfo as diffCopy.
 */
package com.quanetia.xindao.entity.user

interface IUserInfo {

    val id: String?

    val validToken: String?

    val diffCopy: IUserInfo
}
