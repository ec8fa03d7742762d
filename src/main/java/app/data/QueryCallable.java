/*
 * Turns the rows of a Room query into a list of entity objects, with kind picking one of five row
 * shapes. The constructor stores a DAO, a kind and a RoomSQLiteQuery. call() casts the DAO to the
 * type that kind expects, runs the query on that DAO's database, builds one object per row and
 * returns the list, closing the cursor on every path. call() does not release the query, so the
 * same callable can run it again. Release happens only in finalize(), which frees it for kinds 0
 * to 4.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import data.RecentlyPlayDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several database queries or background lookups, chosen by {@link #kind}.
 */
public final class QueryCallable implements Callable {
    /** Selects which query or lookup {@link #call()} performs. */
    public final int kind;
    /**
     * The DAO whose database is queried: BookmarkDao_Impl for 0, NetworkStreamDao for 1,
     * RecentlyPlayDao for 2, SubtitleDao for 3, ThemeDao for 4.
     */
    public final Object target;
    /**
     * The RoomSQLiteQuery to run; it is released when this callable is collected.
     */
    public final Object query;

    /**
     * Arguments arrive as target, kind, query, which is not the field order. The kind must be 0 to
     * 4 or call() throws. The target must be the DAO class that kind casts to, or call() fails
     * with a ClassCastException before any query runs.
     */
    public QueryCallable(Object target, int kind, Object query) {
        this.kind = kind;
        this.target = target;
        this.query = query;
    }

