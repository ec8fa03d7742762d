package app.home.ui

/**
 * Where a NavAction posted to GlobalConfig.resultLiveData sends the home screen: the local files
 * tab, the online tab with a search or download page, the network stream page, or a site's
 * download page.
 */
enum class NavDestination {
    FILES,
    SEARCH,
    NETWORK_STREAM,
    GOTO_DOWNLOAD
}
