package com.quanetia.cookielib.livedata

/**
 * A Live whose value is set directly or fed from another Live.
 */
interface LivePoster<T> : Live<T>{

    /**
     * 从[live]转换得到值
     * @param live 数据源
     * @param transform 转换
     */
    fun <R> from(live: Live<R>, transform: Transform<R,T>)

    /**
     * 设置LiveData的值
     * @param value T 值
     */
    fun postValue(value: T)
}
