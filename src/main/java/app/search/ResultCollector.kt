/*
 * Handles each value a flow emits, by mode. Modes 0 and 2 show a search result list and toggle a
 * no-result view on the fragment's binding. Modes 3 and 4 wrap a parsed bean as a successful
 * parser state for a handler, and mode 5 shows search history. The session is cast to the type
 * each mode expects, so a mismatched pair throws ClassCastException. Other modes ignore the value.
 * The extensions at the end give the bindings' stub fields the names these branches use.
 */
package app.search

import android.view.View
import app.library.ui.KeyboardHideListener
import app.ui.action.ClickActionHandler
import app.ui.media.MenuActionHandler
import free.video.downloader.converter.music.data.SpotifyBean
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import free.video.downloader.converter.music.brasatro.server.bean.PinterestBean
import kotlinx.coroutines.flow.FlowCollector
import android.view.ViewStub
import androidx.databinding.ViewStubProxy
import app.ui.binding.SearchListBinding
import app.ui.binding.SearchPlayAllBinding

class ResultCollector(private val mode: Int, private val session: Any) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      when (this.mode) {
         0 -> {
            val results = value as List<Any?>
            val empty = results.isEmpty()
            val fragment = this.session as SearchFragment
            val inflated = fragment.binding.includedLayout.isInflated()
            // An empty list shows the no-result view: the first time by inflating the stub, and
            // later by making the inflated root visible. A non-empty list hides the view only if
            // it was ever inflated.
            if (empty) {
               com.bumptech.glide.AppUtils.logEvent("vp_1_4_home_search_noresult")
               if (inflated) {
                  fragment.binding.includedLayout.root.visibility = View.VISIBLE
               } else {
                  fragment.binding.includedLayout.stub?.inflate()
               }

               // The listener is set on every empty result and replaces the previous one, so a tap
               // on the empty area hides the keyboard.
               fragment.binding.includedLayout.root.setOnClickListener(HideKeyboardClickListener(fragment, 0))
            } else if (inflated) {
               fragment.binding.includedLayout.root.visibility = View.GONE
            }

            // The list is copied into a fresh ArrayList before submitList, because ListAdapter
            // skips diffing when given the same list instance, so a new instance makes each
            // emission count.
            val searchResult = ArrayList<Any?>()
            searchResult.addAll(results)
            fragment.listAdapter()?.submitList(searchResult)
         }

         2 -> {
            val results = value as List<Any?>
            val empty = results.isEmpty()
            val fragment = this.session as app.library.ui.SearchFragment
            val inflated = fragment.binding.includedLayout.isInflated()
            if (empty) {
               if (inflated) {
                  fragment.binding.includedLayout.root.visibility = View.VISIBLE
               } else {
                  fragment.binding.includedLayout.stub?.inflate()
               }

               fragment.binding.includedLayout.root.setOnClickListener(KeyboardHideListener(fragment, 1))
            } else if (inflated) {
               fragment.binding.includedLayout.root.visibility = View.GONE
            }

            val searchResults = ArrayList<Any?>()
            searchResults.addAll(results)
            // The play-all row gets the result count before the list is submitted.
            fragment.binding.resultsList.setListSize(searchResults.size)
            fragment.listAdapter()?.submitList(searchResults)
            val adapter = fragment.listAdapter()
            if (adapter != null) {
               adapter.sortType = "search"
               adapter.submitList(searchResults)
            }
         }

         3 -> {
            val bean = value as PinterestBean
            // The bean is wrapped as a SUCCESS state and passed to the handler, so the session
            // must be a MenuActionHandler.
            val state = ParserStateBean(ParserState.SUCCESS, bean)
            (this.session as MenuActionHandler).invoke(state)
         }

         4 -> {
            val bean = value as SpotifyBean
            val state = ParserStateBean(ParserState.SUCCESS, bean)
            (this.session as ClickActionHandler).invoke(state)
         }

         5 -> {
            val history = value as List<Any?>
            val empty = history.isEmpty()
            val fragment = this.session as app.ads3.SearchFragment
            // The empty view shows exactly when history is empty, and the copied list still goes
            // to showSearchHistory even then.
            fragment.setEmptyViewVisible(empty)
            val items = ArrayList<Any?>()
            items.addAll(history)
            fragment.showSearchHistory(items)
         }

      }
   }
}

/** The search screen's no-result view (a stub inflated on first use), as the collectors name it. */
val SearchListBinding.includedLayout: ViewStubProxy
    get() = inInclude

/** The stub of a not yet inflated view. */
val ViewStubProxy.stub: ViewStub?
    get() = viewStub

/** The music search's no-result view, under the same name. */
val SearchPlayAllBinding.includedLayout: ViewStubProxy
    get() = include

/** The music search's play-all row, which shows the result count. */
val SearchPlayAllBinding.resultsList
    get() = listControlLayout

/** The music search's list adapter, when its list has one. */
fun app.library.ui.SearchFragment.listAdapter() = getListAdapter()
