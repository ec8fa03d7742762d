/*
 * Holds a mutable title, URL and numeric id for one favorite.
 */
package free.video.downloader.converter.music.data

class FavoriteBean(var title: String, var url: String, var id: Long)
