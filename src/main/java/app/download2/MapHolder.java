/*
 * Holds a single raw static HashMap, created empty and reachable as MapHolder.cache.
 */
package app.download2;

import java.util.HashMap;

public abstract class MapHolder {
    public static final HashMap cache = new HashMap<>(0);
}
