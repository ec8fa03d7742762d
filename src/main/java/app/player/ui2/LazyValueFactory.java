/*
 * A no-argument function whose index picks what it returns. Index 0 logs a stream-error-close
 * event and returns Unit. Indexes 1, 2 and 5 build a new list, HTTP client or date format, and the
 * rest return fixed strings. Each call builds a new object, so a caller that wants one shared
 * instance has to keep the first result.
 */
package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity;

import net.ixrino.NetworkCallback;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LazyValueFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int index;

    public LazyValueFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = NetworkStreamActivity.DEFAULT_INDEX;
                com.bumptech.glide.AppUtils.logEvent("vp_2_11_video_stream_play_error_close");
                return kotlin.Unit.INSTANCE;
            case 1:
                return new CopyOnWriteArrayList<>();
            case 2:
                return new okhttp3.OkHttpClient();
            case 3:
                int i3 = NetworkCallback.DEFAULT_STATE;
                return "onLost: NetworkStateManager.onUnavailable:";
            case 4:
                int i4 = NetworkCallback.DEFAULT_STATE;
                return "onLost: NetworkStateManager.onLost";
            case 5:
                // Locale.US keeps the formatted digits and text the same whatever the device
                // locale.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // UtcDateFormat.longFormat: ISO 8601 with milliseconds, in UTC.
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return utcFormat;
            case 6:
                return "opI0h3SQlsNjvyBpL6UTIqJb7OE";
            default:
                return "icyXTpOLOdzIW_acYi3AMD13KN_Hag0tX-wg1M4fJbkcMqjIs7TDMw";
        }
    }
}
