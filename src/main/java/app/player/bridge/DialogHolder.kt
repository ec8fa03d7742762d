package app.player.bridge

/** A holder of an open dialog that closes it on back (BackInvokedAdapter's type 2 target). */
interface DialogHolder {
    fun onBackRequested()
}
