/*
 * Registers itself in the shared set in m and runs s on l.queryExecutor when g is called, and
 * leaves that set when h is called. The flag p starts true, while q and r start false.
 */
package androidx.room

import androidx.lifecycle.H_2
import androidx.recyclerview.widget.d_2
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class v_2(
    @JvmField val l: p_2,
    @JvmField val m: d_2,
    @JvmField val n: Callable<*>,
    tableNames: Array<String>
) : H_2() {

    @JvmField
    val o = u_2(tableNames, this)

    @JvmField
    val p = AtomicBoolean(true)

    @JvmField
    val q = AtomicBoolean(false)

    @JvmField
    val r = AtomicBoolean(false)

    @JvmField
    val s = t_2(this, 0)

    @JvmField
    val t = t_2(this, 1)

    // Registers with the container and schedules a refresh on the query executor.
    @Suppress("UNCHECKED_CAST")
    public override fun g() {
        (this.m.c as MutableSet<Any?>).add(this)
        this.l.queryExecutor.execute(s)
    }

    /**
     * This only reverses the set registration from g; work that g already queued on the executor
     * is left running.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun h() {
        (this.m.c as MutableSet<Any?>).remove(this)
    }
}
