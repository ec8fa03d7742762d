/*
 * Base for a photo preview screen: it keeps a PhotoView and a PreviewTopBar as public final fields
 * and passes 0 observable fields to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import free.video.downloader.converter.music.view.view.PreviewTopBar;


public abstract class PhotoPreviewBindingBase extends ViewDataBinding {
 
    public final PhotoView photoView;
    public final PreviewTopBar topBar;

    public PhotoPreviewBindingBase(DataBindingComponent bindingComponent, View root, PhotoView photoView, PreviewTopBar topBar) {
        super(bindingComponent, root, 0);
        this.photoView = photoView;
        this.topBar = topBar;
    }

}
