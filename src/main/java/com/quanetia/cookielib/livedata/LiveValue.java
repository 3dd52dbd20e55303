package com.quanetia.cookielib.livedata;

/**
 * A Live that also exposes its current value for direct reading.
 * Declared in Java so that Kotlin reads the value as a platform type: a Store that was never set
 * reads as null (callers write `value ?: default`), a set one as its value.
 */
public interface LiveValue<T> extends Live<T> {
    T getValue();
}
