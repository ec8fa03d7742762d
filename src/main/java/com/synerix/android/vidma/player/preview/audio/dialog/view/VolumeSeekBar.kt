/*
 * Draws on top of a BaseSeekBar: a low-volume icon at the left end, a high-volume icon at the
 * right end, and the progress number at the thumb's horizontal position. Both icons are decoded
 * once in the constructor and drawn with one translucent paint. Each icon is hidden near its own
 * end of the range.
 */
package com.synerix.android.vidma.player.preview.audio.dialog.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.synerix.android.vidma.player.R
import widget.BaseSeekBar

class VolumeSeekBar : BaseSeekBar {

    private val textPaint:Paint
    private val lowVolumeIcon:Bitmap?
    private val highVolumeIcon:Bitmap?
    private val iconPaint = Paint()

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = resources.getDimensionPixelSize(R.dimen.dp_9_5).toFloat()
            color = resources.getColor(R.color.white_90_solid)
        }

        lowVolumeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_sound_volume_01)
        highVolumeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_sound_volume)
        // Alpha 100 of 255 draws both icons part-transparent.
        iconPaint.alpha = 100
    }

    @Synchronized
    override fun onDraw(
        canvas: Canvas
    ) {
        super.onDraw(canvas)
        val progress: Int = getProgress()
        val barWidth = width - paddingStart - paddingEnd
        val barHeight: Int = getHeight()
        val text: String = progress.toString()
        val textWidth =
            textPaint.measureText(text)
        // The product and division are integer math, done before toFloat. With width 300 and
        // padding 20 on each side, barWidth is 260; at progress 50 of max 100 that gives 130,
        // minus half the text width, plus 20.
        val textX = (barWidth * progress / max).toFloat() - textWidth / 2 + paddingStart
        // Half the height plus half the text size puts the baseline so the digits sit about
        // centred vertically.
        val textY = barHeight / 2 + textPaint.textSize / 2

        // The left icon is hidden at progress 5 or less, and the right icon at 95 or more.
        if (progress > 5) {
            lowVolumeIcon?.let { icon ->
                canvas.drawBitmap(
                    icon,
                    paddingStart + icon.width / 2f,
                    (barHeight - icon.height) / 2f,
                    iconPaint
                )
            }
        }

        if (progress < 95) {
            highVolumeIcon?.let { icon ->
                canvas.drawBitmap(
                    icon,
                    width - icon.width - paddingEnd - icon.width / 2f,
                    (barHeight - icon.height) / 2f,
                    iconPaint
                )
            }
        }

        // The text is drawn last so the number lies over both icons.
        canvas.drawText(text, textX, textY, textPaint)
    }
}
