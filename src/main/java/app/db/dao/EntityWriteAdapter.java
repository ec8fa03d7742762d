/*
 * Binds Room entity fields into prepared SQL for deletes and updates across several tables, with
 * one integer kind choosing both the statement text and how an entity fills it. Room's
 * EntityDeletionOrUpdateAdapter compiles the string from createQuery into a reusable statement,
 * then calls bind for each entity before executing it, so the two switches must agree case by
 * case. Kinds 0, 1, 3, 5, 7, 9, 11 and 13 delete one row by key. Kinds 2, 4, 6, 8, 10, 12 and any
 * other value update every column and match the row by its key.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.data.Bookmark;
import app.data.MediaSubtitle;
import app.data.NetworkStreamBean;
import app.data.RecentlyPlayBean;
import app.data.SubtitleBean;
import app.data.ThemeBean;

import free.video.downloader.converter.music.data.FavoriteBean;

/**
 * One subclass serves many entity types, so its type parameter is Object and each bind branch
 * casts to the entity its kind expects; passing a different type throws ClassCastException.
 */
public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Fixed at construction, and it must match the entity type handed to bind, because both the
     * statement text and the binding order are picked from it.
     */
    public final int kind;

    /**
     * The database goes to Room's base class, which uses it to prepare the statement from
     * createQuery; i becomes kind and cannot change later.
     */
    public EntityWriteAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    /**
     * Placeholders are 1-based and are filled in the order they appear in createQuery's text for
     * the same kind. Each nullable String goes through bindNull when absent, because bindString
     * does not accept null. Numeric fields go through bindLong, which also takes int values
     * widened to long.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Scratch holders reused by several branches for whichever String column is being bound; a
        // name says nothing about the column it holds.
        String value;
        String first;
        String second;
        String third;
        switch (this.kind) {
            case 0:
                // Delete from web_history, where url is the only placeholder. A null url binds
                // NULL, and the WHERE clause then matches no row, since NULL never equals anything
                // in SQL.
                WebHistoryBean webHistoryBean = (WebHistoryBean) obj;
                String url = webHistoryBean.url;
                if (url == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, url);
                    return;
                }
            case 1:
                Bookmark bookmark = (Bookmark) obj;
                value = bookmark.uuid;
                if (value == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, value);
                    return;
                }
            case 2:
                // Update of bookmark: placeholders 1 to 6 are the SET columns and 7 is the WHERE
                // key. uuid is read twice, so the row is found by the entity's own uuid and that
                // column is rewritten with the same value.
                Bookmark bookmark2 = (Bookmark) obj;
                first = bookmark2.uuid;
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                second = bookmark2.name;
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                third = bookmark2.url;
                if (third == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, third);
                }
                value = bookmark2.iconUrl;
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }
                // updateTime and order bind as longs into placeholders 5 and 6, matching
                // update_time and order in the SET list.
                statement.bindLong(5, bookmark2.updateTime);
                statement.bindLong(6, bookmark2.order);
                first = bookmark2.uuid;
                if (first == null) {
                    statement.bindNull(7);
                    return;
                }
                statement.bindString(7, first);
                return;
            case 3:
                // The id binds straight through bindLong, with no null branch, as the sole WHERE
                // value.
                statement.bindLong(1, ((MediaSubtitle) obj).id);
                return;
            case 4:
                // Update of MediaSubtitleBean with eleven placeholders: ten SET columns and the
                // WHERE id. For an entity with id 7, placeholders 1 and 11 both receive 7, so the
                // statement reads SET id = 7, ... WHERE id = 7.
                MediaSubtitle mediaSubtitle = (MediaSubtitle) obj;
                statement.bindLong(1, mediaSubtitle.id);
                statement.bindLong(2, mediaSubtitle.mediaId);
                second = mediaSubtitle.mediaUri;
                if (second == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, second);
                }
                third = mediaSubtitle.mediaLocalPath;
                if (third == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, third);
                }
                first = mediaSubtitle.displayName;
                if (first == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, first);
                }
                value = mediaSubtitle.downloadPath;
                if (value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value);
                }
                statement.bindLong(7, mediaSubtitle.fileId);
                statement.bindLong(8, mediaSubtitle.subtitleId);
                statement.bindLong(9, mediaSubtitle.offsetMs);
                statement.bindLong(10, mediaSubtitle.updateTime);
                statement.bindLong(11, mediaSubtitle.id);
                return;
            case 5:
                value = ((NetworkStreamBean) obj).uuid;
                if (value == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, value);
                    return;
                }
            case 6:
                // Update of NetworkStreamBean with five placeholders. uuid fills 1 for the SET
                // list and 5 for the WHERE clause, and update_time sits at 4.
                NetworkStreamBean networkStreamBean = (NetworkStreamBean) obj;
                first = networkStreamBean.uuid;
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                second = networkStreamBean.name;
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                third = networkStreamBean.url;
                if (third == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, third);
                }
                statement.bindLong(4, networkStreamBean.updateTime);
                first = networkStreamBean.uuid;
                if (first == null) {
                    statement.bindNull(5);
                    return;
                }
                statement.bindString(5, first);
                return;
            case 7:
                value = ((RecentlyPlayBean) obj).uuid;
                if (value == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, value);
                    return;
                }
            case 8:
                // Update of RecentlyPlay: the four strings take 1 to 4, and the six numeric
                // columns from width to update_time take 5 to 10. uuid is bound again at 11 as the
                // key.
                RecentlyPlayBean recentlyPlayBean = (RecentlyPlayBean) obj;
                first = recentlyPlayBean.uuid;
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                second = recentlyPlayBean.uri;
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                third = recentlyPlayBean.localPath;
                if (third == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, third);
                }
                value = recentlyPlayBean.displayName;
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }
                statement.bindLong(5, recentlyPlayBean.width);
                statement.bindLong(6, recentlyPlayBean.height);
                statement.bindLong(7, recentlyPlayBean.mediaId);
                statement.bindLong(8, recentlyPlayBean.playTimeMs);
                statement.bindLong(9, recentlyPlayBean.durationMs);
                statement.bindLong(10, recentlyPlayBean.updateTime);
                first = recentlyPlayBean.uuid;
                if (first == null) {
                    statement.bindNull(11);
                    return;
                }
                statement.bindString(11, first);
                return;
            case 9:
                statement.bindLong(1, ((SubtitleBean) obj).id);
                return;
            case 10:
                // Update of SubtitleBean: id binds at 1 and again at 7 as the WHERE key.
                // display_name and download_path, in between, may be NULL.
                SubtitleBean subtitleBean = (SubtitleBean) obj;
                statement.bindLong(1, subtitleBean.id);
                first = subtitleBean.displayName;
                if (first == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, first);
                }
                value = subtitleBean.downloadPath;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
                statement.bindLong(4, subtitleBean.fileId);
                statement.bindLong(5, subtitleBean.subtitleId);
                statement.bindLong(6, subtitleBean.updateTime);
                statement.bindLong(7, subtitleBean.id);
                return;
            case 11:
                value = ((ThemeBean) obj).id;
                if (value == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, value);
                    return;
                }
            case 12:
                // Update of ThemeBean: the string id is the key, bound at 1 and at 6, while using
                // and version take 4 and 5 through bindLong.
                ThemeBean themeBean = (ThemeBean) obj;
                first = themeBean.id;
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                second = themeBean.name;
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                third = themeBean.localDir;
                if (third == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, third);
                }
                statement.bindLong(4, themeBean.using);
                statement.bindLong(5, themeBean.version);
                first = themeBean.id;
                if (first == null) {
                    statement.bindNull(6);
                    return;
                }
                statement.bindString(6, first);
                return;
            case 13:
                // This entity is read through getters rather than fields, and getId feeds the
                // single WHERE placeholder.
                statement.bindLong(1, ((FavoriteBean) obj).getId());
                return;
            default:
                // Reached for kind 14 and any other value outside 0 to 13. There are four
                // placeholders: title, url and id for the SET list, then id again for WHERE, so
                // getId is bound at both 3 and 4.
                FavoriteBean favoriteBean = (FavoriteBean) obj;
                // Each getter is called once for the null test and again for the bind, so both
                // calls are expected to return the same value.
                if (favoriteBean.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favoriteBean.getTitle());
                }
                if (favoriteBean.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favoriteBean.getUrl());
                }
                statement.bindLong(3, favoriteBean.getId());
                statement.bindLong(4, favoriteBean.getId());
                return;
        }
    }

    /**
     * Returns the SQL whose placeholders bind fills for the same kind. Updates use UPDATE OR
     * ABORT, so a constraint conflict undoes that statement's change and surfaces as an exception.
     * Earlier statements in the same transaction keep their effect.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `web_history` WHERE `url` = ?";
            case 1:
                return "DELETE FROM `bookmark` WHERE `uuid` = ?";
            case 2:
                // The column order here fixes the bind order in kind 2: uuid, name, url, icon_url,
                // update_time, order, then the WHERE uuid.
                return "UPDATE OR ABORT `bookmark` SET `uuid` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`update_time` = ?,`order` = ? WHERE `uuid` = ?";
            case 3:
                return "DELETE FROM `MediaSubtitleBean` WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `MediaSubtitleBean` SET `id` = ?,`media_id` = ?,`media_uri` = ?,`media_local_path` = ?,`display_name` = ?,`download_path` = ?,`file_id` = ?,`subtitle_id` = ?,`offset_ms` = ?,`update_time` = ? WHERE `id` = ?";
            case 5:
                return "DELETE FROM `NetworkStreamBean` WHERE `uuid` = ?";
            case 6:
                return "UPDATE OR ABORT `NetworkStreamBean` SET `uuid` = ?,`name` = ?,`url` = ?,`update_time` = ? WHERE `uuid` = ?";
            case 7:
                return "DELETE FROM `RecentlyPlay` WHERE `uuid` = ?";
            case 8:
                return "UPDATE OR ABORT `RecentlyPlay` SET `uuid` = ?,`uri` = ?,`local_path` = ?,`display_name` = ?,`width` = ?,`height` = ?,`media_id` = ?,`play_time_ms` = ?,`duration_ms` = ?,`update_time` = ? WHERE `uuid` = ?";
            case 9:
                return "DELETE FROM `SubtitleBean` WHERE `id` = ?";
            case 10:
                return "UPDATE OR ABORT `SubtitleBean` SET `id` = ?,`display_name` = ?,`download_path` = ?,`file_id` = ?,`subtitle_id` = ?,`update_time` = ? WHERE `id` = ?";
            case 11:
                return "DELETE FROM `ThemeBean` WHERE `id` = ?";
            case 12:
                return "UPDATE OR ABORT `ThemeBean` SET `id` = ?,`name` = ?,`local_dir` = ?,`using` = ?,`version` = ? WHERE `id` = ?";
            case 13:
                return "DELETE FROM `fav_web_site` WHERE `id` = ?";
            // Any kind outside 0 to 13 produces the fav_web_site update, which pairs with the
            // default branch of bind.
            default:
                return "UPDATE OR ABORT `fav_web_site` SET `title` = ?,`url` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
