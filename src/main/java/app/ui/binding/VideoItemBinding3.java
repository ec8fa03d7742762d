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

/**
 * Base for the downloading-item layout. Subclasses fill the fifteen final view fields from one
 * inflated tree and bind viewModel into them.
 */
public abstract class VideoItemBinding3 extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;
    public final AppCompatTextView detailText;
    public final View divider;
    public final AppCompatTextView durationText;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatTextView labelText;
    public final RtlCompatImageView rtlImage;
    public final RecyclerView recycler;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final AppCompatTextView titleText;

    public VideoItemBinding3(DataBindingComponent dataBindingComponent, View root,
                             ConstraintLayout constraintRoot,
                             RtlCompatImageView rtlImage,
                             AppCompatImageView imageOne, AppCompatImageView imageTwo,
                             RecyclerView recycler,
                             AppCompatTextView titleText, AppCompatTextView subtitleText,
                             AppCompatTextView durationText, AppCompatTextView detailText,
                             TextView textOne, TextView textTwo,
                             AppCompatTextView labelText, TextView textThree,
                             AppCompatTextView statusText, View divider) {
        // The 2 matches the two data sources the subclass registers: id 0 for viewModel.title and
        // id 1 for viewModel.editMode.
        super(dataBindingComponent, root, 2);
        this.constraintRoot = constraintRoot;
        this.rtlImage = rtlImage;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recycler = recycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.detailText = detailText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.labelText = labelText;
        this.textThree = textThree;
        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * Not final. executeBindings reads it once per pass, so a new value shows only after the
     * binding is invalidated.
     */
    public DownloadingViewModel viewModel;
}
