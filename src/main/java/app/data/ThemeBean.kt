/*
 * Holds five theme fields (id, name, localDir, using, version), with equality, hashing and text
 * form all defined over every one of them.
 */
package app.data

class ThemeBean(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField var localDir: String,
    @JvmField var using: Int,
    @JvmField var version: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeBean) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (localDir != other.localDir) return false
        if (using != other.using) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step. Because localDir,
     * using and version are var, changing them after the object sits in a hash-based collection
     * changes its hash.
     */
    override fun hashCode(): Int {
        var r = id.hashCode()
        r = 31 * r + name.hashCode()
        r = 31 * r + localDir.hashCode()
        r = 31 * r + using
        r = 31 * r + version.hashCode()
        return r
    }

    override fun toString(): String {
        return "ThemeBean(id=$id, name=$name, localDir=$localDir, using=$using, version=$version)"
    }


}
