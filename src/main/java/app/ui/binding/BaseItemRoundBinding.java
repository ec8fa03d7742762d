package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


/**
 * Views of an item with a plain and a rounded thumbnail plus title, subtitle and duration text.
 * The local field count is 0, so nothing is observed.
 */
public abstract class BaseItemRoundBinding extends ViewDataBinding {

    public final AppCompatImageView thumbnail;

    public final RoundImageView roundedThumbnail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public BaseItemRoundBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final RoundImageView roundedThumbnail, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.roundedThumbnail = roundedThumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }
}
