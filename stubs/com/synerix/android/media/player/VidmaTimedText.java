// Stand-in for the app's media library's timed text (a subtitle cue), which no registry serves.
package com.synerix.android.media.player;

public final class VidmaTimedText {
    private final String mText;

    public VidmaTimedText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
