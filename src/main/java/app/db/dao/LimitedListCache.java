/*
 * Keeps a process-wide LiveData holding at most 50 titled history entries, refilled by
 * publishTopItems.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LimitedListCache {
    public static final MutableLiveData historyLiveData;

    static {
        historyLiveData = new MutableLiveData();
    }

    /**
     * Drops entries whose title is null or empty and keeps the first 50 of the rest, in input
     * order; a null argument publishes an empty list. Every element must be a WebHistoryBean or
     * the cast throws. From 80 entries of which 70 have titles, the published list holds the first
     * 50 titled ones.
     */
    public static void publishTopItems(ArrayList arrayListPublishedItems) {
        MutableLiveData liveData = historyLiveData;

        if (arrayListPublishedItems != null) {
            ArrayList filtered = new ArrayList();
            Iterator iteratorItems = arrayListPublishedItems.iterator();
            while (iteratorItems.hasNext()) {
                Object itemCandidate = iteratorItems.next();
                if (!TextUtils.isEmpty(((WebHistoryBean)itemCandidate).title)) {
                    filtered.add(itemCandidate);
                }
            }

            int limit = Math.min(filtered.size(), 50);
            List topItems = filtered.subList(0, limit);
            // The list already held is cleared and refilled in place, so holders of that reference
            // see the new items. A fresh copy is then set so observers are notified, and setValue
            // must run on the main thread.
            CopyOnWriteArrayList list = (CopyOnWriteArrayList)liveData.getValue();
            if (list != null) {
                list.clear();
            }
            CopyOnWriteArrayList currentList = (CopyOnWriteArrayList)liveData.getValue();
            if (currentList != null) {
                currentList.addAll(topItems);
            }
            liveData.setValue(new CopyOnWriteArrayList(topItems));
        } else {
            liveData.setValue(new CopyOnWriteArrayList());
        }
    }
}
