/*
 * Receives the string returned by a WebView JavaScript evaluation and logs it lazily through
 * ComponentHolder. The classId given at construction selects the LogMessageSupplier kind used to
 * format it: 0 maps to 3, 1 maps to 17, and any other value maps to 21.
 */
package app.web;

import android.webkit.ValueCallback;

import analytics.AnalyticsHolder;
import app.compat.bridge.ComponentHolder;
import app.ui.callback.LogMessageSupplier;

public final class JsResultCallback implements ValueCallback<String> {
    public final int classId;

    public JsResultCallback(int i) {
        this.classId = i;
    }

    @Override
    public final void onReceiveValue(String obj) {
        int i = this.classId;
        String str = (String) obj;
        switch (i) {
            case 0:
                Object componentHolder = AnalyticsHolder.eventBus;
                LogMessageSupplier logMessageSupplier = new LogMessageSupplier(str, 3);
                // getClass here only dereferences the event bus, so a null bus throws
                // NullPointerException before anything is logged.
                componentHolder.getClass();
                ComponentHolder.logLazily(logMessageSupplier);
                return;
            case 1:
                Object componentHolder2 = AnalyticsHolder.eventBus;
                LogMessageSupplier logMessageSupplier2 = new LogMessageSupplier(str, 17);
                componentHolder2.getClass();
                ComponentHolder.logLazily(logMessageSupplier2);
                return;
            default:
                Object componentHolder3 = AnalyticsHolder.eventBus;
                LogMessageSupplier logMessageSupplier3 = new LogMessageSupplier(str, 21);
                componentHolder3.getClass();
                ComponentHolder.logLazily(logMessageSupplier3);
                return;
        }
    }
}
