/*
 * Bottom sheet that searches online subtitles for a title, lists the results and downloads the one
 * picked. The initial query comes from the key_content argument with its extension stripped.
 * Searches go through OpenSubtitlesHelper.query, and their LiveData result is handled by
 * SubtitleSearchCallback; the stored subtitle table is observed the same way. downloadSubtitle
 * fetches a file off the main thread, records it through the subtitle DAO, then passes it to
 * listener and closes. On dismiss the keyboard is hidden, listener is dropped and the language
 * popup is closed. Most view helpers catch and record their own exceptions.
 */
package app.player.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.RemoteConfig
import database.DatabaseProvider
import app.dialog.BottomSheetBaseDialog
import androidx.databinding.DataBindingUtil
import app.search.SearchEditorActionListener
import app.settings.FunctionObserver
import app.subtitle.OpenSubtitlesHelper
import app.util3.hideKeyBoard
import app.tls.recordException
import app.tls.setOnClick
import app.tls.showToast
import app.ui.binding.PlaylistBinding
import com.synerix.android.vidma.player.preview.video.bean.Subtitle
import com.bumptech.glide.AppUtils
import androidx.lifecycle.lifecycleScope
import app.data.SubtitleBean
import app.subtitle.SubtitleListener
import com.synerix.android.vidma.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubtitleSearchDialog : BottomSheetBaseDialog() {

    companion object {
        /**
         * Sets only the end drawable and clears start, top and bottom. Up marks an open language
         * popup and down a closed one.
         */
        fun  setDrawableEnd(textView: TextView, showUp: Boolean) {
            val drawableId = if (showUp) {
                R.drawable.ic_s_up
            } else {
                R.drawable.ic_s_down
            }
            val drawable = textView.context.resources?.getDrawable(drawableId)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }

    }


    lateinit var binding: PlaylistBinding
    /**
     * Result rows backing the list; refreshSubtitle finds a row's position here by equality.
     */
    val subtitles = ArrayList<Subtitle>()
    /**
     * Language code sent with each query; changed by picking an entry in the language popup.
     */
    var language = "en"
    var searchQuery = ""
    var listener: SubtitleListener? = null
    var languagePopup: PopupWindow? = null
    /**
     * Maps a file id, as text, to a local path. downloadSubtitle reuses that path when the file
     * still exists.
     */
    val cache = HashMap<String, String>()
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var apiKey : String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SubtitleBottomSheetDialog(requireContext(), theme)
    }

    override fun getPeekHeight() = FrameLayout.LayoutParams.MATCH_PARENT


    override fun onViewBound(newState: Int, bottomSheet: View) {
        if (newState == 4) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (context != null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_search_subtitle,
                null,
                false
            )
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        listener = null
        dismissLanguagePopup()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument replaces the current query only when present.
        searchQuery = arguments?.getString("key_content") ?: searchQuery
        // Drop the file extension from the initial query
        if (searchQuery.isNotEmpty() && searchQuery.contains(".")) {
            val dotIndex = searchQuery.lastIndexOf(".")
            // dotIndex greater than 0 keeps names that start with their only dot whole. For
            // example, ".srt" stays unchanged while "movie.part1.mkv" becomes "movie.part1".
            if (dotIndex > 0) {
                searchQuery = searchQuery.substring(0, dotIndex)
            }
        }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        DatabaseProvider.getDatabase().subtitleDao().searchAll()
            .observe(viewLifecycleOwner, FunctionObserver(19, SubtitleSearchCallback(this, 0)))

        binding.clearButton.setOnClickListener(SubtitleSearchClickListener(this, 0))
        binding.ivSearch.setOnClick(SubtitleSearchCallback(this, 1))
        binding.fdEditorView.setOnEditorActionListener(SearchEditorActionListener(4, this))
        binding.contentLayout.setOnClickListener(SubtitleSearchClickListener(this, 1))
        binding.fdEditorView.setText(searchQuery)
        binding.recyclerList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = SubtitleAdapter(this@SubtitleSearchDialog)
        }
        binding.tvLanguage.setOnClickListener(SubtitleSearchClickListener(this, 2))
        val key = RemoteConfig.value.getString("vp_subtitle_api_key")
        apiKey = if (TextUtils.isEmpty(key)) "YOUR_OPENSUBTITLES_API_KEY" else key
    }

    /**
     * clickSearchButton only decides whether the search is logged; searches started by a language
     * change pass false. Blank text shows a toast and starts nothing. Otherwise the loading view
     * is shown and the query result is observed with the view lifecycle.
     */
    fun searchSubtitles(clickSearchButton: Boolean) {
        if (clickSearchButton) {
            AppUtils.logEvent("vp_2_2_videoplayer_func_cc_online_search")
        }
        dismissLanguagePopup()
        hideKeyboard()
        val queryTitle = getSearchQuery()
        if (queryTitle.isBlank()) {
            activity?.showToast(getString(R.string.vidma_no_enter_search_key))
            return
        }
        binding.loading.visibility = View.VISIBLE
        OpenSubtitlesHelper.query(queryTitle, language, apiKey)
            .observe(viewLifecycleOwner, FunctionObserver(19, SubtitleSearchCallback(this, 2)))
    }

    /**
     * Renamed for the JVM so this function does not clash with the getSearchQuery getter Kotlin
     * generates for the searchQuery property.
     */
    @JvmName("readSearchQuery")
    fun getSearchQuery(): String {
        // Trimmed, so a query made only of spaces counts as blank.
        return (binding.fdEditorView.text?.toString() ?: "").trim()
    }

    fun hideKeyboard() {
        // Failures, such as binding not yet set, are recorded and ignored, which lets onDismiss
        // call this in any state.
        try {
            binding.fdEditorView.clearFocus()
            context?.hideKeyBoard(binding.fdEditorView)
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    fun showToast(resId: Int) {
        try {
            val message = getString(resId)
            val context = binding.root.context
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    fun dismissLanguagePopup() {
        try {
            val field = binding.tvLanguage
            // The arrow is reset even when no popup is showing, since this also runs from search
            // and dismiss.
            setDrawableEnd(field, false)
            languagePopup?.dismiss()
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    fun refreshSubtitle(item: Subtitle) {
        val pos = subtitles.indexOf(item)
        // An item no longer in subtitles is skipped without refreshing anything.
        if (pos >= 0) {
            binding.recyclerList.adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Fetches the result's first file (or takes the stored copy when the file id was fetched
     * before), records it as a SubtitleBean, hands it to [listener] and closes the
     * sheet. A failure puts the row back and shows the "no API" hint.
     */
    fun downloadSubtitle(item: Subtitle) {
        // Results without files are ignored, and a row already loading is not fetched a second
        // time.
        val file = item.attributes?.files?.firstOrNull() ?: return
        if (item.loadStatus == Subtitle.STATUS_LOADING) return
        item.loadStatus = Subtitle.STATUS_LOADING
        refreshSubtitle(item)
        // The stored path is looked up before the coroutine starts; the IO block only checks that
        // its file still exists.
        val stored = cache[file.file_id.toString()]
        // Launched in the view lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val bean = withContext(Dispatchers.IO) {
                runCatching {
                    // With no usable stored file, a download link is requested. A missing link or
                    // failed download makes the block yield null, which leads to the failure
                    // branch below.
                    val path = stored?.takeIf { java.io.File(it).exists() }
                        ?: OpenSubtitlesHelper.requestDownloadLink(file.file_id, apiKey)?.link?.let {
                            // Without a file name, the file id plus .srt is used, so id 42 is
                            // saved as 42.srt.
                            OpenSubtitlesHelper.downloadFile(it, file.file_name ?: "${file.file_id}.srt")
                        }
                        ?: return@runCatching null
                    val name = file.file_name ?: java.io.File(path).name
                    SubtitleBean(file.file_id, name, path, file.file_id, item.attributes?.subtitle_id ?: 0L).also {
                        val dao = DatabaseProvider.getDatabase().subtitleDao()
                        // A row that already exists for the same path is updated instead of
                        // inserted again.
                        if (dao.findByPath(path) == null) dao.insert(it) else dao.update(it)
                    }
                }.onFailure { recordException(it) }.getOrNull()
            }
            // Back on the lifecycle scope's main thread after withContext, so the row refresh and
            // toast run on the UI thread.
            if (bean == null) {
                item.loadStatus = Subtitle.STATUS_NORMAL
                refreshSubtitle(item)
                showToast(R.string.vidma_setting_no_api)
                return@launch
            }
            item.loadStatus = Subtitle.STATUS_FINISH
            item.dbBean = bean
            refreshSubtitle(item)
            listener?.onSubtitleAdded(bean)
            dismissSafely()
        }
    }

    /**
     * The language list under the language label: picking one sets [language], shows its name
     * and searches again. A second tap on the label closes it.
     */
    fun showCustomLanguagePanel() {
        val anchor = binding.tvLanguage
        if (languagePopup?.isShowing == true) {
            dismissLanguagePopup()
            return
        }
        val context = anchor.context
        val list = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.DKGRAY)
        }
        // Entries appear in the order of LANGUAGES; the current language is drawn in white and the
        // rest in light gray.
        for ((code, name) in Languages.LANGUAGES) {
            val entry = TextView(context).apply {
                text = name
                setPadding(32, 24, 32, 24)
                setTextColor(if (code == language) android.graphics.Color.WHITE else android.graphics.Color.LTGRAY)
                setOnClickListener {
                    language = code
                    anchor.text = name
                    dismissLanguagePopup()
                    // Picking a language searches right away with the current text; a blank query
                    // only shows the toast.
                    searchSubtitles(false)
                }
            }
            list.addView(entry)
        }
        val scroll = android.widget.ScrollView(context).apply { addView(list) }
        // Focusable popup capped at 40% of the screen height, for example 960 px on a display 2400
        // px tall; the list scrolls inside it.
        languagePopup = PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, (context.resources.displayMetrics.heightPixels * 0.4).toInt(), true)
        setDrawableEnd(anchor, true)
        // Any dismissal, including a tap outside the popup, restores the down arrow.
        languagePopup?.setOnDismissListener { setDrawableEnd(anchor, false) }
        languagePopup?.showAsDropDown(anchor)
    }

    private object Languages {
        /** OpenSubtitles language codes offered in the list, with their names. */
        val LANGUAGES = listOf(
            "en" to "English", "es" to "Español", "pt-BR" to "Português (BR)", "fr" to "Français",
            "de" to "Deutsch", "it" to "Italiano", "ru" to "Русский", "ar" to "العربية",
            "tr" to "Türkçe", "id" to "Bahasa Indonesia", "vi" to "Tiếng Việt", "th" to "ไทย",
            "hi" to "हिन्दी", "zh-CN" to "简体中文", "zh-TW" to "繁體中文", "ja" to "日本語",
            "ko" to "한국어", "pl" to "Polski", "nl" to "Nederlands", "fa" to "فارسی",
        )
    }
}
