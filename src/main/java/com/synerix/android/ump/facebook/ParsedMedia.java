package com.synerix.android.ump.facebook;

import java.util.HashMap;

/**
 * Plain holder; every field is public and null until assigned.
 */
public final class ParsedMedia {
    public String mediaType;
    public HashMap headers;
    public String title;
    public String videoUrl;
    public String pageUrl;
    public String thumbnail;
    /** Text the Facebook parser may put into the file names of the items. */
    public String fileNamePart;
}
