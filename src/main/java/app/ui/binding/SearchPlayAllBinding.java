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
import com.synerix.android.vidma.player.home.PlayAllLayout;

/**
 * Base for a search layout with a play-all row. It keeps eight views, including the ServiceHolder
 * include, whose second value a subclass reads.
 */
public abstract class SearchPlayAllBinding extends q_2 {

    public final View card;

    public final ServiceHolder include;

    public final EditText inputText;

    public final AppCompatImageView iv2;

    public final ImageView iv4;

    public final ConstraintLayout layRoot;

    public final PlayAllLayout playAllLayout;

    public final RecyclerView recyclerView;

    public SearchPlayAllBinding(final e_2 mBindingComponent, final View view,
            final View card, final ServiceHolder include, final EditText inputText,
            final AppCompatImageView iv2, final ImageView iv4, final ConstraintLayout layRoot,
            final PlayAllLayout playAllLayout, final RecyclerView recyclerView) {
        // Only the root and the component go to the superclass. The rest are stored in parameter
        // order.
        super(view, 0, mBindingComponent);
        this.card = card;
        this.include = include;
        this.inputText = inputText;
        this.iv2 = iv2;
        this.iv4 = iv4;
        this.layRoot = layRoot;
        this.playAllLayout = playAllLayout;
        this.recyclerView = recyclerView;
    }

}
