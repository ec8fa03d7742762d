/*
 * Keeps one active media player and hands a new one out on each createMediaPlayer call, after
 * retiring the previous one. A retired player has its listeners cleared and goes into
 * mRecycleQueue under mAvailableLocker. Each release call then submits at most one task to a
 * two-thread executor. That task takes one queued player, resets it and releases it off the
 * caller's thread. A release with isFinish true shuts the executor down, and every later release
 * call returns at once.
 */
package com.synerix.android.media.player

import logging.AppLog
import android.content.Context
import android.util.Log
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VidmaMediaPlayerPool {

    companion object {
        const val TAG = "VidmaMediaPlayerPool"
    }

    /**
     * The player last returned by createMediaPlayer. It becomes null once
     * releaseCurrentMediaPlayer has queued it.
     */
    private var mMediaPlayer: IMediaPlayer? = null

    private val mExecutorService: ExecutorService = Executors.newScheduledThreadPool(2)

    /**
     * Players waiting for reset and release. Both the offer and the poll hold mAvailableLocker.
     */
    private val mRecycleQueue: Queue<IMediaPlayer?> = LinkedList()

    private val mAvailableLocker = Object()

    /**
     * Set by the first release call made with isFinish true. After that, release submits nothing
     * more to the shut-down executor.
     */
    private var isFinish = false

    private fun release(isFinish: Boolean) {
        if (this.isFinish) {
            return
        }

        // Stored before any task is submitted, so a later call made while this one is still
        // running already sees the finished state.
        this.isFinish = isFinish
        try {
            if (mRecycleQueue.size > 0) {
                // Releases one recycled player on the executor
                mExecutorService.execute {
                    var mediaPlayer: IMediaPlayer?
                    synchronized(mAvailableLocker) {
                        mediaPlayer = mRecycleQueue.poll()
                    }
                    if (mediaPlayer != null) {

                        mediaPlayer!!.reset()
                        mediaPlayer!!.release()
                        if (AppLog.isLoggable(Log.INFO)) {
                            Log.i(TAG, "media player release")
                        }
                    } else {
                        if (AppLog.isLoggable(Log.INFO)) {
                            Log.i(TAG, "media player is null")
                        }
                    }
                }
            }
            if (isFinish) {
                // shutdown lets tasks already submitted, such as the one above, still run, but the
                // executor accepts no new ones.
                mExecutorService.shutdown()
                if (AppLog.isLoggable(Log.INFO)) {
                    Log.i(TAG, "shutdown")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun createMediaPlayer(
        context: Context,
        listener: VidmaMediaPlayer.OnAuthenticationListener
    ): IMediaPlayer {
        try {
            // A failure while retiring the old player is only logged, so a new player is still
            // created and returned.
            releaseCurrentMediaPlayer(false)
        } catch (e: Exception) {
            Log.e(TAG, "media player error: ${e.message}")
        }

        if (AppLog.isLoggable(Log.INFO)) {
            Log.i(TAG, "media player create")
        }
        val mediaPlayer = VidmaMediaPlayer(context, listener)
        mMediaPlayer = mediaPlayer
        return mediaPlayer
    }

    /**
     * Detaches all listeners from the current player and queues it for release.
     */
    fun releaseCurrentMediaPlayer(isFinish: Boolean) {
        if (mMediaPlayer != null) {
            synchronized(mAvailableLocker) {
                mMediaPlayer?.run {
                    setOnPreparedListener(null)
                    setOnCompletionListener(null)
                    setOnInfoListener(null)
                    setOnErrorListener(null)
                    setOnSeekCompleteListener(null)
                    setOnAudioSessionChangeListener(null)
                    setOnTimedTextListener(null)
                    setOnMediaInternalExceptionListener(null)
                    setOnMediaEventListener(null)
                    setOnVideoSizeChangedListener(null)
                    setOnBufferingUpdateListener(null)
                    // Offered while holding the lock, so the executor task's poll never
                    // interleaves with this add.
                    mRecycleQueue.offer(this)
                }

            }
        }
        // Cleared even when no player existed, so release still runs and can shut the pool down
        // when isFinish is true.
        mMediaPlayer = null
        release(isFinish)
    }

}
