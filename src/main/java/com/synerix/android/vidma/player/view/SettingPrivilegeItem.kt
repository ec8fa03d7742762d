/*
 * Shows a single text label. The constructor reads the styled attribute at index 7, recycles the
 * array, inflates the label layout into this view and sets the text once. Nothing changes the text
 * afterwards.
 */
package com.synerix.android.vidma.player.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextLabelBindingBase
import androidx.databinding.DataBindingUtil
import styleable.ItemStyleable

class SettingPrivilegeItem : ConstraintLayout {

    private var text: String? = ""

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrSet, ItemStyleable.item)
        text = typedArray.getString(7)
        typedArray.recycle()

        val binding = DataBindingUtil.inflate<TextLabelBindingBase>(LayoutInflater.from(context), 2131624328, this, true)
        binding?.labelText?.text = text
    }
}
