package app.player.tracks

/**
 * Listener of RulerView: the value under the centre line as it changes, and the start and end of
 * a drag (cancelled = the gesture was cancelled rather than released).
 */
interface OnValueChangeListener {
    fun onValueChanged(value: Float)

    fun onDragStart()

    fun onDragEnd(cancelled: Boolean)
}
