package app.crash.session

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import kotlinx.coroutines.sync.Mutex

/**
 * Pairs a [Mutex] with the [CrashlyticsAppQualitySessionsSubscriber] registered for a session.
 */
internal data class Dependency(
  /** Mutex guarding access to [subscriber]. */
  val mutex: Mutex,
  /** The registered subscriber, if any. */
  var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
