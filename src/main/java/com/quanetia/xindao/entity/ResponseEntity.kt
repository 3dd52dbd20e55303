/*
 * Wraps an API reply's code, message and payload, with predicates that classify the code.
 */
package com.quanetia.xindao.entity

data class ResponseEntity<T>(val code: Int, var msg: String?, val data: T?, val recommendId: String? = null) {

    companion object {
        const val NET_ERROR = -1
        const val CANCEL_ERROR = -2

        fun <T> error(): ResponseEntity<T> {
            return ResponseEntity(NET_ERROR, "", null)
        }
    }

    /**
     * Only code 0 counts as success; every other code, NET_ERROR included, is a failure.
     */
    fun isSuccess() = code == 0
    fun isFail() = !isSuccess()
    fun netError() = code == NET_ERROR
    fun tokenFail() = code == 11001 || code == 11002 || code == 11003
    fun apiKeyFail() = code == 10007
}
