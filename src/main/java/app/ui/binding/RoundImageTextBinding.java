package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class RoundImageTextBinding
extends ViewBinding
{

    public final AppCompatImageView imageView;
    public final RoundImageView roundImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * titleText and subtitleText share a type and are taken by position, so swapping the last two
     * arguments compiles but swaps the texts.
     */
    public RoundImageTextBinding(BindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, RoundImageView roundimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        super(view, 0, bindingcomponent);
        imageView = appcompatimageview;
        roundImage = roundimageview;
        titleText = appcompattextview;
        subtitleText = appcompattextview1;
    }
}
