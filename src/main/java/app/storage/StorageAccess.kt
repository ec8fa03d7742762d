/*
 * Decides whether a path needs Storage Access Framework tree access before it can be written,
 * finds which secondary storage root a file sits under, opens the system tree picker, and keeps
 * the user's save-state choice. canWrite calls findStorageRoot, which fills the shared
 * externalPaths list on its first run and reuses it on every later call. hasStorageRoot and
 * requestTreeAccess both read the lazy storageRoot value. getSaveState and setSaveState
 * dereference app with !!, so app must be set before either is called.
 */
package app.storage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.util.AnalyticsLogger
import android.app.Application
import com.bumptech.glide.AppUtils
import docfile.DocumentFileRef
import download.network.LazyProvider
import java.io.File
import java.io.IOException

object StorageAccess {
    /**
     * Cache of canonical volume roots; once it is non-empty, findStorageRoot never rebuilds it, so
     * a volume mounted later is not picked up.
     */
    @JvmField
    val externalPaths = ArrayList<String>()
    @JvmField
    var extraPaths: ArrayList<String>? = null
    @JvmField
    var saveState: String? = null
    /**
     * Readers cast the value to String?; hasStorageRoot treats null or empty as no root.
     */
    @JvmField
    val storageRoot = lazy(LazyProvider(14))
    @JvmField
    var app: Application? = null

