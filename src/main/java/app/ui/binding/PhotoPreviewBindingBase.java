package app.ui.binding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import free.video.downloader.converter.music.view.view.PreviewTopBar;

import app.media4.BindingComponent;
import databinding.LayoutBinding;

public abstract class PhotoPreviewBindingBase extends LayoutBinding {
 
    public final PhotoView photoView;
    public final PreviewTopBar topBar;

    /**
     * Stores both views as given, without null checks. PhotoTopBarBinding can pass null for either
     * one.
     */
    public PhotoPreviewBindingBase(BindingComponent bindingComponent, View root, PhotoView photoView, PreviewTopBar topBar) {
        super(root, 0, bindingComponent);
        this.photoView = photoView;
        this.topBar = topBar;
    }

}
