/*
 * Abstract binding for a search screen with a play-all row, storing eight parts supplied by a
 * subclass. They are a View, a ViewStubProxy, an EditText, an AppCompatImageView, an ImageView, a
 * ConstraintLayout, a PlayAllLayout and a RecyclerView. Only the root and component go to
 * ViewDataBinding, with no observed fields.
 */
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

    /**
     * SearchPlayAllMainBinding wraps a ViewStub in this proxy and links it back to itself. During
     * executeBindings it runs the proxy's binding only when getBinding() is non-null.
     */
    public final ViewStubProxy include;

    public final EditText fdEditorView;

    public final AppCompatImageView ivBack;

    public final ImageView iv4;

    /**
     * SearchPlayAllMainBinding passes its slot 0 view here.
     */
    public final ConstraintLayout contentLayout;

    public final PlayAllLayout listControlLayout;

    public final RecyclerView videoRV;

    public SearchPlayAllBinding(final DataBindingComponent mBindingComponent, final View view,
            final View card, final ViewStubProxy include, final EditText fdEditorView,
            final AppCompatImageView ivBack, final ImageView iv4, final ConstraintLayout contentLayout,
            final PlayAllLayout listControlLayout, final RecyclerView videoRV) {
        super(mBindingComponent, view, 0);
        this.card = card;
        this.include = include;
        this.fdEditorView = fdEditorView;
        this.ivBack = ivBack;
        this.iv4 = iv4;
        this.contentLayout = contentLayout;
        this.listControlLayout = listControlLayout;
        this.videoRV = videoRV;
    }

}
