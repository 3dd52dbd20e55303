/*
 * Defines a contract for types that expose a read-only integer size.
 */
package com.quanetia.util

interface SizeBean {
    val size: Int
}
