package app.solver

/** Starts a StringBuilder holding [text] (names are built as base + extension). */
object StringBuilderFactory {
    @JvmStatic
    fun create(text: String?): StringBuilder = StringBuilder().append(text)
}
