/*
 * Abstract base holding a list panel's views: a RecyclerView, an empty-state text, two image
 * buttons, a divider and two ConstraintLayouts, each stored once in a final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public abstract class RecyclerPanelBinding
extends ViewDataBinding
{

    public final AppCompatImageView clearAll;
    public final View dividerView;
    public final AppCompatTextView emptyText;
    public final ConstraintLayout addLocalFile;
    /**
     * Filled from the second ConstraintLayout argument, which comes after both image arguments
     * rather than next to addLocalFile.
     */
    public final ConstraintLayout panel;
    public final AppCompatImageView menuButton;
    public final RecyclerView recycler;

    /**
     * The two ConstraintLayout and two AppCompatImageView arguments are taken by position: the
     * first of each pair goes to addLocalFile and clearAll.
     */
    public RecyclerPanelBinding(DataBindingComponent bindingcomponent, View view, ConstraintLayout constraintlayout, View view1, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, ConstraintLayout constraintlayout1, RecyclerView recyclerview, AppCompatTextView appcompattextview)
    {
        // The 0 means this base observes no fields.
        super(bindingcomponent, view, 0);
        addLocalFile = constraintlayout;
        dividerView = view1;
        clearAll = appcompatimageview;
        menuButton = appcompatimageview1;
        panel = constraintlayout1;
        recycler = recyclerview;
        emptyText = appcompattextview;
    }
}
