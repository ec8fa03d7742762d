package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


public abstract class DualSliderBinding
extends ViewDataBinding
{

    public final AppCompatImageView iconView;
    public final InputBoxBinding leftHolder;
    public final TextView labelText;
    public final InputBoxBinding rightHolder;

    /**
     * leftHolder and rightHolder are both InputBoxBinding and taken by position; swapping the fourth
     * and sixth arguments swaps the sides.
     */
    public DualSliderBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, InputBoxBinding contentloader, TextView textview, InputBoxBinding contentloader1)
    {
        super(bindingcomponent, view, 0);
        iconView = appcompatimageview;
        leftHolder = contentloader;
        labelText = textview;
        rightHolder = contentloader1;
    }
}
