/*
 * One language option: its display name, locale and a mutable selection flag.
 */
package app.settings

import java.util.Locale

data class LanguageData(val name: String, val local: Locale, var isSelected: Boolean)
