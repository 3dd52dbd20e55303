/*
 * Builds the app's HTTP stack as a Kodein module: one shared OkHttpClient with timeouts,
 * interceptors and SSL setup, plus Retrofit instances cached per base URL that all reuse that
 * client. The base URL is worked out at each lookup: a saved custom value when one is set,
 * otherwise the debug or release server. Default Retrofit lookups therefore follow changes to the
 * stored URL.
 */
package com.quanetia.xindao.feature.http

import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.AppSavedStore
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.feature.http.SslConfig.applySsl
import com.quanetia.xindao.feature.http.converter.FileRequestBodyConverterFactory
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.feature.http.interceptor.FileSummaryInterceptor
import com.quanetia.xindao.feature.http.interceptor.LogInterceptor
import com.quanetia.xindao.feature.http.interceptor.TimeSyncInterceptor
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.isNetDebug
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val HTTP_CLIENT_MODULE_TAG = "httpClientModule"

/**
 * Used for both the connect and read timeouts of the shared client.
 */
const val TIME_OUT_SECONDS = 20L

/*** 生产服务器 */
const val BASE_URL_RELEASE = "https://api.app.example:9091/api/"

/*** 测试服务器 */
const val BASE_URL_DEBUG = "https://test.app.example/api/"

/*** GAPI服务器 */
const val BASE_URL_GAPI = "https://gapi.app.example/api/"

val httpClientModule = DI.Module(HTTP_CLIENT_MODULE_TAG) {
    bind<Retrofit.Builder>() with provider { Retrofit.Builder() }
    bind<OkHttpClient.Builder>() with provider { OkHttpClient.Builder() }
    // Built once and shared; the interceptors are added in this order, and applySsl gets the
    // builder before build.
    bind<OkHttpClient>() with singleton {
        instance<OkHttpClient.Builder>().apply {
            connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            addInterceptor(LogInterceptor())
            addInterceptor(BaseAuthInterceptor())
            addInterceptor(TimeSyncInterceptor())
            addInterceptor(FileSummaryInterceptor())
            applySsl(this)
        }.build()
    }
    // Starts empty, so baseUrl falls back to the built-in servers until a non-empty URL is saved.
    bind<Store<String>>(tag = "http_custom_url") with singleton { AppSavedStore("http_custom_url", "") }
    // Default Retrofit: the per-URL instance for baseUrl
    bind<Retrofit>() with provider { instance<String, Retrofit>(arg = baseUrl) }
    // One Retrofit per distinct URL string; converter factories are consulted in the order added,
    // so the file body factory is tried before Gson.
    bind<Retrofit>() with multiton { baseUrl: String ->
        instance<Retrofit.Builder>().baseUrl(baseUrl)
            .client(instance<OkHttpClient>())
            .addConverterFactory(FileRequestBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(compatJson))
            .build()
    }
    // A provider, so each lookup returns the URL current at that moment.
    bind<String>(tag = "http_base_url") with provider { baseUrl }
}

val customUrl: Store<String> by appKodein.instance(tag = "http_custom_url")

val httpClient: OkHttpClient by appKodein.instance()

/**
 * Example: an empty custom value with isNetDebug true gives BASE_URL_DEBUG, while any saved custom
 * URL overrides both servers.
 */
val baseUrl: String
    get() = customUrl.value.takeUnless { it.isNullOrEmpty() } ?: if (isNetDebug) BASE_URL_DEBUG else BASE_URL_RELEASE
