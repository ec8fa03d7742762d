/*
 * Abstract holder that stores five constraint layouts, a thumbnail and five AppCompatTextViews as
 * public final fields, passing 0 local observable fields to ViewDataBinding.
 * DownloadOptionsBinding fills it by position through the one constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class VideoInfoBinding extends ViewDataBinding {
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout detailLayout;
    public final AppCompatTextView tvMusic;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final ImageView thumbnailImage;
    public final AppCompatTextView tvDiscover;
    public final AppCompatTextView tvVideo;
    public final AppCompatTextView tvMore;
    public final AppCompatTextView tvOnline;

    /**
     * Fields are assigned from parameters of the same name, so a caller's argument order decides
     * which view each field holds.
     */
    public VideoInfoBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout headerLayout, final ConstraintLayout bodyLayout, final ConstraintLayout footerLayout, final ConstraintLayout actionLayout, final ConstraintLayout detailLayout, final ImageView thumbnailImage, final AppCompatTextView tvDiscover, final AppCompatTextView tvMore, final AppCompatTextView tvMusic, final AppCompatTextView tvOnline, final AppCompatTextView tvVideo) {
        super(bindingComponent, view, 0);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.detailLayout = detailLayout;
        this.thumbnailImage = thumbnailImage;
        this.tvDiscover = tvDiscover;
        this.tvMore = tvMore;
        this.tvMusic = tvMusic;
        this.tvOnline = tvOnline;
        this.tvVideo = tvVideo;
    }
}
