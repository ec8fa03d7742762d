/*
 * Binds a ConstraintLayout item to the seven views ImageTextBindingBase holds. The public
 * two-argument constructor maps seven ids into an 8-slot array and passes all seven slots to the
 * base in a reordered sequence. It then marks every flag dirty, clears the root's tag, tags the
 * root and schedules one rebind. The bind step only clears dirtyFlags under the instance lock, so
 * the views are filled through the base fields.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;


public final class RoundImageListBinding extends ImageTextBindingBase {
    /**
     * Seven ids take slots 1 to 7; slot 0 is the root, so mapBindings is asked for 8 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427830, 1);
        VIEW_ID_INDEX.put(2131427861, 2);
        VIEW_ID_INDEX.put(2131428739, 3);
        VIEW_ID_INDEX.put(2131428818, 4);
        VIEW_ID_INDEX.put(2131427446, 5);
        VIEW_ID_INDEX.put(2131428533, 6);
        VIEW_ID_INDEX.put(2131427908, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the dirty state is cleared; view content comes from callers writing the base
            // fields.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RoundImageListBinding(DataBindingComponent bindingComponent,
            View root, AppCompatImageView fileIconView, AppCompatImageView methodView, RoundImageView mediaCoverView, AppCompatImageView mediaTitle, View secHeadView, TextView btnEditMetadata, TextView controlView) {
        // Parameter names differ from the base fields they fill: fileIconView becomes imageView1,
        // methodView imageView2, mediaCoverView roundImageView, mediaTitle imageView3, secHeadView
        // dividerView, btnEditMetadata textView5 and controlView textView6.
        super(bindingComponent, root, fileIconView, methodView, mediaCoverView, mediaTitle, secHeadView, btnEditMetadata, controlView);
    }

    public RoundImageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_INDEX));
    }

    private RoundImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 feeds imageView1, 1 imageView2, 2 roundImageView, 7 imageView3, 6 dividerView, 3
        // textView5 and 4 textView6; a type mismatch at any slot throws.
        this(bindingComponent, root, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (RoundImageView) bindings[2], (AppCompatImageView) bindings[7], (View) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        // All bits are set here, then invalidateAll narrows them to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested on a fully tagged root.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