    // Returns false when the file is already writable as is.
    @JvmStatic
    fun canWrite(context: Context, str: String): Boolean {
        // true means tree access still has to be requested; z turns false only when a granted tree
        // document reports delete, write or directory-create support.
        var z = true
        val file = File(str)
        if (file.canWrite()) {
            return false
        }
        // On a secondary root, the result is true when the wrapped file still reports no write
        // access; otherwise z stays true.
        val storageRootPath = findStorageRoot(context, file)
        if (storageRootPath != null) {
            var documentFileRef: DocumentFileRef? = null
            val storageRootPath2 = findStorageRoot(context, file)
            if (storageRootPath2 != null) {
                documentFileRef = DocumentFileRef()
                documentFileRef.file = file
            }
            if (documentFileRef != null && !documentFileRef.file.canWrite()) {
                return true
            }
        } else {
            // Off those roots, the path itself is the preference key for a stored tree URI string;
            // a missing or empty entry returns true below.
            val sharedPreferences =
                context.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE)
            val string = sharedPreferences.getString(str, "")
            if (string != null && string.length != 0) {
                val parse = Uri.parse(string)
                val buildDocumentUriUsingTree =
                    DocumentsContract.buildDocumentUriUsingTree(
                        parse,
                        DocumentsContract.getTreeDocumentId(parse)
                    )
                // The permission check returns 0 (PERMISSION_GRANTED) only when write access is
                // held; any other value means access was never granted or was taken back.
                if (context.checkCallingOrSelfUriPermission(
                        buildDocumentUriUsingTree,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    ) != 0
                ) {
                    // the permission is not granted
                    return true
                }
                // Stays 0 if the flags query fails, so every capability test below fails and the
                // method returns true.
                var j5: Long = 0
                val contentResolver = context.contentResolver
                var cursor: Cursor? = null
                var mimeType: String? = null
                try {
                    cursor = contentResolver.query(
                        buildDocumentUriUsingTree,
                        arrayOf("mime_type"),
                        null as String?,
                        null as Array<String?>?,
                        null as String?
                    )
                    // A null cursor makes !! throw; the catch logs it and mimeType stays null.
                    if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                        val string2 = cursor.getString(0)
                        mimeType = string2
                    }
                } catch (e: Exception) {
                    Log.w("DocumentFile", "Failed query: $e")
                } finally {
                    AppUtils.closeQuietly(cursor)
                }
                val contentResolver2 = context.contentResolver
                var cursor2: Cursor? = null
                try {
                    cursor2 = contentResolver2.query(
                        buildDocumentUriUsingTree,
                        arrayOf("flags"),
                        null as String?,
                        null as Array<String?>?,
                        null as String?
                    )
                    if (cursor2!!.moveToFirst() && !cursor2.isNull(0)) {
                        val j6 = cursor2.getLong(0)
                        j5 = j6
                    }
                } catch (e2: Exception) {
                    Log.w("DocumentFile", "Failed query: $e2")
                } finally {
                    AppUtils.closeQuietly(cursor2)
                }
                // Example: mime "image/jpeg" with flags 2 (FLAG_SUPPORTS_WRITE) passes; a
                // directory with flags 8 (FLAG_DIR_SUPPORTS_CREATE) passes; any document with
                // flags 0 returns true.
                val i5 = j5.toInt()
                if ((!TextUtils.isEmpty(mimeType) && (i5 and Document.FLAG_SUPPORTS_DELETE) != 0) || (("vnd.android.document/directory" == mimeType && (i5 and Document.FLAG_DIR_SUPPORTS_CREATE) != 0) || (!TextUtils.isEmpty(
                        mimeType
                    ) && (i5 and Document.FLAG_SUPPORTS_WRITE) != 0))
                ) {
                    z = false
                } else {
                    return true
                }
            } else {
                return true
            }
        }
        return z
    }

    @JvmStatic
    fun findStorageRoot(context: Context, file: File): String? {
        val strArr: Array<String>
        var i = 0
        // Reuses the cached roots and skips rebuilding them.
        if (externalPaths.size > 0) {
            strArr = externalPaths.toTypedArray()
        } else {
            for (file2 in context.getExternalFilesDirs("external")) {
                // Skips the primary app directory and keeps only the other volumes, cutting the
                // path before "/Android/data", e.g. "/storage/X/Android/data/pkg/files/external"
                // becomes "/storage/X".
                if (file2 != null && file2 != context.getExternalFilesDir("external")) {
                    val absolutePath = file2.absolutePath
                    val dataIndex = absolutePath.indexOf("/Android/data")
                    if (dataIndex < 0) {
                        Log.w(TAG, "Unexpected external file dir: " + file2.absolutePath)
                    } else {
                        val absolutePath2 = file2.absolutePath
                        val substring = absolutePath2.substring(0, dataIndex)
                        externalPaths.add(try {
                            File(substring).canonicalPath
                        } catch (e: IOException) {
                            substring
                        })
                    }
                }
            }
            if (externalPaths.isEmpty()) {
                // Fallback root used when no secondary volume was found.
                externalPaths.add("/storage/sdcard1")
            }
            strArr = externalPaths.toTypedArray()
        }
        try {
            val length = strArr.size
            while (i < length) {
                // Plain prefix test, so "/storage/sdcard1" also matches "/storage/sdcard10/a"; an
                // IOException ends the search and the method returns null.
                if (file.canonicalPath.startsWith(strArr[i])) {
                    return strArr[i]
                }
                i++
            }
        } catch (e2: IOException) {
        }
        return null
    }

    @JvmStatic
    fun hasStorageRoot(): Boolean {
        // The value is computed on its first read.
        val str = storageRoot.value as String?
        return !(str == null || str.length == 0)
    }

    @JvmStatic
    fun requestTreeAccess(context: FragmentActivity) {
        var createAccessIntent2: Intent?
        try {
            // On API 29 and above, the action is forced to ACTION_OPEN_DOCUMENT_TREE, even on an
            // intent that came from createAccessIntent.
            val i5 = if (Build.VERSION.SDK_INT >= 29) 1 else 0
            val systemService = context.getSystemService(StorageManager::class.java)
            // A null storageRoot throws here, and only ActivityNotFoundException is caught, so
            // callers should check hasStorageRoot first.
            val volume = systemService.getStorageVolume(File((storageRoot.value as String?)!!))
            if (volume != null) {
                createAccessIntent2 = volume.createAccessIntent(null)
            } else {
                createAccessIntent2 = null
            }
            if (createAccessIntent2 == null) {
                createAccessIntent2 = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            }
            if (i5 != 0) {
                createAccessIntent2!!.action = Intent.ACTION_OPEN_DOCUMENT_TREE
            }
            // The chosen tree comes back to the activity's result callback with request code 8000.
            context.startActivityForResult(createAccessIntent2, RC_OPEN_TREE)
        } catch (e: ActivityNotFoundException) {
            AnalyticsLogger.recordError(e, null)
        }
    }

    @JvmStatic
    fun getSaveState(): String? {
        // A non-empty in-memory value wins; otherwise the stored "user_choose_save_state"
        // preference is returned, which may be null.
        val str = saveState
        if (!(str == null || str.length == 0)) {
            return saveState
        }
        val context = app!!
        return context.getSharedPreferences(
            "downloader_preferences",
            Context.MODE_PRIVATE
        )
            .getString("user_choose_save_state", null)
    }

    @JvmStatic
    fun setSaveState(str: String?) {
        // The field is set first so getSaveState sees the new value at once, before apply finishes
        // its asynchronous write.
        saveState = str
        val context = app!!
        val prefs =
            context.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE)
        // Passing null for the value removes the key from preferences.
        prefs.edit().putString("user_choose_save_state", saveState).apply()
    }

    /**
     * Log tag for the warning in findStorageRoot.
     */
    private const val TAG = "a"
    private const val RC_OPEN_TREE = 8000
}
