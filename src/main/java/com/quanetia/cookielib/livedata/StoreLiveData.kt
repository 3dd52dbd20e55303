/*
 * A deprecated alias of Store that only forwards both constructors to it.
 */
package com.quanetia.cookielib.livedata

@Deprecated("old", replaceWith = ReplaceWith("Store", "com.quanetia.cookielib.livedata.Store"))
class StoreLiveData<T> : Store<T> {

    constructor() : super()

    constructor(value: T?) : super(value)
}
