/*
 * Collects flow values and acts on them according to a mode number fixed at construction. Mode 0
 * drops leading values while a suspend predicate holds and then forwards everything to a
 * downstream collector, using a shared boolean flag to remember the switch. Mode 1 passes each
 * value, together with a stored context and two derived objects, to Db.b_2.a. Mode 2 handles the
 * download of a theme config for a ThemeChooseActivity: it parses and caches the downloaded file,
 * or on failure falls back to the cached copy. Any other mode handles a theme resource archive: it
 * unzips it, inserts or updates a ThemeBean row, and publishes progress or the result through
 * ThemeResDownloader's shared state map.
 */
package Cb

import android.database.Cursor
import android.util.Log
import database.DatabaseProvider as AppDatabaseProvider
import com.synerix.android.vidma.player.db.AppDatabase_Impl
import com.synerix.android.vidma.player.theme.ThemeChooseActivity
import com.synerix.android.vidma.player.theme.data.ThemeItem
import app.download.DownloadError
import app.download.DownloadProgressEvent
import app.download.DownloadResult
import app.download.DownloadSuccessEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import themedata.ThemeDownloadState
import themedata.ThemeInfo
import app.data.ThemeBean
import themes.ThemeInfoReader
import themes.ThemeResDownloader

class j : FlowCollector<Any?> {

    /**
     * Mode selector read by both emit and a. Emit handles 0 and 1 itself, and every other value
     * goes to a, where 2 means theme config and anything else means theme resource.
     */
    @JvmField
    val a_4: Int
    /**
     * The meaning of b, c and d depends on the mode. Each branch casts them to the types it
     * expects, so a wrong combination fails with a ClassCastException at the first emit.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Serializable?

    constructor(
        kind: Int,
        path: Serializable?,
        owner: Any?,
        payload: Any?
    ) {
        // The arguments are stored out of order, with owner in b, payload in c and path in d. Mode
        // 0 needs b as a BooleanRef, c as the downstream collector and d as the predicate. Mode 2
        // needs b as the activity, c as the downloaded file path and d as the cache path. Other
        // modes need b as the zip path, c as a ThemeItem and d as the state key.
        this.a_4 = kind
        this.b = owner
        this.c = payload
        this.d = path
    }

    /**
     * Builds mode 1. It keeps the context, the value Eb.a_2.l returns for that context, and a
     * Db.r_2 built around the target, so that each emit can hand all three to Db.b_2.a.
     */
    constructor(target: FlowCollector<Any?>, context: CoroutineContext) {
        a_4 = 1
        b = context
        c = Eb.a_2.l(context)
        d = Db.r_2(target, null)
    }

    override suspend fun emit(value: Any?) {
        when (a_4) {
            0 -> {
                val flag = b as Ref.BooleanRef
                val predicate = d as suspend (Any?) -> Boolean
                // Once the flag is set, the predicate is never called again. For example, with the
                // predicate x < 3 and the values 1, 2, 5, 1, the first two are dropped, 5 sets the
                // flag and is emitted, and the final 1 is emitted without any check.
                if (!flag.element) {
                    if (predicate(value)) {
                        return
                    }
                    flag.element = true
                }
                (c as FlowCollector<Any?>).emit(value)
                return
            }
            1 -> {
                // The d field is cast to Db.r_2, the type the second constructor stores. A mode 1
                // collector built through the other constructor would fail here.
                Db.b_2.a(b as CoroutineContext, value, c, d as Db.r_2)
                return
            }
            2 -> {
                a(value as DownloadResult)
                return
            }
            else -> {
                a(value as DownloadResult)
                return
            }
        }
    }

