/*
 * Holds one network stream entry, with a fixed uuid and an editable name, url and update time, and
 * compares entries by the value of all four fields.
 */
package app.data

public class NetworkStreamBean(updateTime: Long, uuid: String, name: String, url: String) {
    @JvmField public val uuid: String = uuid
    @JvmField public var name: String = name
    @JvmField public var url: String = url
    @JvmField public var updateTime: Long = updateTime
    /**
     * Beans that share a uuid but differ in any other field, such as updateTime, are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkStreamBean) {
            return false
        }
        if (this.uuid != other.uuid) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        return this.updateTime == other.updateTime
    }

    /**
     * Uses the same four fields as equals, so equal beans hash alike; editing name, url or
     * updateTime changes the hash.
     */
    public override fun hashCode(): Int = this.updateTime.hashCode() + (((this.uuid.hashCode() * 31 + this.name.hashCode()) * 31) + this.url.hashCode()) * 31
    public override fun toString(): String = "NetworkStreamBean(uuid=${this.uuid}, name=${this.name}, url=${this.url}, updateTime=${this.updateTime})"
}
