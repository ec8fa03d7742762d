package app.idcache

/** The preferences file IdCache keeps its generated ids in. */
const val prefsName = "id_cache"
