/*
 * Solver variable that keeps a growable list of the ParseType rows it appears in, with no row
 * listed twice, and orders itself against other variables by rank. updateFromSystem fixes the
 * variable's value and has each registered row take it in, while removeFromRows has each row take
 * in another row; both then empty the list. reset returns the object to its unused state so the
 * instance can be reused.
 */
package app.solver;

import java.util.Arrays;

public final class LinearVariable implements Comparable {
    /**
     * Marker for a rank or rowIndex that has not been assigned; the constructor starts both at
     * this same -1.
     */
    public static final int UNUSED = -1;

    public int type;
    public int rank;
    public int rowIndex;
    public int kind;
    public boolean inUse;
    public float value;
    public boolean computed;
    public final float[] strengthVector;
    public final float[] deltas;
    public ParseType[] rows;
    public int rowCount;
    public int usageCount;

    public LinearVariable(int type) {
        rank = -1;
        strengthVector = new float[9];
        deltas = new float[9];
        // Room for 16 rows at first; addRow doubles the array whenever it is full.
        rows = new ParseType[16];
        rowCount = 0;
        rowIndex = -1;
        kind = 0;
        this.computed = false;
        this.usageCount = 0;
        this.type = type;
    }

    /**
     * Rows are compared by identity, so adding a row already listed does nothing. When the array
     * is full it doubles, e.g. adding a 17th distinct row grows 16 slots to 32.
     */
    public final void addRow(ParseType decelerationStage) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == decelerationStage) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            int length = rows.length * 2;
            rows = Arrays.copyOf(rows, length);
        }
        rows[rowCount] = decelerationStage;
        rowCount++;
    }

    /**
     * Later entries shift left by one, so the remaining rows keep their order; a row that is not
     * listed leaves the list unchanged.
     */
    public final void removeRow(ParseType decelerationStage) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == decelerationStage) {
                for (int j = i; j < rowCount - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    /**
     * Clears the used slots so old rows are no longer referenced, sets type 5 and the -1 markers,
     * and zeroes deltas; strengthVector and the size of the rows array are left as they are.
     */
    public final void reset() {
        this.type = 5;
        this.kind = 0;
        this.rank = UNUSED;
        this.rowIndex = UNUSED;
        this.value = 0.0f;
        this.computed = false;
        for (int i = 0; i < rowCount; ++i) {
            rows[i] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.inUse = false;
        Arrays.fill(this.deltas, 0.0f);
    }

    @Override
    public final int compareTo(Object o) {
        // Orders by rank difference: rank 3 against rank 7 gives -4, so the lower rank sorts
        // first.
        return this.rank - ((LinearVariable) o).rank;
    }

    /**
     * Stores the value and clears rowIndex before calling updateFromVariable on each row with this
     * variable and false. The count is read once before the loop, and the list is emptied
     * afterwards.
     */
    public final void updateFromSystem(SelectionObserver strengthVector, float value) {
        this.value = value;
        this.computed = true;
        int rowCount = this.rowCount;
        rowIndex = UNUSED;
        for (int i = 0; i < rowCount; i++) {
            rows[i].updateFromVariable(strengthVector, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Calls updateFromRow on each registered row with decelerationStage and false, then empties
     * the list; value, computed and rowIndex stay untouched.
     */
    public final void removeFromRows(SelectionObserver observer, ParseType decelerationStage) {
        int rowCount = this.rowCount;
        for (int i = 0; i < rowCount; i++) {
            rows[i].updateFromRow(observer, decelerationStage, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + rank;
    }
}
