/*
 * Exposes a fixed empty item list and calls storageManager.prepare() during construction.
 */
package app.storage

import storage.StorageManager

class EmptyIterableHolder(storageManager: StorageManager) : ItemsSource {
    val emptyItems: Iterable<Any> = listOf()

    init {
        storageManager.prepare()
    }
}
