/*
 * Captures the PostApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.PostApi
import org.kodein.type.TypeReference

class PostApiBindTypeToken : TypeReference<PostApi>()
