/*
 * Builds on demand a message about the DownloadTask2 held in mediaInfo, with kind choosing the
 * wording. Kinds 0 to 2 delegate to NovaDownloader describe methods. Higher kinds format the
 * download insert, handleComplete or getMediaInfoList text directly.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.MediaInfoDatabase;
import media.DownloadTask2;

/**
 * Producer callable for media-info lambdas.
 */
public final class MediaInfoCallable implements kotlin.jvm.functions.Function0<Object> {
    public final DownloadTask2 mediaInfo;
    public final int kind;

    public MediaInfoCallable(DownloadTask2 mediaInfo, int kind) {
        this.kind = kind;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeGetNovaTask(mediaInfo);
            case 1: return NovaDownloader.describeFetchMediaInfo(mediaInfo);
            case 2: return NovaDownloader.describeDurationUpdate(mediaInfo);
            // Kinds 3 and 4 produce identical text.
            case 3: return "NovaDownloadTT:: download: insert " + mediaInfo;
            case 4: return "NovaDownloadTT:: download: insert " + mediaInfo;
            case 5: return "NovaDownloadTT:: handleComplete: mediaInfo: " + mediaInfo;
            // Kind 6 labels the value as mediaInfo and kind 7 as audioMediaInfo. Every other
            // unmatched kind, negative ones included, labels it as parentMediaInfo. All three
            // branches read MediaInfoDatabase.instance before building the text.
            case 6: {
                MediaInfoDatabase database = MediaInfoDatabase.instance;
                return "NovaDownloadTT:: getMediaInfoList: mediaInfo: " + mediaInfo;
            }
            case 7: {
                MediaInfoDatabase database = MediaInfoDatabase.instance;
                return "NovaDownloadTT:: getMediaInfoList: audioMediaInfo: " + mediaInfo;
            }
            default: {
                MediaInfoDatabase database = MediaInfoDatabase.instance;
                return "NovaDownloadTT:: getMediaInfoList: parentMediaInfo: " + mediaInfo;
            }
        }
    }
}