    /**
     * Handles one download result. Mode 2 treats it as the theme config download for the activity
     * in b, and every other mode treats it as a theme resource download keyed by the string in d.
     */
    suspend fun a(event: DownloadResult) {
        when (a_4) {
            2 -> {
                val activity = b as ThemeChooseActivity
                when (event) {
                    is DownloadProgressEvent -> {
                        // Progress events are ignored for the config download.
                        return
                    }
                    is DownloadSuccessEvent -> {
                        // The downloaded config must parse before it is copied. When parsing
                        // fails, loadThemeList is called and the cache path keeps whatever it held
                        // before.
                        if (!ThemeChooseActivity.parseThemeConfig(activity, c as String)) {
                            ThemeChooseActivity.loadThemeList(activity)
                            return
                        }
                        // c is the freshly downloaded file and d is the cache path, the same path
                        // the error branch reads back when a later download fails.
                        val (from, to) = c as String to d as String
                        val inStream = try {
                            FileInputStream(from)
                        } catch (e: FileNotFoundException) {
                            // A missing source ends the method without opening or truncating the
                            // destination.
                            Log.e("FileUtil", "copyFile: e = $e")
                            return
                        }

                        val newFile = File(to)
                        var outStream: OutputStream? = null
                        try {
                            val ret = newFile.absolutePath
                            Zb.b_2.s(ret)
                            // Opening with append set to false truncates any older cached copy
                            // before the new bytes are written.
                            outStream = FileOutputStream(newFile, false)
                            val buf = ByteArray(1024)
                            // Copies in 1024-byte chunks until read returns -1. If an exception
                            // stops the loop, the partly written destination is left in place.
                            while (true) {
                                val len = inStream.read(buf)
                                if (len == -1) {
                                    break
                                }
                                outStream.write(buf, 0, len)
                            }
                            // 刷新此缓冲的输出流
                            outStream.flush()
                        } catch (ex: Exception) {
                            // Copy errors are only printed and never rethrown, so the caller sees
                            // a normal return either way.
                            ex.printStackTrace()
                        } finally {
                            // Each stream is closed in its own try, so a failure while closing the
                            // output cannot skip closing the input.
                            if (outStream != null) {
                                try {
                                    outStream.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            try {
                                inStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        return
                    }
                    is DownloadError -> {
                        if (eb.u_2.D(2)) {
                            Log.v("ThemeChooseActivity", "req failed:$event")
                        }
                        // On failure, d names the cache file that the success branch copies into.
                        // If that file is absent or fails to parse, loadThemeList is called;
                        // otherwise parsing it is all that is done.
                        val cacheConfigs = d as String
                        if (!File(cacheConfigs).exists()) {
                            if (eb.u_2.D(2)) {
                                Log.v("ThemeChooseActivity", "no cache configs")
                            }
                            ThemeChooseActivity.loadThemeList(activity)
                            return
                        }
                        if (eb.u_2.D(2)) {
                            Log.v("ThemeChooseActivity", "parse cache configs")
                        }
                        if (ThemeChooseActivity.parseThemeConfig(
                                activity,
                                cacheConfigs
                            )
                        ) {
                            return
                        } else {
                            ThemeChooseActivity.loadThemeList(activity)
                            return
                        }
                    }
                    else -> {
                        // ignore
                        return
                    }
                }
            }
            else -> {
                // A finished resource download is unzipped into a new folder under rootDir, named
                // by the current time in milliseconds.
                if (event is DownloadSuccessEvent) {
                    // Holds the stored or newly created ThemeBean for the state update. It stays
                    // null when the path is not a zip, the unzip fails, or no ThemeInfo is read.
                    val themeRef = Ref.ObjectRef<Any?>()
                    val dir = ThemeResDownloader.rootDir() + "/" + System.currentTimeMillis()
                    val zipPath = b as String
                    // Only paths ending in .zip are extracted. Any other file goes straight to the
                    // state update, which marks the download successful with no theme.
                    if (zipPath.endsWith(".zip")) {
                        var unzipped = true
                        var zipStream: ZipInputStream? = null
                        var entryOut: FileOutputStream? = null
                        try {
                            zipStream = ZipInputStream(FileInputStream(zipPath))
                            val outDir = File(dir)
                            if (!outDir.exists()) {
                                outDir.mkdirs()
                            }
                            // Appending the separator stops the prefix check from accepting
                            // sibling folders. For example, /x/123 would prefix /x/1234/a, but
                            // /x/123/ does not.
                            val outDirPath = outDir.canonicalPath + File.separator
                            var entry: ZipEntry? = zipStream.nextEntry
                            while (entry != null) {
                                val name = entry.name
                                // Entries under __MACOSX/ and names starting with ._ are skipped.
                                // Only the start of the full entry name is tested, so a ._ file
                                // inside a subfolder is still extracted.
                                if (!name.startsWith("__MACOSX/")) {
                                    if (!entry.name.startsWith("._")) {
                                        val entryFile = File(outDir, entry.name)
                                        // Entries that would land outside the target folder are skipped
                                        if (entryFile.canonicalPath.startsWith(outDirPath)) {
                                            if (!entry.isDirectory) {
                                                // Parent folders are created first because an
                                                // archive may list a file without a separate entry
                                                // for its directory.
                                                entryFile.parentFile?.mkdirs()
                                                entryOut = FileOutputStream(entryFile)
                                                val buffer = ByteArray(2048)
                                                // Copies the current entry in 2048-byte chunks.
                                                // ZipInputStream signals the end of each entry with
                                                // -1, which stops the loop, and the next call to
                                                // nextEntry moves on.
                                                while (true) {
                                                    val read = zipStream.read(buffer)
                                                    if (read <= 0) {
                                                        break
                                                    }
                                                    entryOut.write(buffer, 0, read)
                                                }
                                                // The finally block closes entryOut again, which
                                                // also covers an entry whose copy was cut short by
                                                // an exception.
                                                entryOut.close()
                                            } else {
                                                entryFile.mkdirs()
                                            }
                                        }
                                    }
                                }
                                entry = zipStream.nextEntry
                            }
                            zipStream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (eb.u_2.D(6)) {
                                Log.e("ThemeResDownloader", "unzip:" + e.message)
                            }
                            if (eb.u_2.D(2)) {
                                Log.v("ThemeResDownloader", "unzip failed")
                            }
                            // Any exception, including a missing or corrupt archive, leaves
                            // unzipped false. No database row is then written, but the state
                            // update below still runs with a null theme.
                            unzipped = false
                        } finally {
                            try {
                                entryOut?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                zipStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (unzipped) {
                            com.bumptech.glide.e_2.A("vp_1_9_theme_download_succ")
                            // When the item has no id, the current time is used instead.
                            // ThemeInfoReader receives this id together with the unzip folder.
                            val themeId = (c as ThemeItem).id ?: System.currentTimeMillis().toString()
                            val info = ThemeInfoReader.read(themeId, dir) as ThemeInfo?
                            if (eb.u_2.D(2)) {
                                Log.v("ThemeResDownloader", "themeInfo :$info")
                            }
                            if (info != null) {
                                val dao = AppDatabaseProvider.get().themeDao()
                                // The row is matched on the id read from the unzipped ThemeInfo,
                                // not on the item id used above.
                                val query = androidx.room.s_2.a(1, "SELECT * FROM ThemeBean WHERE id = ?")
                                val infoId = info.id
                                if (infoId == null) {
                                    query.l(1)
                                } else {
                                    query.c(1, infoId)
                                }
                                val database: androidx.room.p_2 = dao.database as AppDatabase_Impl
                                database.assertNotSuspendingTransaction()
                                val cursor: Cursor = database.query(query, null)
                                val stored: ThemeBean?
                                try {
                                    // Column indexes are resolved by name before reading, and only
                                    // the first row is used. Text columns become null when the
                                    // cursor reports null, while using and version are read as
                                    // ints.
                                    val idIndex = a.a_2.t(cursor, "id")
                                    val nameIndex = a.a_2.t(cursor, "name")
                                    val localDirIndex = a.a_2.t(cursor, "local_dir")
                                    val usingIndex = a.a_2.t(cursor, "using")
                                    val versionIndex = a.a_2.t(cursor, "version")
                                    if (cursor.moveToFirst()) {
                                        val storedId = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                                        val storedName = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                                        val storedDir = if (cursor.isNull(localDirIndex)) null else cursor.getString(localDirIndex)
                                        val storedUsing = cursor.getInt(usingIndex)
                                        val storedVersion = cursor.getInt(versionIndex)
                                        stored = ThemeBean(storedId, storedName, storedDir, storedUsing, storedVersion)
                                    } else {
                                        stored = null
                                    }
                                } finally {
                                    // The cursor is closed and query.h is called even if reading a
                                    // column throws.
                                    cursor.close()
                                    query.h()
                                }
                                themeRef.element = stored
                                // An existing row keeps its id and name but is marked as not in
                                // use and pointed at the new folder and version. Without a row, a
                                // new one is inserted with an empty name.
                                if (stored != null) {
                                    stored.using = 0
                                    stored.localDir = dir
                                    stored.version = info.version
                                    AppDatabaseProvider.get().themeDao().update(stored)
                                } else {
                                    val created = ThemeBean(info.id, "", dir, 0, info.version)
                                    themeRef.element = created
                                    val insertDao = AppDatabaseProvider.get().themeDao()
                                    val beans = arrayOf(created)
                                    val insertDatabase: androidx.room.p_2 = insertDao.database as AppDatabase_Impl
                                    insertDatabase.assertNotSuspendingTransaction()
                                    // The insert runs in its own transaction. Because
                                    // setTransactionSuccessful is only reached after insert
                                    // returns, an exception makes endTransaction roll the insert
                                    // back.
                                    insertDatabase.beginTransaction()
                                    try {
                                        (insertDao.insertAdapter as aa.b_2<ThemeBean>).insert(beans)
                                        insertDatabase.setTransactionSuccessful()
                                    } finally {
                                        insertDatabase.endTransaction()
                                    }
                                }
                            }
                        }
                    }
                    // The state is looked up by d. If no state is registered under that key,
                    // nothing is published, although the folder and row changes above remain.
                    val state = ThemeResDownloader.states.get(d as String) as ThemeDownloadState?
                    if (state != null) {
                        state.finished = true
                        state.success = true
                        state.theme = themeRef.element as ThemeBean?
                        ThemeResDownloader.stateUpdates.i(state)
                    }
                    return
                }
                val key = d as String
                // A failed download marks the state as finished and unsuccessful, and leaves its
                // theme and progress untouched.
                if (event is DownloadError) {
                    if (eb.u_2.D(2)) {
                        Log.v("ThemeResDownloader", "req failed:$key")
                    }
                    val state = ThemeResDownloader.states.get(key) as ThemeDownloadState?
                    if (state != null) {
                        state.finished = true
                        state.success = false
                        ThemeResDownloader.stateUpdates.i(state)
                    }
                    return
                }
                if (event is DownloadProgressEvent) {
                    val state = ThemeResDownloader.states.get(key) as ThemeDownloadState?
                    if (state != null) {
                        var percent = 100
                        // Progress is scaled to a percent, truncated, and clamped to the range 0
                        // to 100. For example, 0.456 becomes 45, 1.2 becomes 120 and then 100, and
                        // -0.1 becomes -10 and then 0.
                        val raw = (event.progress * 100).toInt()
                        if (raw <= 100) {
                            percent = raw
                        }
                        state.progress = if (percent >= 0) percent else 0
                        ThemeResDownloader.stateUpdates.i(state)
                        return
                    }
                }
                // Other event types, and progress with no registered state, are ignored.
                return
            }
        }
    }
}
