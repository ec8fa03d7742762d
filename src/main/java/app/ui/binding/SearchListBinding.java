/*
 * Abstract binding for a search screen that stores seven parts handed in by a subclass: a
 * background View, a ViewStubProxy, an EditText, two image views, a ConstraintLayout and a
 * RecyclerView. The root and component go to ViewDataBinding with no observed fields.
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

/**
 * Base for a search layout. inInclude is a ViewStubProxy, and fdEditorView holds an EditText.
 */
public abstract class SearchListBinding extends ViewDataBinding {

    public final View bgCard;

    /**
     * The inflated view and binding of the stub are reached through this proxy and are not
     * available until the stub is inflated.
     */
    public final ViewStubProxy inInclude;

    public final EditText fdEditorView;

    public final AppCompatImageView ivBack;

    public final ImageView ivSearch;

    public final ConstraintLayout contentLayout;

    public final RecyclerView videoRV;

    public SearchListBinding(final DataBindingComponent mBindingComponent, final View view,
            final View bgCard, final ViewStubProxy inInclude, final EditText fdEditorView,
            final AppCompatImageView ivBack, final ImageView ivSearch,
            final ConstraintLayout contentLayout, final RecyclerView videoRV) {
        super(mBindingComponent, view, 0);
        this.bgCard = bgCard;
        this.inInclude = inInclude;
        this.fdEditorView = fdEditorView;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.contentLayout = contentLayout;
        this.videoRV = videoRV;
    }

}
