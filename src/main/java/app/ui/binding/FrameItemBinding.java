/*
 * Abstract binding holding a frame, an RtlCompatImageView, an ImageView, an overlay View and a
 * RecyclerView, all passed in by a subclass such as CardFrameBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;


public abstract class FrameItemBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final ImageView imageView;
    public final View overlay;
    public final RecyclerView recycler;
    public final RtlCompatImageView rtlImage;

    public FrameItemBinding(DataBindingComponent dataBindingComponent, View root,
                            FrameLayout frame,
                            RtlCompatImageView rtlImage,
                            ImageView imageView,
                            View overlay,
                            RecyclerView recycler) {
        // The 0 is the count of observed local fields, so the base registers no observable and
        // onFieldChange in a subclass has nothing to report.
        super(dataBindingComponent, root, 0);
        this.frame = frame;
        this.rtlImage = rtlImage;
        this.imageView = imageView;
        this.overlay = overlay;
        this.recycler = recycler;
    }
}
