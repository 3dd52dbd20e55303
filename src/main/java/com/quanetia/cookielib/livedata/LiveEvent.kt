package com.quanetia.cookielib.livedata

/**
 * Adds nothing to LiveEventImp; LiveClick and LiteLiveEvent extend it.
 */
open class LiveEvent<T> : LiveEventImp<T>()
