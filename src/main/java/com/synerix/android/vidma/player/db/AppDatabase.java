package com.synerix.android.vidma.player.db;

import androidx.room.RoomDatabase;

import app.data.BookmarkDao;
import app.data.ViewActionHandler;
import app.data.MultiHolder;
import app.data.RecentPlayStore;
import app.data.ContentLoader;
import app.data.MultiTypeHolder;

/**
 * Room generates the concrete subclass; each abstract method returns one of its DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ViewActionHandler purchaseDao();

    public abstract MultiTypeHolder settingsDao();

    public abstract MultiHolder receiptDao();

    public abstract RecentPlayStore historyDao();

    public abstract ContentLoader searchDao();

    public abstract BookmarkDao entitlementDao();
}
