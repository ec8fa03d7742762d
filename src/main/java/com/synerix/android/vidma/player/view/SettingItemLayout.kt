/*
 * Builds a settings row whose right side shows either a swap button or an arrow, chosen by the
 * swap-mode attribute. The constructor reads every attribute and inflates the binding, then fills
 * in the title, colour and left icon. It wires the swap button to forward clicks to the listener
 * stored later by setonSwapBtnClickListener. Finally it runs setRightText, setDescribe and
 * updateSwapState, so empty texts collapse and the right side starts in the right state. The
 * swapped flag changes only through updateSwapState.
 */
package com.synerix.android.vidma.player.view

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DividerItemBaseBinding
import androidx.databinding.DataBindingUtil
import styleable.ItemStyleable

class SettingItemLayout : ConstraintLayout {

    var binding: DividerItemBaseBinding? = null

    private var title: String? = ""
    private var iconResId: Int = 0
    var visible: Boolean = true

    private var swapMode: String? = ""
    var swapped: Boolean = false
    private var describe: String? = ""
    private var rightText: String? = ""
    private var textColor: Int = 0

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrSet, ItemStyleable.item)
        title = typedArray.getString(7)
        iconResId = typedArray.getResourceId(1, 0)
        visible = typedArray.getBoolean(6, false)
        // Without the attribute the mode becomes "normal", so only the exact string "swap" shows
        // the swap button.
        swapMode = typedArray.getString(3) ?: "normal"
        swapped = typedArray.getBoolean(2, false)
        describe = typedArray.getString(0)
        rightText = typedArray.getString(4)
        textColor = typedArray.getInt(8, 0)
        typedArray.recycle()

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131624327,
            this, true
        )

        // The click lambda reads swapClickListener at click time, so a listener set after
        // construction still receives clicks; until one is set, clicks do nothing.
        binding?.run {
            divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            valueView.text = title
            if (textColor != 0) {
                valueView.setTextColor(textColor)
            }
            leftIcon.setImageResource(iconResId)

            // The listener flips the state itself (SettingClickListener reads the old state first).
            icon.setOnClickListener { v ->
                swapClickListener?.onClick(v)
            }
        }
        setRightText(rightText ?: "")
        setDescribe(describe ?: "")

        // Runs last because it needs swapMode and the bound views; it also stores swapped a second
        // time.
        updateSwapState(swapped)
    }

    /**
     * Stores the flag and recomputes both right-side icons. For example, mode "swap" with swapped
     * true shows the button with its swapped image and hides the arrow. Any other mode hides the
     * button and shows the arrow, but still sets the image on the hidden button.
     */
    fun updateSwapState(swapped: Boolean) {
        this.swapped = swapped
        binding?.run {
            icon.visibility = if (swapMode == "swap") View.VISIBLE else View.GONE
            // The arrow is shown only while the swap button is hidden
            val rightVisible = (icon.visibility == View.VISIBLE)
            rightIcon.visibility = if (rightVisible) View.GONE else View.VISIBLE
            icon.setImageResource(
                if (swapped) 2131231823 else 2131231822
            )
        }
    }

    fun setDescribe(des: String) {
        binding?.titleView?.run {
            text = des
        }
        // Empty text collapses the view with GONE so the row shrinks; the constructor turns a
        // missing attribute into "" and so lands here.
        binding?.titleView?.visibility = if (TextUtils.isEmpty(des)) View.GONE else View.VISIBLE
    }

    fun setRightText(src: String) {
        binding?.subtitleView?.run {
            text = src
        }
        binding?.subtitleView?.visibility = if (TextUtils.isEmpty(src)) View.GONE else View.VISIBLE
    }

    fun setTitle(title: String) {
        binding?.valueView?.text = title
    }

    private var swapClickListener: View.OnClickListener? = null
    fun setonSwapBtnClickListener(listener: View.OnClickListener) {
        swapClickListener = listener
    }

}
