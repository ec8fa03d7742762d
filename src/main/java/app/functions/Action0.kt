package app.functions

/**
 * A no-argument callback that returns a value: Kotlin's `() -> Any?`. The app's multi-kind runner
 * classes (WebTaskRunner, ProviderFactory, ...) implement it, so they can be passed wherever a
 * `() -> Any?` callback or a lazy initializer is expected; Java implements `Object invoke()`.
 */
interface Action0 : () -> Any?
