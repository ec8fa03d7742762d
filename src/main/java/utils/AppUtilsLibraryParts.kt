/*
 * Helpers for fonts, subtitles, a loader thread, view trees and HTTP caching, sharing no state
 * except the nullable static fields. Fonts are built by copying a stream or resource into a cache
 * file, creating the typeface from its path and deleting the file afterwards; findBestMatch picks
 * among candidates by weight and italic. Subtitle events become CuesWithTiming pieces in time
 * order from a requested start, optionally followed by the events before it.
 * getDynamiteClassLoader finds or starts a named thread once and keeps its class loader in the
 * static fields. The cache helpers derive an MD5 hex key from a URL, read one strict non-negative
 * int line and collect Vary header names.
 */
package utils

// Library internals merged into utils.AppUtils (androidx.core TypefaceCompat base, dynamite class
// loader, coroutine dispatcher fields, ExoPlayer subtitle cue output, kotlin.time unit conversion,
// font list holder, poolingcontainer release, OkHttp cache key / Vary header / journal int,
// track selection merge): not built, the served libraries are used. Moved here unchanged.

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import androidx.core.view.allViews
import buffer.BufferedSource
import builders.FontHolder
import callback.Consumer
import codec.ByteStrings
import app.data.BookmarkDao
import dispatch.Dispatcher
import dispatch.IoDispatcher
import duration.DurationUnit
import dynamite.DynamiteThread
import font.FontFamily
import http.Headers
import http.UrlSource
import pooling.PoolingContainerListenerHolder
import provider.FontInfo
import style.SelectionGroup
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.Subtitle
import typeface.ViewUtils
import java.io.IOException
import java.io.InputStream
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

	abstract fun isSupported(): Boolean

	open fun onPreload(isFromWorkerThread: Boolean) {}

	abstract fun setPreloaded(preloaded: Boolean)

	abstract fun notifyCallback(callback: BookmarkDao)

	abstract fun logError(exception: Throwable)

	/**
	 * Typeface.createFromFile needs a path, so the stream is first copied into a cache file. A
	 * failed copy or a RuntimeException while creating the typeface gives null. The finally block
	 * deletes the file on every path, including a successful return.
	 */
	open fun createFromStream(context: Context, stream: InputStream): Typeface? {
		val file = ViewUtils.getCacheFile(context) ?: return null
		try {
			if (!ViewUtils.copyStreamTo(stream, file)) {
				return null
			}
			return Typeface.createFromFile(file.path)
		} catch (e: RuntimeException) {
			return null
		} finally {
			file.delete()
		}
	}

	/**
	 * Takes the same temp-file route as createFromStream, with the resource copied in instead;
	 * path and style are not read here.
	 */
	open fun createFromResource(
		context: Context,
		resources: Resources,
		resId: Int,
		path: String,
		style: Int
	): Typeface? {
		val file = ViewUtils.getCacheFile(context) ?: return null
		try {
			if (!ViewUtils.copyResourceTo(file, resources, resId)) {
				return null
			}
			return Typeface.createFromFile(file.path)
		} catch (e: RuntimeException) {
			return null
		} finally {
			file.delete()
		}
	}

	abstract fun createFromFamily(
		context: Context,
		family: FontFamily,
		resources: Resources,
		id: Int
	): Typeface?

	abstract fun createFromFiles(
		context: Context,
		files: Array<FontInfo>,
		style: Int
	): Typeface?

	open fun createFromFontInfo(
		context: Context,
		list: List<FontInfo>,
		style: Int
	): Typeface? {
		// Only API 29+ implementations may take this route, so this base version always throws.
		throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
	}

	fun findBestMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
		// Bit 1 of style asks for bold (weight 700, else 400) and bit 2 for italic, so style 3
		// targets an italic 700.
		val targetWeight = if (style and 1 == 0) 400 else 700
		val targetIsItalic = style and 2 != 0
		var currentBestMatch: FontInfo? = null
		var currentBestScore = Int.MAX_VALUE
		for (font in fonts) {
			// Weight distance counts double and an italic mismatch adds only 1, so weight
			// outweighs slant: for an upright bold target, an italic 700 scores 1 while an upright
			// 600 scores 200.
			val score = abs(font.weight - targetWeight) * 2 + if (font.isItalic == targetIsItalic) 0 else 1
			// The comparison is strict, so of equal scores the first font is kept; an empty array
			// gives null.
			if (currentBestMatch == null || currentBestScore > score) {
				currentBestMatch = font
				currentBestScore = score
			}
		}
		return currentBestMatch
	}


		@JvmField
		var dynamiteClassLoader: ClassLoader? = null

		@JvmField
		var loaderThread: Thread? = null


		@JvmField
		var primaryDispatcher: Dispatcher? = null

		@JvmField
		var secondaryDispatcher: Dispatcher? = null

		@JvmField
		var ioDispatcher: IoDispatcher? = null


		@JvmStatic
		fun toCuesWithTiming(
			subtitle: Subtitle,
			outputOptions: OutputOptions,
			output: Consumer<CuesWithTiming>
		) {
			val startTimeUs = outputOptions.startTimeUs
			var startIndex: Int
			// -9223372036854775807 marks an unset start time
			if (startTimeUs == -9223372036854775807L) {
				startIndex = 0
			} else {
				// getNextEventTimeIndex gives the first event after the start, with -1 meaning
				// none. An event exactly at the start is stepped back to: with events at 0, 2000
				// and 5000 µs, a start of 2000 gives index 1, while a start of 3000 gives 2.
				startIndex = subtitle.getNextEventTimeIndex(startTimeUs)
				if (startIndex == -1) {
					startIndex = subtitle.eventTimeCount
				} else if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTimeUs) {
					startIndex--
				}
			}
			// When the start falls inside a cue, the part from the start to the next event goes
			// out first. With a start of 3000 above, the cues at 3000 are emitted as start 3000
			// with duration 2000.
			var outputtedCuesAtStart = false
			if (startTimeUs != -9223372036854775807L) {
				val cuesAtStartTime = subtitle.getCues(startTimeUs)
				val firstEventTimeUs = subtitle.getEventTime(startIndex)
				if (!cuesAtStartTime.isEmpty() && startIndex < subtitle.eventTimeCount) {
					val requestedStartUs = outputOptions.startTimeUs
					if (requestedStartUs < firstEventTimeUs) {
						output.accept(
							CuesWithTiming(cuesAtStartTime, requestedStartUs, firstEventTimeUs - requestedStartUs)
						)
						outputtedCuesAtStart = true
					}
				}
			}
			var index = startIndex
			while (index < subtitle.eventTimeCount) {
				outputSubtitleEvent(subtitle, index, output)
				index++
			}
			// With outputAllCues the earlier events follow. startIndex steps back to the event the
			// start fell in, and the events before it are output. Then comes that event's head up
			// to the start, which is 2000 with duration 1000 in the example.
			if (outputOptions.outputAllCues) {
				if (outputtedCuesAtStart) {
					startIndex--
				}
				for (i in 0 until startIndex) {
					outputSubtitleEvent(subtitle, i, output)
				}
				if (outputtedCuesAtStart) {
					output.accept(
						CuesWithTiming(
							subtitle.getCues(startTimeUs),
							subtitle.getEventTime(startIndex),
							startTimeUs - subtitle.getEventTime(startIndex)
						)
					)
				}
			}
		}

		@JvmStatic
		fun outputSubtitleEvent(subtitle: Subtitle, eventIndex: Int, output: Consumer<CuesWithTiming>) {
			val startTimeUs = subtitle.getEventTime(eventIndex)
			val cues = subtitle.getCues(startTimeUs)
			if (cues.isEmpty()) {
				return
			}
			// The last event only ends the one before it; if it still carries cues it has no end
			// time, so it throws.
			if (eventIndex == subtitle.eventTimeCount - 1) {
				throw IllegalStateException()
			}
			val durationUs = subtitle.getEventTime(eventIndex + 1) - subtitle.getEventTime(eventIndex)
			output.accept(CuesWithTiming(cues, startTimeUs, durationUs))
		}

		@JvmStatic
		fun convertDuration(
			value: Long,
			sourceUnit: DurationUnit,
			targetUnit: DurationUnit
		): Long {
			// The target unit converts a value that is given in the source unit.
			return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
		}

		@JvmStatic
		fun ifNotEmpty(list: FontHolder): FontHolder {
			val record = list.record
			// normalize runs before count is read, so the emptiness check sees the normalized
			// record.
			record.normalize()
			return if (record.count <= 0) FontHolder.EMPTY else list
		}


		@JvmStatic
		fun getDynamiteClassLoader(): ClassLoader? {
			// The class lock lets one caller do the search at a time. Because a null class loader
			// is not cached, later calls reuse the stored thread but read its class loader again.
			return synchronized(AppUtils::class.java) {
				if (dynamiteClassLoader == null) {
					var thread: Thread? = loaderThread
					var classLoader: ClassLoader? = null
					if (thread == null) {
						// The loader thread lives in a group named "dynamiteLoader" under the main
						// thread's group. Both the group and the thread are reused by name when
						// present, and created otherwise.
						val loader = Looper.getMainLooper().thread.threadGroup
						if (loader != null) {
							synchronized(Void::class.java) {
								try {
									var threadGroup: ThreadGroup? = null
									val groups = arrayOfNulls<ThreadGroup>(loader.activeGroupCount())
									loader.enumerate(groups)
									for (i in groups) {
										if ("dynamiteLoader" == i!!.name) {
											threadGroup = i
											break
										}
									}
									if (threadGroup == null) {
										threadGroup = ThreadGroup(loader, "dynamiteLoader")
									}
									val threads = arrayOfNulls<Thread>(threadGroup.activeCount())
									threadGroup.enumerate(threads)
									for (i in threads) {
										if ("GmsDynamite" == i!!.name) {
											thread = i
											break
										}
									}
									if (thread == null) {
										val created = DynamiteThread(threadGroup, "GmsDynamite")
										thread = created
										// The thread starts with a null context class loader, so
										// this method returns null until a loader is set on that
										// thread.
										created.contextClassLoader = null
										created.start()
									}
								} catch (exception: SecurityException) {
									Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${exception.message}")
								}
							}
						}
						loaderThread = thread
					}
					val lockThread = thread
					if (lockThread != null) {
						synchronized(lockThread) {
							try {
								classLoader = loaderThread?.contextClassLoader
							} catch (exception: SecurityException) {
								Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${exception.message}")
							}
						}
					}
					dynamiteClassLoader = classLoader
				}
				dynamiteClassLoader
			}
		}

		/**
		 * Notifies the pooling container listeners of this view and all its descendants,
		 * the most recently added listener first.
		 */
		@SuppressLint("ResourceType")
		@JvmStatic
		fun View.clearTags() {
			for (child in this.allViews) {
				var holder = child.getTag(2131428391) as PoolingContainerListenerHolder?
				if (holder == null) {
					// A view without a holder is given an empty one, so it has no listeners to
					// call.
					holder = PoolingContainerListenerHolder()
					child.setTag(2131428391, holder)
				}
				val listeners = holder.listeners
				for (index in listeners.lastIndex downTo 0) {
					listeners[index].onRelease()
				}
			}
		}


		/**
		 * The key is the MD5 digest of the URL's UTF-8 bytes in hex, 32 characters for any URL.
		 */
		@JvmStatic
		fun hashUrl(url: UrlSource): String = ByteStrings.encodeUtf8(url.url).digest("MD5").hex()


		/**
		 * The line must hold only a non-negative decimal that fits an Int. "42" gives 42, while
		 * "42x", "-1" or a value over Int.MAX_VALUE throw an IOException naming what was read. A
		 * NumberFormatException is also rethrown as an IOException.
		 */
		@JvmStatic
		fun readJsonInt(source: BufferedSource): Int {
			try {
				val result = source.readDecimalLong()
				val suffix = source.readUtf8LineStrict(Long.MAX_VALUE)
				if (result < 0L || result > Integer.MAX_VALUE || suffix.length > 0) {
					throw IOException("expected an int but was \"$result$suffix\"")
				}
				return result.toInt()
			} catch (e: NumberFormatException) {
				throw IOException(e.message)
			}
		}

		/** 找到所有Vary列中的字段. */
		@JvmStatic
		fun parseVaryHeader(responseHeaders: Headers): Set<String> {
			var result: MutableSet<String>? = null
			val size = responseHeaders.size()
			for (i in 0 until size) {
				if (!"Vary".equals(responseHeaders.name(i), ignoreCase = true)) {
					continue
				}
				val value = responseHeaders.value(i)
				if (result == null) {
					// Names are trimmed and kept in a case-insensitive set. Headers "Vary:
					// Accept-Encoding, Cookie" and "vary: accept-encoding" give two names, and a
					// response with no Vary header gives the empty set.
					result = TreeSet(String.CASE_INSENSITIVE_ORDER)
				}
				for (varyField in value.split(',')) {
					result.add(varyField.trim())
				}
			}
			return result ?: emptySet()
		}

		@JvmStatic
		fun mergeSelections(
			destination: SelectionGroup?,
			selections: Array<String>?,
			rendererCapabilities: Map<String, SelectionGroup>
		): SelectionGroup? {
			// Without a destination, one selection returns its group from rendererCapabilities as
			// is, several return a new merged group, and null or zero selections give null. With a
			// destination, each named group is added to it and the destination is returned.
			if (destination == null) {
				if (selections == null) {
					return null
				}
				if (selections.size == 1) {
					return rendererCapabilities[selections[0]]
				} else if (selections.size > 1) {
					val mergedTrackGroups = SelectionGroup()
					for (trackGroup in selections) {
						mergedTrackGroups.add(rendererCapabilities[trackGroup])
					}
					return mergedTrackGroups
				}
			} else {
				if (selections != null && selections.size == 1) {
					destination.add(rendererCapabilities[selections[0]])
				} else if (selections != null && selections.size > 1) {
					for (trackGroup in selections) {
						destination.add(rendererCapabilities[trackGroup])
					}
				}
			}
			return destination
		}

