/*
 * Each invoke returns a new ResultHolder, never a shared instance.
 */
package app.lazy

import functions.Action0
import results.ResultHolder

internal object SingletonProvider : Action0 {
    override fun invoke(): Any? {
        return ResultHolder()
    }
}
