package com.quanetia.cookielib.livedata

/**
 * Thrown by a converter to skip a value: the source's value is not posted (see LiveDataBase.addSource).
 */
class UnsetValueException : RuntimeException()
