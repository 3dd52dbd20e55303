/*
 * Numeric page ids; NO_SET, -1, lies outside every assigned id.
 */
package com.quanetia.xindao.route.key

object PageID {

    const val NO_SET: Int = -1

    const val Splash = 54

    const val AccountSecurity = 51

    const val VideoDetail = 43

    /**
     * 注册
     */
    const val LoginRegister = 53
}
