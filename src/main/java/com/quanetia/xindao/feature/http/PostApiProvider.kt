/*
 * Supplies a PostApi to a Kodein no-argument binding, using the container's Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.PostApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object PostApiProvider : (NoArgBindingDI<Any>) -> PostApi {
    /**
     * Each invoke looks up Retrofit in the binding's context and has it build the interface
     * implementation.
     */
    override fun invoke(it: NoArgBindingDI<Any>): PostApi = it.instance<Retrofit>().create(PostApi::class.java)
}
