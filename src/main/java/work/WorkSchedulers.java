/*
 * Hands eligible work specs to a list of WorkScheduler backends. Inside one database transaction
 * it loads two sets from the spec store: one fetched with configuration.h, and all eligible work.
 * It stamps each spec of the first set with one schedule request time. After the commit,
 * schedulers whose canSchedule is true get the first set and the others get the full set. A null
 * or empty scheduler list does nothing.
 */
package work;

import androidx.work.b_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.n_2;

import data.FragmentRef;

import workspec.WorkSpecRecord;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkSchedulers {
    public static final String TAG = n_2.h("Schedulers");

    public static void scheduleWork(b_2 configuration, WorkDatabase database, List schedulers) {
        if (schedulers != null && schedulers.size() != 0) {
            FragmentRef specStore = database.h();
            // The reads and the schedule-request marks commit together. endTransaction in finally
            // rolls everything back if something throws before setTransactionSuccessful.
            database.beginTransaction();
            ArrayList eligible;
            ArrayList allEligible;
            try {
                eligible = specStore.getEligibleWork(configuration.h);
                allEligible = specStore.getAllEligibleWork();
                if (eligible.size() > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Every limited-slot spec gets the same request time.
                    for (WorkSpecRecord spec : (ArrayList<WorkSpecRecord>) eligible) {
                        specStore.markScheduleRequested(currentTimeMillis, spec.id);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Schedulers are called only after endTransaction, so none of them runs while the
            // transaction is open.
            if (eligible.size() > 0) {
                WorkSpecRecord[] specs = (WorkSpecRecord[]) eligible.toArray(new WorkSpecRecord[eligible.size()]);
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    if (scheduler.canSchedule()) {
                        scheduler.schedule(specs);
                    }
                }
            }
            if (allEligible.size() > 0) {
                WorkSpecRecord[] specs = (WorkSpecRecord[]) allEligible.toArray(new WorkSpecRecord[allEligible.size()]);
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    if (!scheduler.canSchedule()) {
                        scheduler.schedule(specs);
                    }
                }
            }
            return;
        }
    }
}
