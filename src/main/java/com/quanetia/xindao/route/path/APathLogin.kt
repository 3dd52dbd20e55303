/*
 * Holds the login route paths, a request code start of 1000, a string request key for the area
 * code, and the picker result extra key.
 */
package com.quanetia.xindao.route.path

object APathLogin {
    private const val path = "/login"

    const val passportFrag = "$path/passportFrag"
    const val login = "$path/login"
    const val modify = "$path/modify"
    const val avatarPicker = "$path/avatarPicker"

    const val router = "$path/router"

    object RequestCode {
        const val start = 1000
        const val AREA_CODE_REQUEST = "LoginAreaCodeReq"
    }

    object Extras {
        const val PICKER_RESULT = "picker_result"
    }
}
