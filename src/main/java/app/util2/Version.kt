/*
 * Describes the running build through one shared instance whose equality, ordering and hash depend
 * only on versionCode.
 */
package app.util2

class Version : Comparable<Version> {

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is Version && versionCode == other.versionCode)
    }

    override fun compareTo(other: Version): Int {
        // The sign of the difference gives the order; for example, 131338 against 131000 gives
        // 338, so this one sorts later.
        return versionCode - other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode.hashCode()
    }

    override fun toString(): String {
        return "2.1.10"
    }

    val versionCode = 131338

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
