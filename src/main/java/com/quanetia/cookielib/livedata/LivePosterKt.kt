@file:JvmName("LivePosterKt")

package com.quanetia.cookielib.livedata

import androidx.annotation.MainThread
import com.quanetia.cookielib.AppConstants

/**
 * 从[live]转换得到值
 * @param value (R) -> T 转换
 */
fun <T, R> LivePoster<T>.from(live: Live<R>, value: (R) -> T){
    // Wraps the lambda in a Transform so Kotlin callers can pass a function.
    this.from(live, object : Transform<R,T>{
        override fun transform(from: R): T {
            return value(from)
        }
    })
}


/**
 * 将action链接到[live]！必须在ui线程调用
 * @param value (T) -> R 转换
 */
@MainThread
fun <T, R> Live<T>.to(live: LivePoster<R>, value: (T) -> R){
    // Checks the thread before linking. to is from with the receiver and target swapped.
    AppConstants.assertMainThread("Live.to(live,transform)")
    live.from(this, value)
}
