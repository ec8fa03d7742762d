package app.network

/**
 * The app's Retrofit service on NetworkClient.client (created lazily as NetworkClient.provider,
 * through ProviderFactory kind 9). No endpoint of it is called in the app, so it declares none.
 */
interface ServiceLookup
