package utils

import analytics.AnalyticsHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import buffer.BufferedSource
import builders.FontHolder
import callback.Consumer
import codec.ByteStrings
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.App
import com.bumptech.glide.logEventWithBuilder
import app.data.BookmarkDao
import app.download.ui.BaseBottomSheetDialog
import app.download.ui.ListUpdater
import app.download.ui.MediaSelectDialog
import app.download.ui.MergeTaskDialog
import dispatch.Dispatcher
import dispatch.IoDispatcher
import duration.DurationUnit
import dynamite.DynamiteThread
import font.FontFamily
import http.Headers
import http.UrlSource
import app.home.ui.ExternalVolumeInfo
import parse.ParseInfo
import pooling.PoolingContainerListenerHolder
import provider.FontInfo
import storage.StorageInfo
import style.SelectionGroup
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.Subtitle
import merge.MergeState
import typeface.ViewUtils
import web.LoadState
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.math.abs

@Suppress("unused")
abstract class AppUtils {

	constructor() {
		ConcurrentHashMap<Any, Any>()
	}

	constructor(variant: Int)

	abstract fun isSupported(): Boolean

	open fun onPreload(isFromWorkerThread: Boolean) {}

	abstract fun setPreloaded(preloaded: Boolean)

	abstract fun notifyCallback(callback: BookmarkDao)

	abstract fun logError(exception: Throwable)

