/*
 * Each call builds a new IdCache holding up to ten entries.
 */
package app.idcache

object IdCacheFactory : () -> Any {
    override fun invoke(): Any {
        return IdCache(10)
    }
}
