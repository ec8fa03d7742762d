/*
 * Holds an ordered list of work requests for a WorkRuntime. It records each request's identifier
 * string twice, in ids and allIds, and keeps fields for whether the chain was enqueued and for its
 * operation. containsCycle tests a visited set shared across calls against an id set made for the
 * chain.
 */
package work;

import androidx.work.n_2;
import androidx.work.o_2;

import app.db.dao.OperationFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import utils.ViewUtils;

public final class WorkContinuationChain extends ViewUtils {
    public static final String TAG;
    public final ArrayList allIds;
    public boolean enqueued;
    public final ArrayList ids;
    public OperationFuture operation;
    public final List requests;
    public final WorkRuntime workManager;

    static {
        TAG = n_2.h("WorkContinuationImpl");
    }

    /**
     * Each request's a field is turned into a string with toString and appended to both lists in
     * request order, so ids starts out equal to allIds.
     */
    public WorkContinuationChain(WorkRuntime runtime, List list) {
        this.workManager = runtime;
        this.requests = list;
        this.ids = new ArrayList(list.size());
        this.allIds = new ArrayList();
        for (int i = 0; i < list.size(); ++i) {
            String string = ((o_2)list.get((int)i)).a.toString();
            this.ids.add((Object)string);
            this.allIds.add((Object)string);
        }
    }

    /**
     * Adds this chain's ids to the shared visited set first. If any visited id is found in the
     * chain's id set, it returns true and leaves the added ids in place. Otherwise it removes this
     * chain's ids again before returning false.
     */
    public static boolean containsCycle(WorkContinuationChain workContinuationChain, HashSet hashSet) {
        hashSet.addAll((Collection)workContinuationChain.ids);
        HashSet hashSet2 = WorkContinuationChain.createIdSet(workContinuationChain);
        Iterator iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            if (!hashSet2.contains(iterator.next())) continue;
            return true;
        }
        hashSet.removeAll(workContinuationChain.ids);
        return false;
    }

    public static HashSet createIdSet(WorkContinuationChain object) {
        HashSet hashSet = new HashSet();
        object.getClass();
        return hashSet;
    }
}
