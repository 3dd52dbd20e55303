/*
 * Keeps a Store value in step with a key-value backing store that subclasses provide. At
 * construction it reads the saved value, picking a read method by which constructor was used, and
 * sets it only when there is a default or a saved key. It then adds a permanent observer that
 * writes every later value on one background thread shared by all instances.
 */
package com.quanetia.storage

import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.ValueObserver
import com.quanetia.util.json.JsonTypeToken
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

@Suppress("unused")
abstract class SavedLiveData<T> private constructor(protected val savedKey: String, protected val defaultValue: T?, private val type: Class<T>?, private val collectionTypeToken: JsonTypeToken<T>?) : Store<T>() {

    /**
     * Each constructor fills one or two of defaultValue, type and collectionTypeToken and leaves
     * the rest null; loadValue picks its read path from which ones are set.
     */
    constructor(savedKey: String, defaultValue: T) : this(savedKey, defaultValue, null, null)

    constructor(savedKey: String, clazz: Class<T>) : this(savedKey, null, clazz, null)

    constructor(savedKey: String, type: JsonTypeToken<T>) : this(savedKey, null, null, type)

    constructor(savedKey: String, defaultValue: T, type: JsonTypeToken<T>) : this(savedKey, defaultValue, null, type)

    init {
        // This runs inside the base constructor, so overrides of hasKey and the read methods are
        // called before any subclass property initializers have run.
        init()
    }

    private fun init() {
        if (defaultValue != null) {
            // For example, passing listOf("a") to the default-only constructor throws here,
            // because no type token is set.
            if (defaultValue is Collection<*> && collectionTypeToken == null) {
                throw IllegalArgumentException("cannot give default as Collection<*> without a collectionTypeToken")
            }
            setValue(loadValue())
            observeForever(object : ValueObserver<T> {
                override fun onChanged(value: T) {
                    executor.execute { saveFromObserver(this@SavedLiveData, value) }
                }
            })
        } else if (hasKey(savedKey)) {
            setValue(loadValue())
            observeForever(object : ValueObserver<T> {
                override fun onChanged(value: T) {
                    executor.execute { saveFromObserver(this@SavedLiveData, value) }
                }
            })
        } else observeForever { value: T -> saveInBackground(this@SavedLiveData, value) }
    }

    protected abstract fun store(savedKey: String, value: T)

    protected abstract fun readWithTypeToken(savedKey: String, typeToken: JsonTypeToken<T>): T?

    protected abstract fun readByClass(savedKey: String, type: Class<T>): T?

    protected abstract fun readOrDefault(savedKey: String, defaultValue: T?): T?

    protected abstract fun hasKey(savedKey: String): Boolean

    protected fun loadValue(): T? {
        return when {
            // The token read comes first and falls back to the default when the read gives null;
            // the class read has no such fallback.
            collectionTypeToken != null -> readWithTypeToken(this.savedKey, this.collectionTypeToken) ?: this.defaultValue
            type != null -> readByClass(this.savedKey, this.type)
            else -> readOrDefault(this.savedKey, this.defaultValue)
        }
    }

    companion object {

        private val threadCount = AtomicInteger(0)

        // Shared pool on which changed values are written to storage.
        internal val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable -> newThread(runnable) }

        /**
         * Because the executor has one thread, writes run in the order they were submitted.
         */
        private fun <T> saveInBackground(liveData: SavedLiveData<T>, value: T) {
            executor.execute { persist(liveData, value) }
        }

        private fun <T> persist(liveData: SavedLiveData<T>, value: T) {
            liveData.store(liveData.savedKey, value)
        }

        private fun <T> saveFromObserver(liveData: SavedLiveData<T>, value: T) {
            liveData.store(liveData.savedKey, value)
        }

        private fun newThread(runnable: Runnable): Thread {
            // The first thread is named SavedStoreThread#0.
            return Thread(runnable, """SavedStoreThread#${threadCount.getAndIncrement()}""")
        }
    }
}
