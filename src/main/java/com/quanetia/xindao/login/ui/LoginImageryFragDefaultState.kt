/*
 * Supplies a fresh default ImageryPageState on each call.
 */
package com.quanetia.xindao.login.ui

object LoginImageryFragDefaultState : () -> ImageryPageState {
    override fun invoke(): ImageryPageState {
        return ImageryPageState()
    }

}
