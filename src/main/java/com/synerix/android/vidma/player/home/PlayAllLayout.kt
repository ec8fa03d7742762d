/*
 * Header row with a loop-mode button, two buttons handled by PlayAllClickListener with indices 0
 * and 1, and a count label. loopStatus starts from AudioPlayerManager.playMode, or 0 when that has
 * no value. playAllAction and sortAction stay null until an owner assigns them.
 */
package com.synerix.android.vidma.player.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.audio.ui.AudioPlayerManager
import app.ui.binding.BaseIconRowBinding
import common.PlayAllClickListener
import app.home.ui.PlayerControlClickListener

class PlayAllLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var loopStatus = AudioPlayerManager.playMode.value ?: DEFAULT_LOOP_STATUS
        private set

    lateinit var binding: BaseIconRowBinding

    var playAllAction: (() -> Any?)? = null

    var sortAction: (() -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131624162,
            this,
            true
        )
        binding.iconOne.setOnClickListener(PlayerControlClickListener(5))
        binding.iconTwo.setOnClickListener(PlayAllClickListener(this, 0))
        binding.iconThree.setOnClickListener(PlayAllClickListener(this, 1))
    }

    fun refreshLoopStatus() {
        // Falls back to the last stored status when playMode holds no value.
        updateLoopIcon(AudioPlayerManager.playMode.value ?: loopStatus)
    }

    /**
     * Stores any value but maps only 1 and 2 to their own icons. For example, 0 or 5 both get the
     * default icon.
     */
    fun updateLoopIcon(next: Int) {
        loopStatus = next
        val id =
            when (next) {
                1 -> 2131231660
                2 -> 2131231654
                else -> 2131231653
            }
        binding.iconOne.setImageResource(id)
    }

    @SuppressLint("SetTextI18n")
    fun setListSize(size: Int) {
        // For example, a size of 12 shows "(12)".
        binding.labelText.text = "($size)"
    }

    companion object {
        private const val DEFAULT_LOOP_STATUS = 0
    }
}
