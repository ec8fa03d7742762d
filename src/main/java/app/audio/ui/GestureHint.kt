package app.audio.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout

/**
 * The seek hint of the music player ("-10s", "+10s" after a double tap): a centred label laid over
 * the gesture layout. show() puts the text up; handle() takes it down again, which the player
 * posts a second after showing it.
 */
class GestureHint(private val layout: ViewGroup) {
    private var label: TextView? = null

    fun show(text: String, subText: String) {
        val view = label ?: TextView(layout.context).also {
            it.setTextColor(Color.WHITE)
            it.setShadowLayer(4f, 0f, 0f, Color.BLACK)
            it.textSize = 18f
            it.gravity = Gravity.CENTER
            val params = if (layout is ConstraintLayout) {
                ConstraintLayout.LayoutParams(-2, -2).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            } else {
                FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
            }
            layout.addView(it, params)
            label = it
        }
        // The sub text is the second line only when it says more than the main text.
        view.text = if (subText.isEmpty() || subText == text) text else "$text\n$subText"
        view.visibility = View.VISIBLE
    }

    fun handle() {
        label?.visibility = View.GONE
    }
}

private fun GestureControlConstraintLayout.gestureHint(): GestureHint =
    getTag(R.id.gesture_hint_tag) as? GestureHint ?: GestureHint(this).also { setTag(R.id.gesture_hint_tag, it) }

/** The hint shown over the music player's gesture layout. */
val GestureControlConstraintLayout.hintController: GestureHint?
    get() = gestureHint()

/** The same hint, as the delayed hide reaches it. */
val GestureControlConstraintLayout.gestureHandler: GestureHint?
    get() = gestureHint()
