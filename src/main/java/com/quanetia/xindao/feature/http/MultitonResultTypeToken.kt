/*
 * Captures ApiScope as a runtime generic type via subclassing TypeReference.
 */
package com.quanetia.xindao.feature.http

import api.ApiScope
import org.kodein.type.TypeReference

class MultitonResultTypeToken : TypeReference<ApiScope>()
