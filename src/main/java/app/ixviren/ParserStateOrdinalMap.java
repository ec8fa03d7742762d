/*
 * Maps each ParserState constant's ordinal to a small case number (START 1, SUCCESS 2, FAIL 3) so
 * that a switch can branch on an int looked up in this array; a constant not listed keeps 0.
 */
package app.ixviren;

import free.video.downloader.converter.music.brasatro.server.bean.ParserState;

public abstract class ParserStateOrdinalMap {
    public static final int[] $SwitchMap$free$video$downloader$converter$music$brasatro$server$bean$ParserState;

    static {
        int[] ordinals = new int[ParserState.values().length];
        // Each assignment sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError only for that entry, leaving its slot 0 while the other entries are
        // still filled.
        try {
            ordinals[ParserState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ParserState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ParserState.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$free$video$downloader$converter$music$brasatro$server$bean$ParserState = ordinals;
    }
}
