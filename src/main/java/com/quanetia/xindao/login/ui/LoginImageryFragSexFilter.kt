/*
 * A predicate that keeps imagery beans whose materialId equals the given string exactly.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.user.UserImageryBean

/**
 * 根据 materialId 匹配
 */
class LoginImageryFragSexFilter(val string: String) : (UserImageryBean) -> Boolean {
    override fun invoke(ii: UserImageryBean): Boolean {
        // A null materialId never matches.
        return ii.materialId == string
    }
}
