// Stand-in for the app's native media probe (AvUtil), which no registry serves and whose native
// library is absent: reads a file's size, duration and codecs with Android's
// MediaMetadataRetriever and MediaExtractor.
package com.synerix.android.meidalibs.tool;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.synerix.android.meidalibs.bean.MediaInfo;

public final class AvUtil {
    private static final String TAG = "AvUtil";
    private static volatile boolean loaded;

    private AvUtil() {
    }

    /** There is no native library to load; the platform probes are always there. */
    public static void loadLibrariesOnce(Context context, Object libLoader) {
        loaded = true;
    }

    public static boolean isLibLoaded() {
        return loaded;
    }

    /**
     * Fills info from the file at path; false when the file cannot be read as media or has no
     * duration.
     */
    public static boolean mediaInfo(String path, MediaInfo info) {
        if (path == null || info == null) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            long durationUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && info.vCodecName == null) {
                    info.vCodecName = mime.substring("video/".length());
                    info.width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 0;
                    info.height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 0;
                } else if (mime.startsWith("audio/") && info.aCodecName == null) {
                    info.aCodecName = mime.substring("audio/".length());
                }
            }
            if (durationUs <= 0) {
                durationUs = retrieverDurationMs(path) * 1000L;
            }
            info.duration = durationUs;
            return durationUs > 0;
        } catch (Throwable e) {
            Log.w(TAG, "mediaInfo failed for " + path + ": " + e);
            return false;
        } finally {
            extractor.release();
        }
    }

    private static long retrieverDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0L;
        } catch (Throwable e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
