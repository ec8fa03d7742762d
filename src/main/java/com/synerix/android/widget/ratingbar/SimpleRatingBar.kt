package com.synerix.android.widget.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of five stars for the rate dialog. Tapping a star sets the rating to its position (1 to
 * 5), fills the stars up to it and reports the new rating to the listener.
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var rating: Int = 0
        private set

    private var onRated: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        for (i in 1..STAR_COUNT) {
            val star = ImageView(context)
            star.setOnClickListener { setRating(i, true) }
            addView(star)
        }
        refreshStars()
    }

    fun setOnRatedListener(listener: (Int) -> Unit) {
        onRated = listener
    }

    fun setRating(value: Int) {
        setRating(value, false)
    }

    private fun setRating(value: Int, fromUser: Boolean) {
        rating = value.coerceIn(0, STAR_COUNT)
        refreshStars()
        if (fromUser) onRated?.invoke(rating)
    }

    private fun refreshStars() {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < rating) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}
