package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.P
import androidx.recyclerview.widget.RecyclerView
import banner.AdHelper
import binding.BaseBinding
import app.media2.GlobalConfig
import logging.AppLog
import app.download.ui2.AdSizeProvider
import app.download.ui2.TaskListAdapter
import java.lang.ref.WeakReference

@Suppress("unchecked_cast")
abstract class BaseItemAdapter<VB : BaseBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Either an ArrayList of items or an AsyncListDiffer, depending on the constructor used
    var items: Any

    /**
     * True for the no-argument constructor; it picks how items is read throughout.
     */
    private val noDiffer: Boolean

    constructor() : super() {
        noDiffer = true
        items = ArrayList<Any>()
    }

    /**
     * Row changes computed by the differ are sent to this adapter through
     * AdapterListUpdateCallback.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<Any>) : super() {
        noDiffer = false
        val listener = P(this)
        val differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
        items = differ
        differ.addListListener(listener)
    }

    /**
     * Works only in differ mode; in list mode items is an ArrayList.
     */
    open fun getItem(position: Int): Any {
        return (items as AsyncListDiffer<Any>).currentList[position]
    }

    /**
     * A TaskListAdapter adds one header row, so 5 tasks give 6 rows.
     */
    final override fun getItemCount(): Int {
        return if (noDiffer)
            (items as ArrayList<Any?>).size + (if (this is TaskListAdapter) 1 else 0)
        else
            (items as AsyncListDiffer<Any>).currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // In list mode a TaskListAdapter's row 0 is type 1 (header) and every other row is type 2.
        return if (noDiffer)
            if (position == 0 && this is TaskListAdapter) 1 else 2
        else
            super.getItemViewType(position)
    }

    open fun replaceItems(
        list: List<*>,
    ) {
        // The sizes are compared before the list is cleared; after addAll they would always match.
        val notifyRangeChanged = (items as ArrayList<Any?>).size != list.size

        (items as ArrayList<Any?>).run {
            clear()
            addAll(list)
        }

        notifyDataChanged(notifyRangeChanged)
    }

    open fun submitList(list: List<*>) {
        (items as AsyncListDiffer<Any>).submitList(list as List<Any>, null)
    }

    open fun notifyDataChanged(notifyRangeChanged: Boolean) {
        // For a TaskListAdapter whose size is unchanged, rows 1 to size are refreshed, for example
        // rows 1 to 4 for 4 tasks, and the header is skipped.
        if (!notifyRangeChanged && this is TaskListAdapter) {
            AppLog.logger.log(MultiAction(0, this))
            notifyItemRangeChanged(1, (items as ArrayList<Any?>).size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Type 1 needs a subclass that overrides createHeaderViewHolder to return non-null;
            // otherwise this throws.
            createHeaderViewHolder(parent)!!
        } else {
            BindingViewHolder(createItemBinding(parent))
        }
    }

    open fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    abstract fun createItemBinding(parent: ViewGroup): VB

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (this is TaskListAdapter && position == 0) {
            val headerBinding = headerBinding
            if (headerBinding != null) {
                // When discover is ready, the header's ad container is hidden and emptied.
                if (GlobalConfig.isDiscoverReady()) {
                    this.headerBinding?.let {
                        val adContainer = it.adContainer
                        adContainer.isVisible = false
                        if (adContainer.childCount > 0) {
                            adContainer.removeAllViews()
                        }
                    }
                } else {
                    val adContainer = headerBinding.adContainer
                    // Hidden while loading; otherwise an ad already in the container is shown
                    // again, and only an empty container triggers a new request.
                    if (headerBinding.mShowLoading == false) {
                        if (adContainer.childCount > 0) {
                            adContainer.isVisible = true
                        } else {
                            val callback = AdSizeProvider(headerBinding)
                            val activity = activity
                            val helper = AdHelper(activity, callback)
                            if (activity != null) {
                                WeakReference(activity)
                                Handler(Looper.getMainLooper())
                                ArrayList<Any>()
                                helper.adLiveData.k(activity)
                                helper.adLiveData.e(activity, helper.adObserver)
                            }
                        }
                    } else {
                        adContainer.isVisible = false
                    }
                }
            }

        } else {
            // The header takes position 0, so task rows are offset by one.
            val idx = if (this is TaskListAdapter) {
                position - 1
            } else {
                position
            }
            if (holder is BindingViewHolder<*>) {
                // Item rows are read from the ArrayList, so binding items assumes list mode.
                val item = (items as ArrayList<Any?>)[idx]
                val binding = holder.binding as VB
                bindItem(binding, item, idx)
                binding.executePendingBindings()
            }
        }
    }

    abstract fun bindItem(binding: VB, item: Any?, position: Int)
}
