package coordinator;

import app.compat.ViewApiCompat;
import app.solver.LinearVariable;

import android.view.View;

import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.z_2;

/*
 * Library internals merged into ItemComparator (CoordinatorLayout z-order, RecyclerView
 * GapWorker/ChildHelper, ViewPager item and constraint-solver comparators): not built, the
 * served libraries are used. Moved here unchanged from ItemComparator.java, which keeps the
 * app's sort orders (tasks, media, folders, files, parse results, labels).
 */
final class ItemComparatorLibraryParts {
	int compare(int kind, Object lhs, Object rhs) {
		switch (kind) {
			case 0:
				View first = (View) lhs;
				View second = (View) rhs;
				float elh = ViewApiCompat.getZ(first);
				float elh1 = ViewApiCompat.getZ(second);
				// Kind 0 sorts higher Z first.
				return elh > elh1 ? -1 : (elh < elh1 ? 1 : 0);
			case 2:
				final View offsetA = (View) lhs;
				final View offsetB = (View) rhs;
				return offsetA.getTop() - offsetB.getTop();
			case 3:
				int[] ia1 = (int[]) lhs;
				int[] ib1 = (int[]) rhs;
				return ia1[0] - ib1[0];
			case 4:
				final o_2 firstID = (o_2) lhs;
				final o_2 secondID = (o_2) rhs;
				return firstID.a - secondID.a;
			case 5:
				z_2 lp1 = (z_2) lhs;
				z_2 lp2 = (z_2) rhs;
				// Entries whose d is null sort last. Then entries with a set to true come first,
				// then larger b, then smaller c.
				boolean flag = lp1.d == null;
				if (flag != (lp2.d == null)) {
					return flag ? 1 : -1;
				} else if (lp1.a != lp2.a) {
					return lp1.a ? -1 : 1;
				} else {
					int diff = lp2.b - lp1.b;
					if (diff != 0) {
						return diff;
					}
					diff = lp1.c - lp2.c;
					if (diff != 0) {
						return diff;
					}
					return 0;
				}
			case 6:
				return ((androidx.viewpager.widget.b_2) lhs).b - ((androidx.viewpager.widget.b_2) rhs).b;
			default:
				// Any other kind sorts variables by ascending rank.
				LinearVariable v1 = (LinearVariable) lhs;
				LinearVariable v2 = (LinearVariable) rhs;
				return v1.rank - v2.rank;
		}
	}
}
