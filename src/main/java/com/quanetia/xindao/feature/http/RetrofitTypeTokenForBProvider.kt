/*
 * Retrofit type reference; the generic argument survives erasure through subclassing.
 */
package com.quanetia.xindao.feature.http

import org.kodein.type.TypeReference
import retrofit2.Retrofit

class RetrofitTypeTokenForBProvider : TypeReference<Retrofit>()
