/*
 * Contract for types that expose a nullable token through a read-only property.
 */
package com.quanetia.xindao.entity

interface IAccessInfo {

    val token: String?
}
