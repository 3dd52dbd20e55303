/*
 * Base router that holds integer keys for routes in the main module.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.BaseRouter

abstract class IMainRouter : BaseRouter() {

    companion object {
        const val KEY_LINK_ROUTER = 106
        const val KEY_CHAT_ROUTER = 107
        const val KEY_WIDGET_LIST_ROUTER = 108
        const val KEY_WIDGET_URGE_ROUTER = 109
        /**
         * An alias, so it equals 109 and cannot be told apart from KEY_WIDGET_URGE_ROUTER.
         */
        const val KEY_WIDGET_ROUTER = KEY_WIDGET_URGE_ROUTER
        const val KEY_WIDGET_NEW_ROUTER = 110
    }
}
