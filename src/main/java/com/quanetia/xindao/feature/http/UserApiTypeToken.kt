/*
 * Captures the UserApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.UserApi
import org.kodein.type.TypeReference

class UserApiTypeToken : TypeReference<UserApi>()
