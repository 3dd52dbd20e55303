/*
 * Signs every outgoing request and attaches auth headers. It merges fixed device and app
 * parameters, a timestamp, the user's uaTokenId and token, and, for GET requests, the URL query
 * parameters into a sorted map. It serializes that map with UrlUtil and has KeyUtil sign the
 * bytes. The signed fields, minus query parameters, go out as headers together with apiSign and
 * the unsigned apiChannel header, while the URL and body are left as they are.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.cookielib.DeviceIdUtil
import com.quanetia.cookielib.NetworkUtils
import com.quanetia.cookielib.app
import com.quanetia.cookielib.channelName
import com.quanetia.storage.appValue
import com.quanetia.user.userExtConfig
import com.quanetia.util.IDUtils
import com.quanetia.util.UrlUtil
import com.quanetia.xdnative.key.KeyUtil
import com.quanetia.xindao.route.util.eventError
import com.quanetia.xindao.route.util.userInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.TreeMap

class BaseAuthInterceptor : Interceptor {

    companion object {
        /**
         * Built once when the companion initializes, so the device IDs and client IP reflect the
         * privacy flag and network at that moment and are reused for every request.
         */
        private val commonParams = TreeMap<String, String>().apply {
            put("apiKey", "YOUR_API_KEY")
            put("appName", "mood_talker_android")
            put("appVersion", "2.0.5")
            put(
                "deviceId",
                IDUtils.getDeviceUUID(
                    app,
                    appValue("privacy@hasAgree", false)
                )
            )
            put("apiVersion", "173")
            put(
                "clientIP",
                NetworkUtils.getHostIP(appValue("privacy@hasAgree", false))
            )
            put(
                "deviceUuid",
                DeviceIdUtil.getDeviceInfo(
                    app,
                    appValue("privacy@hasAgree", false)
                )
            )
        }

        // Sent as headers but not part of the signed parameters
        private val unSignedHeader = TreeMap<String, String>().apply {
            put("apiChannel", channelName ?: "")
        }

        private const val UA_TOKEN_KEY = "uaTokenId"
    }

    /**
     * Query values overwrite same-named entries already in the map, including common parameters;
     * for a repeated name only its first value is taken, and a name without a value maps to "".
     */
    private fun generateGetParams(req: Request, map: TreeMap<String, String>): TreeMap<String, String> {
        val w = req.url
        for (s in w.queryParameterNames) {
            map[s] = w.queryParameter(s).orEmpty()
        }
        return map
    }

    private fun generatePostParams(req: Request, map: TreeMap<String, String>): TreeMap<String, String> {
        return map
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentTimeStr = System.currentTimeMillis().toString()
        // requestParams becomes the headers, while paramMap, a copy, becomes the signed input and
        // additionally holds any query parameters.
        val requestParams = TreeMap<String, String>()
        requestParams.putAll(commonParams)

        requestParams["timestamp"] = currentTimeStr
        if (!userInfo?.id.isNullOrEmpty()) {
            val uaTokenIdKey = UA_TOKEN_KEY
            val uaTokenIdValue = userInfo?.id.orEmpty()
            // 用户uaTokenId
            requestParams[uaTokenIdKey] = uaTokenIdValue
        }

        val request: Request = chain.request()
        val paramMap = TreeMap<String, String>()
        paramMap.putAll(requestParams)
        when (request.method) {
            "GET" -> generateGetParams(request, paramMap)
            "POST" -> generatePostParams(request, paramMap)
            else -> {
            }
        }
        val localSecret = userExtConfig.baseLoginInfo()
        // A non-empty token in user info wins; otherwise the first value of the locally stored
        // login pair is used.
        val token = userInfo?.token?.takeIf { it.isNotEmpty() } ?: localSecret.first
        if (token.isNotEmpty()) {
            requestParams["userToken"] = token
            paramMap["userToken"] = token
        }
        // Reports a LoginError event whenever the token came from local storage rather than from
        // user info.
        if (userInfo?.token.isNullOrEmpty() && localSecret.first.isNotEmpty()) {
            eventError("LoginError") {
                this["userId"] = userInfo?.id.orEmpty()
            }
        }
        // The uaTokenId header is sent but excluded from the signature
        paramMap.remove(UA_TOKEN_KEY)
        // TreeMap keeps keys sorted, so the map handed to getParamsString iterates in key order
        // regardless of insertion order.
        val paramBytes = UrlUtil.getParamsString(paramMap).toByteArray()

        // With a token, the signature is keyed by the user info secret or the stored one; without
        // a token a register key is used. Without the native key library there is no signature.
        val apiSign = if (KeyUtil.loadError) {
            ""
        } else if (token.isNotEmpty()) {
            KeyUtil.getSsKey(
                paramBytes,
                if (userInfo?.token.isNullOrEmpty()) localSecret.second
                else userInfo?.tokenSecret ?: localSecret.second
            )
        } else {
            KeyUtil.getRegisterKey(paramBytes)
        }
        requestParams["apiSign"] = apiSign
        val requestBuilder = request.newBuilder()
        // header() replaces any existing header of the same name, so these values override
        // whatever the caller set, and apiChannel is applied last.
        requestParams.forEach {
            requestBuilder.header(it.key, it.value)
        }
        unSignedHeader.forEach {
            requestBuilder.header(it.key, it.value)
        }
        return chain.proceed(requestBuilder.build())
    }
}
