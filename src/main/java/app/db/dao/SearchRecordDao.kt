package app.db.dao

import androidx.room.RoomDatabase

/**
 * Reads the search texts typed in the browser (table search_record of the browser database).
 */
class SearchRecordDao(private val database: RoomDatabase) {
    /** The latest search texts, newest first (at most [SAMPLE_SIZE]). */
    fun getSampleSearchRecordsSnapshot(): List<SearchRecord> {
        val records = ArrayList<SearchRecord>()
        database.query("SELECT `text`, `createTimeMillis` FROM `search_record` ORDER BY `createTimeMillis` DESC LIMIT ?", arrayOf<Any?>(SAMPLE_SIZE)).use { cursor ->
            while (cursor.moveToNext()) {
                records.add(SearchRecord(cursor.getString(0), cursor.getLong(1)))
            }
        }
        return records
    }

    companion object {
        const val SAMPLE_SIZE = 20
    }
}
