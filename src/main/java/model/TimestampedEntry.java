/*
 * Subclass of f_2 that adds a mutable long timestamp.
 */
package model;

import C0.f_2;

public final class TimestampedEntry extends f_2 {
    public long timestamp;

    public TimestampedEntry(int n) {
        super(n);
    }
}
