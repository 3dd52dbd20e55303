/*
 * Holds a phone authentication result as nullable strings, among them a code, message and token.
 */
package com.quanetia.xindao.entity.login

data class PhoneAuthResultBean(
    val carrierFailedResultData: String?,
    val code: String?,
    val msg: String?,
    val requestCode: String?,
    val requestId: String?,
    val vendorName: String?,
    val token: String?,
)
