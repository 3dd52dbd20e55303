/*
 * An unchecked exception type with no message or cause of its own.
 */
package com.quanetia.cookielib.livedata

class NoTransformAction : RuntimeException()
