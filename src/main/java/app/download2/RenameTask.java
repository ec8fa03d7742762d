/*
 * Renames the task with taskId through NovaDownloader.renameParseInfo and renameDownloadTask. It
 * then updates the first NovaTask with that id in the list from getUpdateAllData, giving it the
 * new name and, when renameDownloadTask returned a task, that task's localUri. notifyListChanged
 * runs last in every case. As in the move actions, f runs k at once on a copy made by h.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.task.NovaTask;
import media.DownloadTask2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RenameTask extends jb.h_2 implements qb.p_2 {
    public final long taskId;
    public final String newName;

    public RenameTask(final long taskId, final String newName, final hb.d_2 continuation) {
        super(2, continuation);
        this.taskId = taskId;
        this.newName = newName;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        scope = ((zb.v_2) scope);
        return ((RenameTask) h((hb.d_2) completion, (zb.v_2) scope)).k(db.k.a);
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        return new RenameTask(this.taskId, this.newName, continuation);
    }

    @Override
    public final Object k(Object result) {
        ib.a_2 coroutinestate = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(result);
        NovaDownloader.INSTANCE.renameParseInfo(this.taskId, this.newName);
        final DownloadTask2 renameDownloadTask = NovaDownloader.INSTANCE.renameDownloadTask(this.taskId, this.newName);
        // A null list skips the in-memory update but not the notification.
        Iterable iterable = (CopyOnWriteArrayList) NovaDownloader.INSTANCE.getUpdateAllData().d();
        Object object;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();

            while (true) {

                if (!iterator.hasNext()) {
                    // No match leaves object null, so the setters below are skipped.
                    object = null;
                    break;
                }

                object = iterator.next();
                if (((NovaTask) object).getTaskId() != this.taskId) {
                    continue;
                }

                break;
            }

            NovaTask novaTask = (NovaTask) object;
            if (novaTask != null) {
                // A null rename result keeps the old localUri, while the name still changes.
                if (renameDownloadTask != null) {
                    novaTask.setLocalUri(renameDownloadTask.localUri);
                }

                novaTask.setName(this.newName);
            }
        }

        NovaDownloader.INSTANCE.notifyListChanged();
        return db.k.a;
    }
}
