/*
 * Abstract holder for the views of a layout with a container, a floating action button, an icon, a
 * progress bar and a frame. It also holds an included title layout, kept as the nested binding
 * includedLayout. The local field count of 1 passed to ViewDataBinding gives subclasses one field
 * to observe, which LoginLayoutBinding uses for that nested binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import free.video.downloader.converter.music.view.view.AnimProgressBar;

public abstract class FabProgressBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ConstraintLayout containerLayout;
    public final FloatingActionButton actionButton;
    /**
     * A nested binding, not a view; the subclass forwards invalidation, rebinding and the
     * lifecycle owner to it.
     */
    public final TitleLabelBinding includedLayout;
    public final ImageView iconView;
    public final AnimProgressBar progressBar;

    public FabProgressBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout containerLayout, FloatingActionButton actionButton, TitleLabelBinding layoutBinding, ImageView iconView, AnimProgressBar progressBar, FrameLayout frameLayout) {
        // The final argument 1 is the number of local fields this binding can observe.
        super(bindingComponent, root, 1);
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.includedLayout = layoutBinding;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
    }
}
