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

    public final AppCompatImageView backButton;
    public final View dividerView;
    public final AppCompatTextView emptyText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout listContainer;
    public final AppCompatImageView menuButton;
    public final RecyclerView recycler;

    /**
     * The two ConstraintLayout and two AppCompatImageView arguments are taken by position: the
     * first of each pair goes to headerLayout and backButton.
     */
    public RecyclerPanelBinding(DataBindingComponent bindingcomponent, View view, ConstraintLayout constraintlayout, View view1, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, ConstraintLayout constraintlayout1, RecyclerView recyclerview, AppCompatTextView appcompattextview)
    {
        super(bindingcomponent, view, 0);
        headerLayout = constraintlayout;
        dividerView = view1;
        backButton = appcompatimageview;
        menuButton = appcompatimageview1;
        listContainer = constraintlayout1;
        recycler = recyclerview;
        emptyText = appcompattextview;
    }
}
