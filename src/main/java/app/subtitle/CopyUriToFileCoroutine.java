/*
 * Coroutine body that copies the content behind a Uri into the subtitle directory under the given
 * file name. It then records the file as a SubtitleBean, replacing any entry stored under the same
 * path, and hands that bean to the callback. An Exception in this work is printed and swallowed,
 * and the callback then gets null or the bean built before the failure. call builds a fresh copy
 * through create, bound to the given continuation, and runs execute at once.
 */
package app.subtitle;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.room.RoomDatabase;

import app.coroutine.CoroutineState;
import app.core.AppHolder;
import app.data.SubtitleBean;
import app.data.SubtitleDao;
import database.DatabaseProvider;
import app.db.dao.EntityWriteAdapter;
import app.function.TwoArgFunction;
import app.instagram.parser2.AppLog;
import app.util3.AppHelpers;
import app.prineren.ViewUtilsBase;
import app.store.keys.TaskScope;
import app.task.TaskContinuation;
import app.task.impl.SuspendBlock;
import app.tls.AppHelper;
import app.ui.callback.DispatchCallback;
import app.util2.EmptyResult;
import app.util2.SynchronizedLazy;

import com.synerix.android.vidma.player.App;
import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public final class CopyUriToFileCoroutine extends SuspendBlock implements TwoArgFunction {
    public final Uri uri;
    public final String fileName;
    public final DispatchCallback callback;

    public CopyUriToFileCoroutine(Uri uri, String fileName, DispatchCallback c, TaskContinuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.fileName = fileName;
        this.callback = c;
    }

    @Override
    public final Object call(Object o1, Object o2) {
        EmptyResult result = EmptyResult.INSTANCE;
        ((CopyUriToFileCoroutine) create((TaskContinuation) o2, (TaskScope) o1)).execute(result);
        return result;
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object any) {
        return new CopyUriToFileCoroutine(this.uri, this.fileName, this.callback, continuation);
    }

    @Override
    public final Object execute(Object o1) {
        String str = this.fileName;
        CoroutineState devSound = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(o1);
        SubtitleBean subtitle = null;
        try {
            App app = App.instance;
            InputStream inputStream;
            ContentResolver contentResolver = AppHolder.appContext().getContentResolver();
            // With no ContentResolver the stream stays null: nothing is copied, but an empty file
            // is still created and recorded.
            if (contentResolver != null) {
                inputStream = contentResolver.openInputStream(this.uri);
            } else {
                inputStream = null;
            }

            SynchronizedLazy cacheDirLazy = SubtitleFileUtils.cacheDirLazy;
            String subtitleDir = SubtitleFileUtils.getSubtitleDir();
            // The result of mkdirs is not checked; a directory that cannot be created makes
            // opening the output stream fail into the catch below.
            new File(subtitleDir).mkdirs();

            File file = new File(subtitleDir, str);
            // Canonical paths resolve '..' segments and symbolic links, so a name like '../x.srt'
            // is rejected before any file is opened. The added separator also rejects an empty
            // name, which resolves to the directory itself, and paths into a sibling such as
            // 'subtitle2'.
            String dirPath = new File(subtitleDir).getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(dirPath + File.separator)) {
                if (inputStream != null) {
                    inputStream.close();
                }
                // This rejection is caught by the outer handler, so the callback receives null.
                throw new IOException("Invalid subtitle file name: " + str);
            }
            FileOutputStream fileOutputStream;
            // If the output file cannot be opened, the input is closed before the error
            // propagates.
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (IOException e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw e;
            }
            if (inputStream != null) {
                // Both streams are closed here, passing along the first failure
                try {
                    long j;
                    try {
                        // A failed copy closes the output and then the input, each given the
                        // failure, before it is rethrown.
                        j = AppLog.copy(inputStream, fileOutputStream, 8192);
                    } catch (Throwable throwable) {
                        ViewUtilsBase.closeFinally(fileOutputStream, throwable);
                        throw throwable;
                    }
                    ViewUtilsBase.closeFinally(fileOutputStream, null);
                    Long copied = new Long(j);
                } catch (Throwable throwable) {
                    ViewUtilsBase.closeFinally(inputStream, throwable);
                    throw throwable;
                }
                ViewUtilsBase.closeFinally(inputStream, null);
            }
            if (inputStream != null) {
                inputStream.close();
            }
            fileOutputStream.close();
            // The stored path joins directory and name with '/', e.g. 'a.srt' becomes '<subtitle
            // dir>/a.srt'; the same string is the lookup key for an earlier entry.
            String str3 = subtitleDir + "/" + str;
            // Math.random() is in [0, 1), so both time fields get one value from -999999 to 0
            // after truncation; e.g. 0.25 gives -250000.
            long randomTime = (long) (-1000000 * Math.random());
            subtitle = new SubtitleBean(UUID.randomUUID().hashCode(), this.fileName, str3, randomTime, randomTime);

            // Replace an earlier entry stored under the same path
            SubtitleBean existing = DatabaseProvider.getInstance().subtitleDao().findByPath(str3);
            if (existing != null) {
                SubtitleDao dao = DatabaseProvider.getInstance().subtitleDao();
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                // Room's transaction pattern: the delete commits only if handle returns normally,
                // and endTransaction runs in finally even when it throws.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((EntityWriteAdapter) dao.deletionAdapter).handle(existing);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            DatabaseProvider.getInstance().subtitleDao().insert(subtitle);
        } catch (Exception e) {
            // If the failure comes after the bean is built, for example in a database call,
            // subtitle is already set and the callback still receives it.
            e.printStackTrace();
        }
        this.callback.handle(subtitle);
        return EmptyResult.INSTANCE;
    }
}
