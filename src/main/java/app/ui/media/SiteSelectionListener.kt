package app.ui.media

/** Receives the storage picked in StorageChoiceDialog: "PHONE" or "sdcard". */
fun interface SiteSelectionListener {
    fun onSiteSelected(site: String)
}
