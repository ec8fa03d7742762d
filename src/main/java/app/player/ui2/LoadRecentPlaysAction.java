/*
 * A coroutine body that loads every recently-played row, newest first, and fills
 * MediaInfoCache.infoCache keyed by media id. It then deletes, in one batch, the rows that fall
 * past the first 100 or repeat an earlier uri. The read and the delete are blocking Room calls
 * made without suspending. invoke always runs a fresh instance from create, which fixes the arity
 * at 2.
 */
package app.player.ui2;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import app.data.RecentlyPlayBean;
import data.RecentlyPlayDao;
import database.DatabaseProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class LoadRecentPlaysAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public LoadRecentPlaysAction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadRecentPlaysAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        LoadRecentPlaysAction loadRecentPlaysAction = (LoadRecentPlaysAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loadRecentPlaysAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        RecentlyPlayDao dao = DatabaseProvider.getDatabase().recentlyPlayDao();
        // Sorting by update_time descending puts the newest play first. The loop's position index
        // therefore ranks entries by recency, and the first row seen for a uri is its most recent
        // play.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecentlyPlay ORDER BY `update_time` DESC", 0);
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            // Column positions are looked up once; a missing column throws before any row is read.
            int uuidIndex = cursor.getColumnIndexOrThrow("uuid");
            int uriIndex = cursor.getColumnIndexOrThrow("uri");
            int localPathIndex = cursor.getColumnIndexOrThrow("local_path");
            int displayNameIndex = cursor.getColumnIndexOrThrow("display_name");
            int widthIndex = cursor.getColumnIndexOrThrow("width");
            int heightIndex = cursor.getColumnIndexOrThrow("height");
            int mediaIdIndex = cursor.getColumnIndexOrThrow("media_id");
            int playTimeIndex = cursor.getColumnIndexOrThrow("play_time_ms");
            int durationIndex = cursor.getColumnIndexOrThrow("duration_ms");
            int updateTimeIndex = cursor.getColumnIndexOrThrow("update_time");
            // Sized to the row count so the list does not grow while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns keep SQL NULL as null, while the numeric columns are read without a
                // null check.
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                long mediaId = cursor.getLong(mediaIdIndex);
                long playTimeMs = cursor.getLong(playTimeIndex);
                long durationMs = cursor.getLong(durationIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                list.add(new RecentlyPlayBean(uuid, uri, localPath, displayName, width, height, mediaId,
                        playTimeMs, durationMs, updateTime));
            }
        } finally {
            // Runs even if a column lookup throws, closing the cursor and returning the query
            // object to Room's pool.
            cursor.close();
            query.release();
        }
        // An empty table skips both caching and deleting.
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            int i = 0;
            // The newest 100 entries, skipping repeated uris, go to the cache; the others are deleted.
            for (Object next : list) {
                int i2 = i + 1;
                // The position counts every entry, duplicates included, so a row at position 100
                // or later is deleted even when its uri is unique. The negative branch fires only
                // if the counter overflows past Integer.MAX_VALUE.
                if (i >= 0) {
                    RecentlyPlayBean recentlyPlayBean = (RecentlyPlayBean) next;
                    String str = recentlyPlayBean.uri;
                    // Empty or null uris never count as repeats. Example with uris a, b, a, "" at
                    // positions 0 to 3: positions 0, 1 and 3 are cached, and position 2 is
                    // deleted.
                    if (i < 100 && (!TextUtils.isEmpty(str) && !hashMap.containsKey(str) || TextUtils.isEmpty(str))) {
                        if (!TextUtils.isEmpty(str)) {
                            // The map serves only as a set of uris already kept.
                            hashMap.put(str, str);
                        }
                        // Entries sharing a media id overwrite one another, and nothing here
                        // clears entries put earlier.
                        MediaInfoCache.infoCache.put(new Long(recentlyPlayBean.mediaId), recentlyPlayBean);
                    } else {
                        arrayList.add(recentlyPlayBean);
                    }
                    i = i2;
                } else {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // All surplus rows go in one transaction, so a failure rolls back every delete in the
            // batch.
            if (!arrayList.isEmpty()) {
                RecentlyPlayDao deleteDao = DatabaseProvider.getDatabase().recentlyPlayDao();
                RecentlyPlayBean[] beans = (RecentlyPlayBean[]) arrayList.toArray(new RecentlyPlayBean[0]);
                RecentlyPlayBean[] beansCopy = Arrays.copyOf(beans, beans.length);
                RoomDatabase deleteDatabase = (AppDatabase_Impl) deleteDao.database;
                deleteDatabase.assertNotSuspendingTransaction();
                deleteDatabase.beginTransaction();
                try {
                    deleteDao.deletionAdapter.handleMultiple(beansCopy);
                    deleteDatabase.setTransactionSuccessful();
                } finally {
                    deleteDatabase.endTransaction();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
