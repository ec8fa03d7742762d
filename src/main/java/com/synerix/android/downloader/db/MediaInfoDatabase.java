/*
 * Room database that stores media task records through a single DAO. Access goes through a lazily
 * built, process-wide instance. A static map pairs DownloadTask2 objects with one another.
 */
package com.synerix.android.downloader.db;

import android.content.Context;

import media.DownloadTask2;
import media.TaskDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.HashMap;

public abstract class MediaInfoDatabase extends RoomDatabase {
  public static volatile MediaInfoDatabase instance;
  
  /**
   * The callback overrides nothing, so it adds no behaviour on database creation or open.
   */
  public static final RoomDatabase.Callback callback = new RoomDatabase.Callback() {};
  
  public static final HashMap<DownloadTask2, DownloadTask2> audioTaskMap = new HashMap<>();
  
  public abstract TaskDao mediaInfoDao();

  /** The "nova_media_info" database, built once (queries may run on the main thread). */
  public static MediaInfoDatabase getInstance(Context context) {
    if (instance == null) {
      synchronized (MediaInfoDatabase.class) {
        if (instance == null) {
          // The application context is used so the cached database does not keep an Activity
          // alive.
          instance = Room.databaseBuilder(context.getApplicationContext(), MediaInfoDatabase.class,
              "nova_media_info").addCallback(callback).allowMainThreadQueries().build();
        }
      }
    }
    return instance;
  }
}
