/*
 * Registers, under the name httpClientModule, bindings for c0_2, i0_2, their c0_2.a_2 and i0_2.b_2
 * sources, a saved custom-URL store and the base URL string. The i0_2 bindings depend on the c0_2
 * binding, which in turn needs c0_2.a_2 and a Context. The top-level properties resolve through
 * appKodein, so they only work once that container includes this module.
 */
package com.quanetia.xindao.feature.http

import aa.g0_2
import android.content.Context
import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.AppSavedStore
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.feature.http.converter.FileRequestBodyConverterFactory
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.feature.http.interceptor.FileSummaryInterceptor
import com.quanetia.xindao.feature.http.interceptor.TimeSyncInterceptor
import com.quanetia.xindao.route.util.appKodein
import java.util.concurrent.TimeUnit
import org.kodein.type.d
import org.kodein.type.i
import org.kodein.type.p_2
import org.kodein.type.s_2
import pa.i0_2
import qa.a_2
import r8.c0_2
import x9.k
import x9.try_

/**
 * Uses the same "http_custom_url" tag as the binding below, so it receives that AppSavedStore.
 */
val customUrl: Store<String> by appKodein.try_(typeTokenOf<Store<String>>(), "http_custom_url")

val httpClientModule = k.i("httpClientModule") {
    catch_(typeTokenOf<i0_2.b_2>(), null, null).on(aa.s_2(on(), typeTokenOf<i0_2.b_2>()) {
        i0_2.b_2()
    })

    catch_(typeTokenOf<c0_2.a_2>(), null, null).on(aa.s_2(on(), typeTokenOf<c0_2.a_2>()) {
        c0_2.a_2()
    })

    // Starts from the c0_2.a_2 binding, applies TIME_OUT_SECONDS twice, passes in the value built
    // from the bound Context and then the three interceptors, in that order.
    // HttpClientUtil.safeConfig runs on the result before case_().
    catch_(typeTokenOf<c0_2>(), null, null).on(g0_2(scope, on(), finally_(), typeTokenOf<c0_2>(), null, true) {
        super_().throws_(typeTokenOf<c0_2.a_2>(), null)
            .catch_(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .w(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .for_(k3.d(super_().throws_(typeTokenOf<Context>(), null)))
            .for_(BaseAuthInterceptor())
            .for_(TimeSyncInterceptor())
            .for_(FileSummaryInterceptor())
            .apply { HttpClientUtil.safeConfig(this) }
            .case_()
    })

    catch_(typeTokenOf<Store<String>>(), "http_custom_url", null).on(
        g0_2(scope, on(), finally_(), typeTokenOf<AppSavedStore<String>>(), null, true) {
            // Saved under the key "http_custom_url", with an empty string as its default.
            AppSavedStore<String>("http_custom_url", "")
        }
    )

    // The argument-free i0_2 reuses the String-taking binding below and passes it baseUrl.
    catch_(typeTokenOf<i0_2>(), null, null).on(aa.s_2(on(), typeTokenOf<i0_2>()) {
        super_().catch_(typeTokenOf<String>(), typeTokenOf<i0_2>(), null, baseUrl)
    })

    // Combines the i0_2.b_2 binding, the given URL and the bound c0_2. It then passes
    // FileRequestBodyConverterFactory, followed by a_2.no(compatJson).
    catch_(typeTokenOf<i0_2>(), null, null).on(
        aa.n_2(scope, on(), finally_(), typeTokenOf<String>(), typeTokenOf<i0_2>(), null, true) { baseUrl: String ->
            super_().throws_(typeTokenOf<i0_2.b_2>(), null)
                .for_(baseUrl)
                .break_(super_().throws_(typeTokenOf<c0_2>(), null))
                .no(FileRequestBodyConverterFactory())
                .no(a_2.no(compatJson))
                .case_()
        }
    )

    catch_(typeTokenOf<String>(), "http_base_url", null).on(aa.s_2(on(), typeTokenOf<String>()) {
        baseUrl
    })
}

/**
 * This is always BASE_URL_RELEASE, so both the "http_base_url" binding and the default i0_2 use
 * the release address.
 */
val baseUrl: String
    get() {
        return BASE_URL_RELEASE
    }

/**
 * Twenty seconds, because it is paired with TimeUnit.SECONDS above.
 */
const val TIME_OUT_SECONDS = 20.toLong()

const val BASE_URL_GAPI = "https://gapi.moodtalk.example/mood-talker/api/"
const val BASE_URL_DEBUG = "https://test.moodtalk.example/mood-talker/api/"
const val BASE_URL_RELEASE = "https://api.moodtalk.example:9091/mood-talker/api/"

private const val HTTP_CLIENT_MODULE_TAG = "httpClientModule"

val httpClient: c0_2 by appKodein.try_(typeTokenOf<c0_2>(), null)

// Kodein type token for the reified type T
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> typeTokenOf(): d<T> =
    d(s_2.goto_(object : p_2<T>() {}.superType) as i<T>, T::class.java)
