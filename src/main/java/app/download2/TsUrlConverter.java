/*
 * Kind decides where convert gets its list. Kind 0 hands the ArrayList source and both arguments
 * to NovaDownloader.passThroughList. Any other kind returns the mediaUrlList of the ParseInfo
 * source and ignores the arguments.
 */
package app.download2;

import com.arialyy.aria.core.processor.IVodTsUrlConverter;
import com.synerix.android.downloader.NovaDownloader;

import parse.ParseInfo;

/**
 * Supplies the TS URL list for Aria's VOD downloads.
 */
public final class TsUrlConverter implements IVodTsUrlConverter {
    public final Object source;
    public final int kind;

    public TsUrlConverter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public java.util.List convert(String s, java.util.List list) {
        switch (kind) {
            case 0: return NovaDownloader.passThroughList((java.util.ArrayList) source, s, list);
            default: return ((ParseInfo) source).mediaUrlList;
        }
    }
}
