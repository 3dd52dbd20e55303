/*
 * Subclasses TypeReference so Kodein can keep ArticleApi's full type at runtime.
 */
package com.quanetia.xindao.feature.http

import api.ArticleApi
import org.kodein.type.TypeReference

class ArticleApiTypeToken : TypeReference<ArticleApi>()
