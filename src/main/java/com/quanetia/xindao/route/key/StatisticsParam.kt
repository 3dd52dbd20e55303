/*
 * Holds the string keys that name the parameters attached to statistics events.
 */
package com.quanetia.xindao.route.key

/**
 * <p>
 *     统计点事件参数标识
 * </p>
 */
object StatisticsParam {

    /**
     * The key string sent is user_unique, not the constant's name.
     */
    const val userID = "user_unique"

    const val userBirth = "user_birth"

    const val userSex = "user_sex"

    const val updateVersion = "update_version"

}
