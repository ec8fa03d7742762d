/*
 * Provides a RecyclerView adapter base that works in one of two modes chosen by the constructor: a
 * list mode backed by an ArrayList with an optional header row, or a differ mode backed by an
 * AsyncListDiffer. The untyped items field holds whichever store was chosen, and noDiffer tells
 * each method which cast to apply. List-mode methods (replaceItems, notifyDataChanged, row
 * binding) and differ-mode methods (getItem, currentList, submitList) must not be mixed, because
 * the wrong cast throws ClassCastException. In differ mode, diff results reach the adapter through
 * AdapterListUpdateCallback, and each applied list is reported to onCurrentListChanged.
 */
package app.ui.list

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import logging.AppLog

/**
 * Covers the generic casts of items and of the differ configs, which the compiler cannot check.
 */
@Suppress("unchecked_cast")
abstract class BaseItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Either an ArrayList of items or an AsyncListDiffer, depending on the constructor used
    var items: Any

    /**
     * True only for the no-argument constructor; getItemCount and getItemViewType branch on it.
     */
    private val noDiffer: Boolean

    constructor() : super() {
        noDiffer = true
        items = ArrayList<Any>()
    }

    /**
     * Wraps the item callback in a config built with the builder's default background executor for
     * diffing.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<*>) : this(AsyncDifferConfig.Builder(diffCallback as DiffUtil.ItemCallback<T>).build())

    /** Differ mode with a prepared config (the item callback and its background executor). */
    constructor(config: AsyncDifferConfig<*>) : super() {
        noDiffer = false
        // Forwards every list change the differ applies to the overridable hook.
        val listener = AsyncListDiffer.ListListener<T> { previous, current -> onCurrentListChanged(previous, current) }
        // AdapterListUpdateCallback turns each computed diff into fine-grained notifyItem calls on
        // this adapter.
        val differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            config as AsyncDifferConfig<T>
        )
        items = differ
        differ.addListListener(listener)
    }

    /**
     * Works in differ mode only; in list mode the cast throws.
     */
    open fun getItem(position: Int): T {
        return (items as AsyncListDiffer<T>).currentList[position]
    }

    val currentList: List<T>
        get() = (items as AsyncListDiffer<T>).currentList

    /** Called by the differ after each submitted list is applied. */
    open fun onCurrentListChanged(previous: List<T>, current: List<T>) {}

    /**
     * Adapters whose row 0 is a header (the download task list) return 1; the header row gets
     * view type 1 in list mode and is bound by [bindHeader].
     */
    open val headerCount: Int
        get() = 0

    open fun bindHeader(holder: RecyclerView.ViewHolder) {}

    /**
     * In list mode the header row is added to the count, so 3 items with headerCount 1 give 4
     * rows; in differ mode only the list size is counted.
     */
    final override fun getItemCount(): Int {
        return if (noDiffer)
            (items as ArrayList<Any?>).size + headerCount
        else
            (items as AsyncListDiffer<T>).currentList.size
    }

    /**
     * List mode uses view type 1 for the header and 2 for every item row; differ mode keeps the
     * default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (noDiffer)
            if (position == 0 && headerCount > 0) 1 else 2
        else
            super.getItemViewType(position)
    }

    open fun replaceItems(
        list: List<*>,
    ) {
        // The size is compared before the list is overwritten, so a replacement of the same length
        // takes the cheaper range update.
        val notifyRangeChanged = (items as ArrayList<Any?>).size != list.size

        (items as ArrayList<Any?>).run {
            // Clearing and refilling keeps the same ArrayList instance, so other holders of items
            // still see the new contents.
            clear()
            addAll(list)
        }

        notifyDataChanged(notifyRangeChanged)
    }

    open fun submitList(list: List<*>) {
        (items as AsyncListDiffer<T>).submitList(list as List<T>, null)
    }

    /** Differ mode: [commitCallback] runs once the new list is applied. */
    fun submitList(list: List<*>, commitCallback: Runnable?) {
        (items as AsyncListDiffer<T>).submitList(list as List<T>, commitCallback)
    }

    open fun notifyDataChanged(notifyRangeChanged: Boolean) {
        // With a header and an unchanged size, only rows 1 to size are redrawn and row 0 is left
        // alone: 4 items refresh positions 1 to 4. In every other case the whole data set is
        // invalidated.
        if (!notifyRangeChanged && headerCount > 0) {
            // The isLoggable check skips building the message when verbose logging is off.
            if (AppLog.isLoggable(Log.VERBOSE)) Log.v("BaseItemAdapter", "notifyDataChanged: dataList.size: ${(items as ArrayList<Any?>).size}")
            notifyItemRangeChanged(1, (items as ArrayList<Any?>).size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Adapters that report a header must override createHeaderViewHolder, because the
            // default null fails the non-null assertion here.
            createHeaderViewHolder(parent)!!
        } else {
            BindingViewHolder(createItemBinding(parent))
        }
    }

    open fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    /**
     * List-mode subclasses must override this; the default throws as soon as a row is created.
     */
    open fun createItemBinding(parent: ViewGroup): ViewDataBinding = throw UnsupportedOperationException("list mode needs createItemBinding")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (headerCount > 0 && position == 0) {
            bindHeader(holder)
        } else {
            // Shifts past the header row: with a header, adapter position 3 reads list index 2.
            val idx = if (headerCount > 0) {
                position - 1
            } else {
                position
            }
            // Holders of any other type are left unbound.
            if (holder is BindingViewHolder<*>) {
                val item = (items as ArrayList<Any?>)[idx]
                val binding = holder.binding
                // A null entry in the list throws at the non-null assertion.
                bindItem(binding, item!!, idx)
                // Applies the bindings now instead of on the next frame, so the row is measured
                // with the new data.
                binding.executePendingBindings()
            }
        }
    }

    open fun bindItem(binding: ViewDataBinding, item: Any, position: Int) {}
}
