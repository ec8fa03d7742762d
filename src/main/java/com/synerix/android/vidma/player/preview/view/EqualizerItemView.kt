/*
 * One equalizer band: a SeekBar whose progress starts at 0 and maps onto minLevel..maxLevel by an
 * offset of minLevel. With the default range -15..15 the bar's max is 30; setProgress(5) stores
 * 20, and getProgress reads 20 + (-15) = 5.
 */
package com.synerix.android.vidma.player.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.synerix.android.vidma.player.R
import app.ui.binding.VerticalSliderBinding
import androidx.databinding.DataBindingUtil

class EqualizerItemView : ConstraintLayout {
    private val binding: VerticalSliderBinding

    private var minLevel = -15
    private var maxLevel = 15

    private fun getMaxProgress() = maxLevel - minLevel

    fun getSeekBar(): SeekBar = binding.seekbarHz

    fun getProgress() = binding.seekbarHz.progress + minLevel

    fun setRange(min: Int, max: Int) {
        // A reversed range is ignored, and equal bounds give a max of 0. The current progress is
        // not rescaled.
        if (max < min) {
            return
        }

        minLevel = min
        maxLevel = max
        binding.seekbarHz.max = getMaxProgress()
    }

    fun setProgress(level: Int) {
        var tmp = level - minLevel
        // Only the top is clamped here. A level below minLevel gives a negative value, which
        // SeekBar clamps to 0.
        tmp = tmp.coerceAtMost(getMaxProgress())
        binding.seekbarHz.progress = tmp
    }

    fun setText(text: String) {
        binding.valueText.text = text
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_layout_equalizer,
            this,
            true
        )
        binding.seekbarHz.max = getMaxProgress()
    }
}
