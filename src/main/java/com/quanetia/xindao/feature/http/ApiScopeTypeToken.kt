/*
 * Captures the ApiScope type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.ApiScope
import org.kodein.type.TypeReference

class ApiScopeTypeToken : TypeReference<ApiScope>()
