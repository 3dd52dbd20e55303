/*
 * Mutable profile fields for login, with sex kept as an integer code: 1 for male, 2 otherwise.
 */
package com.quanetia.xindao.entity.login

data class LoginInfo(
    var nickName: String? = null,
    var sex: Int? = null,
    var birthday: String? = null,
    var materialId: String? = null
) {
    /**
     * False when sex is null or any value other than 1.
     */
    val isMale: Boolean
        get() = sex == 1

    fun setSex(isMaleT: Boolean) {
        sex = if (isMaleT) 1 else 2
    }
}
