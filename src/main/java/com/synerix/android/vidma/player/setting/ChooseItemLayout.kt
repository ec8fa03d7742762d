/*
 * A constraint layout row that inflates item_choose_layout into itself and shows a title taken
 * from its XML attributes at creation; setTitle can replace the title later.
 */
package com.synerix.android.vidma.player.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import styleable.ItemStyleable
import com.synerix.android.vidma.player.R
import app.ui.binding.BaseTextBinding

class ChooseItemLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var title: String? = ""
    private val binding: BaseTextBinding?

    init {
        val tp =
            context.obtainStyledAttributes(attrs, ItemStyleable.item)
        // Reads index 7 of ItemStyleable.item. getString returns null when the attribute is
        // absent, which leaves the text empty.
        title = tp.getString(7)
        tp.recycle()

        // With attachToParent set to true, the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_choose_layout,
            this,
            true
        )
        binding?.textView?.text = title
    }

    fun setTitle(title: String) {
        this.title = title
        binding?.textView?.text = title
    }
}
