package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ServiceHolder;

public final class SearchBinding2 extends SearchListBinding {
    public SearchBinding2(c0.e_2 component, View view, View view2, ServiceHolder serviceHolder, EditText editText, AppCompatImageView appCompatImageView, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(component, view, view2, serviceHolder, editText, appCompatImageView, imageView, constraintLayout, recyclerView);
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Keys pair with slot indexes 1 to 10; a repeated key would overwrite its earlier slot.
        viewIdMap.put(2131427817, 1);
        viewIdMap.put(2131427636, 2);
        viewIdMap.put(2131427536, 3);
        viewIdMap.put(2131427647, 4);
        viewIdMap.put(2131427707, 5);
        viewIdMap.put(2131427706, 6);
        viewIdMap.put(2131427602, 7);
        viewIdMap.put(2131427899, 8);
        viewIdMap.put(2131428854, 9);
        viewIdMap.put(2131427633, 10);
    }

    /**
     * Clears this binding's flags first, then runs e() on the binding that serviceHolder holds.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // also run the pending bindings of the held binding, if there is one
        c0.q_2 binding = (c0.q_2) serviceHolder.binding;
        // This call sits outside the synchronized block, so this object's monitor is not held
        // while the held binding runs.
        if (binding != null) {
            binding.e();
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
