/*
 * A final subclass of TwitterLoader with no members of its own, so all of its behaviour comes from
 * the parent.
 */
package app.ixviren;

import app.twitter.TwitterLoader;

public final class TikTokParserConfig extends TwitterLoader {
}
