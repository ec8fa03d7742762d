/*
 * Abstracts the buffer-level work done with a MediaCodec: dequeuing and filling input buffers
 * (plain or with CryptoData) and dequeuing and releasing output buffers. It also covers reading
 * the output format and controlling the output surface, parameters, frame-rendered callbacks,
 * scaling, flush and release.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.decoder.CryptoData;
import app.render.BannerWrapper;

public interface CodecAdapter {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void flush();

    ByteBuffer getInputBuffer2(int i);

    MediaFormat getOutputFormat2();

    ByteBuffer getOutputBuffer2(int i);

    void queueInputBuffer2(int i, int i2, int i3, long j);

    void queueSecureInputBuffer2(int i, CryptoData cryptoData, long j);

    void release();

    void releaseOutputBuffer2(int i, long j);

    void setOnFrameRenderedListener2(BannerWrapper bannerWrapper, Handler handler);

    void setOutputSurface2(Surface surface);

    void setParameters2(Bundle bundle);

    void setVideoPlaybackEnabled(int i, boolean z);

    void setVideoScalingMode(int i);
}
