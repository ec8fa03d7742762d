package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


/**
 * Views of an item with a plain and a rounded ivMoreMenu plus title, subtitle and duration text.
 * The local field count is 0, so nothing is observed.
 */
public abstract class BaseItemRoundBinding extends ViewDataBinding {

    public final AppCompatImageView ivMoreMenu;

    public final RoundImageView roundedThumbnail;

    public final AppCompatTextView tvDuration;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public BaseItemRoundBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView ivMoreMenu, final RoundImageView roundedThumbnail, final AppCompatTextView tvDuration, final AppCompatTextView subtitleText, final AppCompatTextView durationText) {
        super(bindingComponent, root, 0);
        this.ivMoreMenu = ivMoreMenu;
        this.roundedThumbnail = roundedThumbnail;
        this.tvDuration = tvDuration;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }
}
