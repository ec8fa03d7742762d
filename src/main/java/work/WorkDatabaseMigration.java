/*
 * Room Migration with two selectors: the start and end schema versions go to the superclass, while
 * the third constructor argument picks which fixed group of SQL statements migrate runs. Cases 0
 * to 6 reshape the work scheduling tables such as workspec, SystemIdInfo and WorkProgress. Cases 7
 * to 14 and the default create, alter or drop app tables. Each case runs its statements in the
 * order written and then returns.
 */
package work;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkDatabaseMigration
extends Migration {
    /**
     * This value selects a branch in migrate, not a schema version, and it is not tied to the
     * versions passed to super.
     */
    public final int version;

    public WorkDatabaseMigration(int n, int n2, int n3) {
        super(n, n2);
        this.version = n3;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.version) {
            case 0:
                // The target table must exist before the INSERT below copies into it. IF NOT
                // EXISTS lets this step pass when the table is already there.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Copies each alarmInfo row across, renaming alarm_id to system_id, so alarmInfo
                // must still exist at this point.
                database.execSQL("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo");
                // The table is dropped only after its rows were copied by the previous statement;
                // reversing the two would lose those ids.
                database.execSQL("DROP TABLE IF EXISTS alarmInfo");
                // Tags each workspec with its worker class name. OR IGNORE skips a row that would
                // break a uniqueness constraint instead of aborting the migration.
                database.execSQL("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
                return;
            case 1:
                // Example: a row with state 0, interval_duration 900000 and schedule_requested_at
                // -1 becomes 0. A row in state 2, 3 or 5, or one with interval 0, keeps -1.
                database.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
                return;
            case 2:
                // Both trigger columns are NOT NULL, so they need a default; existing rows get -1.
                database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
                return;
            case 3:
                // The key is work_spec_id, so each spec has at most one progress row. Changing or
                // deleting the WorkSpec id cascades to that row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                return;
            case 4:
                // IF NOT EXISTS lets this step run on a database that already has the index.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
                return;
            case 5:
                // Existing rows get 0 for the new column through the default.
                database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
                return;
            case 6:
                database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
                return;
            case 7:
                // child_media_info is keyed by parentLink plus link, so a link can appear under
                // several parents but only once under each parent.
                database.execSQL("CREATE TABLE IF NOT EXISTS `child_media_info` (`parentLink` TEXT NOT NULL, `type` INTEGER NOT NULL, `link` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`parentLink`, `link`))");
                // task_info is keyed by type and taskId, and localPath is its only nullable
                // column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`parentLink` TEXT NOT NULL, `type` INTEGER NOT NULL, `link` TEXT NOT NULL, `taskId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `localPath` TEXT, `bytesSoFar` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, PRIMARY KEY(`type`, `taskId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `media_meta_info` (`fromUrl` TEXT NOT NULL, `mediaSrcUrl` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `videoWidth` INTEGER NOT NULL, `modifyTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`fromUrl`, `mediaSrcUrl`))");
                return;
            case 8:
                // A rename entry is unique only across all three of parentLink, targetDir and
                // targetName.
                database.execSQL("CREATE TABLE IF NOT EXISTS `rename_info` (`parentLink` TEXT NOT NULL, `targetDir` TEXT NOT NULL, `targetName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`parentLink`, `targetDir`, `targetName`))");
                return;
            case 9:
                // Needs an existing media_info table. The added title column allows NULL, which
                // existing rows receive.
                database.execSQL("ALTER TABLE media_info ADD COLUMN title TEXT");
                return;
            case 10:
                // web_history keeps one row per url, and search_record keeps one row per text.
                database.execSQL("CREATE TABLE IF NOT EXISTS `web_history` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `iconLocalPath` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`text` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`text`))");
                return;
            case 11:
                // These plain DROP TABLE statements have no IF EXISTS, so the migration throws if
                // any of the five tables is missing.
                database.execSQL("DROP TABLE `media_meta_info`");
                database.execSQL("DROP TABLE `child_media_info`");
                database.execSQL("DROP TABLE `task_info`");
                database.execSQL("DROP TABLE `rename_info`");
                database.execSQL("DROP TABLE `media_info`");
                return;
            case 12:
                // Defaults such as '0' are written as strings; INTEGER affinity in SQLite stores
                // them as the integer 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'RecentlyPlay' ( 'uuid' TEXT NOT NULL,'uri' TEXT NOT NULL DEFAULT '','local_path' TEXT NOT NULL DEFAULT '','display_name' TEXT NOT NULL DEFAULT '','width' INTEGER NOT NULL DEFAULT '0','height' INTEGER NOT NULL DEFAULT '0','media_id' INTEGER NOT NULL DEFAULT '0','play_time_ms' INTEGER NOT NULL DEFAULT '0','duration_ms' INTEGER NOT NULL DEFAULT '0','update_time' INTEGER NOT NULL DEFAULT '0',PRIMARY KEY(`uuid`)) ");
                return;
            case 13:
                // Both subtitle tables use an integer id as key. MediaSubtitleBean also ties a
                // media id, uri and path to a subtitle with an offset_ms.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'SubtitleBean' ( 'id' INTEGER NOT NULL,'display_name' TEXT NOT NULL DEFAULT '','download_path' TEXT NOT NULL DEFAULT '','file_id' INTEGER NOT NULL DEFAULT '0','subtitle_id' INTEGER NOT NULL DEFAULT '0','update_time' INTEGER NOT NULL DEFAULT '0',PRIMARY KEY(`id`)) ");
                database.execSQL("CREATE TABLE IF NOT EXISTS 'MediaSubtitleBean' ( 'id' INTEGER NOT NULL,'media_id' INTEGER NOT NULL DEFAULT '0','media_uri' TEXT NOT NULL DEFAULT '','media_local_path' TEXT NOT NULL DEFAULT '','display_name' TEXT NOT NULL DEFAULT '','download_path' TEXT NOT NULL DEFAULT '','file_id' INTEGER NOT NULL DEFAULT '0','offset_ms' INTEGER NOT NULL DEFAULT '0','subtitle_id' INTEGER NOT NULL DEFAULT '0','update_time' INTEGER NOT NULL DEFAULT '0',PRIMARY KEY(`id`)) ");
                return;
            case 14:
                // Stream entries are keyed by uuid, and every other column defaults to empty or 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'NetworkStreamBean' ( 'uuid' TEXT NOT NULL,'name' TEXT NOT NULL DEFAULT '','url' TEXT NOT NULL DEFAULT '','update_time' INTEGER NOT NULL DEFAULT '0',PRIMARY KEY(`uuid`)) ");
                return;
            default:
                // Runs for every selector outside 0 to 14, for example 15 or -1.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'ThemeBean' ( 'id' TEXT NOT NULL,'name' TEXT NOT NULL DEFAULT '','local_dir' TEXT NOT NULL DEFAULT '','version' INTEGER NOT NULL DEFAULT '0','using' INTEGER NOT NULL DEFAULT '0',PRIMARY KEY(`id`)) ");
                return;
        }
    }
}
