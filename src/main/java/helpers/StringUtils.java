package helpers;

import java.util.Map;

/**
 * Fills the data-binding layout tables two entries at a time: each tag ("layout/name_0") is put
 * with its layout id as the value, so a lookup by tag gives the id.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void putPairs(int firstId, Map map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }

    public static void putEntries(int firstId, Map map, String firstTag, int secondId, String secondTag) {
        putPairs(firstId, map, firstTag, secondId, secondTag);
    }
}
