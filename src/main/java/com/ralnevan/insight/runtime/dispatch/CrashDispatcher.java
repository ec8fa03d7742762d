/*
 * Routes crash events to one handler per crash type and bundles stored crash records into a single
 * upload payload with a filled-in header. A single instance is created on first use, and only
 * after InsightContext holds a context. Each handler is created on first request and then cached,
 * and every handler shares the same context, settings and store. One dispatch form passes existing
 * crash data through a handler. The other asks the handler to produce the data, optionally through
 * a callback.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorMonitor;
import com.ralnevan.insight.InsightContext;
import com.ralnevan.insight.entity.CrashPayload;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.runtime.CatchReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class CrashDispatcher {
    /**
     * The lint suppression is needed because the static singleton holds a Context for the life of
     * the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashDispatcher instance;
    private CrashSettings config;
    private CrashStore store;
    private Context context;
    private Map<CrashType, CrashHandler> handlers = new HashMap<>();

    /**
     * If loading settings or opening the store throws, the error is reported through CatchReporter
     * and construction still finishes; config and store then keep whatever was assigned before the
     * throw.
     */
    private CrashDispatcher(@NonNull Context context) {
        this.context = context;
        try {
            config = CrashSettings.getInstance();
            store = new CrashStore(context);
        } catch (Throwable e) {
            // The monitor is prepared before the report is sent.
            ErrorMonitor.prepare();
            CatchReporter.report(e, "NPTH_CATCH");
        }
    }

    /**
     * Looks up and creates the handler under the instance lock, so two threads asking for the same
     * type share one handler. A type with no case leaves the handler null, so nothing is cached
     * and null is returned.
     */
    @Nullable
    private synchronized CrashHandler getHandler(CrashType type) {
        CrashHandler handler = handlers.get(type);
        if (handler != null) {
            return handler;
        }

        switch (type) {
            case JAVA:
                handler = new JavaCrashHandler(context, config, store);
                break;
            case LAUNCH:
                handler = new LaunchCrashHandler(context, config, store);
                break;
            case NATIVE:
                handler = new NativeCrashHandler(context, config, store);
                break;
            case ANR:
                handler = new AnrCrashHandler(context, config, store);
                break;
            case DART:
                handler = new DartCrashHandler(context, config, store);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCrashHandler(context, config, store);
                break;
            case BLOCK:
                handler = new BlockCrashHandler(context, config, store);
                break;
            case ENSURE:
                handler = new EnsureCrashHandler(context, config, store);
                break;
        }
        if (handler != null) {
            handlers.put(type, handler);
        }
        return handler;
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads without locking on every call.
     */
    public static CrashDispatcher getInstance() {
        if (instance == null) {
            synchronized (CrashDispatcher.class) {
                if (instance == null) {
                    Context context = InsightContext.getContext();

                    if (context == null) {
                        throw new IllegalArgumentException("NpthBus not init");
                    }

                    instance = new CrashDispatcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes caller-supplied data through the handler with no callback and the flag false. A null
     * type or a type with no handler returns the input unchanged.
     */
    public final CrashPayload dispatchCallback(CrashType type, CrashPayload data) {
        if (type == null) {
            return data;
        }
        CrashHandler handler = getHandler(type);
        if (handler != null) {
            return handler.handle(data, null, false);
        }
        return data;
    }

    /**
     * Asks the handler to produce the data itself, passing null data and the flag true. A null
     * type or a type with no handler yields null.
     */
    public final CrashPayload dispatchCallback(CrashType type, @Nullable CrashHandler.Callback callback) {
        if (type == null) {
            return null;
        }
        CrashHandler handler = getHandler(type);
        if (handler != null) {
            return handler.handle(null, callback, true);
        }
        return null;
    }

    /**
     * With two stored crashes, "data" becomes a two-element array of their JSON forms and
     * "all_data" holds apiDatas as given. An empty list returns null before any header work is
     * done.
     */
    public final CrashPayload buildPayload(List<CrashPayload> crashList, JSONArray apiDatas) {
        if (crashList.isEmpty()) {
            return null;
        }
        CrashPayload crashArray = new CrashPayload();
        JSONArray array = new JSONArray();
        for (CrashPayload data : crashList) {
            array.put(data.toJson());
        }

        crashArray.put("data", array);
        crashArray.put("all_data", apiDatas);

        // The header is built in a fixed sequence: common fields, then device, SDK and runtime
        // fields, then finish.
        Header header = Header.create(context);
        Header.fillCommon(header);
        header.fillDevice();
        header.fillSdk();
        header.fillRuntime();
        Header.finish(header);
        crashArray.setHeader(header);
        return crashArray;
    }
}
