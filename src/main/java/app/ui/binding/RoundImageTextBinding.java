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

    public final AppCompatImageView ivMoreMenu;
    public final RoundImageView roundImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView tvDuration;

    /**
     * tvDuration and subtitleText share a type and are taken by position, so swapping the last two
     * arguments compiles but swaps the texts.
     */
    public RoundImageTextBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, RoundImageView roundimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        super(bindingcomponent, view, 0);
        ivMoreMenu = appcompatimageview;
        roundImage = roundimageview;
        tvDuration = appcompattextview;
        subtitleText = appcompattextview1;
    }
}
