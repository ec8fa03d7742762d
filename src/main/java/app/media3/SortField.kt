package app.media3

/**
 * What a media list is sorted by. The ordinal is the stored code (0 DATE, 1 NAME, 2 LENGTH,
 * 3 SIZE), as ConfigLoadJob reads it back and ListActionHandler writes it.
 */
enum class SortField {
    DATE,
    NAME,
    LENGTH,
    SIZE
}
