/*
 * Reports whether a nullable string matches any of five listed codes.
 */
package com.quanetia.xindao.entity.vip

fun String?.isProPayment() = this in arrayOf("COILED_MEMBER", "COILED", "MEMBER", "MONTH_MEMBER", "MONTH")
