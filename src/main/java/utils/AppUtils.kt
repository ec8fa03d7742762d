/*
 * Static helpers that a download and media player app calls without an instance. They build
 * ranges, prepare storage paths, list MediaStore volumes and look up file details. They also
 * choose which parsed download entry starts selected and which download bottom sheet to show. The
 * selection logic reads merge progress through isTaskComplete, which looks in the downloader's
 * live task list, so the result depends on that list's current value. The selection helpers change
 * each item's isSelected flag in place.
 */
package utils

import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.App
import com.bumptech.glide.AppUtils.Companion.logEventWithBuilder
import app.download.ui.BaseBottomSheetDialog
import app.download.ui.ListUpdater
import app.download.ui.MediaSelectDialog
import app.download.ui.MergeTaskDialog
import app.home.ui.ExternalVolumeInfo
import parse.ParseInfo
import storage.StorageInfo
import merge.MergeState
import app.web.LoadState
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

@Suppress("unused")
abstract class AppUtils {

	constructor() {
		ConcurrentHashMap<Any, Any>()
	}

	constructor(variant: Int)
	companion object {
		@JvmField
		var version = 2
		@JvmField
		var executor: Executor? = null

		@JvmStatic
		fun withStep(range: IntRange, step: Int): IntProgression {
			if (step <= 0) {
				throw IllegalArgumentException("Step must be positive, was: $step.")
			}
			// The new step takes its direction from the original range: 0..10 with step 4 gives 0,
			// 4, 8, while a descending range keeps going downward.
			return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
		}

		@JvmStatic
		fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
			// This guard prevents endExclusive - 1 from wrapping to Int.MAX_VALUE, which would
			// otherwise turn an empty request into a huge range.
			if (endExclusive <= Int.MIN_VALUE) {
				return IntRange.EMPTY
			}
			return IntRange(start, endExclusive - 1)
		}
		@JvmStatic
		fun getDirFile(docPath: String, filePath: String): File {
			val parent = File(docPath)
			// A plain file at the directory path is deleted so mkdirs can create a directory
			// there; the mkdirs result is not checked.
			if (parent.isFile) {
				parent.delete()
			}
			if (!parent.exists()) {
				parent.mkdirs()
			}
			// Only the parent directory is created; the returned child file itself is not created.
			return File(parent, filePath)

		}

		@JvmStatic
		fun checkZoomLevels(minDistance: Float, midDistance: Float, maxDistance: Float) {
			// Both checks are strict, so equal levels such as 1, 1, 3 throw
			// IllegalArgumentException.
			require(minDistance < midDistance) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
			require(midDistance < maxDistance) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
		}
		@JvmStatic
		fun getVideoVolumeSources(
			context: App
		): ArrayList<ExternalVolumeInfo> {
			val ret = arrayListOf<ExternalVolumeInfo>()
			// From API 29 onward, the primary volume is added first under a fixed label, and every
			// other external volume is added under its own MediaStore name. Internal and primary
			// are skipped so the primary volume is not listed twice. Older APIs get only the
			// legacy external URI.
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
						MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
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
			// For example, ("/x", "a.mp4") gives /x/a.mp4.temp in the prepared directory.
			return File(parent, "${filePath}.temp")
		}

		@JvmStatic
		fun isTaskComplete(parseInfo: ParseInfo): Boolean {
			// The first task with the same sourceUrl decides the answer. A null list, no matching
			// task or a null mergeStatus all give false.
			return (NovaDownloader.updateAllData.value
				?.firstOrNull { it.sourceUrl == parseInfo.sourceUrl })?.mergeStatus?.let {
				it == MergeState.ALL_COMPLETE
			} ?: false
		}

		@JvmStatic
		fun selectDefaultItem(dataList: List<ParseInfo>, incrementalDownload: Boolean) {
			if (dataList.isEmpty()) return

			// Clearing every flag first means that at most one item ends up selected.
			dataList.forEach {
				it.isSelected = false
			}

			if (incrementalDownload) {
				val found = dataList.find {
					// A 720p entry (matched by a case-insensitive prefix) that has not finished
					// takes priority over every other rule.
					it.quality?.startsWith("720p", true) == true && !isTaskComplete(it)
				}
				if (found != null) {
					found.isSelected = true
					return
				}

				dataList.size.let { size ->
					if (size > 2) {
						// The item at size - 2 is checked first and is selected directly if it has
						// not finished. If it has finished, the scan goes downward toward index 0.
						// For example, with completion [no, yes, yes, no] the scan passes indexes
						// 2 and 1 and selects 0, even though index 3 is unfinished.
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
							// This runs only when indexes 0 through size - 2 have all finished, so
							// in effect it checks only the last item.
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
						// For two or fewer items, the first unfinished one is selected, and
						// nothing is selected if all have finished.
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
		fun selectByUrl(url: String, dataList: List<ParseInfo>): Boolean {
			if (dataList.isEmpty()) {
				return false
			}
			var found = false
			// Every item whose sourceUrl matches is selected, so duplicates are all selected
			// together; all other items are cleared. The return value tells whether any item
			// matched.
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
			logEventWithBuilder("vp_4_1_web_dl_popup_show") {
				putString("from", from)
			}
			AnalyticsHolder.eventBus.logLazily {
				"showAllDownloadDialog $parseType size=${dataList.size} $url"
			}
			// A non-null url acts as a dialog key: "dialog_adapter" opens the media select dialog,
			// "dialog_common" opens the merge dialog, and any other key returns null without
			// falling back to parseType.
			if (url != null) {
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
			// This branch maps LoadState by declaration position, so reordering that enum's
			// entries changes which dialog is shown.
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
		fun findChildById(resId: Int, container: View?): View? {
			if (container !is ViewGroup) {
				return null
			}
			// Only the children's subtrees are searched, not the container itself, and the first
			// match in child order wins. A null container or one that is not a ViewGroup gives
			// null.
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
			// For content URIs, only the first row is used, and it gives exists = true with the
			// size column. A null cursor or an empty result falls through to the final null.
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
				// A URI with a scheme other than "file", such as http, gives null. A bare path
				// like /sdcard/a.mp4 has no scheme and is read as a local file.
				if (!TextUtils.isEmpty(scheme) && "file" != scheme) {
					return null
				} else {
					val filePath = uri.path ?: return null
					val file = File(filePath)
					return StorageInfo().apply {
						// A directory or a missing path reports exists = false, and its size comes
						// from File.length, which returns 0 for a missing file.
						exists = file.exists() && file.isFile
						size = file.length()
					}
				}
			}
			return null
		}
	}
}
