/*
 * Holds the state of one page capture in a WebView. JSWebContent, called from the page's script,
 * stores the page HTML in url and counts pageLoadLatch down so whatever waits on it can go on.
 * pageLoadLatch must be in place before that callback, because a null latch is simply skipped. The
 * constructor fills mediaSuffixes with ten file extensions, next to a fixed pool of three threads
 * and two port numbers.
 */
package com.synerix.android.ump.facebook;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util3.AppHelpers;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaSniffer {
    public CountDownLatch pageLoadLatch;
    public long startTime;
    public WebView webView;
    public String url;
    public final int port = 7001;
    public final int fallbackPort = 7002;
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final HashSet mediaSuffixes;

    public MediaSniffer() {
        String[] suffixes = {".js", ".css", ".jpg", ".jpeg", ".png", ".mp4", ".webm", ".m4v", ".m4a", ".mp3"};
        HashSet set = new HashSet(AppHelpers.expandCapacity(10));
        for (int index = 0; index < 10; index++) {
            set.add(suffixes[index]);
        }
        mediaSuffixes = set;
    }

    /**
     * The page script's bridge ("jswc"): hands the loaded page's HTML to the sniffer and releases
     * the waiting parse.
     */
    public static final class JSWebContent {
        private final MediaSniffer sniffer;

        public JSWebContent(MediaSniffer sniffer) {
            this.sniffer = sniffer;
        }

        @JavascriptInterface
        public void onContent(String html) {
            sniffer.url = html;
            CountDownLatch latch = sniffer.pageLoadLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
