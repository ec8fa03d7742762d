/*
 * Immutable folder entry whose equality and hash cover all four fields, so two entries match only
 * when id, name, path and count all agree.
 */
package app.media3

class FolderInfo(val name: String, val count: Int, val path: String, val id: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderInfo) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        // This hashes the same four fields that equals compares, so equal entries always produce
        // equal hashes.
        return 31 * result + count
    }

    override fun toString(): String {
        return "FolderInfo(id=$id, name=$name, path=$path, count=$count)"
    }
}
