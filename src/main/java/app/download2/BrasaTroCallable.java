/*
 * Builds a text message on demand from a site and a link, with kind choosing the wording. Kind 0
 * defers to NovaDownloader.describeMergeInputs, and kinds 1 and 2 use fixed WebParentTag prefixes.
 * Any other value, including the 3 set by the two-argument constructor, uses the parseLink wording
 * that names LinkSource.LINK.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;

import app.ixviren.LinkSource;

/**
 * Producer callable for parse and link related lambdas.
 */
public final class BrasaTroCallable implements kotlin.jvm.functions.Function0<Object> {
    public final String site;
    public final String link;
    public final int kind;

    /**
     * Fixes kind at 3, so invoke always takes its default parseLink branch.
     */
    public BrasaTroCallable(String site, String link) {
        this.kind = 3;
        LinkSource linkSource = LinkSource.LINK;
        this.site = site;
        this.link = link;
    }

    public BrasaTroCallable(String site, String link, int kind) {
        this.kind = kind;
        this.site = site;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeMergeInputs(site, link);
            case 1: return "WebParentTag:: parseMemoryVideoList: mediaLink: " + site + " \n targetUrl: " + link;
            case 2: return "WebParentTag:: shouldOverrideUrlLoading: view.webUrl: " + site + ", url: " + link;
            default: return "parseLink: linkFrom: " + LinkSource.LINK + ", site: " + site + ", link: " + link;
        }
    }
}
