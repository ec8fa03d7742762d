/*
 * Reacts to a purchase list on the owner. Mode 0 marks listPending and dispatches only for a
 * non-empty list. Other modes mark pending and dispatch only for a null or empty one. In both
 * branches empty is set when no dispatch happens.
 */
package app.billing

class StateUpdater(private val owner: UpdateOwner, private val mode: Int) : Function1<Any?, Unit> {
   override fun invoke(result: Any?) {
      when (this.mode) {
         0 -> {
            val purchases = result as ArrayList<*>?
            owner.listPending = true
            if (purchases != null && !purchases.isEmpty()) {
               UpdateOwner.dispatch(owner)
            } else {
               owner.empty = true
            }
         }

         else -> {
            owner.pending = true
            val purchases = result as List<*>?
            if (purchases != null && !purchases.isEmpty()) {
               owner.empty = true
            } else {
               UpdateOwner.dispatch(owner)
            }
         }
      }
   }
}
