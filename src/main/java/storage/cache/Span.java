/*
 * Mutable range with a start, an end and an optional name; the empty constructor leaves all three
 * unset.
 */
package storage.cache;

public final class Span {
    public int start;
    public int end;
    public String name;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public Span() {

    }
}
