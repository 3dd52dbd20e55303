/*
 * Data holder for one evaluation card; every field except sort may be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class EvaluationCardBean(val username: String?, val score: Int?, val title: String?, val content: String?, val sort: Int)
