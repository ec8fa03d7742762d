/*
 * Builds, on invoke, a message about a ParseInfo. Kinds 0 and 1 delegate to NovaDownloader, kinds
 * 2 and 3 format it directly, and other kinds report its fileType.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;

import parse.ParseInfo;

/**
 * Producer callable for parse-result lambdas.
 */
public final class VideoInfoCallable implements kotlin.jvm.functions.Function0<Object> {
    public final ParseInfo info;
    public final int kind;

    public VideoInfoCallable(ParseInfo info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeParseInfo(info);
            case 1: return NovaDownloader.describeAudioParseInfo(info);
            // Kind 2 dereferences info, so it needs a non-null info. Kind 3 and the default branch
            // both accept null.
            case 2: return "WebParentTag:: click2Download: \u65e0\u6cd5\u4e0b\u8f7d, " + info.sourceUrl;
            case 3: return "WebParentTag:: downloadVideo: info: " + info;
            default: {
                return "videoIsChecked: fileType: " + (info != null ? Integer.valueOf(info.fileType) : null) + ", task: " + info;
            }
        }
    }
}
