/*
 * Subclasses TypeReference so Kodein can keep Retrofit's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import org.kodein.type.TypeReference
import retrofit2.Retrofit

class RetrofitTypeToken : TypeReference<Retrofit>()
