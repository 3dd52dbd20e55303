/*
 * Orders imagery beans so that those matching the current login sex sort first; when the login
 * info or its sex is null, all beans compare equal.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.user.UserImageryBean
import java.util.Comparator

/**
 * 按 sex 排序：与登录信息 sex 相同的排在前面（相同为 0，不同为 1）
 */
class LoginImageryFragSexComparator(val frag: LoginImageryFrag) : Comparator<UserImageryBean> {
    override fun compare(o1: UserImageryBean, o2: UserImageryBean): Int {
        val info = frag.viewModel.loginInfo.value
        val a = if (info != null && info.sex != null && o1.sex == info.sex) 0 else 1
        val b = if (info != null && info.sex != null && o2.sex == info.sex) 0 else 1
        return a.compareTo(b)
    }
}
