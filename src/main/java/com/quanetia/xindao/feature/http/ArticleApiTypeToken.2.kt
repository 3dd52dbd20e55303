package com.quanetia.xindao.feature.http

import api.ArticleApi
import org.kodein.type.TypeReference

/**
 * The subclass keeps ArticleApi as the runtime generic type.
 */
class ArticleApiTypeToken : TypeReference<ArticleApi>()
