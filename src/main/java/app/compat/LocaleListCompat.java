/*
 * Wraps an Android LocaleList built from comma-separated language tags, and hands back one shared
 * empty instance for null or empty input. Equality, hashing and text output all go to the wrapped
 * list.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY;
    public final LocaleListWrapper localeList;

    static {
        // Built once at class load; forLanguageTags returns this same object instead of building a
        // new empty list each time.
        Locale[] localeArr = new Locale[0];
        LocaleList localeList = new LocaleList(localeArr);
        EMPTY = new LocaleListCompat(new LocaleListWrapper(localeList));
    }

    public LocaleListCompat(LocaleListWrapper localeListWrapper) {
        this.localeList = localeListWrapper;
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str != null && !str.isEmpty()) {
            // The -1 limit keeps trailing empty pieces, so "en,fr," splits into three entries
            // rather than two, and each entry becomes one locale.
            String[] split = str.split(",", -1);
            Locale[] localeArr = new Locale[split.length];
            for (int i = 0; i < split.length; i++) {
                int i2 = Listener.state;
                localeArr[i] = Locale.forLanguageTag(split[i]);
            }
            return new LocaleListCompat(new LocaleListWrapper(new LocaleList(localeArr)));
        }
        return EMPTY;
    }

    public final Locale getLocale(int i) {
        Locale locale = this.localeList.list.get(i);
        return locale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleListCompat) {
            // Equality goes through the wrapper's equals, while hashCode below hashes the
            // wrapper's inner list.
            if (this.localeList.equals(((LocaleListCompat) obj).localeList)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        hashCode = this.localeList.list.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        String localeList;
        localeList = this.localeList.list.toString();
        return localeList;
    }
}
