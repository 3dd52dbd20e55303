/*
 * Defines the storage backend that the helpers delegate to. Every call names a file and then a
 * key. Each typed getter takes a default, and saveKV is overloaded by value type.
 */
package com.quanetia.storage

interface IStorage {
    fun initFile(filename: String)
    fun getBoolKV(filename: String, key: String, defaultValue: Boolean): Boolean
    fun saveKV(filename: String, key: String, value: Boolean)

    fun getIntKV(filename: String, key: String, defaultValue: Int): Int
    fun saveKV(filename: String, key: String, value: Int)


    fun getStringKV(filename: String, key: String, defaultValue: String): String
    fun saveKV(filename: String, key: String, value: String)

    /**
     * Unlike the other getters, the default, the result and the set's elements may all be null.
     */
    fun getSetKV(filename: String, key: String, defaultValue: Set<String>?): Set<String?>?
    fun saveKV(filename: String, key: String, value: Set<String>)

    fun getLongKV(filename: String, key: String, defaultValue: Long): Long
    fun saveKV(filename: String, key: String, value: Long)

    fun remove(filename: String, key: String)
    fun containsKey(filename: String, key: String): Boolean
    fun clear(filename: String)
}
