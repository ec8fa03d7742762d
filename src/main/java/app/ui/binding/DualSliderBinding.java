package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.ContentLoader;
import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class DualSliderBinding
extends ViewBinding
{

    public final AppCompatImageView iconView;
    public final ContentLoader leftHolder;
    public final TextView labelText;
    public final ContentLoader rightHolder;

    /**
     * leftHolder and rightHolder are both ContentLoader and taken by position; swapping the fourth
     * and sixth arguments swaps the sides.
     */
    public DualSliderBinding(BindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, ContentLoader contentloader, TextView textview, ContentLoader contentloader1)
    {
        super(view, 0, bindingcomponent);
        iconView = appcompatimageview;
        leftHolder = contentloader;
        labelText = textview;
        rightHolder = contentloader1;
    }
}
