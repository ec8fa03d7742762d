/*
 * Wraps a profile header layout in a BaseItemBinding with no binding component and 0 observed
 * fields. The constructor runs mapBindings over the root with viewIdMap into a seven-slot array
 * and casts slots 1 to 6 into local image and text view variables, so a view of the wrong type
 * fails construction with ClassCastException. Afterwards dirtyFlags follows the usual cycle: 1
 * after construction, 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding extends BaseItemBinding {
    public ProfileHeaderBinding(View view) {
        // viewIdMap is already filled here, since static initialization completes before any
        // constructor runs.
        this(view, mapBindings(null, view, 7, null, viewIdMap));
    }

    private ProfileHeaderBinding(View view, Object[] bindings) {
        super(view, 0, null);
        AppCompatImageView image = (AppCompatImageView) bindings[1];
        ImageView icon = (ImageView) bindings[6];
        AppCompatTextView firstLabel = (AppCompatTextView) bindings[3];
        AppCompatTextView secondLabel = (AppCompatTextView) bindings[4];
        AppCompatTextView thirdLabel = (AppCompatTextView) bindings[5];
        AppCompatTextView headerText = (AppCompatTextView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Runs after the superclass constructor returns; the -1 is then replaced by 1 when the
     * constructor body calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131427861, 1);
        viewIdMap.put(2131428812, 2);
        viewIdMap.put(2131428718, 3);
        viewIdMap.put(2131428755, 4);
        viewIdMap.put(2131428756, 5);
        viewIdMap.put(2131428654, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
