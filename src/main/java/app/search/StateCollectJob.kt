package app.search

import androidx.lifecycle.asFlow

/** Follows live state changes and updates UI each time the data changes. */
class StateCollectJob(private val fragment: SearchFragment) {
   /**
    * Suspends until the flow completes or the coroutine is cancelled, and applies search results
    * with mode 0 on each emission.
    */
   suspend fun run() {
      val viewModel = fragment.viewModel
      viewModel.pendingLiveData.value.asFlow().collect(ResultCollector(0, this@StateCollectJob.fragment))
   }
}
