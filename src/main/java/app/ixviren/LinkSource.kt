package app.ixviren

/**
 * Where a link to parse was entered: the front-page server parse, the in-app browser, or a pasted
 * link. AppUtils.toLinkType maps them by ordinal to LinkType.LINK_SERVER, LINK_BROWSER and LINK.
 */
enum class LinkSource {
    SERVER,
    BROWSER,
    LINK
}
