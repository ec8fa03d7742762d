/*
 * Abstract holder for eleven SettingItemLayout rows, a Toolbar and a title text, all passed in
 * through the constructor. Four more rows are found by id on the root view inside that
 * constructor. All fields are final, so each is set exactly once while the binding is built. It
 * observes nothing and leaves dirty tracking to subclasses.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.synerix.android.vidma.player.R;
import com.synerix.android.vidma.player.view.SettingItemLayout;

public abstract class SettingsListBinding extends ViewDataBinding {
    public final SettingItemLayout displaySetting;
    public final SettingItemLayout lLAutoPIP;
    public final SettingItemLayout subtitleSetting;
    public final SettingItemLayout lLHouseAd;
    public final SettingItemLayout cacheSetting;
    public final SettingItemLayout lLRate;
    public final SettingItemLayout lLShare;
    public final SettingItemLayout feedbackSetting;
    public final SettingItemLayout rateSetting;
    public final SettingItemLayout shareSetting;
    public final SettingItemLayout updateSetting;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    // Rows the playback settings loader fills; they have no slot in the generated bindings array,
    // so they are looked up by id in the constructor.
    public final SettingItemLayout autoPlayNextSwitch;
    public final SettingItemLayout fileSizeSwitch;
    public final SettingItemLayout hiddenFilesSwitch;
    public final SettingItemLayout downloadPathItem;
    
    public SettingsListBinding(DataBindingComponent bindingComponent, View rootView, 
            SettingItemLayout displaySetting, SettingItemLayout lLAutoPIP, 
            SettingItemLayout subtitleSetting, SettingItemLayout lLHouseAd, 
            SettingItemLayout cacheSetting, SettingItemLayout lLRate, 
            SettingItemLayout lLShare, SettingItemLayout feedbackSetting, 
            SettingItemLayout rateSetting, SettingItemLayout shareSetting, 
            SettingItemLayout updateSetting, Toolbar toolbar, AppCompatTextView titleText) {
        super(bindingComponent, rootView, 0);
        // The eleven row parameters share one type, so only their order decides which row lands in
        // which field. A swapped argument still compiles.
        this.displaySetting = displaySetting;
        this.lLAutoPIP = lLAutoPIP;
        this.subtitleSetting = subtitleSetting;
        this.lLHouseAd = lLHouseAd;
        this.cacheSetting = cacheSetting;
        this.lLRate = lLRate;
        this.lLShare = lLShare;
        this.feedbackSetting = feedbackSetting;
        this.rateSetting = rateSetting;
        this.shareSetting = shareSetting;
        this.updateSetting = updateSetting;
        this.toolbar = toolbar;
        this.titleText = titleText;
        // findViewById searches rootView and its descendants and returns null when no view has the
        // id, so any of these four fields can be null for a layout without that row and needs a
        // check before use. The generic result is cast to SettingItemLayout on assignment, so a
        // view of another type under this id throws ClassCastException here.
        this.autoPlayNextSwitch = rootView.findViewById(R.id.auto_play_next_switch);
        this.fileSizeSwitch = rootView.findViewById(R.id.file_size_switch);
        this.hiddenFilesSwitch = rootView.findViewById(R.id.hidden_files_switch);
        this.downloadPathItem = rootView.findViewById(R.id.download_path_item);
    }
}
