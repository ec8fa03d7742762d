package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ServiceHolder;
import app.media4.e_2;
import app.media4.q_2;

/**
 * Base for a search layout. inInclude is a ServiceHolder, and inputImageView holds an EditText.
 */
public abstract class SearchListBinding extends q_2 {

    public final View bgCard;

    public final ServiceHolder inInclude;

    public final EditText inputImageView;

    public final AppCompatImageView ivClose;

    public final ImageView ivSearch;

    public final ConstraintLayout layRoot;

    public final RecyclerView recyclerView;

    public SearchListBinding(final e_2 mBindingComponent, final View view,
            final View bgCard, final ServiceHolder inInclude, final EditText inputImageView,
            final AppCompatImageView ivClose, final ImageView ivSearch,
            final ConstraintLayout layRoot, final RecyclerView recyclerView) {
        // Only the root and the component reach the superclass. The seven views are stored in
        // parameter order.
        super(view, 0, mBindingComponent);
        this.bgCard = bgCard;
        this.inInclude = inInclude;
        this.inputImageView = inputImageView;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.layRoot = layRoot;
        this.recyclerView = recyclerView;
    }

}
