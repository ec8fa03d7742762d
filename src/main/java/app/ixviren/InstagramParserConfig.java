/*
 * Supplies InstagramLoader with values by overriding its getters: the site cookie, an empty header
 * map, a fixed user-agent string, a delay string, a set of status codes and several feature
 * switches. Each getter reads its source afresh on every call, so remote-config changes take
 * effect without rebuilding the object.
 */
package app.ixviren;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONArray;

import app.config.RemoteConfig;
import app.executor.StoryListBuilder;
import app.util.AnalyticsLogger;
import instagram.InstagramLoader;

public final class InstagramParserConfig extends InstagramLoader {

  @Override
  public final String getTitle() {
    // Returns the site's cookie string, or null when CookieManager throws. In that case the
    // exception is recorded.
    String cookie;
    try {
      CookieManager cookieManager = CookieManager.getInstance();
      cookie = cookieManager.getCookie("https://www.instagram.com/");
    } catch (Exception e) {
      AnalyticsLogger.recordError(e, null);
      cookie = null;
    }

    return cookie;
  }

  @Override
  public final LinkedHashMap getHeaders() {
    // A new empty map each call, so a caller can add to it without affecting later calls.
    return new LinkedHashMap();
  }

  @Override
  public final String getCookie2() {
    return
        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36";
  }

  @Override
  public final String getPath() {
    String string = RemoteConfig.getInstance()
        .getString("login_parse_delay_time");
    // TextUtils.isEmpty covers both null and "", and either one yields the default "1600,3100".
    return TextUtils.isEmpty(string) ? "1600,3100" : string;
  }

  @Override
  public final LinkedHashSet getTags() {
    LinkedHashSet tagSet = new LinkedHashSet();

    try {
      String string = RemoteConfig.getInstance()
          .getString("server_parse_code");

      if (TextUtils.isEmpty(string)) {
        string = "[429,560,5553,500,502,5551,2202]";
      }

      // If the string is not valid JSON, parsing fails here before the loop, the exception is
      // swallowed, and only 429 ends up in the set.
      JSONArray jsonArray = new JSONArray(string);
      int length = jsonArray.length();
      for (int index = 0; index < length; ++index) {
        // optInt gives 0 for a non-numeric element, so ["x",500] yields {0, 500, 429}.
        tagSet.add(Integer.valueOf(jsonArray.optInt(index)));
      }
    } catch (Exception e) {
    } finally {
      // Added in finally, so 429 is present whether or not parsing succeeds; with [500] the set is
      // {500, 429} in that insertion order.
      tagSet.add(Integer.valueOf(429));
    }

    return tagSet;
  }

  @Override
  public final String getConstantValue() {
    return "iHOxRwONkrD3oL2hArKIyg";
  }

  @Override
  public final long getDuration() {
    return RemoteConfig.getInstance()
        .getLong("trigger_no_login_parse_retry_time");
  }

  @Override
  public final boolean isDownloadable() {
    return RemoteConfig.getInstance()
        .getLong("is_direct_server_parse_enable") == 1L;
  }

  @Override
  public final boolean isPost() {
    // Inverted: returns true when the flag is 0 and false for any other value.
    return RemoteConfig.getInstance()
        .getLong("is_enable_simple_spider") == 0L;
  }

  @Override
  public final boolean isReel() {
    return StoryListBuilder.isEnabled();
  }
}
