/*
 * Captures the SurveyApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.SurveyApi
import org.kodein.type.TypeReference

class SurveyApiTypeToken : TypeReference<SurveyApi>()
