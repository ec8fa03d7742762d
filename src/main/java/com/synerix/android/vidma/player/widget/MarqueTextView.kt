/*
 * Reports itself as focused at all times, so a marquee-ellipsized text keeps scrolling without
 * holding real focus.
 */
package com.synerix.android.vidma.player.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    override fun isFocused(): Boolean {
        return true;
    }

}
