/*
 * Builds five static lookup tables linking upper-case file extensions, MIME types, numeric media
 * types and numeric format codes, all filled in the static initializer. registerMediaType fills
 * the extension-to-MimeEntry and MIME-to-type maps; registerFormat calls it and then also fills
 * extension-to-format, MIME-to-format and format-to-MIME. Every write is a HashMap.put, so a later
 * registration with the same key replaces an earlier one, and the order of the calls decides the
 * final values.
 */
package app.media2;

import java.util.HashMap;

public abstract class MediaTypeRegistry {
    /**
     * Keys are the upper-case strings passed in, and HashMap string keys are case-sensitive, so a
     * lookup of "mp3" finds nothing while "MP3" does.
     */
    public static final HashMap extensionToEntry = new HashMap<>();
    public static final HashMap mimeToType = new HashMap<>();
    public static final HashMap extensionToFormat = new HashMap<>();
    public static final HashMap mimeToFormat = new HashMap<>();
    public static final HashMap formatToMime = new HashMap<>();

    static {
        // MP3 and MPGA both map to audio/mpeg and 0x3009, so the second call rewrites the
        // MIME-keyed entries with the same values.
        registerFormat(1, 0x3009, "MP3", "audio/mpeg");
        registerFormat(1, 0x3009, "MPGA", "audio/mpeg");
        registerFormat(2, 0x300B, "M4A", "audio/mp4");
        registerFormat(3, 0x3008, "WAV", "audio/x-wav");
        registerMediaType(4, "AMR", "audio/amr");
        registerMediaType(5, "AWB", "audio/amr-wb");
        registerFormat(6, 0xB901, "WMA", "audio/x-ms-wma");
        registerFormat(7, 0xB902, "OGG", "audio/ogg");
        registerFormat(7, 0xB902, "OGG", "application/ogg");
        registerFormat(7, 0xB902, "OGA", "application/ogg");
        registerFormat(8, 0xB903, "AAC", "audio/aac");
        registerFormat(8, 0xB903, "AAC", "audio/aac-adts");
        registerMediaType(9, "MKA", "audio/x-matroska");
        registerMediaType(11, "MID", "audio/midi");
        registerMediaType(11, "MIDI", "audio/midi");
        registerMediaType(11, "XMF", "audio/midi");
        registerMediaType(11, "RTTTL", "audio/midi");
        registerMediaType(12, "SMF", "audio/sp-midi");
        registerMediaType(13, "IMY", "audio/imelody");
        registerMediaType(11, "RTX", "audio/midi");
        registerMediaType(11, "OTA", "audio/midi");
        registerMediaType(11, "MXMF", "audio/midi");
        // 0x300B is also M4A's code, so formatToMime.get(0x300B) changes from audio/mp4 to
        // video/mpeg here and, after the MP4 and M4V calls, ends as video/mp4.
        registerFormat(21, 0x300B, "MPEG", "video/mpeg");
        registerFormat(21, 0x300B, "MPG", "video/mpeg");
        registerFormat(21, 0x300B, "MP4", "video/mp4");
        registerFormat(22, 0x300B, "M4V", "video/mp4");
        registerFormat(23, 0xB984, "3GP", "video/3gpp");
        registerFormat(23, 0xB984, "3GPP", "video/3gpp");
        registerFormat(24, 0xB984, "3G2", "video/3gpp2");
        registerFormat(24, 0xB984, "3GPP2", "video/3gpp2");
        registerMediaType(27, "MKV", "video/x-matroska");
        registerMediaType(30, "WEBM", "video/webm");
        registerMediaType(28, "TS", "video/mp2ts");
        registerMediaType(29, "AVI", "video/avi");
        registerFormat(25, 0xB981, "WMV", "video/x-ms-wmv");
        registerMediaType(26, "ASF", "video/x-ms-asf");
        registerFormat(31, 14337, "JPG", "image/jpeg");
        registerFormat(31, 14337, "JPEG", "image/jpeg");
        registerFormat(32, 0x3807, "GIF", "image/gif");
        registerFormat(33, 14347, "PNG", "image/png");
        registerFormat(34, 14340, "BMP", "image/x-ms-bmp");
        registerMediaType(35, "WBMP", "image/vnd.wap.wbmp");
        registerMediaType(36, "WEBP", "image/webp");
        registerFormat(41, 0xBA11, "M3U", "audio/x-mpegurl");
        // mimeToType maps audio/x-mpegurl to 41 here, but the M3U8 call below overwrites it with
        // 44; mimeToFormat keeps 0xBA11 for it, because that call does not write format maps.
        registerFormat(41, 0xBA11, "M3U", "application/x-mpegurl");
        registerFormat(42, 0xBA14, "PLS", "audio/x-scpls");
        registerFormat(43, 0xBA10, "WPL", "application/vnd.ms-wpl");
        registerMediaType(44, "M3U8", "application/vnd.apple.mpegurl");
        registerMediaType(44, "M3U8", "audio/mpegurl");
        registerMediaType(44, "M3U8", "audio/x-mpegurl");
        registerMediaType(51, "FL", "application/x-android-drm-fl");
        registerFormat(100, 0x3004, "TXT", "text/plain");
        registerFormat(101, 0x3005, "HTM", "text/html");
        registerFormat(101, 0x3005, "HTML", "text/html");
        registerMediaType(102, "PDF", "application/pdf");
        registerFormat(104, 0xBA83, "DOC", "application/msword");
        registerFormat(105, 0xBA85, "XLS", "application/vnd.ms-excel");
        registerFormat(106, 0xBA86, "PPT", "application/mspowerpoint");
        registerFormat(10, 0xB906, "FLAC", "audio/flac");
        registerMediaType(107, "ZIP", "application/zip");
        // These two calls overwrite the earlier MPG and MPEG entries: extensionToEntry then yields
        // video/mp2p for both, while extensionToFormat still gives 0x300B from the registerFormat
        // calls above.
        registerMediaType(200, "MPG", "video/mp2p");
        registerMediaType(200, "MPEG", "video/mp2p");
    }

    /**
     * The shared media-type maps are written first, then the three format maps; a format code used
     * by several extensions keeps the MIME type from its latest call in formatToMime.
     */
    public static void registerFormat(int mediaType, int format, String extension, String mimeType) {
        registerMediaType(mediaType, extension, mimeType);
        extensionToFormat.put(extension, Integer.valueOf(format));
        mimeToFormat.put(mimeType, Integer.valueOf(format));
        formatToMime.put(Integer.valueOf(format), mimeType);
    }

    /**
     * A new MimeEntry is built for every call, so re-registering an extension replaces the object,
     * not just its text.
     */
    public static void registerMediaType(int mediaType, String ext, String mime) {
        extensionToEntry.put(ext, new MimeEntry(mime));
        mimeToType.put(mime, Integer.valueOf(mediaType));
    }
}