    /**
     * Returns a List of one entity type with one element per row. A query that matches zero rows
     * gives an empty list, not null. If a looked-up column is absent from the result set,
     * getColumnIndexOrThrow throws before any row is read, and the cursor is still closed.
     */
    @Override
    public final Object call() {

        final Object target = this.target;
        final Object query = this.query;
        // Each case ties together one DAO cast, one set of column names and one entity
        // constructor. Changing a kind's SQL means keeping the selected column names in step with
        // the names looked up in that case.
        switch (this.kind) {
            case 0: {
                // The null second argument means no cancellation signal is supplied, so once
                // started the query cannot be cancelled through this call.
                final Cursor _cursor = ((BookmarkDao_Impl) target).database.query(
                        (RoomSQLiteQuery) query,
                        null);
                // The try begins right after the cursor opens, so the finally closes it whether
                // mapping returns normally or a getter or constructor throws.
                try {
                    // Column positions are resolved by name once, before the loop, rather than on
                    // every row. If the query does not select, say, icon_url, this step throws
                    // instead of returning partial rows.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // The initial capacity is the row count, so adding one item per row never has
                    // to grow the list.
                    final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits each row
                    // exactly once and stops when it returns false.
                    while (_cursor.moveToNext()) {
                        final Bookmark _item;
                        final String _tmpUuid;
                        // Text columns are checked with isNull first, so a SQL NULL becomes an
                        // explicit Java null in the entity.
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        // Numeric columns such as update_time and order are read with no isNull
                        // check, so the entity gets a primitive value for them and never a null.
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        // Arguments go in the order uuid, name, url, icon_url, update_time, order.
                        // If Bookmark's constructor is reordered, this call must be reordered to
                        // match.
                        _item = new Bookmark(_tmpUuid,_tmpName,_tmpUrl,_tmpIconUrl,_tmpUpdateTime,_tmpOrder);
                        _result.add(_item);
                    }
                    // The list is fully built before the finally block runs, so the cursor is
                    // closed after the last row is read but before the caller gets the result.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Same steps as kind 0, with four columns and NetworkStreamBean as the row type.
            case 1: {
                final Cursor _cursor = ((NetworkStreamDao) target).database.query(
                        (RoomSQLiteQuery) query,
                        null);
                try {
                            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final List<NetworkStreamBean> _result = new ArrayList<NetworkStreamBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NetworkStreamBean _item;
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        // Unlike the other kinds, the update time is passed first here. A row with
                        // uuid "a", name "b", url "c" and update_time 5 becomes
                        // NetworkStreamBean(5, "a", "b", "c").
                        _item = new NetworkStreamBean(_tmpUpdateTime,_tmpUuid,_tmpName,_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Recently played rows carry ten columns: four nullable text values, then two ints and
            // four longs.
            case 2: {
                final Cursor _cursor = ((RecentlyPlayDao) target).database.query(
                        (RoomSQLiteQuery) query,
                        null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfPlayTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_ms");
                    final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_ms");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final List<RecentlyPlayBean> _result = new ArrayList<RecentlyPlayBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentlyPlayBean _item;
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpUri;
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _tmpUri = null;
                        } else {
                            _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        }
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        // width and height are read as int. media_id, play_time_ms, duration_ms
                        // and update_time are read as long.
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final long _tmpMediaId;
                        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                        final long _tmpPlayTimeMs;
                        _tmpPlayTimeMs = _cursor.getLong(_cursorIndexOfPlayTimeMs);
                        final long _tmpDurationMs;
                        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        // Several of these arguments are adjacent ints or longs. If two of them
                        // are swapped, the code still compiles but stores values in the wrong
                        // fields, so keep this order matched to RecentlyPlayBean's parameters.
                        _item = new RecentlyPlayBean(_tmpUuid,_tmpUri,_tmpLocalPath,_tmpDisplayName,_tmpWidth,_tmpHeight,_tmpMediaId,_tmpPlayTimeMs,_tmpDurationMs,_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Subtitle rows have a numeric id, read as a long with no null check. The other kinds
            // use text keys.
            case 3: {
                final Cursor _cursor = ((SubtitleDao) target).database.query(
                        (RoomSQLiteQuery) query,
                        null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfSubtitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_id");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final List<SubtitleBean> _result = new ArrayList<SubtitleBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SubtitleBean _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpDownloadPath;
                        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                            _tmpDownloadPath = null;
                        } else {
                            _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
                        }
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final long _tmpSubtitleId;
                        _tmpSubtitleId = _cursor.getLong(_cursorIndexOfSubtitleId);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        // fileId, subtitleId and updateTime are three adjacent longs, so a swap
                        // here still compiles and quietly mixes the values up.
                        _item = new SubtitleBean(_tmpId,_tmpDisplayName,_tmpDownloadPath,_tmpFileId,_tmpSubtitleId,_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Theme rows combine a text id, name and local_dir with two int columns.
            case 4: {
                final Cursor _cursor = ((ThemeDao) target).database.query(
                        (RoomSQLiteQuery) query,
                        null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalDir = CursorUtil.getColumnIndexOrThrow(_cursor, "local_dir");
                    final int _cursorIndexOfUsing = CursorUtil.getColumnIndexOrThrow(_cursor, "using");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final List<ThemeBean> _result = new ArrayList<ThemeBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ThemeBean _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpLocalDir;
                        if (_cursor.isNull(_cursorIndexOfLocalDir)) {
                            _tmpLocalDir = null;
                        } else {
                            _tmpLocalDir = _cursor.getString(_cursorIndexOfLocalDir);
                        }
                        // using is read as a plain int, not a boolean, and is passed to ThemeBean
                        // unchanged.
                        final int _tmpUsing;
                        _tmpUsing = _cursor.getInt(_cursorIndexOfUsing);
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        _item = new ThemeBean(_tmpId,_tmpName,_tmpLocalDir,_tmpUsing,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Any kind outside 0 to 4 lands here without running a query. For example, kind 7
            // throws IllegalStateException with the message "Unknown query kind 7".
            default:
                // The other kinds of the merged original were library code (Lottie, Firebase
                // analytics); the served libraries do that work.
                throw new IllegalStateException("Unknown query kind " + this.kind);
        }
    }

    /**
     * Release happens here and not at the end of call(), so the query stays usable for repeated
     * calls until this object is finalized. It then runs on the runtime's finalizer thread, not on
     * the caller's thread.
     */
    @Override
    public void finalize() throws Throwable {
        // Kinds 0 to 4 share one release and return without calling super.finalize().
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                ((RoomSQLiteQuery) query).release();
                return;
            // Only kinds 0–4 hold a RoomSQLiteQuery; casting query for the other kinds would fail, so
            // they defer to the superclass.
            default:
                super.finalize();
        }
    }
}
