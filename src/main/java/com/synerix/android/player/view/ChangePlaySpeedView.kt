/*
 * Shows a panel of five playback-speed rows over a PlayerView. A tapped row's id is mapped to an
 * index from 0 to 4 in onClick. selectSpeed marks only that row as selected, applies speeds[index]
 * to the bound player, writes it to the label and then hides the panel. Hiding turns the player's
 * controller back on and makes the panel invisible. If a dismiss listener is set, hiding also
 * shows the host activity's extra control bar and the player controls. A player and a listener
 * must be bound through the setters first, or those steps are skipped.
 */
package com.synerix.android.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.player.listener.EqualizerConsentCallbacks
import app.player.listener.EqualizerConsentCallbacks as OnDismissListener
import app.video2.ClickDispatcher
import com.synerix.android.player.PlayerActivity
import com.synerix.android.player.R
import com.google.android.exoplayer2.ui.PlayerView

class ChangePlaySpeedView(context:Context,attrs:AttributeSet?):RelativeLayout(context,attrs),View.OnClickListener {

    var playerView:PlayerView? = null
    /**
     * Index order matches selectSpeed and onClick: index 0 is 0.5x, index 1 is 1.0x and index 4 is
     * 3x.
     */
    private val speeds = floatArrayOf(0.5f,1.0f,1.5f,2f, 3f)

    init {
        View.inflate(context,R.layout.view_playspeed_panel,this)
        setOnClickListener(ClickDispatcher(5,this))
        findViewById<LinearLayout>(R.id.llSpeed05).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSpeed1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSpeed15).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSpeed2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSpeed3).setOnClickListener(this)
        // The panel starts with the 1.0x row selected, which is speeds[1]. The label text is not
        // set here.
        findViewById<LinearLayout>(R.id.llSpeed1).isSelected=true
    }

    /**
     * All rows are cleared first so only one stays selected. With an index outside 0–4, no row is
     * selected, the player and label are left as they were, and the panel still hides.
     */
    fun selectSpeed(position:Int){
        findViewById<LinearLayout>(R.id.llSpeed05).isSelected = false
        findViewById<LinearLayout>(R.id.llSpeed1).isSelected = false
        findViewById<LinearLayout>(R.id.llSpeed15).isSelected = false
        findViewById<LinearLayout>(R.id.llSpeed2).isSelected = false
        findViewById<LinearLayout>(R.id.llSpeed3).isSelected=false

        when(position){
            0-> findViewById<LinearLayout>(R.id.llSpeed05).isSelected = true
            1->findViewById<LinearLayout>(R.id.llSpeed1).isSelected = true
            2->findViewById<LinearLayout>(R.id.llSpeed15).isSelected = true
            3->findViewById<LinearLayout>(R.id.llSpeed2).isSelected = true
            4->findViewById<LinearLayout>(R.id.llSpeed3).isSelected = true
        }

        val speed = speeds.getOrNull(position)
        speed?.let {
            playerView?.player?.setPlaybackSpeed(it)
            // Formats with the default locale to one decimal place, for example 0.5 becomes
            // "0.5x". In locales that use a comma the result is "0,5x".
            findViewById<TextView>(R.id.tvCurrentSpeed).text=String.format("%.1fx",it)
        }
        hidePanel()
    }

    var onDismissListener : OnDismissListener?=null
    fun hidePanel(){
        // Gives the player its controls back, since the speed panel replaced them while it was
        // shown.
        playerView?.setUseController(true)
        visibility=View.INVISIBLE

        onDismissListener?.also {
            // The listener's host must be a PlayerActivity, or this cast throws
            // ClassCastException. The local playerView is looked up from that activity and hides
            // the bound field inside this block.
            val playerActivity = (it as EqualizerConsentCallbacks).host as PlayerActivity
            playerActivity.findViewById<PlayExtControlView>(R.id.play_ext).visibility=View.VISIBLE
            val playerView = playerActivity.findViewById<PlayerView>(R.id.player_container)
            playerView.showController()

        }
    }

    override fun onClick(v: View?) {
        // Ids other than the five speed rows do nothing.
        when(v?.id){
            R.id.llSpeed05->selectSpeed(0)
            R.id.llSpeed1->selectSpeed(1)
            R.id.llSpeed15->selectSpeed(2)
            R.id.llSpeed2->selectSpeed(3)
            R.id.llSpeed3->selectSpeed(4)
        }
    }


    /** The player whose speed the rows set. */
    @JvmName("bindPlayerView")
    fun setPlayerView(view: PlayerView?) {
        playerView = view
    }

    /** Told when the panel hides (the player's controls come back). */
    @JvmName("assignOnDismissListener")
    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }
}
