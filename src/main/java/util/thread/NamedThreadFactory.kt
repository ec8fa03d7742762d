/*
 * Produces threads that all share one fixed name and one daemon setting.
 */
package util.thread

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String, val daemon: Boolean): ThreadFactory {

    override fun newThread(r: Runnable): Thread {
        return Thread(r, name).apply { isDaemon = daemon }
    }
}
