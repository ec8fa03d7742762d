/*
 * Lazy log suppliers chosen by kind and shared through companion instances. Kind 3 instead returns
 * the FirebaseFunctions instance and serves as the initializer of functionsLazy. Kinds 0 and 4
 * give the same text, as do kinds 1 and 5.
 */
package app.parser

import com.google.firebase.functions.FirebaseFunctions
import kotlin.jvm.internal.Lambda

class LogMessage(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> "InsParser:: parseInner: ins server parse time out !"
        1 -> "InsParser:: parseInner: ins server parse  await interruption !"
        2 -> "InsParser:: startParse: mediaId is null"
        3 -> FirebaseFunctions.getInstance()
        4 -> "InsParser:: parseInner: ins server parse time out !"
        5 -> "InsParser:: parseInner: ins server parse  await interruption !"
        else -> "InsParser:: parsePost: sleep End"
    }

    companion object {
        val awaitInterrupted = LogMessage(0, 1)
        val awaitInterruptedRetry = LogMessage(0, 5)
        val innerMessage = LogMessage(0, 3)
        val mediaIdNull = LogMessage(0, 2)
        val parseTimeout = LogMessage(0, 0)
        val parseTimeoutRetry = LogMessage(0, 4)
        val sleepEnd = LogMessage(0, 6)
    }
}
