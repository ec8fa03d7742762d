/*
 * Continuation for VideoPlayerView.loadDuration: resuming stores the result, sets the top bit of
 * label and calls loadDuration again with this same object.
 */
package app.player3;

import coroutines.Continuation2;

public final class OwnerContinuation extends Continuation2 {
    public VideoPlayerView currentOwner;
    public VideoPlayerView previousOwner;
    public final VideoPlayerView owner;
    public Object result;
    public int label;

    public OwnerContinuation(VideoPlayerView videoPlayerView, Continuation2 continuation) {
        super(continuation);
        this.owner = videoPlayerView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDuration(this);
    }
}
