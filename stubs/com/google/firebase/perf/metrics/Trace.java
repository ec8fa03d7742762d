// Stand-in for Firebase Performance's Trace, which no registry serves: logs start, metrics and stop.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private static final String TAG = "FirebasePerformance";
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        Log.d(TAG, "trace " + name + " start");
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Log.d(TAG, "trace " + name + " " + metricName + " += " + incrementBy);
    }

    public void stop() {
        Log.d(TAG, "trace " + name + " stop");
    }
}
