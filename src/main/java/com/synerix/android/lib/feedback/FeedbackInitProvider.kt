/*
 * Starts FeedbackManager initialization as soon as the process creates this content provider, and
 * otherwise serves no data: query, getType and insert return null, and delete and update return
 * zero.
 */
package com.synerix.android.lib.feedback

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Init runs on a GlobalScope coroutine so onCreate returns at once; it may still be
        // running when other components start.
        GlobalScope.launch {
            FeedbackManager.init(context)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
