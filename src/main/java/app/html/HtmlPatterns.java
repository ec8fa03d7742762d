package app.html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The tags ScriptInjector places a script next to, and the insertion itself. A tag inside an HTML
 * comment does not count.
 */
public final class HtmlPatterns {
    public static final Pattern headOpenPattern = Pattern.compile("<head>", Pattern.CASE_INSENSITIVE);
    public static final Pattern headOpenAttrPattern = Pattern.compile("<head\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern htmlOpenPattern = Pattern.compile("<html>", Pattern.CASE_INSENSITIVE);
    public static final Pattern htmlOpenAttrPattern = Pattern.compile("<html\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern bodyOpenPattern = Pattern.compile("<body>", Pattern.CASE_INSENSITIVE);
    public static final Pattern bodyOpenAttrPattern = Pattern.compile("<body\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern bodyClosePattern = Pattern.compile("</body\\s*>", Pattern.CASE_INSENSITIVE);

    private HtmlPatterns() {
    }

    /** Appends html to result with tag inserted right after the first match of pattern; false (result untouched) when none. */
    public static boolean tryInsertAfter(String html, StringBuilder result, Pattern pattern, String tag, int[][] comments) {
        int at = firstMatch(html, pattern, comments, true);
        if (at < 0) {
            return false;
        }
        result.append(html, 0, at).append(tag).append(html, at, html.length());
        return true;
    }

    /** Appends html to result with tag inserted right before the first match of pattern; false (result untouched) when none. */
    public static boolean tryInsertBefore(String html, StringBuilder result, Pattern pattern, String tag, int[][] comments) {
        int at = firstMatch(html, pattern, comments, false);
        if (at < 0) {
            return false;
        }
        result.append(html, 0, at).append(tag).append(html, at, html.length());
        return true;
    }

    /** The end (or start) of the first match outside every [start, end] comment range, else -1. */
    private static int firstMatch(String html, Pattern pattern, int[][] comments, boolean end) {
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            if (!inComment(matcher.start(), comments)) {
                return end ? matcher.end() : matcher.start();
            }
        }
        return -1;
    }

    private static boolean inComment(int index, int[][] comments) {
        for (int[] range : comments) {
            if (index >= range[0] && index <= range[1]) {
                return true;
            }
        }
        return false;
    }
}
