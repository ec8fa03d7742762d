// Stand-in for the app's media library's track description, which no registry serves.
package com.synerix.android.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_UNKNOWN = 0;
    int MEDIA_TRACK_TYPE_VIDEO = 1;
    int MEDIA_TRACK_TYPE_AUDIO = 2;
    int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

    /** One of the MEDIA_TRACK_TYPE_ values. */
    int getTrackType();

    String getLanguage();

    /** A one-line description of the track for logs. */
    String getInfoInline();
}
