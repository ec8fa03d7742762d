/*
 * Kept plain holder of one discover entry's text, icon and link strings.
 */
package com.synerix.android.vidma.player.home.discover;

import androidx.annotation.Keep;

@Keep
public class DiscoverInfo {
    public String title;
    public String content;
    public String icon;
    public String bannerUrl;
    public String homeUrl;
}
