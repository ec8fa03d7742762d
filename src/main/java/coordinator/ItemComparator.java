/*
 * Chooses one ordering from the kind fixed at construction, and compare casts both arguments to
 * the type that kind expects, so passing other objects throws ClassCastException. Kinds 8 to 11
 * sort MediaInfo2 ascending by modify date, name, duration and size. Kinds 12 to 15 use the same
 * keys descending by swapping the arguments. Kinds 18 and 20 rank ParseInfo values with nulls last
 * and larger values first through a chain of tie-breakers. Unknown kinds throw
 * IllegalArgumentException.
 */
package coordinator;

import app.media3.FolderInfo;
import app.media3.MediaInfo2;
import kotlin.text.StringsKt;
import app.util.AnalyticsLogger;
import kotlin.comparisons.ComparisonsKt;
import parse.ParseInfo;

import com.synerix.android.downloader.db.task.NovaTask;

import free.video.downloader.converter.music.data.LabelData;

import java.io.File;
import java.util.Comparator;

/*
 * Comparator whose ordering depends on its kind: views by z-order or top,
 * tasks, media and folder entries, files by modification time, parse
 * results by quality, size, duration and creation time, and more.
 */
public final class ItemComparator implements Comparator {
	/**
	 * Immutable after construction; each compare call branches on it.
	 */
	public final int kind;
	
