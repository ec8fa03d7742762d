package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;
import com.kproduce.roundcorners.RoundImageView;

/**
 * Abstract holder for a thumbnail with a title; both views are final and set once.
 */
public abstract class ThumbnailBaseBinding extends ViewBinding {
    public final RoundImageView thumbnail;

    public final AppCompatTextView titleView;

    public ThumbnailBaseBinding(
        BindingComponent bindingComponent,
        View root,
        RoundImageView thumbnail,
        AppCompatTextView titleView
        
    ) {
        super(root, 0, bindingComponent);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
}
