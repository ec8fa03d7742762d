/*
 * Search screen over the shared media-list view model. updateSearch reads the query, splits it
 * into words and hands the list to requestSearch. Results arrive through pendingLiveData, which is
 * collected while the view is at least started. onViewCreated wires the back, search,
 * editor-action and root-click handlers and hides the sort icon. It also adds a layout listener
 * that onDestroyView removes, and follows the player's play mode for the loop icon. onCreateView
 * must assign binding before any other member uses it.
 */
package app.library.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.RecyclerView
import app.audio.ui.AudioPlayerManager
import units.DensityUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams
import app.search.EditorActionListener
import app.search.LayoutReadyListener
import app.search.ResultCollector
import app.tls.setOnClickAction
import app.tls.showToast
import app.ui.binding.SearchPlayAllBinding
import app.ui.callback.ObserverAdapter
import app.ui.list.MultiAction
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SearchFragment : BaseRecyclerFragment() {

    override fun getRecyclerView(): RecyclerView {
        // Reads binding, so it works only after onCreateView, which runs before the base
        // onViewCreated calls this.
        return binding.videoRV
    }

    fun updateSearch() {
        // Focus is cleared and the keyboard hidden before the query is read.
        binding.fdEditorView.clearFocus()
        val ctx = context
        if (ctx != null) {
            hideKeyBoard(binding.fdEditorView, ctx)
        }
        val inputVal = binding.fdEditorView.text?.toString() ?: ""
        val inputVal2 = inputVal.trim().toString()
        // A query that is empty after trimming shows a toast and sends no request.
        if (inputVal2.isBlank()) {
            val activity = activity
            if (activity != null) {
                activity.showToast(getString(2132018118))
            }
            return
        }
        // Search for the whole query and for each of its whitespace-separated words.
        val list = ArrayList<String>().apply {
            add(inputVal2)
            var configImpl = 0
            val inputVal3 = inputVal2
            val config = Pattern.compile("\\s+")
            val matcher = config.matcher(inputVal3 as CharSequence)
            // For "red  hot" the matcher finds the two spaces: "red" is added and the start moves
            // to 5, then "hot" is added, giving ["red  hot","red","hot"]. For "jazz" nothing
            // matches, so the list is ["jazz","jazz"]. Trimming means no empty piece appears at
            // either end.
            val splitVal = if (!matcher.find()) {
                listOf(inputVal3.toString())
            } else {
                val vals = ArrayList<String>(10)
                do {
                    vals.add(inputVal3.subSequence(configImpl, matcher.start()).toString())
                    configImpl = matcher.end()
                } while (matcher.find())
                vals.add(inputVal3.subSequence(configImpl, inputVal3.length).toString())
                vals
            }
            for (currentValue in splitVal) {
                add(currentValue)
            }
        }
        viewModel.requestSearch(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This is the only place binding is assigned.
        binding = DataBindingUtil.inflate(inflater, 2131624098, container, false)
        return binding.root
    }

    /**
     * Kept in a field so that the same instance can be removed in onDestroyView.
     */
    val globalLayoutListener = LayoutReadyListener(1, this)

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, and binding still holds the destroyed view because it is never
        // cleared.
        binding.fdEditorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen drops focus and hides the keyboard.
        binding.fdEditorView.clearFocus()
        val ctx = context
        if (ctx != null) {
            hideKeyBoard(binding.fdEditorView, ctx)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.listControlLayout.refreshLoopStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bg = binding
        val ivBack = bg.ivBack
        ivBack.setOnClickAction(SearchActions(this, 1))
        val etCustomView = bg.ivSearch
        etCustomView.setOnClickAction(SearchActions(this, 2))
        bg.fdEditorView.setOnEditorActionListener(EditorActionListener(1, this))
        bg.llRoot.setOnClickListener(KeyboardHideListener(this, 0))
        bg.listControlLayout.let { c ->
            c.binding.ivSort.visibility = View.GONE
            val layoutParams = c.binding.playAllIcon.layoutParams
            if (layoutParams is ContainerLayoutParams) {
                layoutParams.setMarginEnd(DensityUtils.dpToPx(12f))
                c.binding.playAllIcon.layoutParams = layoutParams
            }
        }
        binding.fdEditorView.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        // The count starts at zero until results arrive.
        binding.listControlLayout.setListSize(0)
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends the collection while the view lifecycle is below STARTED, and
            // the launch is cancelled with the view lifecycle.
            whenStarted {
                viewModel.pendingLiveData.value.asFlow().collect(ResultCollector(2, this@SearchFragment))
            }
        }
        binding.listControlLayout.let { c ->
            c.playAllAction = MultiAction(18, this)
        }
        // Play-mode changes go through ObserverAdapter to SearchActions action 0, which updates
        // the loop icon for as long as the view lives.
        AudioPlayerManager.playMode.observe(
            viewLifecycleOwner,
            ObserverAdapter(5, SearchActions(this, 0)),
        )
    }

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchPlayAllBinding
}
