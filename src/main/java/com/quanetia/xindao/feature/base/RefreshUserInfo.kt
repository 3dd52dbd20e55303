/*
 * Fetches the current user's info through an ApiScope's userApi, needing both this object and an
 * ApiScope receiver.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.user.UserInfoBean
import api.ApiScope

internal class RefreshUserInfo {

    suspend operator fun ApiScope.invoke(): ResponseEntity<UserInfoBean>? = userApi.getUserInfo()
}
