package com.quanetia.cookielib.livedata;

public interface ValueObservable<T> extends LiveObservable<T> {

    /**
     * Non-null for non-null T once a value is set; null before (read as a platform type).
     */
    T getValue();
}
