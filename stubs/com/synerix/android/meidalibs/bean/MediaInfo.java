// Stand-in for the app's media probe's result (meidalibs MediaInfo), which no registry serves:
// what AvUtil.mediaInfo reads from a file. duration is in microseconds.
package com.synerix.android.meidalibs.bean;

public class MediaInfo {
    public int width;
    public int height;
    public long duration;
    public String vCodecName;
    public String aCodecName;

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "MediaInfo(" + width + "x" + height + ", duration=" + duration + "us, video=" + vCodecName
                + ", audio=" + aCodecName + ")";
    }
}
