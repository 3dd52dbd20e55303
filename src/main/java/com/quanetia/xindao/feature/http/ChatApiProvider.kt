/*
 * Serves as a Kodein no-argument binding that derives ChatApi from the bound Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.ChatApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object ChatApiProvider : (NoArgBindingDI<Any>) -> ChatApi {
    /**
     * Retrofit.create turns ChatApi's annotated methods into HTTP calls.
     */
    override operator fun invoke(provider: NoArgBindingDI<Any>): ChatApi =
        provider.instance<Retrofit>().create(ChatApi::class.java)
}
