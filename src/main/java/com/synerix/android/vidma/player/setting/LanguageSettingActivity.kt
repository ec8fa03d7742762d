/*
 * Builds the language picker list from LanguageUtil.localeMap and marks the selected entry before
 * handing the list to the adapter. The choice comes from the saved "locale_language" preference.
 * Without one, it is the first key whose locale language matches the system locale, and without
 * that, the English entry.
 */
package com.synerix.android.vidma.player.setting

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.appcontext.AppContextHolder
import app.media2.BaseActivity
import com.synerix.android.vidma.player.R
import app.ui.binding.BaseRecyclerToolbarBinding
import app.locale.LanguageUtil
import app.settings.LanguageData
import app.settings.SettingItemAdapter
import java.util.Locale

class LanguageSettingActivity : BaseActivity() {
    lateinit var binding: BaseRecyclerToolbarBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_setting)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = SettingItemAdapter(0, this)

        // Cleared so that a repeated onCreate on this instance does not append a second copy of
        // the list.
        languageItems.clear()
        var hasSelected = false

        val localeMap = LanguageUtil.localeMap
        // The !! throws if the application context holder has not been set.
        var selectedLanguageName = AppContextHolder.appContext!!
            .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getString("locale_language", "")

        // Without a saved choice, fall back to the language of the system locale
        if (selectedLanguageName.isNullOrEmpty()) {
            // Only the first system locale is checked, and a key is chosen when the language codes
            // match ignoring case; a French system locale picks the first key whose locale has
            // language "fr".
            val sysLocale: Locale? = LocaleList.getDefault().get(0)
            for (key in localeMap.keys) {
                val locale = localeMap[key]
                if (sysLocale != null && locale != null && sysLocale.language.equals(locale.language, true)) {
                    selectedLanguageName = key
                    break
                }
            }
        }

        for (key in localeMap.keys) {
            val locale = localeMap[key]
            if (locale != null) {
                // The key is lowercased and then compared ignoring case with the selected name;
                // keys with a null locale are left out of the list.
                val isSelected = key.lowercase(Locale.ROOT).equals(selectedLanguageName, true)
                if (isSelected) {
                    hasSelected = true
                }
                languageItems.add(LanguageData(key, locale, isSelected))
            }
        }
        // Fallback when no key matched: the first item whose locale equals Locale.ENGLISH exactly
        // is selected.
        if (!hasSelected && languageItems.size > 0) {
            languageItems.forEach {
                if (it.local == Locale.ENGLISH && !hasSelected) {
                    hasSelected = true
                    it.isSelected = true
                }
            }
        }
        adapter.replaceItems(languageItems)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Initialised during construction, before onCreate runs, even though it is declared after it.
     */
    val languageItems: MutableList<LanguageData> = arrayListOf()
}
