/*
 * Represents a failed download with a message and optional cause; equality and hashing use both
 * fields, while the text form shows only the message.
 */
package app.download

class DownloadError(val message : String , val cause : Throwable?) : DownloadResult() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadError) return false
        if (message != other.message) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual 31 multiplier, using zero for a null cause so
        // that it matches equals.
        return message.hashCode() *31 + (cause?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "download error: $message"
    }
}
