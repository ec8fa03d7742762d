package app.data

import app.player.tracks.OnValueChangeListener
import app.ui.binding.AbstractRulerBinding
import carousel.CarouselScale

/**
 * The speed ruler's value listener (player settings panel): the picked speed is kept in
 * [scale] (scaleX holds the speed the panel opened with, scaleY the current one), shown in the
 * unit text and handed to [onSpeedChanged]; [next] gets every event too when set.
 */
class MultiHolder(
    private val scale: CarouselScale,
    private val binding: AbstractRulerBinding,
    private val onSpeedChanged: (Any?) -> Unit,
    private val next: OnValueChangeListener?,
) : OnValueChangeListener {

    override fun onValueChanged(value: Float) {
        scale.scaleY = value
        // Same format as when the panel opens, e.g. 1.5 shows as "1.5x".
        binding.unitText.text = "${value}x"
        onSpeedChanged(value)
        next?.onValueChanged(value)
    }

    override fun onDragStart() {
        next?.onDragStart()
    }

    override fun onDragEnd(cancelled: Boolean) {
        next?.onDragEnd(cancelled)
    }
}
