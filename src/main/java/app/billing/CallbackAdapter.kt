/*
 * Passes each observed value to a wrapped function; adapters wrapping equal functions compare
 * equal and hash alike.
 */
package app.billing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(private val mode: Int, private val target: Function1<Any?, Unit>) :
   Observer<Any?>,
   FunctionAdapter {
   override fun getFunctionDelegate(): Function<*> = this.target

   override fun onChanged(value: Any?) {
      this.target.invoke(value)
   }

   /**
    * Equality needs an Observer that is also a FunctionAdapter whose delegate equals this target.
    */
   override fun equals(other: Any?): Boolean =
      if (other !is Observer<*> || other !is FunctionAdapter) false else this.target == other.getFunctionDelegate()

   override fun hashCode(): Int = this.target.hashCode()
}
