/*
 * Deprecated Store subclass that adds nothing; both constructors pass their arguments unchanged to
 * Store's matching constructors.
 */
package com.quanetia.cookielib.livedata

@Deprecated(message = "old", replaceWith = ReplaceWith(expression = "Store", imports = ["com.quanetia.cookielib.livedata.Store"]))
class LegacyStore<T> : Store<T> {

    constructor() : super()

    constructor(default: T?) : super(default)
}