	open fun createFromStream(context: Context, stream: InputStream): Typeface? {
		// Typeface.createFromFile needs a path, so the stream is copied to a cache file first. The
		// file is deleted in every case, and a RuntimeException while loading yields null.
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

	open fun createFromResource(
		context: Context,
		resources: Resources,
		resId: Int,
		path: String,
		style: Int
	): Typeface? {
		val file = ViewUtils.getCacheFile(context) ?: return null
		try {
			// The resource is copied to a cache file the same way, and that file is always
			// deleted.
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
		throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
	}

	fun findBestMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
		// Bit 1 of style selects bold (700) over regular (400), and bit 2 selects italic.
		val targetWeight = if (style and 1 == 0) 400 else 700
		val targetIsItalic = style and 2 != 0
		var currentBestMatch: FontInfo? = null
		var currentBestScore = Int.MAX_VALUE
		for (font in fonts) {
			// Weight distance counts double, so italic only decides between fonts equally far in
			// weight. For style 1, weight 600 italic scores 201 and weight 700 italic scores 1.
			val score = abs(font.weight - targetWeight) * 2 + if (font.isItalic == targetIsItalic) 0 else 1
			// Strict comparison keeps the first of equal scores. An empty array gives null.
			if (currentBestMatch == null || currentBestScore > score) {
				currentBestMatch = font
				currentBestScore = score
			}
		}
		return currentBestMatch
	}

	companion object {

		@JvmField
		var dynamiteClassLoader: ClassLoader? = null

		@JvmField
		var loaderThread: Thread? = null

		@JvmField
		var version = 2

		@JvmField
		var primaryDispatcher: Dispatcher? = null

		@JvmField
		var secondaryDispatcher: Dispatcher? = null

		@JvmField
		var ioDispatcher: IoDispatcher? = null

		@JvmField
		var executor: Executor? = null

		@JvmStatic
		fun withStep(range: IntRange, step: Int): IntProgression {
			if (step <= 0) {
				throw IllegalArgumentException("Step must be positive, was: $step.")
			}
			// The step sign follows the range direction. 10 downTo 1 with step 3 yields 10, 7, 4,
			// 1.
			return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
		}

		@JvmStatic
		fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
			// endExclusive - 1 would wrap to Int.MAX_VALUE, so an empty range is returned instead.
			// exclusiveRange(0, 3) gives 0..2.
			if (endExclusive <= Int.MIN_VALUE) {
				return IntRange.EMPTY
			}
			return IntRange(start, endExclusive - 1)
		}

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
				startIndex = subtitle.getNextEventTimeIndex(startTimeUs)
				// With no event after the start, the forward loop emits nothing.
				if (startIndex == -1) {
					startIndex = subtitle.eventTimeCount
				} else if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTimeUs) {
					startIndex--
				}
			}
			var outputtedCuesAtStart = false
			if (startTimeUs != -9223372036854775807L) {
				val cuesAtStartTime = subtitle.getCues(startTimeUs)
				val firstEventTimeUs = subtitle.getEventTime(startIndex)
				if (!cuesAtStartTime.isEmpty() && startIndex < subtitle.eventTimeCount) {
					val requestedStartUs = outputOptions.startTimeUs
					// Cues already showing at the start but begun earlier are cut at the start.
					// For events at 1000 and 2000 with a start of 1500, this emits those cues from
					// 1500 for 500 us.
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
			// Wraps around, so events before the start come after those from it.
			if (outputOptions.outputAllCues) {
				if (outputtedCuesAtStart) {
					// The split event is not emitted again whole. Only its part before the start
					// follows below; in the example above, cues from 1000 for 500 us.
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
			// A final event that still has cues has no next event to end it, so it is rejected.
			if (eventIndex == subtitle.eventTimeCount - 1) {
				throw IllegalStateException()
			}
			// Duration runs to the next event. Events at 1000 and 2500 give 1500 us.
			val durationUs = subtitle.getEventTime(eventIndex + 1) - subtitle.getEventTime(eventIndex)
			output.accept(CuesWithTiming(cues, startTimeUs, durationUs))
		}

		@JvmStatic
		fun convertDuration(
			value: Long,
			sourceUnit: DurationUnit,
			targetUnit: DurationUnit
		): Long {
			// TimeUnit.convert truncates toward zero and saturates at the Long limits, so 1500 ms
			// becomes 1 s.
			return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
		}

		@JvmStatic
		fun ifNotEmpty(list: FontHolder): FontHolder {
			val record = list.record
			// The record is normalized before count is read. A non-positive count gives the shared
			// EMPTY holder.
			record.normalize()
			return if (record.count <= 0) FontHolder.EMPTY else list
		}

		@JvmStatic
		fun getDirFile(docPath: String, filePath: String): File {
			val parent = File(docPath)
			// A plain file at the directory path is removed so the directory can be created. The
			// returned child itself is not created.
			if (parent.isFile) {
				parent.delete()
			}
			if (!parent.exists()) {
				parent.mkdirs()
			}
			return File(parent, filePath)

		}

		@JvmStatic
		fun checkZoomLevels(minDistance: Float, midDistance: Float, maxDistance: Float) {
			// The order is strict, so equal levels also fail.
			require(minDistance < midDistance) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
			require(midDistance < maxDistance) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
		}

		@JvmStatic
		fun getDynamiteClassLoader(): ClassLoader? {
			return synchronized(AppUtils::class.java) {
				// The result is cached once found. A null result leaves the field null, so later
				// calls retry.
				if (dynamiteClassLoader == null) {
					var thread: Thread? = loaderThread
					var classLoader: ClassLoader? = null
					if (thread == null) {
						val loader = Looper.getMainLooper().thread.threadGroup
						if (loader != null) {
							synchronized(Void::class.java) {
								try {
									var threadGroup: ThreadGroup? = null
									val groups = arrayOfNulls<ThreadGroup>(loader.activeGroupCount())
									loader.enumerate(groups)
									for (i in groups) {
										// An existing group and thread are reused by name, so
										// repeated lookups do not start a second loader thread.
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
										created.contextClassLoader = null
										created.start()
									}
								} catch (exception: SecurityException) {
									// On SecurityException the thread may stay null, and the
									// returned loader is then null.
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
					// A holder is created and stored when missing, so every view walked ends up
					// with one, even without listeners.
					holder = PoolingContainerListenerHolder()
					child.setTag(2131428391, holder)
				}
				val listeners = holder.listeners
				for (index in listeners.lastIndex downTo 0) {
					listeners[index].onRelease()
				}
			}
		}

		@JvmStatic
		fun getVideoVolumeSources(
			context: App
		): ArrayList<ExternalVolumeInfo> {
			val ret = arrayListOf<ExternalVolumeInfo>()
			if (Build.VERSION.SDK_INT >= 29) {
				ret.add(
					ExternalVolumeInfo(
						MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
						"player_main_volume"
					)
				)
				MediaStore.getExternalVolumeNames(context).forEach {
					if (it != MediaStore.VOLUME_INTERNAL && it != MediaStore.VOLUME_EXTERNAL_PRIMARY) {
						ret.add(ExternalVolumeInfo(MediaStore.Video.Media.getContentUri(it), it))
					}
				}
			} else {
				ret.add(
					ExternalVolumeInfo(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						"player_main_volume"
					)
				)
			}
			return ret
		}

		@JvmStatic
		fun getAudioVolumeSources(context: App): ArrayList<ExternalVolumeInfo> {
			val ret = arrayListOf<ExternalVolumeInfo>()
			if (Build.VERSION.SDK_INT >= 29) {
				ret.add(
					ExternalVolumeInfo(
						MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
						"player_main_volume"
					)
				)
				MediaStore.getExternalVolumeNames(context).forEach { volumeName ->
					if (volumeName != MediaStore.VOLUME_INTERNAL && volumeName != MediaStore.VOLUME_EXTERNAL_PRIMARY) {
						ret.add(
							ExternalVolumeInfo(
								MediaStore.Audio.Media.getContentUri(
									volumeName
								), volumeName
							)
						)
					}
				}
			} else {
				ret.add(
					ExternalVolumeInfo(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						"player_main_volume"
					)
				)
			}
			return ret
		}

		@JvmStatic
		fun getTempFile(docPath: String, filePath: String): File {
			val parent = File(docPath)
			if (parent.isFile) {
				parent.delete()
			}
			if (!parent.exists()) {
				parent.mkdirs()
			}
			// "a.mp4" becomes "a.mp4.temp" under docPath.
			return File(parent, "${filePath}.temp")
		}

		@JvmStatic
		fun isTaskComplete(parseInfo: ParseInfo): Boolean {
			// This is false when the task list is unset, no task has this source URL, or its merge
			// status is missing. Only the first task with the URL is checked.
			return (NovaDownloader.updateAllData.value
				?.firstOrNull { it.sourceUrl == parseInfo.sourceUrl })?.mergeStatus?.let {
				it == MergeState.ALL_COMPLETE
			} ?: false
		}

		@JvmStatic
		fun selectDefaultItem(dataList: List<ParseInfo>, incrementalDownload: Boolean) {
			if (dataList.isEmpty()) return

			dataList.forEach {
				// All selections are cleared first, so when every candidate is complete nothing
				// stays selected.
				it.isSelected = false
			}

			if (incrementalDownload) {
				// The quality match ignores case, so "720P60" qualifies.
				val found = dataList.find {
					it.quality?.startsWith("720p", true) == true && !isTaskComplete(it)
				}
				if (found != null) {
					found.isSelected = true
					return
				}

				dataList.size.let { size ->
					if (size > 2) {
						var lastFourthItem = dataList.get(size - 2)
						if (isTaskComplete(lastFourthItem)) {
							var hasUnfinished = false
							for (i in size - 2 downTo 0) {
								val data = dataList.get(i)
								if (!isTaskComplete(data)) {
									hasUnfinished = true
									lastFourthItem = data
									break
								}
							}
							if (hasUnfinished) {
								lastFourthItem.isSelected = true
								return@let
							}
							for (k in size - 2 until size) {
								val data = dataList.get(k)
								if (!isTaskComplete(data)) {
									lastFourthItem = data
									hasUnfinished = true
									break
								}
							}
							if (hasUnfinished) {
								lastFourthItem.isSelected = true
							}
						} else {
							lastFourthItem.isSelected = true
						}
					} else {
						// With two items or fewer, the first unfinished item is chosen.
						var hasUnfinished = false
						var check: ParseInfo? = null
						for (i in 0 until size) {
							val data = dataList[i]
							check = data
							if (!isTaskComplete(data)) {
								hasUnfinished = true
								break
							}
						}
						if (hasUnfinished) {
							check?.isSelected = true
						}
					}
				}
			} else {
				// Without incremental download, the first unfinished item is chosen.
				val size = dataList.size
				var hasUnfinished = false
				var check: ParseInfo? = null
				for (i in 0 until size) {
					val data = dataList[i]
					check = data
					if (!isTaskComplete(data) || !isTaskComplete(data)) {
						hasUnfinished = true
						break
					}
				}
				if (hasUnfinished) {
					check?.isSelected = true
				}
			}
		}

		@JvmStatic
		fun hashUrl(url: UrlSource): String = ByteStrings.encodeUtf8(url.url).digest("MD5").hex()

		@JvmStatic
		fun selectByUrl(url: String, dataList: List<ParseInfo>): Boolean {
			if (dataList.isEmpty()) {
				return false
			}
			var found = false
			// Every item with a matching URL is selected and all others are cleared. The result
			// tells whether any matched.
			dataList.forEach {
				if (it.sourceUrl == url) {
					found = true
					it.isSelected = true
				} else {
					it.isSelected = false
				}
			}
			return found
		}

		@JvmStatic
		fun createDialog(
			parseType: LoadState,
			activity: Activity,
			actionCallback: ListUpdater?,
			dataList: List<ParseInfo>,
			webUrl: String?,
			totalTaskCount: Boolean,
			fromBatch: Boolean,
			url: String?,
			from: String
		): BaseBottomSheetDialog? {
			// Both events are logged before a dialog is chosen, even when none is returned.
			logEventWithBuilder("vp_4_1_web_dl_popup_show") {
				putString("from", from)
			}
			AnalyticsHolder.eventBus.logLazily {
				"showAllDownloadDialog $parseType size=${dataList.size} $url"
			}
			if (url != null) {
				// An explicit url key overrides parseType. An unknown key returns null without
				// falling back to parseType.
				return when (url) {
					"dialog_adapter" -> {
						MediaSelectDialog(
							activity,
							actionCallback,
							dataList,
							webUrl,
							totalTaskCount,
							from
						)
					}
					"dialog_common" -> {
						MergeTaskDialog(
							activity,
							actionCallback,
							dataList,
							webUrl,
							totalTaskCount,
							fromBatch,
							from
						)
					}
					else -> null
				}
			}
			// This is keyed on the declaration order of LoadState, so reordering its constants
			// changes the dialog shown. Ordinal 0 and any others give null.
			return when (parseType.ordinal) {
				1, 3 -> {
					AnalyticsHolder.eventBus.logLazily {
						"showAllDownloadDialog dialog_adapter"
					}
					MediaSelectDialog(
						activity,
						actionCallback,
						dataList,
						webUrl,
						totalTaskCount,
						from
					)
				}
				2, 4 -> {
					AnalyticsHolder.eventBus.logLazily {
						"showAllDownloadDialog dialog_common"
					}
					MergeTaskDialog(
						activity,
						actionCallback,
						dataList,
						webUrl,
						totalTaskCount,
						fromBatch,
						from
					)
				}
				else -> null
			}
		}

		@JvmStatic
		fun readJsonInt(source: BufferedSource): Int {
			try {
				val result = source.readDecimalLong()
				val suffix = source.readUtf8LineStrict(Long.MAX_VALUE)
				// The rest of the line must be empty. "42\n" gives 42, while "42x\n", negatives
				// and values above Int.MAX_VALUE fail.
				if (result < 0L || result > Integer.MAX_VALUE || suffix.length > 0) {
					throw IOException("expected an int but was \"$result$suffix\"")
				}
				return result.toInt()
			} catch (e: NumberFormatException) {
				// Parse errors are rethrown as IOException so callers handle a single type.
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
					// The set ignores case, so "Accept-Encoding" and "accept-encoding" count once.
					// Fields from every Vary header are merged, and "Accept-Encoding, User-Agent"
					// gives two.
					result = TreeSet(String.CASE_INSENSITIVE_ORDER)
				}
				for (varyField in value.split(',')) {
					result.add(varyField.trim())
				}
			}
			// Without a Vary header the result is an empty set.
			return result ?: emptySet()
		}

		@JvmStatic
		fun mergeSelections(
			destination: SelectionGroup?,
			selections: Array<String>?,
			rendererCapabilities: Map<String, SelectionGroup>
		): SelectionGroup? {
			if (destination == null) {
				if (selections == null) {
					return null
				}
				// A single selection returns the mapped group itself rather than a new one. An
				// empty array falls through and yields null.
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
				// A non-null destination is extended in place and returned.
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

		@JvmStatic
		fun findChildById(resId: Int, container: View?): View? {
			if (container !is ViewGroup) {
				return null
			}
			// Only descendants are searched, never the container itself. The first child in index
			// order whose subtree matches wins.
			for (i in 0 until container.childCount) {
				val foundView = container.getChildAt(i).findViewById<View>(resId)
				if (foundView != null) {
					return foundView
				}
			}
			return null
		}

		/**
		 * 查询文件信息
		 *
		 * @param path    uri,文件路径
		 */
		@JvmStatic
		fun queryFileInfo(
			context: Context,
			path: String?
		): StorageInfo? {
			path ?: return null
			if (path.isEmpty()) {
				return null
			}
			val uri = Uri.parse(path)
			// Content URIs are read from the first row the provider returns. No row or a null
			// cursor ends in null.
			if (uri.scheme == "content") {
				context.contentResolver.query(
					uri,
					arrayOf(
						MediaStore.MediaColumns.SIZE,
						MediaStore.MediaColumns.DISPLAY_NAME,
						MediaStore.MediaColumns.MIME_TYPE
					),
					null,
					null,
					null,
					null
				)?.use { cursor ->
					if (cursor.moveToFirst()) {
						return StorageInfo().apply {
							exists = true
							size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
							cursor.getString(
								cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
							)
							cursor.getString(
								cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
							)
						}
					}
				}
			} else {
				val scheme = uri.scheme
				// Only file URIs and bare paths reach the file system; other schemes give null.
				if (!TextUtils.isEmpty(scheme) && "file" != scheme) {
					return null
				} else {
					val filePath = uri.path ?: return null
					val file = File(filePath)
					return StorageInfo().apply {
						// A missing path still yields a StorageInfo, with exists false and size 0
						// from File.length().
						exists = file.exists() && file.isFile
						size = file.length()
					}
				}
			}
			return null
		}
	}
}
