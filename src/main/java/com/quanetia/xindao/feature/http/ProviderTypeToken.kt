/*
 * Subclassing TypeReference keeps UserApi as a runtime-readable type argument.
 */
package com.quanetia.xindao.feature.http

import api.UserApi
import org.kodein.type.TypeReference

class ProviderTypeToken : TypeReference<UserApi>()
