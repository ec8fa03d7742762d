package app.init

/**
 * An action queued by AppState.runOrQueue while no billing manager exists; startPendingWork runs
 * the queued actions once the manager is created.
 */
class PendingAction(val action: () -> Unit)
