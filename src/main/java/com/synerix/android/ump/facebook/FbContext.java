/*
 * Static slots for an App, an EventLogger and an AppLogger, each null until assigned.
 */
package com.synerix.android.ump.facebook;

import app.ixviren.EventLogger;

import logging.AppLogger;

import com.synerix.android.vidma.player.App;

public class FbContext {
    public static App app;
    public static EventLogger configProvider;
    public static AppLogger logger;
}
