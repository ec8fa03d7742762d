package app.download

/**
 * One event of a resource download flow (ResourceDownloader.createDownloadTask): the call, its
 * progress, success or an error.
 */
abstract class DownloadResult
