package app.db.migration

import androidx.room.migration.Migration
import work.WorkDatabaseMigration

/**
 * The player database's migrations, version 1 (bookmarks only) to 5: each step adds the tables of
 * its version (WorkDatabaseMigration's steps 12 to 15).
 */
object DbMigrations {
    /** 1 -> 2: RecentlyPlay. */
    @JvmField
    val migration1: Migration = WorkDatabaseMigration(1, 2, 12)

    /** 2 -> 3: SubtitleBean and MediaSubtitleBean. */
    @JvmField
    val migration2: Migration = WorkDatabaseMigration(2, 3, 13)

    /** 3 -> 4: NetworkStreamBean. */
    @JvmField
    val migration3: Migration = WorkDatabaseMigration(3, 4, 14)

    /** 4 -> 5: ThemeBean. */
    @JvmField
    val migration4: Migration = WorkDatabaseMigration(4, 5, 15)
}
