/*
 * Contract for a backend that reports availability, cancels by id and schedules specs.
 */
package work;

import workspec.WorkSpecRecord;

public interface WorkScheduler {
    public boolean canSchedule();

    public void cancel(String id);

    public void schedule(WorkSpecRecord... specs);
}
