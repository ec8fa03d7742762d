package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.ContentLoader;

public abstract class DualSliderBinding
extends ViewDataBinding
{

    public final AppCompatImageView iconView;
    public final ContentLoader leftHolder;
    public final TextView labelText;
    public final ContentLoader rightHolder;

    /**
     * leftHolder and rightHolder are both ContentLoader and taken by position; swapping the fourth
     * and sixth arguments swaps the sides.
     */
    public DualSliderBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, ContentLoader contentloader, TextView textview, ContentLoader contentloader1)
    {
        super(bindingcomponent, view, 0);
        iconView = appcompatimageview;
        leftHolder = contentloader;
        labelText = textview;
        rightHolder = contentloader1;
    }
}
