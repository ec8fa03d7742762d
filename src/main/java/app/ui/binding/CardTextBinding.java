package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardTextBinding extends CardInfoBinding {
    public CardTextBinding(c0.e_2 component, View view, CardView cardView, TextView textView, TextView textView2) {
        super(component, view, cardView, textView, textView2);
    }

    /**
     * Keys pair with slot indexes 1 to 5; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; the constructor does not call h(), so g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131428613, 1);
        viewIdMap.put(2131427403, 2);
        viewIdMap.put(2131427502, 3);
        viewIdMap.put(2131427648, 4);
        viewIdMap.put(2131428526, 5);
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
