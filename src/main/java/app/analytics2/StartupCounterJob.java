package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.k;

import free.video.downloader.converter.music.main.WebMainActivity;

import hb.d_2;

import coroutines.h_2;

import qb.p_2;

import app.store.keys.v_2;

public final class StartupCounterJob extends h_2 implements p_2 {

	public final WebMainActivity activity;

    public StartupCounterJob(WebMainActivity activity, d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object f(Object value, Object continuation) {
        StartupCounterJob job = this;
        v_2 scope = (v_2) value;
        d_2 continuationNext = (d_2) continuation;
        // Builds a fresh job for the continuation and runs its body at once; always returns unit.
        StartupCounterJob nextJob = (StartupCounterJob) job.h(continuationNext, scope);
        k unit = k.a;
        nextJob.k(unit);
        return unit;
    }

    @Override
    public final d_2 h(d_2 continuation, Object scopeOrObject) {
        d_2 continuationNext = continuation;
        return new StartupCounterJob(activity, continuationNext);
    }

    @Override
    public final Object k(Object value) {
        Sb.d_2.E(value);
        Context context = activity;

        SharedPreferences sharedPreferences = context.getSharedPreferences("common_sp", 0);
        // The flag is written before logging, so the home event fires only once while common_sp
        // keeps the key.
        if (!sharedPreferences.getBoolean("first_open_main_view", false)) {
            context.getSharedPreferences("common_sp", 0).edit().putBoolean("first_open_main_view", true).apply();
            // Log: action_go_view_home
            AnalyticsLogger.logEvent(null, "action_go_view_home");
        }

        // A missing key counts as 0, so the first run stores 1. Every run adds one.
        int counter = context.getSharedPreferences("common_sp", 0).getInt("start_up_times", 0) + 1;
        context.getSharedPreferences("common_sp", 0).edit().putInt("start_up_times", counter).apply();
		
        k unit = k.a;
        return unit;
    }
}
