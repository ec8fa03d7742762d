/*
 * Builds a titled row from XML attributes. The constructor reads the title, divider flag, icon
 * flag and text colour from the styled attributes, then recycles the array. It inflates the bound
 * layout into this view and applies those values once. After that, only the title can change,
 * through setTitle.
 */
package com.synerix.android.vidma.player.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DividerItemBinding2
import androidx.databinding.DataBindingUtil
import styleable.ItemStyleable

class ActionItemLayout : ConstraintLayout {

    private var binding: DividerItemBinding2? = null

    private var title: String? = ""
    private var visible: Boolean = true
    private var showAd: Boolean = false
    private var textColor: Int = 0

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrSet, ItemStyleable.item)
        title = typedArray.getString(7)
        // A missing attribute reads as false, so the divider stays INVISIBLE and keeps its space
        // unless the XML turns it on; the icon instead uses GONE and takes no space.
        visible = typedArray.getBoolean(6, false)
        showAd = typedArray.getBoolean(5, false)
        textColor = typedArray.getColor(8, 0)
        typedArray.recycle()

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131623964,
            this, true
        )

        binding?.run {
            divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            titleText.text = title
            // Zero stands for "no colour given", so a fully transparent colour set in XML is also
            // skipped and the layout's own colour stays.
            if (textColor != 0) {
                titleText.setTextColor(textColor)
            }
            icon.visibility = if (showAd) View.VISIBLE else View.GONE
        }
    }

    fun setTitle(title: String) {
        binding?.titleText?.text = title
    }

}
