package app.player.callbacks

/**
 * One app of the in-house family list (HouseFamilyActivity): its name and description, package,
 * store link, icon and background drawables, and the tag sent as the analytics "type" when its
 * install button is tapped.
 */
data class TypeEventData(
    val name: String,
    val desc: String,
    val pck: String,
    val url: String,
    val icon: Int,
    val bg: Int,
    val eventTag: String
) {
    /** The analytics "type" parameter. */
    val type: String get() = eventTag

    /** The store link the install button opens. */
    val link: String get() = url

    val title: String get() = name
    val description: String get() = desc
    val badgeRes: Int get() = icon
    val thumbnailRes: Int get() = bg
}
