package com.quanetia.cookielib.async;

/**
 * Receives a value.
 *
 * @param <T> data
 */
public interface ValueCallback<T> {

    /**
     * Invoked when the value is available.
     *
     * @param t The value.
     */
    void accept(T t);

}
