/*
 * Builds a CodecAdapter from a MediaRequest; creation may fail with IOException.
 */
package app.codec;

import java.io.IOException;

public interface CodecFactory {
    CodecAdapter createAdapter(MediaRequest mediaRequest) throws IOException;
}
