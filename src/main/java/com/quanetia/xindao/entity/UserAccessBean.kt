/*
 * Holds a nullable access token through the IAccessInfo contract.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class UserAccessBean(
    override var token: String?,
) : IAccessInfo
