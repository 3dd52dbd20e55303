package com.quanetia.xindao.feature.http

import org.kodein.type.TypeReference
import retrofit2.Retrofit

/**
 * The subclass keeps Retrofit as the runtime type argument for container lookup.
 */
class RetrofitTypeToken : TypeReference<Retrofit>()
