package app.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality and hash follow the wrapped function
class FunctionObserver(val index: Int, val function: Function1<Any?, Any?>) : FunctionAdapter, Observer<Any?> {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The function's return value is discarded.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Wrappers of the same function compare equal whatever their index, so LiveData treats them as
     * one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        } else return false
    }
}
