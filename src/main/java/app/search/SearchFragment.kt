/*
 * Provides a search screen on top of VideoListFragment, handing the base class its RecyclerView
 * from the inflated binding. onViewCreated wires the back, search, editor-action and content-click
 * handlers, adds a global layout listener on the editor, and starts a collection job tied to the
 * view's lifecycle. onDestroyView removes that listener and runs a one-shot destroy callback.
 * submitSearch hides the keyboard, rejects blank input with a toast, and otherwise splits the
 * trimmed query into terms. It then reloads the video list on the IO dispatcher.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ReloadAudioListAction
import app.ui.binding.SearchListBinding
import app.util3.AppHelpers
import app.video2.HomeTabLoader
import app.video2.VideoListFragment
import com.synerix.android.vidma.player.R
import app.tls.AppHelper
import app.tls.setOnClick
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SearchFragment : VideoListFragment() {

    /**
     * Held in a field so that the same instance added in onViewCreated can be removed in
     * onDestroyView.
     */
    val layoutListener = LayoutReadyListener(0, this)

    /**
     * Invoked at most once per view, in onDestroyView, and then cleared.
     */
    var onDestroyCallback: HomeTabLoader? = null

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchListBinding

    override fun recyclerView(): RecyclerView {
        return binding.videoRV
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClick(DismissKeyboardAction(this, 0))
        binding.ivSearch.setOnClick(DismissKeyboardAction(this, 1))
        binding.fdEditorView.setOnEditorActionListener(EditorActionListener(0, this))
        binding.contentLayout.setOnClickListener(HideKeyboardClickListener(this, 1))
        binding.fdEditorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Runs in the view lifecycle scope, so the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            StateCollectJob(this@SearchFragment).run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must use the same listener instance that was added, otherwise the removal has no effect.
        binding.fdEditorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        onDestroyCallback?.invoke()
        onDestroyCallback = null
    }

    override fun onPause() {
        super.onPause()
        // Drops editor focus and hides the soft keyboard whenever the screen pauses; if the
        // fragment has no context, only the focus is cleared.
        binding.fdEditorView.clearFocus()
        val context = context
        if (context != null) {
            val editorView: View = binding.fdEditorView
            if (AppHelpers.isLoggable(Log.INFO)) {
                Log.i("ContextExt", "method->hideKeyBoard")
            }
            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager).hideSoftInputFromWindow(editorView.windowToken, 0)
        }
    }

    fun submitSearch() {
        AppUtils.logEvent("vp_1_4_home_search_search")

        binding.fdEditorView.clearFocus()
        val context = context

        if (context != null) {
            val editorView: View = binding.fdEditorView
            if (AppHelpers.isLoggable(Log.INFO)) {
                Log.i("ContextExt", "method->hideKeyBoard")
            }
            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager).hideSoftInputFromWindow(editorView.windowToken, 0)
        }

        // Null editor text is treated as an empty query.
        val query = binding.fdEditorView.text?.toString() ?: ""

        val trimQuery = query.trim().toString()

        // Whitespace-only input such as "   " shows a toast and returns without searching.
        if (trimQuery.isBlank()) {
            activity?.let { act ->
                AppHelper.showToast(act, getString(R.string.network_input_empty))
            }
            return
        }

        val k = mutableListOf(trimQuery)

        // the whole query first, then each whitespace-separated word
        val delimilter = Pattern.compile("\\s+")
        val m = delimilter.matcher(trimQuery)
        // For example, "red  car" splits on the whitespace run into "red" and "car", so k becomes
        // ["red  car", "red", "car"]. A single word "cat" has no match, so k becomes ["cat",
        // "cat"]. Trimming first means no empty leading or trailing pieces are produced.
        val r = if (!m.find()) {
            listOf(trimQuery.toString())
        } else {
            val list = ArrayList<String>(10)
            var start = 0
            do {
                // Each piece spans from the end of the previous whitespace run to the start of the
                // current one.
                val item = trimQuery.subSequence(start, m.start()).toString()
                list.add(item)
                start = m.end()
            } while (m.find())
            // Adds the piece after the last whitespace run.
            list.add(trimQuery.subSequence(start, trimQuery.length).toString())
            list
        }
        k.addAll(r)

        val vm = viewModel
        // Hands the ViewModel a fresh copy of the terms and reloads on the IO dispatcher in
        // viewModelScope. That scope is tied to the ViewModel, not the view.
        vm.viewModelScope.launch(Dispatchers.IO) { app.home.ui.ReloadVideoListAction(vm, ArrayList(k))() }
    }

    /** The results list's adapter, when the list has one. */
    fun listAdapter() = currentAdapter()
}
