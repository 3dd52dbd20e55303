/*
 * Failure reasons that the app-store helpers pass to their onFail callbacks.
 */
package com.quanetia.appstore

enum class AppStoreFail {

    NONE_STORE,
    NONE_APP,
    USER_CANCEL
}
