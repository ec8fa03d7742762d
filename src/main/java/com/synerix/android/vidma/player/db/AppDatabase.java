/*
 * Room database declaration: Room generates the subclass that implements these six abstract
 * accessors, each returning one DAO.
 */
package com.synerix.android.vidma.player.db;

import androidx.room.RoomDatabase;

import app.data.BookmarkDao;
import app.data.SubtitleDao;
import app.data.NetworkStreamDao;
import data.RecentlyPlayDao;
import data.MediaSubtitleDao;
import app.data.ThemeDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SubtitleDao subtitleDao();

    public abstract ThemeDao themeDao();

    public abstract NetworkStreamDao networkStreamDao();

    public abstract RecentlyPlayDao recentlyPlayDao();

    public abstract MediaSubtitleDao mediaSubtitleDao();

    public abstract BookmarkDao bookmarkDao();
}
