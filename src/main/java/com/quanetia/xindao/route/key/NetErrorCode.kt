/*
 * Lists the server error codes 10002 and 10011, grouped as invalid content.
 */
package com.quanetia.xindao.route.key

val INVALID_CONTENT_CODE: Set<Int> = setOf(
    10002,
    10011
)
