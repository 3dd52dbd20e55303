/*
 * A writable CreationExtras: construction copies the initial extras' map, set stores values by
 * key, and get casts them back to T.
 */
package lifecycle.viewmodel

class MutableCreationExtras constructor(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    operator fun <T> set(key: CreationExtras.Key<T>, t: T): Unit
    {
        map.put(key,t)
    }

    override operator fun <T> get(key: CreationExtras.Key<T>): T?
    {
        return map.get(key) as T?
    }

    init {
        map.putAll(initialExtras.map)
    }
}
