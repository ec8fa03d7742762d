package ads

/**
 * An ad network registered with AdManager (at start, by its androidx.startup initializer). While
 * none is registered, AdManager creates no ads and initializes no SDK.
 */
interface AdInitializer
