/*
 * Immutable holder for one MIME string, stored per extension by MediaTypeRegistry.
 */
package app.media2;

public final class MimeEntry {
    public final String mimeType;

    public MimeEntry(String mimeType) {
        this.mimeType = mimeType;
    }
}
