/*
 * Contract an app supplies so the user repository can read, migrate, save and clear login data
 * without knowing the concrete user type. It provides storage keys and classes, a legacy lookup
 * and a fallback user, login checks, and logout hooks; beforeLogout must call complete for logout
 * to finish.
 */
package com.quanetia.user

import com.quanetia.xindao.entity.IAccessInfo
import com.quanetia.xindao.entity.user.IUserInfo

interface UserExtConfig<T : IUserInfo> {

    /**
     * 用户信息的获取key 和 内存保存类的字节码
     */
    val userInfoKey: String
    val userInfoClass: Class<T>

    /**
     * 访问 key 和 内存保存类的字节码
     */
    val accessInfoKey: String
    val accessInfoClass: Class<out IAccessInfo>

    fun getOldStorageValue(key: String): T?

    /**
     * 需要保存的 基础用户信息 字段
     */
    fun copyLoginInfo(source: IUserInfo, target: IUserInfo)

    /**
     * 转换旧的用户信息来源
     */
    fun userInfoBack(): IUserInfo?

    fun baseLoginInfo(): Pair<String, String>
    fun isLogin(user: IUserInfo?, old: Boolean = false): Boolean

    /**
     * 清空排除基础保存信息的数据
     */
    fun clearLoginInfo()
    fun saveLoginInfo(user: IUserInfo)
    fun beforeLogout(value: IUserInfo?, complete: () -> Unit)
    fun afterLogout()
}
