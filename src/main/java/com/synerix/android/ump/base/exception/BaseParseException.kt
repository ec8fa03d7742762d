package com.synerix.android.ump.base.exception

/**
 * A link-parse failure with its error code (3000 no media found, 3001 missing data, 5000 no guest
 * token, 5001 not logged in, 5002 live stream, ...), reported to analytics as is.
 */
open class BaseParseException(@JvmField val code: Int, message: String?) : Exception(message)
