package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;
import com.synerix.android.vidma.player.home.PlayAllLayout;

/**
 * Base for a search layout with a play-all row. It keeps eight views, including the ViewStubProxy
 * include, whose second value a subclass reads.
 */
public abstract class SearchPlayAllBinding extends ViewDataBinding {

    public final View card;

    public final ViewStubProxy include;

    public final EditText inputText;

    public final AppCompatImageView iv2;

    public final ImageView iv4;

    public final ConstraintLayout layRoot;

    public final PlayAllLayout playAllLayout;

    public final RecyclerView recyclerView;

    public SearchPlayAllBinding(final DataBindingComponent mBindingComponent, final View view,
            final View card, final ViewStubProxy include, final EditText inputText,
            final AppCompatImageView iv2, final ImageView iv4, final ConstraintLayout layRoot,
            final PlayAllLayout playAllLayout, final RecyclerView recyclerView) {
        // Only the root and the component go to the superclass. The rest are stored in parameter
        // order.
        super(mBindingComponent, view, 0);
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
