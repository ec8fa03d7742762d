package com.synerix.android.downloader.db;

import app.db.schema.NovaDatabaseCallback;

import media.DownloadTask2;
import media.TaskDao;

import androidx.room.RoomDatabase;

import java.util.HashMap;

/**
 * Room database. The volatile instance field makes an assigned instance visible to all threads.
 */
public abstract class MediaInfoDatabase extends RoomDatabase {
  public static volatile MediaInfoDatabase instance;
  
  public static final NovaDatabaseCallback converter = new NovaDatabaseCallback(0);
  
  public static final HashMap<DownloadTask2, DownloadTask2> audioTaskMap = new HashMap<>();
  
  public abstract TaskDao mediaInfoDao();
}
