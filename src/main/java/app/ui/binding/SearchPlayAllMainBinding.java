package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ServiceHolder;
import app.media4.e_2;
import app.media4.q_2;
import com.synerix.android.vidma.player.home.PlayAllLayout;

/**
 * Concrete search binding with eleven mapped view ids. d() also reaches into the included binding.
 */
public final class SearchPlayAllMainBinding extends SearchPlayAllBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Indices run 1 to 11, with none at 0. put overwrites the value for a repeated id.
        viewIds.put(2131427817, 1);
        viewIds.put(2131427636, 2);
        viewIds.put(2131427536, 3);
        viewIds.put(2131427647, 4);
        viewIds.put(2131427707, 5);
        viewIds.put(2131427706, 6);
        viewIds.put(2131427602, 7);
        viewIds.put(2131427899, 8);
        viewIds.put(2131428000, 9);
        viewIds.put(2131428854, 10);
        viewIds.put(2131427633, 11);
    }

    public long dirtyFlags;

    public SearchPlayAllMainBinding(final e_2 mBindingComponent, final View view2,
            final View card, final ServiceHolder include, final EditText inputText,
            final AppCompatImageView iv2, final ImageView iv4, final ConstraintLayout layRoot,
            final PlayAllLayout playAllLayout, final RecyclerView recyclerView) {
        super(mBindingComponent, view2, card, include, inputText, iv2, iv4, layRoot,
                playAllLayout, recyclerView);
    }

    /**
     * The flags are cleared under the lock before the included binding's e() is called outside it.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Also run the pending bindings of the included layout.
        final q_2 includedBinding = (q_2) include.second;
        // include itself must be non-null here. Its second value may be null, and is then skipped.
        if (includedBinding != null) {
            includedBinding.e();
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            // Answers from this binding's own flags alone.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(final int localFieldId, final int count, final Object component) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
