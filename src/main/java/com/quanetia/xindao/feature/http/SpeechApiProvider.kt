/*
 * Serves as a Kodein no-argument binding that derives SpeechApi from the bound Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.SpeechApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object SpeechApiProvider : (NoArgBindingDI<Any>) -> SpeechApi {
    /**
     * Retrofit.create returns a proxy that implements SpeechApi's declared endpoints.
     */
    override operator fun invoke(provider: NoArgBindingDI<Any>): SpeechApi =
        provider.instance<Retrofit>().create(SpeechApi::class.java)
}
