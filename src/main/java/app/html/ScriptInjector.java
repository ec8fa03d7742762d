/*
 * Inserts an inline script element into an HTML string while skipping any matches inside HTML
 * comments. It first collects the comment ranges, then tries the head, html and body opening-tag
 * patterns and the body closing-tag pattern in a fixed order. The builder is returned after the
 * first call that reports success; if no pattern matches, the tag is put in front of the whole
 * input. DEFAULT_GATE is a BooleanGate built with mode 0 and starts unsignaled.
 */
package app.html;

import java.util.ArrayList;

public abstract class ScriptInjector {
	
    public static final BooleanGate DEFAULT_GATE;
	
    public static String injectScript(String script, String html) {
        String scriptTag = "<script type=\"text/javascript\">" + script + "</script>";
        // Null or empty html is rejected with an exception before any scanning.
        org.jsoup.helper.Validate.notEmpty(html, "HTML is null or empty");
        ArrayList commentRanges = new ArrayList();
        int pos = 0;
        int htmlLength = html.length();
        // Each range holds the start of "<!--" and the start of its "-->", and an unclosed comment
        // runs to the end of the input. Example: for "a<!--x-->b", the range is {1, 6} and the
        // scan resumes at index 9.
        while (pos < htmlLength) {
            int commentStart = html.indexOf("<!--", pos);
            if (commentStart >= 0) {
                int commentEnd = html.indexOf("-->", commentStart);
                if (commentEnd >= 0) {
                    commentRanges.add(new int[]{commentStart, commentEnd});
                    pos = commentEnd + 3;
                } else {
                    commentRanges.add(new int[]{commentStart, htmlLength});
                    pos = htmlLength;
                }
            } else {
                pos = htmlLength;
            }
        }
        int[][] commentArray = (int[][]) commentRanges.toArray(new int[0][2]);
        // The capacity covers the html, the tag and 16 spare characters, so a single insertion
        // fits without growing the buffer.
        StringBuilder result = new StringBuilder(htmlLength + scriptTag.length() + 16);
        // The patterns are tried in priority order, and the first success ends the chain.
        if (!HtmlPatterns.tryInsertAfter(html, result, HtmlPatterns.headOpenPattern, scriptTag, commentArray)) {
            if (!HtmlPatterns.tryInsertBefore(html, result, HtmlPatterns.headOpenAttrPattern, scriptTag, commentArray)) {
                if (!HtmlPatterns.tryInsertAfter(html, result, HtmlPatterns.htmlOpenPattern, scriptTag, commentArray)) {
                    if (!HtmlPatterns.tryInsertBefore(html, result, HtmlPatterns.htmlOpenAttrPattern, scriptTag, commentArray)) {
                        if (!HtmlPatterns.tryInsertAfter(html, result, HtmlPatterns.bodyOpenPattern, scriptTag, commentArray)) {
                            if (!HtmlPatterns.tryInsertBefore(html, result, HtmlPatterns.bodyOpenAttrPattern, scriptTag, commentArray)) {
                                if (!HtmlPatterns.tryInsertBefore(html, result, HtmlPatterns.bodyClosePattern, scriptTag, commentArray)) {
                                    // Prepending is the last resort, used only when none of the
                                    // seven lookups succeeds.
                                    String fallback = scriptTag.concat(html);
                                    return fallback;
                                }
                            }
                        }
                    }
                }
            }
        }
        String str = result.toString();
        return str;
    }
	
    static {
        DEFAULT_GATE = new BooleanGate(0);
    }
}
