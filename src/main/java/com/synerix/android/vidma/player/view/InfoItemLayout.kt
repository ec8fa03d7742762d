/*
 * Shows a row with a title, a description and an icon. All three are read from the styled
 * attributes in the constructor and written into the inflated binding once. Only the description
 * can be replaced later, through setDesc.
 */
package com.synerix.android.vidma.player.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DividerItemBinding3
import androidx.databinding.DataBindingUtil
import styleable.ItemStyleable

class InfoItemLayout : ConstraintLayout {

    private var binding: DividerItemBinding3? = null

    private var title: String? = ""
    private var desc: String? = ""
    private var iconResId: Int = 0
    private var visible: Boolean = true


    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrSet, ItemStyleable.item)
        title = typedArray.getString(7)
        desc = typedArray.getString(0)
        // When the attribute is absent, the id stays 0, and that value is what the binding step
        // below hands to the image view.
        iconResId = typedArray.getResourceId(1, 0)
        visible = typedArray.getBoolean(6, false)
        typedArray.recycle()

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131624111,
            this, true
        )

        binding?.run {
            // INVISIBLE keeps the divider's space, so rows keep the same height whether or not the
            // divider shows.
            divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            titleText.text = title
            subtitleText.text = desc
            icon.setImageResource(iconResId)
        }
    }


    fun setDesc(str: String) {
        // Stores the new value and writes it straight to the subtitle view; nothing else in the
        // row is refreshed.
        desc = str
        binding?.subtitleText?.text = str
    }

}
