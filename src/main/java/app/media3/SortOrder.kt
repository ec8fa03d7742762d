package app.media3

/**
 * Direction of a media list sort. The ordinal is the stored code: 1 means ascending, anything
 * else descending (see ConfigLoadJob).
 */
enum class SortOrder {
    DESC,
    ASC
}
