/*
 * Backs the search box's drop-down: all keeps every suggestion as text, the filter narrows it to
 * entries containing the trimmed input, ignoring case, and publishResults swaps shown so that
 * getCount, getItem and getView read the new list.
 */
package app.animation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * The drop-down of the search box: the suggestions (earlier searches) that contain what has been
 * typed, each shown as one line of text.
 */
class SearchSuggestionAdapter(suggestions: List<*> = emptyList<Any?>()) : BaseAdapter(), Filterable {
    /**
     * Null entries are dropped and the rest become their toString text, so shown never holds a
     * null.
     */
    private val all: List<String> = suggestions.mapNotNull { it?.toString() }
    private var shown: List<String> = all

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): String = shown[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = shown[position]
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val typed = constraint?.toString()?.trim().orEmpty()
            // Blank or all-space input shows every suggestion; typing " CAT " keeps "my cat".
            val matches = if (typed.isEmpty()) all else all.filter { it.contains(typed, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results that are missing or not a list fall back to the full list.
            shown = (results?.values as? List<String>) ?: all
            if (shown.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }
    }
}
