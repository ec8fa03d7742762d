package app.access

/**
 * Outcome of checking that a downloaded file can still be read (FileUtils.runAsync): granted when
 * the file exists and is readable through its path or content URI.
 */
class AccessResult(@JvmField val granted: Boolean)
