package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.home.PlayAllLayout;

public final class PlayAllFragmentBinding extends PlayAllListBinding {
    public PlayAllFragmentBinding(c0.e_2 component, View view, PlayAllLayout playAllLayout, Toolbar toolbar, RecyclerView recyclerView) {
        super(component, view, playAllLayout, toolbar, recyclerView);
    }

    /**
     * Keys pair with slot indexes 1 to 3; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; the constructor does not call h(), so g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131428621, 1);
        viewIdMap.put(2131428000, 2);
        viewIdMap.put(2131428854, 3);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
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
