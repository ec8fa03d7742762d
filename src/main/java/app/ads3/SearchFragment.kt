package app.ads3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.f0_2
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import callbacks.LoadStateCollector
import databinding.ActivitySearchBinding
import extensions.clickWithTrigger
import kotlinx.coroutines.launch
import utils.AppUtils
import viewmodel.SearchViewModel
import viewmodel.SubStatus

abstract class SearchFragment : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private var searchReady = false
    val history = ArrayList<Any?>()
    val viewModel: SearchViewModel by viewModels()

    lateinit var binding: ActivitySearchBinding

    fun submitSearch() {
        // Searches are ignored until the first results emission has been observed.
        if (!searchReady) return
        binding.fdEditorView.clearFocus()
        val editor = binding.fdEditorView
        if (AppUtils.isLoggable(4)) {
            Log.i("ContextExt", "method->hideKeyBoard")
        }
        (getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(editor.windowToken, 0)
        val txt = binding.fdEditorView.text?.toString() ?: ""
        val text = txt.trim()

        // A blank query re-emits the accumulated history instead of searching.
        if (text.isBlank()) {
            viewModel.searchResults.i(history)
            return
        }

        // The full trimmed query comes first, then each whitespace-separated word. "red car" gives
        // ["red car", "red", "car"], and a single word appears twice.
        val termsReady =
            arrayListOf(text).apply {
                text.split("\\s+".toRegex()).forEach {
                    add(it)
                }
            }

        onSearchTermsReady(termsReady)
    }

    abstract fun onSearchTermsReady(termsReady: ArrayList<String>)

    abstract fun showSearchResult(itemList: ArrayList<Any?>)

    fun setEmptyViewVisible(visible: Boolean) {
        var vs = false
        // The stub can be inflated only once, so later shows only toggle visibility.
        if (binding.emptyViewStub.isInflated) {
            vs = true
        }
        if (visible) {
            if (vs) {
                binding.emptyViewStub.root.visibility = View.VISIBLE
            } else {
                binding.emptyViewStub.viewStub?.inflate()
            }
            binding.emptyViewStub.root.setOnClickListener {
                val editor = binding.fdEditorView
                if (AppUtils.isLoggable(4)) {
                    Log.i("ContextExt", "method->hideKeyBoard")
                }
                (getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(editor.windowToken, 0)
            }
        } else {
            // Hiding before the first inflation does nothing.
            if (vs) {
                binding.emptyViewStub.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131623965)
        setupListeners()
        viewModel.searchResults.observe(
            this,
            Observer { data ->
                val list = data as List<*>
                // Every emission unlocks searching and is appended to history. The results list is
                // a separate copy.
                searchReady = true
                setEmptyViewVisible(list.isEmpty())
                val results = ArrayList<Any?>()
                results.addAll(list)
                history.addAll(list)
                showSearchResult(results)
            }
        )
        lifecycleScope.launch {
            f0_2.j(this@SearchFragment) {
                viewModel.loadState.collect(LoadStateCollector(5, this@SearchFragment))
            }
        }
        viewModel.subStatus.observe(
            this,
            Observer { status ->
                if (status as SubStatus == SubStatus.Loading) {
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
        binding.ivSearch.clickWithTrigger {
            submitSearch()
        }
        binding.fdEditorView.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        submitSearch()
                        return@OnEditorActionListener true
                    }
                    else -> {
                    }
                }
                // Returns false for every other action so the default editor handling still runs.
                return@OnEditorActionListener false
            }
        )
    }

    /**
     * Hides the soft keyboard whenever the screen stops.
     */
    final override fun onStop() {
        super.onStop()
        val editor = binding.fdEditorView
        if (AppUtils.isLoggable(4)) {
            Log.i("ContextExt", "method->hideKeyBoard")
        }
        (getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(editor.windowToken, 0)
    }
}
