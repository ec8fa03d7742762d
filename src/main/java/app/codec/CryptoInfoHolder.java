/*
 * Mutable record pairing a buffer index, offset, time and flags with a MediaCodec.CryptoInfo;
 * AsyncCodecQueue pools these.
 */
package app.codec;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public int bufferIndex;
    public int offset;
    public long timeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
