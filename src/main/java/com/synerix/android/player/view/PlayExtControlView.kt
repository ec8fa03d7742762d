/*
 * Provides volume, rotate and lock buttons for a bound PlayerView and Activity. Volume switches an
 * ExoPlayer between silent and full volume and swaps the icon to match. Rotate requests the
 * opposite of the current screen orientation. Lock switches whether the PlayerView uses its
 * controller: locking hides the other two buttons, hides the controls, makes this view clickable
 * and sends message 0 to a ControllerHideHandler after 4 seconds, and unlocking reverses each of
 * these steps. Each action is skipped while its target is unbound.
 */
package com.synerix.android.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import app.player.ui.ControllerHideHandler
import app.video2.ClickDispatcher
import com.synerix.android.player.R
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference

class PlayExtControlView(context: Context,attrs:AttributeSet?):ConstraintLayout(context,attrs),View.OnClickListener {
    var playerView:PlayerView?=null
    var activity:Activity?=null
    var myHandler:ControllerHideHandler?=null

    init {
        View.inflate(context,R.layout.view_control_ext, this)
        findViewById<ImageView>(R.id.ivVolume).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivRotate).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLock).setOnClickListener(this)
        setOnClickListener(ClickDispatcher(6,this))
        // The handler holds this view only through a WeakReference, so the handler does not keep
        // the view alive.
        myHandler = ControllerHideHandler().apply {
            viewRef= WeakReference(this@PlayExtControlView)
        }
        // The root is clickable only while locked, which the lock branch sets and the unlock
        // branch clears.
        isClickable=false
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivVolume->{
                // With a player that is null or not an ExoPlayer, tapping volume changes nothing.
                val exoPlayer = playerView?.player as? ExoPlayer
                exoPlayer?.let {
                    val stateHolder = it
                    // Only a volume of exactly 0 counts as muted. For example, 0.4 is muted to 0,
                    // and 0 is restored to 1.
                    if(stateHolder.volume==0f){
                        it.setVolume(1f)
                        findViewById<ImageView>(R.id.ivVolume).setImageResource(R.drawable.pic_control_volume)
                    }else{
                        it.setVolume(0f)
                        findViewById<ImageView>(R.id.ivVolume ).setImageResource(R.drawable.pic_control_mute)
                    }
                }
            }
            R.id.ivRotate->{
                activity?.apply {
                    // Reads this view's current configuration. Landscape switches to portrait, and
                    // any other value, undefined included, switches to landscape.
                    requestedOrientation = if(this@PlayExtControlView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }else{
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }

            }
            R.id.ivLock->{

                // A null playerView counts as unlocked, so the else branch runs and only updates
                // the icons and clickability.
                when(playerView?.useController ?: false){
                    true->{
                        findViewById<ImageView>(R.id.ivRotate).visibility=View.INVISIBLE
                        findViewById<ImageView>(R.id.ivVolume).visibility=View.INVISIBLE
                        findViewById<ImageView>(R.id.ivLock).setImageResource(R.drawable.pic_lock)
                        // Turning the controller off stops the player from showing its controls
                        // when tapped, and the hide call removes any that are already on screen.
                        playerView?.setUseController(false)
                        playerView?.hideController()
                        visibility=View.VISIBLE
                        isClickable=true
                        // Message 0 goes to the handler 4000 ms after locking.
                        myHandler?.sendEmptyMessageDelayed(0,4000)
                    }
                    else->{
                        findViewById<ImageView>(R.id.ivRotate).visibility=View.VISIBLE
                        findViewById<ImageView>(R.id.ivVolume).visibility=View.VISIBLE
                        findViewById<ImageView>(R.id.ivLock).setImageResource(R.drawable.pic_unlock)
                        playerView?.setUseController(true)
                        playerView?.showController()
                        isClickable=false
                    }
                }

            }
        }

    }

    /** The player whose volume, rotation and lock these buttons control. */
    @JvmName("bindPlayerView")
    fun setPlayerView(view: PlayerView?) {
        playerView = view
    }

    /** The activity whose orientation the rotate button switches. */
    @JvmName("bindActivity")
    fun setActivity(host: Activity?) {
        activity = host
    }
}
