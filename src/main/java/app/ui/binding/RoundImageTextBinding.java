package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public abstract class RoundImageTextBinding
extends ViewDataBinding
{

    public final AppCompatImageView imageView;
    public final RoundImageView roundImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * titleText and subtitleText share a type and are taken by position, so swapping the last two
     * arguments compiles but swaps the texts.
     */
    public RoundImageTextBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, RoundImageView roundimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        super(bindingcomponent, view, 0);
        imageView = appcompatimageview;
        roundImage = roundimageview;
        titleText = appcompattextview;
        subtitleText = appcompattextview1;
    }
}
