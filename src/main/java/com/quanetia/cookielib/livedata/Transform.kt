package com.quanetia.cookielib.livedata

/**
 * Maps a source value R to a target T.
 */
interface Transform<R, T> {
    /**
     * 转换
     * @param from R 源值
     */
    fun transform(from: R): T
}
