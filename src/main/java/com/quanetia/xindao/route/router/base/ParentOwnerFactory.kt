package com.quanetia.xindao.route.router.base

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

abstract class ParentOwnerFactory<T : Any, Parent : Any> : IProvider {

    abstract fun instance(parent: Parent, args: Bundle): T

    /**
     * Method used for preparing/initializing an arbitrary object or "instance".
     *
     * @param context for IProvider to init.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each call builds a new Bundle and lets args fill it before instance receives it; with null
     * args the Bundle stays empty.
     */
    fun create(parent: Parent, args: (Bundle.() -> Unit)? = null): T = Bundle().apply {
        args?.invoke(this)
    }.let {
        instance(parent, it)
    }
}
