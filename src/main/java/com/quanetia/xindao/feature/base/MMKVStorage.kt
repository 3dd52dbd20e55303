/*
 * Implements IStorage on top of MMKV, keeping one MMKV instance per filename in an in-memory map.
 * initFile must run for a filename before any other method uses it, since every other method looks
 * the name up and asserts the entry is non-null. An empty filename selects MMKV's default
 * instance, and any other name selects the instance with that ID.
 */
package com.quanetia.xindao.feature.base

import android.util.ArrayMap
import com.quanetia.storage.IStorage
import com.tencent.mmkv.MMKV

class MMKVStorage : IStorage {

    /**
     * Keyed by the name given to initFile. Entries are never removed, and clear only empties the
     * stored data.
     */
    private val files = ArrayMap<String, MMKV>()

    /**
     * Repeated calls for the same name do nothing, and if MMKV returns null no entry is stored.
     */
    override fun initFile(filename: String) {
        if (!files.containsKey(filename)) {
            if (filename.isEmpty()) {
                MMKV.defaultMMKV()?.let { files[filename] = it }
            } else {
                MMKV.mmkvWithID(filename)?.let { files[filename] = it }
            }
        }
    }

    override fun clear(filename: String) {
        files[filename]!!.clearAll()
    }

    override fun remove(filename: String, key: String) {
        files[filename]!!.remove(key)
    }

    override fun saveKV(filename: String, key: String, value: Boolean) {
        files[filename]!!.encode(key, value)
    }

    override fun saveKV(filename: String, key: String, value: Int) {
        files[filename]!!.encode(key, value)
    }

    override fun saveKV(filename: String, key: String, value: String) {
        files[filename]!!.encode(key, value)
    }

    override fun saveKV(filename: String, key: String, value: Long) {
        files[filename]!!.encode(key, value)
    }

    override fun saveKV(filename: String, key: String, value: Set<String>) {
        files[filename]!!.encode(key, value)
    }

    override fun containsKey(filename: String, key: String): Boolean {
        return files[filename]!!.containsKey(key)
    }

    override fun getBoolKV(filename: String, key: String, defaultValue: Boolean): Boolean {
        return files[filename]!!.decodeBool(key, defaultValue)
    }

    override fun getIntKV(filename: String, key: String, defaultValue: Int): Int {
        return files[filename]!!.decodeInt(key, defaultValue)
    }

    override fun getLongKV(filename: String, key: String, defaultValue: Long): Long {
        return files[filename]!!.decodeLong(key, defaultValue)
    }

    /**
     * Unlike the other getters, a null default or a null result is passed straight through.
     */
    override fun getSetKV(filename: String, key: String, defaultValue: Set<String>?): Set<String?>? {
        return files[filename]!!.decodeStringSet(key, defaultValue)
    }

    override fun getStringKV(filename: String, key: String, defaultValue: String): String {
        // decodeString may return null, so the default is applied again to keep the return value
        // non-null.
        return files[filename]!!.decodeString(key, defaultValue) ?: defaultValue
    }
}
