package app.ads3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.Y_2
import common.CommonFragment
import databinding.FragmentListBinding
import helper.ListViewHelper
import listeners.ListEventListener
import java.util.concurrent.CopyOnWriteArrayList

open class BaseFragment : CommonFragment() {

    var listHelper: ListViewHelper? = null
    var label: String = ""

    open fun createAdapter(): Y_2<*>? {
        return null
    }

    open fun getDataList(): CopyOnWriteArrayList<Any?>? {
        return null
    }

    open fun refresh() {

    }

    open fun scrollToTop() {

    }

    open fun clearSelection() {

    }

    /**
     * A new helper is created on every view creation. Null is returned when the fragment has no
     * context.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        listHelper = ListViewHelper()
        val context = context
        var rootView: View? = null
        if (context != null) {
            listHelper?.let { layoutWrapper ->
                val layout = DataBindingUtil.inflate<FragmentListBinding>(LayoutInflater.from(context), 2131624059, null, false)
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
        // Subclasses supply the data list and adapter here, and both default to null.
        listHelper?.setup(getDataList(), createAdapter(), ListEventListener(this))
    }
}
