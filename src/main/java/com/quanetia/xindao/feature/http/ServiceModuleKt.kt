/*
 * Registers Kodein bindings that build the user, survey and place API interfaces from the bound
 * Retrofit, plus an ApiScope.
 */
package com.quanetia.xindao.feature.http

import api.PlaceApi
import api.SurveyApi
import api.UserApi
import api.ApiScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit

private const val SERVICE_MODULE_TAG = "serviceModule"

val serviceModule: DI.Module = DI.Module(SERVICE_MODULE_TAG) {
    // provider reruns its block on each lookup, so every injection gets a new Retrofit proxy, and
    // a Retrofit binding must resolve in this container.
    bind<UserApi>() with provider { instance<Retrofit>().create(UserApi::class.java) }
    bind<SurveyApi>() with provider { instance<Retrofit>().create(SurveyApi::class.java) }
    bind<PlaceApi>() with provider { instance<Retrofit>().create(PlaceApi::class.java) }
    // Resolved through the binding that takes a String argument, given the base URL
    bind<ApiScope>() with provider { instance<String, ApiScope>(arg = getBaseUrl()) }
}
