/*
 * A bottom-sheet dialog base that inflates a recycler panel through data binding and connects a
 * ListViewHelper to whatever items and adapter a subclass supplies. onCreateView makes a fresh
 * helper and attaches the inflated binding to it. onViewCreated then passes the helper the results
 * of getItems and createLayoutManager, together with a ListEventListener built on this dialog.
 * Subclasses must have those overrides ready by that point, and the empty hooks are left for them
 * to fill.
 */
package app.ads3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BottomSheetBaseDialog
import app.ui.binding.RecyclerPanelBinding
import helper.ListViewHelper
import listeners.ListEventListener
import java.util.concurrent.CopyOnWriteArrayList

open class BaseFragment : BottomSheetBaseDialog() {

    var listHelper: ListViewHelper? = null

    /** The list helper as the sheets read it. */
    val bindingHolder: ListViewHelper?
        get() = listHelper
    var title: String = ""

    open fun createLayoutManager(): RecyclerView.Adapter<*>? {
        return null
    }

    open fun getItems(): CopyOnWriteArrayList<*>? {
        return null
    }

    open fun onItemsEmpty() {

    }

    open fun onItemsReady() {

    }

    open fun onRetry() {

    }

    /**
     * Final, so subclasses cannot change how the panel is built. Without a context no binding is
     * inflated and null is returned. Each call replaces any earlier helper.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        listHelper = ListViewHelper()
        val context = context
        var rootView: View? = null
        if (context != null) {
            listHelper?.let { layoutWrapper ->
                val layout = DataBindingUtil.inflate<RecyclerPanelBinding>(LayoutInflater.from(context), 2131624059, null, false)
                layoutWrapper.binding = layout
                layout?.let {
                    rootView = it.root
                }
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values default to null in this class, so the helper gets nulls unless a subclass
        // overrides them.
        listHelper?.setup(getItems(), createLayoutManager(), ListEventListener(this))
    }
}
