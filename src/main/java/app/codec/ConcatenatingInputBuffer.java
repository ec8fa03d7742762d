/*
 * Input buffer that packs several samples into one, copying each sample's bytes after those
 * already written. appendSample always accepts the first sample, and accepts later ones only while
 * both the sample-count limit and the byte cap allow it; reset empties the buffer for the next
 * batch.
 */
package app.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.common.Checks;
import app.decoder.SampleInputBuffer;

public final class ConcatenatingInputBuffer extends SampleInputBuffer {
    public int maxSampleCount;
    public int sampleCount;
    public long timestampUs;

    @Override
    public final void reset() {
        super.reset();
        this.sampleCount = 0;
    }

    public final boolean hasSamples() {
        return this.sampleCount > 0;
    }

    public final boolean appendSample(SampleInputBuffer sampleInputBuffer) {
        // A sample carrying any of these three flags may not be merged; Checks.check enforces this
        // before anything is copied.
        Checks.check(!sampleInputBuffer.hasFlag(1073741824));
        Checks.check(!sampleInputBuffer.hasFlag(268435456));
        Checks.check(!sampleInputBuffer.hasFlag(4));
        // Limits apply only once a sample is held, so a single oversized sample is still accepted.
        // Example: with 3,000,000 bytes written, an 80,000-byte sample gives 3,080,000 > 3,072,000
        // and is refused.
        if (hasSamples()) {
            if (this.sampleCount >= this.maxSampleCount) {
                return false;
            }
            Buffer buffer = sampleInputBuffer.data;
            if (buffer != null) {
                Buffer buffer2 = this.data;
                if (buffer2 != null && buffer2.position() + buffer.remaining() > 3072000) {
                    return false;
                }
            }
        }
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        // Only the first sample sets the buffer's time and, if it has flag 1, its flags.
        if (i == 0) {
            this.timeUs = sampleInputBuffer.timeUs;
            if (sampleInputBuffer.hasFlag(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer byteBuffer = sampleInputBuffer.data;
        if (byteBuffer != null) {
            int remaining = byteBuffer.remaining();
            ensureSpaceForWrite(remaining);
            // put consumes the source, leaving its position at its limit.
            this.data.put(byteBuffer);
        }
        // Overwritten on every append, so it ends as the last sample's time while timeUs keeps the
        // first.
        this.timestampUs = sampleInputBuffer.timeUs;
        return true;
    }

    public ConcatenatingInputBuffer(int i) {
        super(i);
    }
}
