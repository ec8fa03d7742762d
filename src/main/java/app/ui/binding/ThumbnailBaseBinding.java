package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

/**
 * Abstract holder for a ivThumbnail with a title; both views are final and set once.
 */
public abstract class ThumbnailBaseBinding extends ViewDataBinding {
    public final RoundImageView ivThumbnail;

    public final AppCompatTextView tvDuration;

    public ThumbnailBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        RoundImageView ivThumbnail,
        AppCompatTextView tvDuration
        
    ) {
        super(bindingComponent, root, 0);
        this.ivThumbnail = ivThumbnail;
        this.tvDuration = tvDuration;
    }
}
