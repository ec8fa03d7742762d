/*
 * Exposes one track of a shared loader as a readable stream: every call looks up
 * sampleQueues[trackIndex] in the owning RefreshAfterDeleteCoroutine and works on that
 * SampleBuffer. Reads and skips do nothing while the owner suppresses reads. Otherwise they call
 * maybeNotifyFormat first, and they call maybeStartRetry when they make no progress. Metadata
 * lookups and read-position changes happen under the buffer's own lock, while sample bytes are
 * copied afterwards, outside the lock, through the buffer's SampleDataReader. maybeThrowError
 * reports DRM session errors before load errors.
 */
package app.dispatch2;

import app.db.dao.OperationFuture;
import app.decoder.DecoderBuffer;
import app.drm.DrmSessionHandle;
import app.media.TrackFormat;
import app.support.ByteArrayReader;
import app.support.Checks;

import com.google.android.exoplayer2.drm.DrmSession$DrmSessionException;

public final class SampleStream implements TrackStream {
    public final RefreshAfterDeleteCoroutine sampleQueue;
    public final int trackIndex;

    public SampleStream(RefreshAfterDeleteCoroutine sampleQueue2, int trackIndex2) {
        this.sampleQueue = sampleQueue2;
        this.trackIndex = trackIndex2;
    }

    @Override // app.dispatch2.TrackStream
    public final boolean isReady() {
        RefreshAfterDeleteCoroutine sampleQueue2 = this.sampleQueue;
        // The track is ready only when reads are not suppressed; after that the per-track buffer
        // decides, given whether the owner has finished loading.
        return !sampleQueue2.isReadSuppressed() && sampleQueue2.sampleQueues[this.trackIndex].isReady(sampleQueue2.loadingFinished);
    }

    @Override // app.dispatch2.TrackStream
    public final void maybeThrowError() {
        try {
            RefreshAfterDeleteCoroutine sampleQueue2 = this.sampleQueue;
            SampleBuffer sampleStream = sampleQueue2.sampleQueues[this.trackIndex];
            DrmSessionHandle drmSession = sampleStream.drmSession;
            // When the DRM session reports state 1, its stored error is thrown ahead of any load
            // error from the owner.
            if (drmSession != null && drmSession.getState() == 1) {
                DrmSession$DrmSessionException error = sampleStream.drmSession.getError();
                throw error;
            }
            sampleQueue2.maybeThrowLoadError();
        } catch (Throwable thrown) {
            // Checked exceptions from either source pass through rethrow unwrapped, so the method
            // needs no throws clause.
            throw rethrow(thrown);
        }
    }

    @Override // app.dispatch2.TrackStream
    public final int skipData(long positionUs) {
        RefreshAfterDeleteCoroutine queue = this.sampleQueue;
        int streamIndex = this.trackIndex;
        if (queue.isReadSuppressed()) {
            return 0;
        }
        queue.maybeNotifyFormat(streamIndex);
        SampleBuffer stream = queue.sampleQueues[streamIndex];
        boolean loadingFinished = queue.loadingFinished;
        int skipCount = 0;
        synchronized (stream) {
            int relativeReadIndex = stream.getRelativeIndex(stream.readPosition);
            // Nothing is skipped when the read position is already at the end or the target time
            // is earlier than the next unread sample.
            if (stream.readPosition != stream.length && positionUs >= stream.timesUs[relativeReadIndex]) {
                // A target past the last queued timestamp, with loading finished, skips every
                // remaining sample: readPosition 3 and length 10 give 7. Otherwise the count comes
                // from findSampleBefore over the remaining samples, and a -1 result leaves it at
                // 0.
                if (!(positionUs <= stream.largestQueuedTimestampUs || !loadingFinished)) {
                    skipCount = stream.length - stream.readPosition;
                } else {
                    int count = stream.findSampleBefore(relativeReadIndex, stream.length - stream.readPosition, positionUs, true);
                    if (count != -1) {
                        skipCount = count;
                    }
                }
            }
        }
        // The lock is taken again to check that the count still fits between readPosition and
        // length before advancing; checkArgument rejects a count that would run past the end.
        synchronized (stream) {
            boolean valid = false;
            if (skipCount >= 0) {
                if (stream.readPosition + skipCount <= stream.length) {
                    valid = true;
                }
            }
            Checks.checkArgument(valid);
            stream.readPosition += skipCount;
        }
        // When nothing was skipped, the owner gets a chance to retry loading for this track.
        if (skipCount == 0) {
            queue.maybeStartRetry(streamIndex);
        }
        return skipCount;
    }

