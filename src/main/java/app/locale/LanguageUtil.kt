/*
 * Applies a language chosen in the "common_sp" preferences to a Context, mapping the stored
 * display name to a Locale. On API 25 and above it returns a new configuration context; below that
 * it rewrites the existing resources' configuration in place and hands back the same context.
 * Names not in the map fall back to the system locale when its language is offered, else to
 * English.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import app.util3.AppHelpers
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 修改APP语言类型 工具类
 */
object LanguageUtil {
    fun applyLocale(context: Context):Context {
        // An absent value reads as an empty string, which is no map key, so localeFor takes the
        // fallback path.
        val getCommonSP =
            context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .getString("locale_language", "")
        var configurationContext = context
            if (Build.VERSION.SDK_INT >= 25) {
                val configuration = context.resources.configuration
                val locale = localeFor(getCommonSP)

                Log.d("LanguageUtil", "current Language locale = " + locale)
                val localeList = LocaleList(locale)
                configuration.setLocales(localeList)
                 configurationContext =
                    context.createConfigurationContext(configuration)
                return configurationContext
            }
        else {
                val resources = context.resources
                val configuration = resources.configuration
                val systemLocale = localeFor(getCommonSP)

                Log.e("LanguageUtil", "updateLocalApiLow==== " + systemLocale!!.language)
                configuration.locales = LocaleList(systemLocale)
                // Here the change goes into the context's existing resources, so the original
                // context is returned below.
                resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    return configurationContext
    }

    /**
     * Insertion order is kept, so keys iterate in the listed order; each key is a language name
     * written in that language.
     */
    val localeMap = LinkedHashMap<String, Locale>(AppHelpers.expandCapacity(20)).apply {
        AppHelpers.putAllPairs(
            this,
            arrayOf(
                "English" to Locale.ENGLISH,
                "Español" to Locale("es"),
                "Français" to Locale.FRANCE,
                "Deutsch" to Locale.GERMANY,
                "Русский" to Locale("ru"),
                "Português" to Locale("pt"),
                "Italiano" to Locale("it"),
                "Türkçe" to Locale("tr"),
                "العربية" to Locale("ar"),
                "فارسی" to Locale("fa"),
                "ไทย" to Locale("th"),
                "Tiếng Việt" to Locale("vi"),
                "Polski" to Locale("pl"),
                "Indonesia" to Locale("in"),
                "Bahasa Melayu" to Locale("ms"),
                "हिन्दी" to Locale("hi"),
                "简体中文" to Locale.CHINA,
                "繁體中文" to Locale.TAIWAN,
                "한국어" to Locale.KOREAN,
                "日本語" to Locale.JAPAN
            )
        )
    }

    /**
     * Example: "Deutsch" gives Locale.GERMANY; "" with system locale fr-CA matches Locale.FRANCE's
     * language "fr" and returns fr-CA itself; a system locale of sv matches nothing and gives
     * English.
     */
    fun localeFor(key: String?): Locale? {
        if (localeMap.containsKey(key)) {
            return localeMap[key]
        } else {
            val systemLocale = Resources.getSystem().configuration.locales[0]!!
            localeMap.keys.forEach {
                // Only the language is compared, so the system locale's region and script stay in
                // the result.
                if (TextUtils.equals(localeMap[it]?.language, systemLocale.language)){
                    return systemLocale
                }
            }
            return Locale.ENGLISH
        }
    }

}
