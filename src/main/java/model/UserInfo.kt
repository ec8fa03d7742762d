/*
 * Keeps an owner's data in five backing fields; every alias property below only forwards its get
 * and set to one of them, so parsers using different names fill one shared record.
 */
package model

/**
 * The owner of parsed media. The parsers use several names for the same fields: username/userName,
 * fullName/nickName, profilePic/profilePicUrl/avatarUrl, pk/id/ownerId.
 */
class UserInfo {
    var username: String? = null
    var fullName: String? = null
    var profilePic: String? = null
    var pk: String? = null
    var isPrivate: Boolean = false

    var userName: String?
        get() = username
        set(value) {
            username = value
        }

    var nickName: String?
        get() = fullName
        set(value) {
            fullName = value
        }

    var profilePicUrl: String?
        get() = profilePic
        set(value) {
            profilePic = value
        }

    /**
     * Writing avatarUrl replaces whatever profilePicUrl stored, since both write profilePic.
     */
    var avatarUrl: String?
        get() = profilePic
        set(value) {
            profilePic = value
        }

    var id: String?
        get() = pk
        set(value) {
            pk = value
        }

    /**
     * Writing ownerId replaces a value set through id or pk, because all three share one field.
     */
    var ownerId: String?
        get() = pk
        set(value) {
            pk = value
        }

    override fun toString(): String = "UserInfo(username=$username, fullName=$fullName, pk=$pk)"
}