    // Returns -5 when a format was delivered, -4 when the buffer was filled and -3 when nothing was read
    @Override // app.dispatch2.TrackStream
    public final int readData(OperationFuture formatHolder, DecoderBuffer buffer, int readFlags) {
        RefreshAfterDeleteCoroutine owner = this.sampleQueue;
        int index = this.trackIndex;
        boolean suppressed = owner.isReadSuppressed();
        int result = -3;
        if (!suppressed) {
            owner.maybeNotifyFormat(index);
            SampleBuffer queue = owner.sampleQueues[index];
            boolean loadingFinished = owner.loadingFinished;
            boolean peek = false;
            // Bit 2 of readFlags forces the current format to be delivered even if downstream
            // already has it; bit 1 peeks and bit 4 skips copying sample bytes.
            boolean formatRequired = (readFlags & 2) != 0;
            SampleExtras extrasHolder = queue.extrasHolder;
            synchronized (queue) {
                // waitingForKeys is cleared on every read and set again only when mayReadSample
                // refuses the current sample.
                buffer.waitingForKeys = false;
                int readPosition = queue.readPosition;
                if (readPosition == queue.length) {
                    // At the end of the queued samples, finished loading or a queued last sample
                    // yields flag 4 with no data; otherwise a pending upstream format is delivered
                    // before the read waits for more samples.
                    if (loadingFinished || queue.lastSampleQueued) {
                        buffer.flags = 4;
                        result = -4;
                    } else {
                        TrackFormat upstreamFormat = queue.upstreamFormat;
                        if (upstreamFormat != null && (formatRequired || upstreamFormat != queue.downstreamFormat)) {
                            queue.onFormatResult(upstreamFormat, formatHolder);
                            result = -5;
                        } else {
                            result = -3;
                        }
                    }
                } else {
                    // The format for the sample at readPosition is looked up by absolute index
                    // absoluteFirstIndex + readPosition, so a format change is always reported
                    // before that sample's data.
                    TrackFormat format = ((SampleFormatEntry) queue.sharedMetadata.get(queue.absoluteFirstIndex + readPosition)).format;
                    if (formatRequired || format != queue.downstreamFormat) {
                        queue.onFormatResult(format, formatHolder);
                        result = -5;
                    } else {
                        int relativeIndex = queue.getRelativeIndex(queue.readPosition);
                        if (queue.mayReadSample(relativeIndex)) {
                            buffer.flags = queue.flags[relativeIndex];
                            // Samples timed before startTimeUs also get the Integer.MIN_VALUE
                            // flag.
                            if ((buffer.timeUs = queue.timesUs[relativeIndex]) < queue.startTimeUs) {
                                buffer.addFlag(Integer.MIN_VALUE);
                            }
                            // Size, offset and crypto data are staged in extrasHolder so that the
                            // copy below, made after the lock is released, knows where the bytes
                            // lie.
                            extrasHolder.size = queue.sizes[relativeIndex];
                            extrasHolder.offset = queue.offsets[relativeIndex];
                            extrasHolder.cryptoData = queue.cryptoDatas[relativeIndex];
                            result = -4;
                        } else {
                            buffer.waitingForKeys = true;
                            result = -3;
                        }
                    }
                }
            }
            // The flag 4 result skips both the copy and the advance.
            if (result == -4 && !buffer.hasFlag(4)) {
                if ((readFlags & 1) != 0) {
                    peek = true;
                }
                if ((readFlags & 4) == 0) {
                    // A peek copies from readNode without storing the returned node and leaves
                    // readPosition alone, so the next read returns the same sample. Bit 4 skips
                    // the copy, but a non-peek read still advances.
                    if (peek) {
                        SampleDataReader dataReader = queue.sampleDataReader;
                        SampleExtras extras = queue.extrasHolder;
                        SampleDataReader.readSampleData((AllocationNode) dataReader.readNode, buffer, extras, (ByteArrayReader) dataReader.scratch);
                    } else {
                        SampleDataReader dataReader = queue.sampleDataReader;
                        SampleExtras extras = queue.extrasHolder;
                        dataReader.readNode = SampleDataReader.readSampleData((AllocationNode) dataReader.readNode, buffer, extras, (ByteArrayReader) dataReader.scratch);
                    }
                }
                if (!peek) {
                    queue.readPosition++;
                }
            }
            // A -3 result, including a sample blocked on keys, asks the owner to retry loading.
            if (result == -3) {
                owner.maybeStartRetry(index);
            }
        }
        return result;
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown as it
     * is; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
