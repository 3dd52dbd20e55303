/*
 * Binds an observable Store to one saved key. Construction loads the persisted value into the
 * store and registers a permanent observer. That observer writes each later change to storage on a
 * background thread. Subclasses supply the real storage through hasValue, localSaved and the three
 * localValue overloads. The constructor used decides which localValue overload savedValue calls.
 */
package com.quanetia.storage

import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.ChangeObserve
import com.quanetia.util.json.GsonTypeToken
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

abstract class SavedStore<T : Any?> private constructor(
    val savedKey: String,
    val default: T?,
    private val type: Class<T>?,
    private val collectionTypeToken: GsonTypeToken<T>?
) : Store<T>() {

    companion object {
        private val threadNum = AtomicInteger(0)
        /**
         * All SavedStore instances share this single thread, so their writes run one at a time in
         * the order they were submitted.
         */
        internal val threadPoolExecutor =
            Executors.newSingleThreadExecutor { Thread(it, "SavedStoreThread#${threadNum.getAndIncrement()}") }
    }

    constructor(savedKey: String, default: T) : this(savedKey, default, null, null)
    constructor(savedKey: String, clazz: Class<T>) : this(savedKey, null, clazz, null)
    constructor(savedKey: String, type: GsonTypeToken<T>) : this(
        savedKey,
        null,
        null,
        type
    )

    constructor(
        savedKey: String,
        default: T,
        type: GsonTypeToken<T>
    ) : this(savedKey, default, null, type)

    /**
     * Runs inside the base constructor, before subclass property initializers, so the abstract
     * methods it reaches must not depend on subclass fields.
     */
    init {
        initSaved()
    }

    private fun initSaved() {
        default?.run {
            // The default-only constructor passes no token, so a Collection default always throws
            // through it.
            if (this is Collection<*> && collectionTypeToken == null) {
                throw IllegalArgumentException("cannot give default as Collection<*> without a collectionTypeToken")
            } else {
                postValue(savedValue)
                observeForever(object : ChangeObserve<T>() {
                    override fun onValueChanged(value: T) {
                        threadPoolExecutor.execute {
                            localSaved(savedKey, value)
                        }
                    }
                })
            }
        } ?: run {
            // With no default and nothing stored, no value is posted, but later changes are still
            // saved.
            if (hasValue(savedKey)) {
                postValue(savedValue)
                observeForever(object : ChangeObserve<T>() {
                    override fun onValueChanged(value: T) {
                        threadPoolExecutor.execute {
                            localSaved(savedKey, value)
                        }
                    }
                })
            } else {
                observeForever {
                    threadPoolExecutor.execute {
                        localSaved(savedKey, it)
                    }
                }
            }
        }
    }

    /**
     * The token takes priority and falls back to default when it finds nothing. The class comes
     * next, and default is used last.
     */
    val savedValue: T?
        get() {
            collectionTypeToken?.let {
                return localValue(savedKey, it) ?: default
            }
            type?.let {
                return localValue(savedKey, it)
            }
            return localValue(savedKey, default)
        }

    abstract fun hasValue(savedKey: String): Boolean
    abstract fun localSaved(savedKey: String, value: T)
    abstract fun localValue(savedKey: String, defaultValue: T?): T?
    abstract fun localValue(savedKey: String, clazz: Class<T>): T?
    abstract fun localValue(savedKey: String, typeToken: GsonTypeToken<T>): T?
}
