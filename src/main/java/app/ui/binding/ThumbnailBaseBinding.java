package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

/**
 * Abstract holder for a thumbnail with a title; both views are final and set once.
 */
public abstract class ThumbnailBaseBinding extends ViewDataBinding {
    public final RoundImageView thumbnail;

    public final AppCompatTextView titleView;

    public ThumbnailBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        RoundImageView thumbnail,
        AppCompatTextView titleView
        
    ) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
}
