/*
 * An abstract search activity that reads the query field, hides the keyboard, and either replays
 * earlier results or splits the query into terms for a subclass. Results arrive through
 * viewModel.mediaList. Its observer marks the screen ready, toggles the empty view, appends the
 * list to history and hands a copy to showSearchResult. While the activity is started, a coroutine
 * also collects the same LiveData as a flow into a ResultCollector. loadState swaps the list for
 * the progress bar while loading, and submitSearch does nothing until mediaList has emitted once.
 */
package app.ads3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import base.edgetoedge.EdgeToEdgeActivity
import app.search.ResultCollector
import app.ui.binding.ListPanelBinding
import app.tls.ClickExtensions
import kotlinx.coroutines.launch
import app.util3.AppHelpers
import app.home.ui.LoadState
import app.home.ui.MediaListViewModel

abstract class SearchFragment : EdgeToEdgeActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Set true by the first mediaList emission and never set back to false here.
     */
    private var searchReady = false
    /**
     * Grows with every emitted list in arrival order, repeats included.
     */
    val history = ArrayList<Any?>()
    val viewModel: MediaListViewModel by viewModels()

    lateinit var binding: ListPanelBinding

    /**
     * Example: the input "  cat video " is trimmed to "cat video" and gives the terms ["cat
     * video", "cat", "video"]: the whole query first, then each word.
     */
    fun submitSearch() {
        if (!searchReady) return
        binding.fdEditorView.clearFocus()
        val editor = binding.fdEditorView
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("ContextExt", "method->hideKeyBoard")
        }
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editor.windowToken, 0)
        // Null text becomes empty, and a blank query replays history instead of searching.
        val txt = binding.fdEditorView.text?.toString() ?: ""
        val text = txt.trim()

        if (text.isBlank()) {
            // Keeps only MediaInfo2 entries, drops repeats gathered across emissions and keeps
            // first-seen order.
            val items = history.filterIsInstance<app.media3.MediaInfo2>().distinct()
            // The observer appends every emission to history, so it is emptied before re-emitting.
            history.clear()
            // Assigning the value fires the observer, which fills history again with exactly these
            // items.
            viewModel.mediaList.value = items
            return
        }

        val termsReady =
            arrayListOf(text).apply {
                // The text is already trimmed, so no empty pieces appear at the ends. A one-word
                // query such as "cat" yields ["cat", "cat"].
                text.split("\\s+".toRegex()).forEach {
                    add(it)
                }
            }

        onSearchTermsReady(termsReady)
    }

    abstract fun onSearchTermsReady(termsReady: ArrayList<String>)

    open fun showSearchResult(itemList: ArrayList<Any?>) {}

    /** Shows the found items (the list view's adapter takes them as they come). */
    abstract fun showSearchHistory(list: ArrayList<String>)

    /**
     * Both overloads erase to a method taking an ArrayList, so this one needs its own JVM name to
     * compile.
     */
    @JvmName("showSearchItems")
    fun showSearchHistory(items: ArrayList<Any?>) {
        // Erasure makes the cast unchecked, so the list is passed on without its elements being
        // checked.
        @Suppress("UNCHECKED_CAST")
        showSearchHistory(items as ArrayList<String>)
    }

    // The search screen's views (layout activity_add_media) under the names this screen and the
    // add-media screens use.
    val ListPanelBinding.listView get() = panelList
    val ListPanelBinding.searchInput get() = queryInput
    private val ListPanelBinding.fdEditorView get() = queryInput
    private val ListPanelBinding.emptyViewStub get() = emptyStub
    private val ListPanelBinding.rvMedia get() = panelList
    private val ListPanelBinding.progressBar get() = loadingBar
    private val ListPanelBinding.ivBack get() = iconView
    private val ListPanelBinding.ivSearch get() = thumbView

    /**
     * The binding property already produces a JVM getter named getBinding, so this function is
     * renamed to avoid a clash. The same holds for viewModel below.
     */
    @JvmName("bindingOf")
    fun getBinding(): ListPanelBinding = binding

    @JvmName("viewModelOf")
    fun getViewModel(): MediaListViewModel = viewModel

    /**
     * The stub is inflated on its first show, and later calls only toggle its root's visibility.
     * Hiding before it was ever inflated does nothing.
     */
    fun setEmptyViewVisible(visible: Boolean) {
        var vs = false
        if (binding.emptyViewStub.isInflated) {
            vs = true
        }
        if (visible) {
            if (vs) {
                binding.emptyViewStub.root.visibility = View.VISIBLE
            } else {
                // Inflating makes the stub's root available for the click listener set next.
                binding.emptyViewStub.viewStub?.inflate()
            }
            // Registered again on every show. Tapping the empty view hides the keyboard.
            binding.emptyViewStub.root.setOnClickListener {
                val editor = binding.fdEditorView
                if (AppHelpers.isLoggable(Log.INFO)) {
                    Log.i("ContextExt", "method->hideKeyBoard")
                }
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(editor.windowToken, 0)
            }
        } else {
            if (vs) {
                binding.emptyViewStub.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupListeners, which reads views from the binding.
        binding = DataBindingUtil.setContentView(this, 2131623965)
        setupListeners()
        viewModel.mediaList.observe(
            this,
            Observer { data ->
                val list = data as List<*>
                searchReady = true
                setEmptyViewVisible(list.isEmpty())
                // A separate copy, so showSearchResult can keep or change it without touching
                // history.
                val results = ArrayList<Any?>()
                results.addAll(list)
                history.addAll(list)
                showSearchResult(results)
            }
        )
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mediaList.asFlow().collect(ResultCollector(5, this@SearchFragment))
            }
        }
        viewModel.loadState.observe(
            this,
            Observer { status ->
                if (status == LoadState.Loading) {
                    binding.rvMedia.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.rvMedia.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        )
    }

    open fun setupListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        ClickExtensions.onSingleClick(binding.ivSearch) {
            submitSearch()
        }
        binding.fdEditorView.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    // Only the search action is consumed. Other actions return false and keep
                    // their default handling.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        submitSearch()
                        return@OnEditorActionListener true
                    }
                    else -> {
                    }
                }
                return@OnEditorActionListener false
            }
        )
    }

    /**
     * Final. The keyboard is hidden every time the activity stops.
     */
    final override fun onStop() {
        super.onStop()
        val editor = binding.fdEditorView
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("ContextExt", "method->hideKeyBoard")
        }
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editor.windowToken, 0)
    }
}