	public ItemComparator(int k) {
		kind = k;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		switch (kind) {
			case 1:
				// Arguments are swapped, so higher task ids come first.
				return ComparisonsKt.compareValues(((NovaTask) rhs).getTaskId(), ((NovaTask) lhs).getTaskId());
			case 7:
				// Kind 7 uses the elements' natural ordering; both must be mutually Comparable.
				Comparable ca = (Comparable) lhs;
				Comparable cb = (Comparable) rhs;
				return ca.compareTo(cb);
			case 8:
				final MediaInfo2 dm1 = (MediaInfo2) lhs;
				final MediaInfo2 dm2 = (MediaInfo2) rhs;
				// Kotlin's compareValues orders null before any non-null value, so missing dates
				// sort first here.
				return ComparisonsKt.compareValues(dm1.getDataModify(), dm2.getDataModify());
			case 9:
				final MediaInfo2 lhsName = (MediaInfo2) lhs;
				final MediaInfo2 rhsName = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(lhsName.getDisplayName(), rhsName.getDisplayName());
			case 10:
				final MediaInfo2 lhsDuration = (MediaInfo2) lhs;
				final MediaInfo2 rhsDuration = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(lhsDuration.getDurationMs(), rhsDuration.getDurationMs());
			case 11:
				final MediaInfo2 lhsSize = (MediaInfo2) lhs;
				final MediaInfo2 rhsSize = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(lhsSize.getSize(), rhsSize.getSize());
			case 12:
				final MediaInfo2 lhsByDate = (MediaInfo2) lhs;
				final MediaInfo2 rhsByDate = (MediaInfo2) rhs;
				// Swapped arguments put the newest modify date first; null dates go last.
				return ComparisonsKt.compareValues(rhsByDate.getDataModify(), lhsByDate.getDataModify());
			case 13:
				final MediaInfo2 lhsByName = (MediaInfo2) lhs;
				final MediaInfo2 rhsByName = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(rhsByName.getDisplayName(), lhsByName.getDisplayName());
			case 14:
				final MediaInfo2 lhsByDuration = (MediaInfo2) lhs;
				final MediaInfo2 rhsByDuration = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(rhsByDuration.getDurationMs(), lhsByDuration.getDurationMs());
			case 15:
				final MediaInfo2 lhsBySize = (MediaInfo2) lhs;
				final MediaInfo2 rhsBySize = (MediaInfo2) rhs;
				return ComparisonsKt.compareValues(rhsBySize.getSize(), lhsBySize.getSize());
			case 16:
				final FolderInfo i1 = (FolderInfo) lhs;
				final FolderInfo i2 = (FolderInfo) rhs;
				// Plain String ordering, so names are compared case-sensitively.
				return ComparisonsKt.compareValues(i1.getName(), i2.getName());
			case 17:
				long t1 = ((File) lhs).lastModified();
				long t2 = ((File) rhs).lastModified();
				// Newest file first: with t1=100 and t2=300 the difference is 200, so 1 is
				// returned and lhs goes after rhs. Reducing to a sign avoids narrowing a long
				// difference to int.
				long resultTime = t2 - t1;
				return resultTime == 0 ? 0 : (resultTime < 0 ? -1 : 1);
			case 18:
				final ParseInfo pi1 = (ParseInfo) lhs;
				final ParseInfo pi2 = (ParseInfo) rhs;
				
				// Null entries sort after non-null ones; two nulls are equal.
				if (pi1 == null && pi2 != null) {
					return 1;
				} else if (pi1 == null && pi2 == null) {
					return 0;
				} else if (pi1 != null && pi2 == null) {
					return -1;
				}
				int value1 = pi1 != null ? qualityValue(pi1) : 0;
				int value2 = pi2 != null ? qualityValue(pi2) : 0;
				// Higher quality comes first: 720 against 1080 gives 360, which returns 1, so the
				// 720 entry goes after.
				int qualityResult = value2 - value1;
				if (qualityResult > 0) {
					return 1;
				} else if (qualityResult < 0) {
					return -1;
				}
				long size1 = pi1 != null ? pi1.getTotalSize() : 0;
				long size2 = pi2 != null ? pi2.getTotalSize() : 0;
				// On equal quality, the larger total size comes first.
				long sizeResult = size2 - size1;
				if (sizeResult > 0) {
					return 1;
				} else if (sizeResult < 0) {
					return -1;
				}
				
				float duration1 = pi1 != null ? pi1.getDuration() : 0f;
				float duration2 = pi2 != null ? pi2.getDuration() : 0f;
				// Next tie-breaker: the longer duration comes first.
				float durationResult = duration2 - duration1;
				if (durationResult > 0) {
					return 1;
				} else if (durationResult < 0) {
					return -1;
				}
				
				long modifiedDuration1 = pi1 != null ? pi1.getCreateTime() : 0;
				long modifiedDuration2 = pi2 != null ? pi2.getCreateTime() : 0;
				// Last tie-breaker: the later create time comes first; full ties return 0.
				long modifiedDurationResult = modifiedDuration2 - modifiedDuration1;
				if (modifiedDurationResult > 0) {
					return 1;
				} else if (modifiedDurationResult < 0) {
					return -1;
				}
				
				return 0;
			case 19:
				final LabelData l3 = (LabelData) lhs;
				final LabelData l4 = (LabelData) rhs;
				// Ascending by operate time; if either label is null, the two are treated as
				// equal.
				return l3 != null && l4 != null ? Long.compare(l3.getOperateTime(), l4.getOperateTime()) : 0;
			case 20:
				final ParseInfo pi3 = (ParseInfo) lhs;
				final ParseInfo pi4 = (ParseInfo) rhs;
				
				if (pi3 == null && pi4 != null) {
					return 1;
				} else if (pi3 == null && pi4 == null) {
					return 0;
				} else if (pi3 != null && pi4 == null) {
					return -1;
				}
				
				// Kind 20 uses a different priority than kind 18: size first, then duration, then
				// quality, then create time, each larger value first.
				long size3 = pi3 != null ? pi3.getTotalSize() : 0;
				long size4 = pi4 != null ? pi4.getTotalSize() : 0;
				long sizeResult2 = size4 - size3;
				if (sizeResult2 > 0) {
					return 1;
				} else if (sizeResult2 < 0) {
					return -1;
				}
				
				float duration3 = pi3 != null ? pi3.getDuration() : 0f;
				float duration4 = pi4 != null ? pi4.getDuration() : 0f;
				float durationResult2 = duration4 - duration3;
				if (durationResult2 > 0) {
					return 1;
				} else if (durationResult2 < 0) {
					return -1;
				}
				
				String q1;
				String q2;
				if (pi3 != null && pi3.getQuality() != null) {
					q1 = pi3.getQuality();
				} else {
					// A missing quality is treated as "0p", which parses to 0.
					q1 = "0p";
				}
				
				if (pi4 != null && pi4.getQuality() != null) {
					q2 = pi4.getQuality();
				} else {
					q2 = "0p";
				}
				
				try {
					// Keeps the text before the first 'p', so "1080p" becomes "1080". Unlike
					// qualityValue, there is no trim, so " 720p" fails to parse.
					q1 = StringsKt.split(q1, new String[]{"p"}, false, 0).get(0);
					q2 = StringsKt.split(q2, new String[]{"p"}, false, 0).get(0);
					int quality1 = Integer.parseInt(q1);
					int quality2 = Integer.parseInt(q2);
					int result2 = quality2 - quality1;
					if (result2 > 0) {
						return 1;
					} else if (result2 < 0) {
						return -1;
					}
					
					long modifiedDuration3 = pi3 != null ? pi3.getCreateTime() : 0;
					long modifiedDuration4 = pi4 != null ? pi4.getCreateTime() : 0;
					long modifiedDurationResult2 = modifiedDuration4 - modifiedDuration3;
					if (modifiedDurationResult2 > 0) {
						return 1;
					} else if (modifiedDurationResult2 < 0) {
						return -1;
					}
					
					return 0;
				} catch (Exception e) {
					// A quality that does not parse is logged, and the pair compares as equal
					// without consulting create time.
					AnalyticsLogger.recordError(e, null);
				}
				return 0;
			case 21:
				final Long tag1 = (Long) lhs;
				final Long tag2 = (Long) rhs;
				// Unboxing means a null Long throws NullPointerException.
				return Long.compare(tag1, tag2);
			default:
				// The layout and solver kinds (0, 2 to 6, and the default) were library internals; see
				// ItemComparatorLibraryParts.java.
				throw new IllegalArgumentException("Unknown comparator kind " + kind);
		}
	}

	/** The numeric part of a quality label such as "1080p"; 0 when there is none or it does not parse. */
	private static int qualityValue(ParseInfo info) {
		String quality = info.getQuality();
		if (quality == null) {
			return 0;
		}
		try {
			// split always yields at least one element, so get(0) is safe. "p1080" gives an empty
			// string, which fails to parse and yields 0.
			return Integer.parseInt(StringsKt.split(quality, new String[]{"p"}, false, 0).get(0).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
