/*
 * Supplies Room's EntityInsertionAdapter with the INSERT statement and the field binding for one
 * of eight entity tables, chosen once by the kind passed to the constructor. Room calls
 * createQuery to compile the statement and then bind for each entity it inserts, so the two
 * switches must list the same columns in the same order: the Nth question mark takes the value
 * bound at index N. Any kind outside 0 to 6 falls to the ThemeBean branch in both methods. The
 * object handed to bind must be of the class its kind casts to, or the cast throws
 * ClassCastException.
 */
package common;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Bookmark;
import app.data.MediaSubtitle;
import app.data.NetworkStreamBean;
import app.data.RecentlyPlayBean;
import app.data.SubtitleBean;
import app.data.ThemeBean;
import app.db.dao.SearchRecord;
import app.db.dao.WebHistoryBean;

/**
 * Binds entity fields into the INSERT statement of one table, the insertion counterpart of
 * app.db.dao.EntityWriteAdapter. `kind` picks both the SQL in createQuery and the branch in bind:
 * 0 web_history, 1 search_record and 3 MediaSubtitleBean replace an existing row with the same key; 2 bookmark,
 * 3 MediaSubtitleBean, 4 NetworkStreamBean, 5 RecentlyPlay, 6 SubtitleBean, 7 ThemeBean.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction and read by both switches, so one adapter serves a single table.
     */
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Text columns go through here because bindString does not accept null; a null field is stored
     * as SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `web_history` (`url`,`title`,`iconLocalPath`,`createTimeMillis`) VALUES (?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `search_record` (`text`,`createTimeMillis`) VALUES (?,?)";
            // OR ABORT: a row that breaks a uniqueness constraint makes this insert fail instead
            // of replacing anything. Names are back-quoted throughout, which lets keywords such as
            // order here and using in ThemeBean serve as column names.
            case 2:
                return "INSERT OR ABORT INTO `bookmark` (`uuid`,`name`,`url`,`icon_url`,`update_time`,`order`) VALUES (?,?,?,?,?,?)";
            case 3:
                // An id of 0 lets SQLite assign the next one (autoGenerate).
                return "INSERT OR REPLACE INTO `MediaSubtitleBean` (`id`,`media_id`,`media_uri`,`media_local_path`,`display_name`,`download_path`,`file_id`,`subtitle_id`,`offset_ms`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `NetworkStreamBean` (`uuid`,`name`,`url`,`update_time`) VALUES (?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `RecentlyPlay` (`uuid`,`uri`,`local_path`,`display_name`,`width`,`height`,`media_id`,`play_time_ms`,`duration_ms`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `SubtitleBean` (`id`,`display_name`,`download_path`,`file_id`,`subtitle_id`,`update_time`) VALUES (?,?,?,?,?,?)";
            // Reached for kind 7 and for every other number not listed above, matching the default
            // in bind.
            default:
                return "INSERT OR ABORT INTO `ThemeBean` (`id`,`name`,`local_dir`,`using`,`version`) VALUES (?,?,?,?,?)";
        }
    }

    /**
     * Indexes are 1-based and follow createQuery's column list for the same kind; for example,
     * kind 1 binds the text at 1 and the time at 2, matching (`text`,`createTimeMillis`).
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                WebHistoryBean bean = (WebHistoryBean) obj;
                bindText(statement, 1, bean.url);
                bindText(statement, 2, bean.title);
                bindText(statement, 3, bean.iconLocalPath);
                statement.bindLong(4, bean.createTimeMillis);
                return;
            }
            case 1: {
                SearchRecord record = (SearchRecord) obj;
                bindText(statement, 1, record.getText());
                // SearchRecord is read through getters rather than fields; it is the only kind
                // here that is.
                statement.bindLong(2, record.getCreateTimeMillis());
                return;
            }
            case 2: {
                Bookmark bookmark = (Bookmark) obj;
                bindText(statement, 1, bookmark.uuid);
                bindText(statement, 2, bookmark.name);
                bindText(statement, 3, bookmark.url);
                bindText(statement, 4, bookmark.iconUrl);
                statement.bindLong(5, bookmark.updateTime);
                statement.bindLong(6, bookmark.order);
                return;
            }
            case 3: {
                MediaSubtitle subtitle = (MediaSubtitle) obj;
                // The raw id is bound as is; the nullif in the query turns a new subtitle's id of
                // 0 into NULL, so no special case is needed here.
                statement.bindLong(1, subtitle.id);
                statement.bindLong(2, subtitle.mediaId);
                bindText(statement, 3, subtitle.mediaUri);
                bindText(statement, 4, subtitle.mediaLocalPath);
                bindText(statement, 5, subtitle.displayName);
                bindText(statement, 6, subtitle.downloadPath);
                statement.bindLong(7, subtitle.fileId);
                statement.bindLong(8, subtitle.subtitleId);
                statement.bindLong(9, subtitle.offsetMs);
                statement.bindLong(10, subtitle.updateTime);
                return;
            }
            case 4: {
                NetworkStreamBean stream = (NetworkStreamBean) obj;
                bindText(statement, 1, stream.uuid);
                bindText(statement, 2, stream.name);
                bindText(statement, 3, stream.url);
                statement.bindLong(4, stream.updateTime);
                return;
            }
            case 5: {
                RecentlyPlayBean play = (RecentlyPlayBean) obj;
                bindText(statement, 1, play.uuid);
                bindText(statement, 2, play.uri);
                bindText(statement, 3, play.localPath);
                bindText(statement, 4, play.displayName);
                // Numeric fields go straight to bindLong with no null handling, so these columns
                // always receive a number.
                statement.bindLong(5, play.width);
                statement.bindLong(6, play.height);
                statement.bindLong(7, play.mediaId);
                statement.bindLong(8, play.playTimeMs);
                statement.bindLong(9, play.durationMs);
                statement.bindLong(10, play.updateTime);
                return;
            }
            case 6: {
                SubtitleBean subtitle = (SubtitleBean) obj;
                statement.bindLong(1, subtitle.id);
                bindText(statement, 2, subtitle.displayName);
                bindText(statement, 3, subtitle.downloadPath);
                statement.bindLong(4, subtitle.fileId);
                statement.bindLong(5, subtitle.subtitleId);
                statement.bindLong(6, subtitle.updateTime);
                return;
            }
            default: {
                ThemeBean theme = (ThemeBean) obj;
                // Unlike SubtitleBean, whose id is numeric, the theme id is text and may be bound
                // as NULL.
                bindText(statement, 1, theme.id);
                bindText(statement, 2, theme.name);
                bindText(statement, 3, theme.localDir);
                statement.bindLong(4, theme.using);
                statement.bindLong(5, theme.version);
            }
        }
    }
}
