/*
 * Joins CacheKeyBase with Closeable, so concrete subclasses must also implement close().
 */
package app.store.keys

import java.io.Closeable

abstract class KeyedCloseable : CacheKeyBase(), Closeable
