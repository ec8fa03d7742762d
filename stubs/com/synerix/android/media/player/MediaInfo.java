// Stand-in for the app's media library's MediaInfo, which no registry serves: names the player
// behind an IMediaPlayer.
package com.synerix.android.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
}
