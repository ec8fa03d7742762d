package app.search

import app.session.RefreshAfterDeleteCoroutine
import app.session.SessionSnapshot
import datastore.DataState
import datastore.FinalState
import datastore.ReadFailure
import datastore.StoreState
import datastore.UninitializedState
import kotlinx.coroutines.flow.FlowCollector

/*
 * Not built (listed in pom.xml's excluded.sources). Two branches of the merged ResultCollector that
 * nothing constructs: mode 1 is DataStore's own state unwrapping (the served DataStore does it), and
 * the last one waits for the missing app.session classes.
 */
class ResultCollectorLibraryParts(private val mode: Int, private val session: Any) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      when (this.mode) {
         1 -> {
            // Unwraps the store state and forwards its data downstream.
            val state = value as StoreState
            // Only DataState passes through. Read failures and final states rethrow their stored
            // exception into the collecting coroutine.
            when (state) {
               is ReadFailure -> throw state.exception
               is FinalState -> throw state.exception
               is DataState -> (this.session as FlowCollector<Any?>).emit(state.value)
               is UninitializedState -> throw IllegalStateException(
                  "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
               )
               else -> throw NoWhenBranchMatchedException()
            }
         }

         else -> (this.session as RefreshAfterDeleteCoroutine).pending.set(value as SessionSnapshot)
      }
   }
}
