/*
 * Builds ArticleApi for a Kodein no-argument binding from the container's Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.ArticleApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object ArticleApiProvider : (NoArgBindingDI<Any>) -> ArticleApi {
    /**
     * Retrofit must already be bound; create returns a proxy implementing the interface.
     */
    override operator fun invoke(provider: NoArgBindingDI<Any>): ArticleApi =
        provider.instance<Retrofit>().create(ArticleApi::class.java)
}
