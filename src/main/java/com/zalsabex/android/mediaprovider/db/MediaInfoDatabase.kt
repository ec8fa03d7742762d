package com.zalsabex.android.mediaprovider.db

import androidx.room.RoomDatabase
import app.db.dao.WebHistoryDao

/**
 * The browser's database (version 1): the visited pages (web_history) and the search texts
 * (search_record).
 */
abstract class MediaInfoDatabase : RoomDatabase() {
    abstract fun webHistoryDao(): WebHistoryDao
}
