// Stand-in for a library's task executor type that the serial executor androidx.room.z_2 takes
// (an obfuscated name that no registry serves): an Executor.
package concurrent;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
