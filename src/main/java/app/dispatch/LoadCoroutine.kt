/*
 * Suspending bridge that returns whatever the owner's service load returns.
 */
package app.dispatch

internal suspend fun loadCoroutine(owner: EventHost): Any? {
    val hostService = owner.service
    val service = hostService
    return service.load()
}
