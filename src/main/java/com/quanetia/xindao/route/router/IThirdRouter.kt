/*
 * Base router for third-party actions, with one open hook.
 */
package com.quanetia.xindao.route.router

import android.content.Context
import com.quanetia.xindao.entity.MiniProgramMeta
import com.quanetia.xindao.route.BaseRouter

/**
 * 第三方逻辑处理
 */
abstract class IThirdRouter : BaseRouter() {

    /**
     * The default body does nothing, so a subclass must override it for the jump to happen.
     */
    open fun jumWxMiniProgram(
        context: Context,
        meta: com.quanetia.xindao.entity.MiniProgramMeta,
    ) {

    }

}
