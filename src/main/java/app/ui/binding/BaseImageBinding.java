package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.db.dao.WebHistoryDao;
import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Two image views plus a WebHistoryDao held as itemViewModel, all fixed at construction. It has 0
 * observed fields.
 */
public abstract class BaseImageBinding extends ViewBinding {
    public final ImageView leftImage;
    public final WebHistoryDao itemViewModel;
    public final ImageView rightImage;

    public BaseImageBinding(final BindingComponent bindingComponent, final View view, final ImageView leftImage, final ImageView rightImage, final WebHistoryDao itemViewModel) {
        super(view, 0, bindingComponent);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.itemViewModel = itemViewModel;
    }
}
