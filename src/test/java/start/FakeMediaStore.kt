package start

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile
import org.robolectric.Robolectric

/**
 * A test-only MediaStore ("media" authority): Robolectric 4.18.1 serves none. Rows live in one
 * SQLite table, kept apart by the URI's kind (audio, video, images, file) as the device's files
 * table is; the caller's projection, selection and sort order go to SQLite as given.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private val columns = listOf(
        "_display_name", "title", "_data", "mime_type", "_size", "date_modified", "date_added",
        "duration", "artist", "album", "album_id", "artist_id", "bucket_display_name", "bucket_id",
        "width", "height", "relative_path", "is_pending", "volume_name", "datetaken",
    )

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("create table files(_id integer primary key autoincrement, kind text, " +
            columns.joinToString(", ") + ")")
        return true
    }

    private fun kind(uri: Uri) = uri.pathSegments.getOrNull(1) ?: "file"

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String, Array<String>> {
        val parts = mutableListOf<String>()
        val values = mutableListOf<String>()
        if (kind(uri) != "file") { parts += "kind = ?"; values += kind(uri) }
        uri.lastPathSegment?.toLongOrNull()?.let { parts += "_id = ?"; values += it.toString() }
        if (!selection.isNullOrBlank()) { parts += "($selection)"; values += args.orEmpty() }
        return parts.joinToString(" and ").ifEmpty { "1" } to values.toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val (sql, values) = where(uri, selection, args)
        val known = projection?.filter { it == "_id" || it in columns }?.toTypedArray()
        return db.query("files", known, sql, values, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply {
            put("kind", kind(uri))
            // As the device's MediaStore does, a row given a relative path and a name gets its file there.
            if (getAsString("_data") == null && getAsString("relative_path") != null) put("_data", File(
                android.os.Environment.getExternalStorageDirectory(), getAsString("relative_path") + "/" + getAsString("_display_name")
            ).apply { parentFile?.mkdirs() }.path)
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (sql, binds) = where(uri, selection, args)
        return db.update("files", values, sql, binds)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (sql, binds) = where(uri, selection, args)
        return db.delete("files", sql, binds)
    }

    override fun getType(uri: Uri): String? = null

    /** A row's file, opened as the device's MediaStore opens it: by its _data path. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf("_data"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** A one-second 8 kHz mono 16-bit WAV (a tone), put in MediaStore as the device's scanner would. */
        fun addAudio(dir: File, name: String, artist: String, album: String, seconds: Int = 1): Uri {
            val file = File(dir, name).apply { parentFile?.mkdirs() }
            writeWav(file, seconds)
            val values = ContentValues().apply {
                put("_display_name", name)
                put("title", name.substringBeforeLast('.'))
                put("_data", file.absolutePath)
                put("mime_type", "audio/x-wav")
                put("_size", file.length())
                // One date for all songs (a slow run may write them in different seconds): the
                // lists, newest first, keep the order they were added in.
                put("date_modified", 1_700_000_000L)
                put("duration", seconds * 1000L)
                put("artist", artist)
                put("album", album)
                put("bucket_display_name", dir.name)
                put("relative_path", "Music/")
            }
            val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
            return resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values)!!
        }

        fun writeWav(file: File, seconds: Int) {
            val rate = 8000
            val samples = rate * seconds
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                fun le(v: Int, n: Int) { for (i in 0 until n) out.write((v shr (8 * i)) and 0xff) }
                out.writeBytes("RIFF"); le(36 + samples * 2, 4); out.writeBytes("WAVEfmt ")
                le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
                out.writeBytes("data"); le(samples * 2, 4)
                val data = ByteArray(samples * 2)
                for (i in 0 until samples) {
                    val v = (Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt()
                    data[2 * i] = (v and 0xff).toByte(); data[2 * i + 1] = ((v shr 8) and 0xff).toByte()
                }
                out.write(data)
            }
        }
    }
}
