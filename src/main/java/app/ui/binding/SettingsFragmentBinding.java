/*
 * Binds a settings layout with SettingItemLayout rows, two view stubs, a toolbar, a text view and
 * a ConstraintLayout, with no DataBindingComponent. The constructor maps views into seventeen
 * slots by id and passes fifteen values by position to the base constructor, wrapping the two
 * ViewStub slots in ViewStubProxy objects. It then links contentLeft and contentRight to this
 * binding, tags the root and schedules a rebind. executeBindings clears dirtyFlags and then runs
 * any pending bindings held by contentLeft and contentRight.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewStubProxy;

import com.synerix.android.vidma.player.view.SettingItemLayout;

public final class SettingsFragmentBinding extends SettingsDetailBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Set to -1 as soon as the base constructor returns, then to 1 by invalidateAll at the end of
     * the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131428620, 1);
        viewIdToIndex.put(2131428875, 2);
        viewIdToIndex.put(2131428556, 3);
        viewIdToIndex.put(2131428555, 4);
        viewIdToIndex.put(2131427964, 5);
        viewIdToIndex.put(2131427963, 6);
        viewIdToIndex.put(2131427972, 7);
        viewIdToIndex.put(2131427967, 8);
        viewIdToIndex.put(2131427957, 9);
        viewIdToIndex.put(2131427966, 10);
        viewIdToIndex.put(2131427959, 11);
        viewIdToIndex.put(2131427958, 12);
        viewIdToIndex.put(2131427961, 13);
        viewIdToIndex.put(2131427970, 14);
        viewIdToIndex.put(2131427764, 15);
        viewIdToIndex.put(2131428820, 16);
    }

    public SettingsFragmentBinding(View root) {
        this(root, mapBindings(null, root, 17, null, viewIdToIndex));
    }

    private SettingsFragmentBinding(View root, Object[] bindings) {
        // bindings[9] is the first argument and bindings[1], the Toolbar, is the thirteenth; each
        // ViewStubProxy is built here from its ViewStub slot, first slot 4 and then slot 3.
        super(null, root,
                (SettingItemLayout) bindings[9],
                (SettingItemLayout) bindings[12],
                (SettingItemLayout) bindings[11],
                (SettingItemLayout) bindings[13],
                (SettingItemLayout) bindings[6],
                (SettingItemLayout) bindings[5],
                (SettingItemLayout) bindings[10],
                (SettingItemLayout) bindings[8],
                (SettingItemLayout) bindings[14],
                (SettingItemLayout) bindings[7],
                new ViewStubProxy((ViewStub) bindings[4]),
                new ViewStubProxy((ViewStub) bindings[3]),
                (Toolbar) bindings[1],
                (AppCompatTextView) bindings[16],
                (ConstraintLayout) bindings[2]);
        // the view at index 15 is only type-checked, not stored
        SettingItemLayout extraItem = (SettingItemLayout) bindings[15];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Comes after the base constructor call, because this cannot be passed while that call is
        // running; it gives contentLeft and contentRight the binding that contains them before
        // anything inflates.
        contentLeft.setContainingBinding(this);
        contentRight.setContainingBinding(this);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // run pending bindings of the inflated stubs
        final ViewDataBinding binding0 = contentLeft.getBinding();
        if (binding0 != null) {
            // These child bindings run after dirtyFlags has been cleared and outside the lock.
            binding0.executePendingBindings();
        }
        final ViewDataBinding binding1 = contentRight.getBinding();
        if (binding1 != null) {
            binding1.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
