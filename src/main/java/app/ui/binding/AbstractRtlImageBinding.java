package app.ui.binding;

import android.view.View;

import app.media4.e_2;
import app.media4.q_2;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;

/**
 * Holds a single RtlCompatImageView, final and set once in the constructor.
 */
public abstract class AbstractRtlImageBinding extends q_2 {

    public final RtlCompatImageView iconView;

    public AbstractRtlImageBinding(e_2 bindingComponent, View root, RtlCompatImageView iconView) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
    }
}
