/*
 * Abstract base holding a panel's icon, a LinearLayout container and four labels, plus a
 * PermissionViewModel variable that subclasses accept through setViewModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewmodel.PermissionViewModel;

/**
 * Unlike the other bases here, this one passes 1 rather than 0 to ViewDataBinding.
 */
public abstract class LinearPanelBinding
extends ViewDataBinding
{

    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    /**
     * Not assigned in this constructor, so it stays null until setViewModel or a subclass sets it.
     */
    public PermissionViewModel viewModel;

    public abstract void setViewModel(PermissionViewModel viewModel);

    /**
     * The TextView arguments fill labelOne, labelTwo, labelThree and labelFour in that order, so a
     * swap compiles yet moves text.
     */
    public LinearPanelBinding(DataBindingComponent bindingcomponent, View view, ImageView imageview, LinearLayout linearlayout, TextView textview, TextView textview1, TextView textview2, TextView textview3, TextView textview4)
    {
        super(bindingcomponent, view, 1);
        iconView = imageview;
        container = linearlayout;
        labelOne = textview;
        labelTwo = textview1;
        labelThree = textview2;
        labelFour = textview3;
    }
}
