/*
 * Abstract binding that holds fifteen views of one screen and a DownloadingViewModel for a
 * subclass to read when it writes those views. It declares two observed local fields, which the
 * subclass uses for the model's LiveData values.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui2.DownloadingViewModel;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;

public abstract class VideoItemBinding3 extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;
    public final AppCompatTextView tvMusic;
    public final View indicator;
    public final TextView tvDownloading;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivHelp;
    public final AppCompatTextView labelText;
    public final RtlCompatImageView ivSetting;
    public final RecyclerView recycler;
    public final AppCompatTextView tvVideo;
    public final TextView tvDownloaded;
    public final TextView tvFile;
    public final TextView textThree;
    public final TextView tvImage;
    public final AppCompatTextView tvAll;

    // The mapper's views by their ids: the views with ids tv_file and tv_image are the filter tabs
    // (the screen's onClick tells its tabs apart by id); the two plain TextViews are the
    // Downloaded/Downloading tabs, which DownloadTabController listens to itself.
    public VideoItemBinding3(DataBindingComponent dataBindingComponent, View root,
                             ConstraintLayout constraintRoot,
                             RtlCompatImageView ivSetting,
                             AppCompatImageView ivBack, AppCompatImageView ivHelp,
                             RecyclerView recycler,
                             AppCompatTextView tvAll, AppCompatTextView tvFile,
                             AppCompatTextView tvImage, AppCompatTextView tvMusic,
                             TextView tvDownloaded, TextView tvDownloading,
                             AppCompatTextView labelText, TextView textThree,
                             AppCompatTextView tvVideo, View indicator) {
        // 2 is the number of observed local fields; the subclass registers its LiveData under ids
        // 0 and 1.
        super(dataBindingComponent, root, 2);
        this.constraintRoot = constraintRoot;
        this.ivSetting = ivSetting;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.recycler = recycler;
        this.tvAll = tvAll;
        this.tvDownloaded = tvDownloaded;
        this.tvDownloading = tvDownloading;
        this.tvMusic = tvMusic;
        this.tvFile = tvFile;
        this.tvImage = tvImage;
        this.labelText = labelText;
        this.textThree = textThree;
        this.tvVideo = tvVideo;
        this.indicator = indicator;
    }

    /**
     * Assigning this sets no dirty bit; the subclass reads it again on each executeBindings pass,
     * and only a pass with a bit set uses it.
     */
    public DownloadingViewModel viewModel;
}
