/*
 * Finds the data-binding class for an inflated layout so the androidx data binding framework can
 * wrap the layout's root view. A static table, filled once when the class loads, turns each layout
 * resource id into an internal id from 1 to 144. getDataBinder reads the view's tag and picks one
 * of three switch blocks from that internal id. The chosen case checks the tag against the one
 * string expected for it and builds the matching binding. Unmapped ids give null, while a mapped
 * id with a missing or wrong tag throws; getLayoutId does the reverse lookup from a string, and
 * collectDependencies names two more mappers.
 */
package com.synerix.android.vidma.player;


import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.media2.LayoutIdRegistry;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ActionItemsBinding;
import app.ui.binding.ActionItemsBinding2;
import app.ui.binding.AnimatedCardBinding;
import app.ui.binding.CaptionBinding;
import app.ui.binding.CardFrameBinding;
import app.ui.binding.CardRecyclerDataBinding;
import app.ui.binding.CardSummaryBinding;
import app.ui.binding.CardTextBinding;
import app.ui.binding.CheckItemBinding;
import app.ui.binding.DividerItemBinding;
import app.ui.binding.DividerListItemBinding;
import app.ui.binding.DividerTitleBinding;
import app.ui.binding.DownloadOptionsBinding;
import app.ui.binding.DualSliderGroupBinding;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.EditorPanelBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.EmptyStateBinding2;
import app.ui.binding.EqualizerBinding;
import app.ui.binding.EqualizerDataBinding;
import app.ui.binding.EqualizerScrollBinding;
import app.ui.binding.FileListItemBinding;
import app.ui.binding.FiveViewAltDataBinding;
import app.ui.binding.FiveViewDataBinding;
import app.ui.binding.FiveViewSecondDataBinding;
import app.ui.binding.FlatRowBinding;
import app.ui.binding.FourTextDetailBinding;
import app.ui.binding.FourTextItemBinding2;
import app.ui.binding.FourViewDataBinding;
import app.ui.binding.FragmentHostBinding;
import app.ui.binding.FrameConstraintDataBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HeaderBinding2;
import app.ui.binding.HomeBinding;
import app.ui.binding.HomeBinding3;
import app.ui.binding.HomeLayoutBinding;
import app.ui.binding.HomeTabBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.IconTextPairMainBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ImagePreviewBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.InfoItemsBinding;
import app.ui.binding.ItemDividerBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ItemRoundBinding;
import app.ui.binding.ItemStatusBinding;
import app.ui.binding.ItemThumbBinding;
import app.ui.binding.ListFooterBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LoginLayoutBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.MediaInfoBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PairTextBinding;
import app.ui.binding.PhotoTopBarBinding;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.PlainSettingsBinding;
import app.ui.binding.PlayAllBinding;
import app.ui.binding.PlayAllFragmentBinding;
import app.ui.binding.PlayerControlLandscapeBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.PlayerControlsBinding3;
import app.ui.binding.PlayerControlsMainBinding;
import app.ui.binding.PlaylistPanelBinding;
import app.ui.binding.PreviewControlsBinding;
import app.ui.binding.PreviewItemBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressBinding2;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.ProgressTextBinding;
import app.ui.binding.ProgressTextBinding2;
import app.ui.binding.RatingItemBinding2;
import app.ui.binding.RecyclerEmptyBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerTextDataBinding;
import app.ui.binding.RecyclerToolbarBinding;
import app.ui.binding.RefreshListBinding2;
import app.ui.binding.RefreshableListMainBinding;
import app.ui.binding.RoundImageBinding2;
import app.ui.binding.RoundImageDetailBinding;
import app.ui.binding.RoundImageGridBinding;
import app.ui.binding.RoundImageListBinding;
import app.ui.binding.RoundImageProgressItemBinding;
import app.ui.binding.RoundImageTextBinding2;
import app.ui.binding.RoundTextItemBinding;
import app.ui.binding.RoundThumbBinding;
import app.ui.binding.RulerPreviewBinding;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.SearchBarBinding2;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchBinding2;
import app.ui.binding.SearchPlayAllMainBinding;
import app.ui.binding.SettingsDetailBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SettingsPanelBinding2;
import app.ui.binding.SettingsRowBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.SettingsToggleBinding;
import app.ui.binding.SevenIdItemBinding;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SingleTextBinding2;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.SingleViewDataBinding;
import app.ui.binding.SixIdItemBinding;
import app.ui.binding.TabBinding;
import app.ui.binding.TaskItemBinding;
import app.ui.binding.TaskItemBinding2;
import app.ui.binding.TextGridBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.TextPairBinding2;
import app.ui.binding.TextPairBinding3;
import app.ui.binding.TextPairMainBinding;
import app.ui.binding.TextTripleMainBinding;
import app.ui.binding.ThreeLabelBinding;
import app.ui.binding.ThreeViewDataBinding;
import app.ui.binding.ThumbnailBinding;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.ThumbnailItemBinding2;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.TitleCardBinding;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.TitleOnlyBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.ToolbarListDataBinding;
import app.ui.binding.TripleIdBinding;
import app.ui.binding.TwoTextDataBinding;
import app.ui.binding.TwoTextRowBinding;
import app.ui.binding.TwoTextThirdDataBinding;
import app.ui.binding.VideoItemBinding2;
import app.ui.binding.VideoItemContentBinding;
import app.ui.binding.VideoPlayerContentBinding;
import app.ui.binding.VolumePanelBinding;
import app.ui.binding.VolumeSliderBinding;
import app.ui.binding.WebPageMainBinding;
import app.ui.binding.WebSettingBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.synerix.android.vidma.player.home.PlayAllLayout;
import com.synerix.android.vidma.player.house.RoundConstraintLayout;
import com.synerix.android.vidma.player.preview.audio.dialog.view.VolumeSeekBar;
import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout;
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;
import com.synerix.android.vidma.player.preview.view.EqualizerItemView;
import com.synerix.android.vidma.player.preview.view.EqualizerLayout;
import com.synerix.android.vidma.player.preview.view.RulerView;
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout;
import com.synerix.android.vidma.player.preview.view.VerticalSeekBar;
import com.synerix.android.vidma.player.view.ActionItemLayout;
import com.synerix.android.vidma.player.view.InfoItemLayout;
import com.synerix.android.vidma.player.view.SettingItemLayout;
import com.synerix.android.vidma.player.widget.MarqueTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.kproduce.roundcorners.RoundImageView;

import free.video.downloader.converter.music.view.view.MaxRecyclerView;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;
import free.video.downloader.converter.music.view.view.VideoSizeView;

import java.util.ArrayList;
import java.util.List;


/**
 * Holds no instance fields, so every instance behaves the same: each method either reads the
 * shared static layoutIdMap or builds new objects, and nothing is cached between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids as passed to getDataBinder, and values are the internal ids 1
     * to 144 that the switch blocks dispatch on. SparseIntArray.get returns 0 for a key that was
     * never put, and getDataBinder treats any value of 0 or less as not handled here, so internal
     * ids must start at 1. The initial capacity of 144 equals the number of entries the static
     * block puts, so the array does not need to grow while it is being filled.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(144);
    /**
     * Handles internal ids 1 to 50, the first of the three dispatch blocks. obj is the view's tag,
     * and each case accepts exactly one string of the form "layout/<name>_0", compared with
     * equals. A tag of any other text or type throws IllegalArgumentException naming the layout
     * and echoing the received tag, and an id outside 1 to 50 reaches the default and returns
     * null. Because the method is public and static it can be called directly, and then no earlier
     * null check runs; a null tag just fails every comparison and throws IllegalArgumentException.
     */
    public static ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view, int i, Object obj) {
        // Only the label values matter here, not the order of the cases; each label appears once,
        // which the language enforces within a switch.
        switch (i) {
            // Internal ids begin at 1 because 0 is the value the table returns for an unmapped
            // resource id, so no layout can be given 0.
            case 1:
                // equals is called on the string literal, not on obj, so a null or non-String tag
                // cannot raise a NullPointerException here; it simply fails the comparison and
                // falls to the throw.
                if ("layout/action_item_layout_0".equals(obj)) {
                    // Bindings built from the view alone, as here, are not given the
                    // DataBindingComponent. Which constructor form a case uses has to match the
                    // binding class it names, so swapping the class in a case may also mean
                    // changing its argument list.
                    return new DividerTitleBinding(view);
                }
                // Reached only when the internal id matched but the tag is not the one registered
                // for this id. String concatenation calls toString on a non-null tag and writes
                // "null" for a null one, so the message can always be built.
                throw new IllegalArgumentException("The tag for action_item_layout is invalid. Received: " + obj);
            case 2:
                if ("layout/activity_add_media_0".equals(obj)) {
                    return new EditorPanelBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_add_media is invalid. Received: " + obj);
            case 3:
                if ("layout/activity_all_download_permission_0".equals(obj)) {
                    return new HeaderBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_all_download_permission is invalid. Received: " + obj);
            case 4:
                if ("layout/activity_book_mark_list_0".equals(obj)) {
                    return new RecyclerEmptyBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_book_mark_list is invalid. Received: " + obj);
            case 5:
                if ("layout/activity_common_login_0".equals(obj)) {
                    return new LoginLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_common_login is invalid. Received: " + obj);
            case 6:
                if ("layout/activity_debug_media_info_0".equals(obj)) {
                    return new HeaderBinding2(view);
                }
                throw new IllegalArgumentException("The tag for activity_debug_media_info is invalid. Received: " + obj);
            case 7:
                if ("layout/activity_downloading_0".equals(obj)) {
                    return new VideoItemContentBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_downloading is invalid. Received: " + obj);
            case 8:
                if ("layout/activity_history_0".equals(obj)) {
                    return new CardFrameBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + obj);
            case 9:
                if ("layout/activity_home_0".equals(obj)) {
                    // First case in this block that also hands the component to the constructor.
                    // The tag rule and the exception are the same as in the view-only cases; only
                    // the arguments differ.
                    return new FrameConstraintDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + obj);
            case 10:
                if ("layout/activity_house_family_0".equals(obj)) {
                    return new ToolbarListDataBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_house_family is invalid. Received: " + obj);
            case 11:
                if ("layout/activity_iap_0".equals(obj)) {
                    return new PreviewControlsBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_iap is invalid. Received: " + obj);
            case 12:
                if ("layout/activity_img_preview_0".equals(obj)) {
                    return new PhotoTopBarBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_img_preview is invalid. Received: " + obj);
            case 13:
                if ("layout/activity_import_private_0".equals(obj)) {
                    return new ListFooterBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_import_private is invalid. Received: " + obj);
            case 14:
                if ("layout/activity_language_setting_0".equals(obj)) {
                    return new RecyclerToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + obj);
            case 15:
                if ("layout/activity_link_0".equals(obj)) {
                    return new ProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_link is invalid. Received: " + obj);
            case 16:
                if ("layout/activity_main_0".equals(obj)) {
                    // The component given to getDataBinder is passed through unchanged, so
                    // whatever the caller supplied, including null, is what this binding receives.
                    return new FragmentHostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + obj);
            case 17:
                if ("layout/activity_network_stream_0".equals(obj)) {
                    return new PlayerControlsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_network_stream is invalid. Received: " + obj);
            case 18:
                if ("layout/activity_online_0".equals(obj)) {
                    return new WebSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_online is invalid. Received: " + obj);
            case 19:
                if ("layout/activity_playback_setting_0".equals(obj)) {
                    return new SettingsDetailBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_playback_setting is invalid. Received: " + obj);
            case 20:
                if ("layout/activity_search_0".equals(obj)) {
                    return new SearchBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + obj);
            case 21:
                if ("layout/activity_setting_0".equals(obj)) {
                    return new SettingsFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + obj);
            case 22:
                if ("layout/activity_theme_0".equals(obj)) {
                    return new ProgressBinding2(view);
                }
                throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + obj);
            case 23:
                if ("layout/activity_vidma_audio_0".equals(obj)) {
                    return new PlayerControlsMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vidma_audio is invalid. Received: " + obj);
            case 24:
                if ("layout/activity_web_0".equals(obj)) {
                    return new WebPageMainBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + obj);
            case 25:
                if ("layout/auto_pip_dialog_0".equals(obj)) {
                    return new MediaInfoBinding(view);
                }
                throw new IllegalArgumentException("The tag for auto_pip_dialog is invalid. Received: " + obj);
            case 26:
                if ("layout/dialog_action_0".equals(obj)) {
                    return new SettingsScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_action is invalid. Received: " + obj);
            case 27:
                if ("layout/dialog_ad_confirm_0".equals(obj)) {
                    return new CardTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ad_confirm is invalid. Received: " + obj);
            case 28:
                if ("layout/dialog_adaptation_download_list_0".equals(obj)) {
                    return new ListHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_adaptation_download_list is invalid. Received: " + obj);
            case 29:
                if ("layout/dialog_add_bookmark_0".equals(obj)) {
                    return new DualSliderGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_bookmark is invalid. Received: " + obj);
            case 30:
                if ("layout/dialog_added_task_0".equals(obj)) {
                    return new CardSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_added_task is invalid. Received: " + obj);
            case 31:
                if ("layout/dialog_ai_tips_0".equals(obj)) {
                    return new FlatRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ai_tips is invalid. Received: " + obj);
            case 32:
                if ("layout/dialog_audio_setting_0".equals(obj)) {
                    return new VolumePanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_audio_setting is invalid. Received: " + obj);
            case 33:
                if ("layout/dialog_check_video_play_v2_0".equals(obj)) {
                    return new ListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_check_video_play_v2 is invalid. Received: " + obj);
            case 34:
                if ("layout/dialog_complete_item_action_0".equals(obj)) {
                    return new PreviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_complete_item_action is invalid. Received: " + obj);
            case 35:
                if ("layout/dialog_confirm_0".equals(obj)) {
                    return new FourTextDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + obj);
            case 36:
                if ("layout/dialog_coundown_timer_0".equals(obj)) {
                    return new RecyclerFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_coundown_timer is invalid. Received: " + obj);
            case 37:
                if ("layout/dialog_delete_bookmark_0".equals(obj)) {
                    return new TwoTextDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_bookmark is invalid. Received: " + obj);
            case 38:
                if ("layout/dialog_delete_history_0".equals(obj)) {
                    return new TwoTextThirdDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_history is invalid. Received: " + obj);
            case 39:
                if ("layout/dialog_deleted_tips_0".equals(obj)) {
                    return new SingleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_deleted_tips is invalid. Received: " + obj);
            case 40:
                if ("layout/dialog_download_tip_0".equals(obj)) {
                    return new FourTextItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_download_tip is invalid. Received: " + obj);
            case 41:
                if ("layout/dialog_edit_network_stream_0".equals(obj)) {
                    return new ItemThumbBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_network_stream is invalid. Received: " + obj);
            case 42:
                if ("layout/dialog_equalizer_setting_0".equals(obj)) {
                    return new EqualizerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_equalizer_setting is invalid. Received: " + obj);
            case 43:
                if ("layout/dialog_google_rating_0".equals(obj)) {
                    return new SingleViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_google_rating is invalid. Received: " + obj);
            case 44:
                if ("layout/dialog_guide_timeline_0".equals(obj)) {
                    return new TextPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_guide_timeline is invalid. Received: " + obj);
            case 45:
                if ("layout/dialog_ins_login_0".equals(obj)) {
                    return new ThreeLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ins_login is invalid. Received: " + obj);
            case 46:
                if ("layout/dialog_instructions_guide_0".equals(obj)) {
                    return new PagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_instructions_guide is invalid. Received: " + obj);
            case 47:
                if ("layout/dialog_item_action_0".equals(obj)) {
                    return new ActionItemsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_action is invalid. Received: " + obj);
            case 48:
                if ("layout/dialog_item_task_action_0".equals(obj)) {
                    return new ActionItemsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_task_action is invalid. Received: " + obj);
            case 49:
                if ("layout/dialog_login_ins_notice_0".equals(obj)) {
                    return new TextGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login_ins_notice is invalid. Received: " + obj);
            case 50:
                if ("layout/dialog_media_info_0".equals(obj)) {
                    return new InfoItemsBinding(component, view);
                }
                // Last case of this block: id 50 gives (50 - 1) / 50 = 0 in getDataBinder, so it
                // still lands here, while 51 gives 50 / 50 = 1 and goes to the second block.
                throw new IllegalArgumentException("The tag for dialog_media_info is invalid. Received: " + obj);
            // getDataBinder only calls this method when (id - 1) / 50 is 0, so from there only ids
            // 1 to 50 arrive; the default covers direct calls with any other id, including 0 and
            // negatives, and returns null without an exception.
            default:
                return null;
        }
    }

    /**
     * Same contract as createBindingFirstGroup, for internal ids 51 to 100. getDataBinder routes
     * here when (id - 1) / 50 is 1, which holds from id 51, where 50 / 50 = 1, up to id 100, where
     * 99 / 50 = 1.
     */
    public static ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view, int i, Object obj) {
        switch (i) {
            // Lowest id of this block. getDataBinder passes the internal id itself, not an offset
            // into the block, so the labels here use the same 51 to 100 values as the static
            // table.
            case 51:
                if ("layout/dialog_msg_tip_0".equals(obj)) {
                    // As in the first block, this constructor gets only the view; the component
                    // argument to this method is used only by the cases that pass it on.
                    return new TextTripleMainBinding(view);
                }
                // The layout name in the message is fixed text for this case, while the received
                // tag is appended as is, so a mismatch report shows both the expected layout and
                // what the view actually carried.
                throw new IllegalArgumentException("The tag for dialog_msg_tip is invalid. Received: " + obj);
            case 52:
                if ("layout/dialog_network_confirm_0".equals(obj)) {
                    return new TextPairMainBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_network_confirm is invalid. Received: " + obj);
            case 53:
                if ("layout/dialog_network_loading_0".equals(obj)) {
                    return new EmptyStateBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_network_loading is invalid. Received: " + obj);
            case 54:
                if ("layout/dialog_new_clipboard_0".equals(obj)) {
                    return new ProfileHeaderBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_new_clipboard is invalid. Received: " + obj);
            case 55:
                if ("layout/dialog_new_ratingbar_view_0".equals(obj)) {
                    return new RatingItemBinding2(view);
                }
                throw new IllegalArgumentException("The tag for dialog_new_ratingbar_view is invalid. Received: " + obj);
            case 56:
                if ("layout/dialog_other_video_0".equals(obj)) {
                    return new ScrollContentBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_other_video is invalid. Received: " + obj);
            case 57:
                if ("layout/dialog_play_list_0".equals(obj)) {
                    return new ListScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_play_list is invalid. Received: " + obj);
            case 58:
                if ("layout/dialog_popwindow_0".equals(obj)) {
                    return new EmptyStateBinding2(view);
                }
                throw new IllegalArgumentException("The tag for dialog_popwindow is invalid. Received: " + obj);
            case 59:
                if ("layout/dialog_rename_0".equals(obj)) {
                    return new SearchBarBinding2(view);
                }
                throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + obj);
            case 60:
                if ("layout/dialog_search_subtitle_0".equals(obj)) {
                    return new PlaylistPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_search_subtitle is invalid. Received: " + obj);
            case 61:
                if ("layout/dialog_sort_setting_0".equals(obj)) {
                    return new SettingsPanelBinding2(view);
                }
                throw new IllegalArgumentException("The tag for dialog_sort_setting is invalid. Received: " + obj);
            case 62:
                if ("layout/dialog_task_setting_0".equals(obj)) {
                    return new TitleCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_task_setting is invalid. Received: " + obj);
            case 63:
                if ("layout/dialog_tips_0".equals(obj)) {
                    return new TwoTextRowBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + obj);
            case 64:
                if ("layout/dialog_un_adaptation_download_list_0".equals(obj)) {
                    return new CardRecyclerDataBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_un_adaptation_download_list is invalid. Received: " + obj);
            case 65:
                if ("layout/dialog_video_setting_0".equals(obj)) {
                    return new RecyclerTextDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_setting is invalid. Received: " + obj);
            case 66:
                if ("layout/dialog_video_speed_0".equals(obj)) {
                    return new RulerPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_speed is invalid. Received: " + obj);
            case 67:
                if ("layout/dialog_video_subtitle_0".equals(obj)) {
                    return new ProgressItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_subtitle is invalid. Received: " + obj);
            case 68:
                if ("layout/dialog_web_tab_0".equals(obj)) {
                    return new RecyclerListBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_web_tab is invalid. Received: " + obj);
            case 69:
                if ("layout/dialog_website_unsupport_0".equals(obj)) {
                    return new ItemHeaderBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_website_unsupport is invalid. Received: " + obj);
            case 70:
                if ("layout/downloading_header_view_0".equals(obj)) {
                    return new SettingsToggleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for downloading_header_view is invalid. Received: " + obj);
            case 71:
                if ("layout/fragment_home_audio_0".equals(obj)) {
                    return new HomeBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_audio is invalid. Received: " + obj);
            case 72:
                if ("layout/fragment_home_audio_list_0".equals(obj)) {
                    return new PlayAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_audio_list is invalid. Received: " + obj);
            case 73:
                if ("layout/fragment_home_discover_0".equals(obj)) {
                    return new HomeTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_discover is invalid. Received: " + obj);
            case 74:
                if ("layout/fragment_home_fold_0".equals(obj)) {
                    return new RefreshListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_fold is invalid. Received: " + obj);
            case 75:
                if ("layout/fragment_home_local_0".equals(obj)) {
                    return new HomeBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_local is invalid. Received: " + obj);
            case 76:
                if ("layout/fragment_home_more_0".equals(obj)) {
                    return new HomeLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_more is invalid. Received: " + obj);
            case 77:
                if ("layout/fragment_home_network_stream_0".equals(obj)) {
                    return new TabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_network_stream is invalid. Received: " + obj);
            case 78:
                if ("layout/fragment_home_online_0".equals(obj)) {
                    return new MainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_online is invalid. Received: " + obj);
            case 79:
                if ("layout/fragment_home_video_0".equals(obj)) {
                    return new RefreshableListMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_video is invalid. Received: " + obj);
            case 80:
                if ("layout/fragment_search_0".equals(obj)) {
                    return new SearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + obj);
            case 81:
                if ("layout/fragment_search_audio_0".equals(obj)) {
                    return new SearchPlayAllMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_audio is invalid. Received: " + obj);
            case 82:
                if ("layout/fragment_subfold_audio_0".equals(obj)) {
                    return new PlayAllFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subfold_audio is invalid. Received: " + obj);
            case 83:
                if ("layout/fragment_subfold_video_0".equals(obj)) {
                    return new ToolbarListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subfold_video is invalid. Received: " + obj);
            case 84:
                if ("layout/grid_item_home_video_0".equals(obj)) {
                    return new RoundImageGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_item_home_video is invalid. Received: " + obj);
            case 85:
                if ("layout/home_nav_bar_layout_0".equals(obj)) {
                    return new DownloadOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_nav_bar_layout is invalid. Received: " + obj);
            case 86:
                if ("layout/home_tool_bar_0".equals(obj)) {
                    return new ImageCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_tool_bar is invalid. Received: " + obj);
            case 87:
                if ("layout/house_ad_item_0".equals(obj)) {
                    return new RoundThumbBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for house_ad_item is invalid. Received: " + obj);
            case 88:
                if ("layout/include_login_topbar_0".equals(obj)) {
                    return new TitleBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_login_topbar is invalid. Received: " + obj);
            case 89:
                if ("layout/info_item_layout_0".equals(obj)) {
                    return new DividerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for info_item_layout is invalid. Received: " + obj);
            case 90:
                // The expected tag is the full layout name followed by _0, digits included; the
                // comparison is a plain equals, so nothing inside the name is parsed or matched
                // loosely.
                if ("layout/instructions_guide_layout_1_0".equals(obj)) {
                    return new SettingsRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_guide_layout_1 is invalid. Received: " + obj);
            case 91:
                if ("layout/instructions_guide_layout_2_0".equals(obj)) {
                    return new PlainSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_guide_layout_2 is invalid. Received: " + obj);
            case 92:
                if ("layout/instructions_guide_layout_3_0".equals(obj)) {
                    return new FiveViewDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_guide_layout_3 is invalid. Received: " + obj);
            case 93:
                if ("layout/instructions_guide_layout_4_0".equals(obj)) {
                    return new FourViewDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_guide_layout_4 is invalid. Received: " + obj);
            case 94:
                if ("layout/instructions_link_guide_layout_1_0".equals(obj)) {
                    return new FiveViewAltDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_link_guide_layout_1 is invalid. Received: " + obj);
            case 95:
                if ("layout/instructions_link_guide_layout_2_0".equals(obj)) {
                    return new FiveViewSecondDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instructions_link_guide_layout_2 is invalid. Received: " + obj);
            case 96:
                if ("layout/item_add_audio_0".equals(obj)) {
                    return new ImagePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_add_audio is invalid. Received: " + obj);
            case 97:
                if ("layout/item_add_video_0".equals(obj)) {
                    return new RoundImageTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_add_video is invalid. Received: " + obj);
            case 98:
                if ("layout/item_audio_play_list_0".equals(obj)) {
                    return new ItemStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_audio_play_list is invalid. Received: " + obj);
            case 99:
                if ("layout/item_bookmark_add_0".equals(obj)) {
                    return new SimpleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bookmark_add is invalid. Received: " + obj);
            // Highest id this block can receive: (100 - 1) / 50 = 1, while 101 gives 100 / 50 = 2
            // and is handled by the inline switch in getDataBinder.
            case 100:
                if ("layout/item_bookmark_website_0".equals(obj)) {
                    return new RoundTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bookmark_website is invalid. Received: " + obj);
            // Any id outside 51 to 100 returns null here. An id that is in the table but has no
            // case would therefore give null instead of an exception.
            default:
                return null;
        }
    }
    /**
     * Each call allocates a new list and two new mapper instances, so a caller that keeps or
     * changes the result does not affect later calls. The list is sized for exactly the two
     * entries added below.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The mappers of the library modules (androidx base adapters, lib.feedback, lib.log,
        // mvmaker.baselib, player.base, vidmaplayer.util) are not in this tree and have no layouts
        // here; only the app's own two are listed.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        // Both entries share the simple name DataBinderMapperImpl with this class, so they are
        // written with fully qualified names; a plain import would clash with the enclosing
        // class's own name.
        arrayList.add(new com.synerix.android.downloader.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
        // The ArrayList itself is returned, in the order the entries were added: the downloader
        // mapper first, then the privacy one.
        return arrayList;
    }
    /**
     * Turns a layout resource id and the root view of that layout into its binding. The steps run
     * in a fixed order: table lookup, tag null check, then block choice by (id - 1) / 50. Because
     * the lookup comes first, an unmapped resource id returns null without reading the tag. A
     * mapped id with no tag throws RuntimeException, and a mapped id with the wrong tag throws
     * IllegalArgumentException from the chosen case.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // SparseIntArray.get returns 0 for a key that was never put, which is how unknown resource
        // ids are detected on the next line.
        int i2 = layoutIdMap.get(i);
        // Testing <= 0 instead of == 0 also rejects negative values, so only the 1 to 144 range
        // set up in the static block goes on to dispatch.
        if (i2 <= 0) {
            return null;
        }
        // The tag is read once here and handed to whichever block method runs, so every block
        // compares the same object.
        Object tag = view.getTag();
        // Checked before dispatch, so a missing tag gives one generic message for every layout
        // instead of the per-layout IllegalArgumentException the cases would throw. It is a
        // RuntimeException, not an IllegalArgumentException, so code that catches only the latter
        // will not catch this one.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are dispatched in groups of 50 internal ids.
        int i3 = (i2 - 1) / 50;
        // Worked examples: internal id 37 gives 36 / 50 = 0 and falls to createBindingFirstGroup
        // at the end; id 88 gives 87 / 50 = 1 and takes the call below; id 120 gives 119 / 50 = 2
        // and enters the inline switch.
        if (i3 != 0) {
            if (i3 == 1) {
                // The helper's result is returned directly, so its null for an id it has no case
                // for becomes this method's null.
                return createBindingSecondGroup(component, view, i2, tag);
            }
            // The third block is written inline here instead of in its own method. It covers
            // quotient 2, that is ids 101 to 150, of which 101 to 144 have cases.
            if (i3 == 2) {
                // There is no default label: an id from 145 to 150 would match no case, leave the
                // switch and reach the return null below.
                switch (i2) {
                    // Lowest id of the third block, since (101 - 1) / 50 = 2; it follows the same
                    // tag rule as the helper methods.
                    case 101:
                        if ("layout/item_choose_layout_0".equals(tag)) {
                            // This case builds its binding from the view alone; the component is
                            // used only by the cases in this switch that pass it.
                            return new ThumbnailItemBinding(view);
                        }
                        // Same failure as in the helper methods: the id is known but the view's
                        // tag is not the one registered for it.
                        throw new IllegalArgumentException("The tag for item_choose_layout is invalid. Received: " + tag);
                    case 102:
                        if ("layout/item_complete_0".equals(tag)) {
                            return new CheckItemBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for item_complete is invalid. Received: " + tag);
                    case 103:
                        if ("layout/item_download_list_adaptation_0".equals(tag)) {
                            return new TaskItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_download_list_adaptation is invalid. Received: " + tag);
                    case 104:
                        if ("layout/item_download_list_un_adaptation_0".equals(tag)) {
                            return new VideoItemBinding2(view);
                        }
                        throw new IllegalArgumentException("The tag for item_download_list_un_adaptation is invalid. Received: " + tag);
                    case 105:
                        if ("layout/item_downloading_0".equals(tag)) {
                            return new TaskItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_downloading is invalid. Received: " + tag);
                    case 106:
                        if ("layout/item_eaualizer_style_0".equals(tag)) {
                            return new TitleBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_eaualizer_style is invalid. Received: " + tag);
                    case 107:
                        if ("layout/item_home_audio_0".equals(tag)) {
                            return new ImageTextBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for item_home_audio is invalid. Received: " + tag);
                    case 108:
                        if ("layout/item_home_folder_0".equals(tag)) {
                            return new PairTextBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_home_folder is invalid. Received: " + tag);
                    case 109:
                        if ("layout/item_home_network_stream_0".equals(tag)) {
                            return new IconTextPairMainBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_home_network_stream is invalid. Received: " + tag);
                    case 110:
                        if ("layout/item_home_recently_video_0".equals(tag)) {
                            return new RoundImageProgressItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_home_recently_video is invalid. Received: " + tag);
                    case 111:
                        if ("layout/item_language_0".equals(tag)) {
                            return new ThumbnailItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                    case 112:
                        if ("layout/item_layout_equalizer_0".equals(tag)) {
                            return new VolumeSliderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_layout_equalizer is invalid. Received: " + tag);
                    case 113:
                        if ("layout/item_media_func_0".equals(tag)) {
                            return new TitleOnlyBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_media_func is invalid. Received: " + tag);
                    case 114:
                        if ("layout/item_pop_text_layout_0".equals(tag)) {
                            return new SimpleTextBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_pop_text_layout is invalid. Received: " + tag);
                    case 115:
                        if ("layout/item_subtitle_0".equals(tag)) {
                            return new ProgressTextBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
                    case 116:
                        if ("layout/item_subtitle_pop_text_layout_0".equals(tag)) {
                            return new TitleItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_subtitle_pop_text_layout is invalid. Received: " + tag);
                    case 117:
                        if ("layout/item_suggest_website_0".equals(tag)) {
                            return new ToolbarBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_suggest_website is invalid. Received: " + tag);
                    case 118:
                        if ("layout/item_timer_0".equals(tag)) {
                            return new CaptionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_timer is invalid. Received: " + tag);
                    case 119:
                        if ("layout/item_video_play_list_0".equals(tag)) {
                            return new RoundImageDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_video_play_list is invalid. Received: " + tag);
                    case 120:
                        if ("layout/landscape_equalizer_setting_0".equals(tag)) {
                            return new EqualizerScrollBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for landscape_equalizer_setting is invalid. Received: " + tag);
                    case 121:
                        if ("layout/language_popwindow_layout_0".equals(tag)) {
                            return new SingleViewDataBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for language_popwindow_layout is invalid. Received: " + tag);
                    case 122:
                        if ("layout/layout_equalizer_0".equals(tag)) {
                            return new EqualizerDataBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_equalizer is invalid. Received: " + tag);
                    case 123:
                        if ("layout/layout_native_homepage_0".equals(tag)) {
                            return new ThreeViewDataBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_native_homepage is invalid. Received: " + tag);
                    case 124:
                        if ("layout/layout_preivew_topbar_0".equals(tag)) {
                            return new RoundImageBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_preivew_topbar is invalid. Received: " + tag);
                    case 125:
                        if ("layout/layout_req_media_0".equals(tag)) {
                            return new FileListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_req_media is invalid. Received: " + tag);
                    case 126:
                        if ("layout/list_item_bookmark_0".equals(tag)) {
                            return new RoundImageListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_bookmark is invalid. Received: " + tag);
                    case 127:
                        if ("layout/list_item_home_video_0".equals(tag)) {
                            return new ItemRoundBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_home_video is invalid. Received: " + tag);
                    case 128:
                        if ("layout/listen_to_all_layout_0".equals(tag)) {
                            return new IconRowBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listen_to_all_layout is invalid. Received: " + tag);
                    case 129:
                        if ("layout/message_dialog_0".equals(tag)) {
                            return new ProgressTextBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for message_dialog is invalid. Received: " + tag);
                    case 130:
                        if ("layout/network_stream_empty_layout_0".equals(tag)) {
                            return new EditDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for network_stream_empty_layout is invalid. Received: " + tag);
                    case 131:
                        if ("layout/other_home_video_0".equals(tag)) {
                            return new PlaceholderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for other_home_video is invalid. Received: " + tag);
                    case 132:
                        if ("layout/pip_permission_dialog_0".equals(tag)) {
                            return new TextPairBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for pip_permission_dialog is invalid. Received: " + tag);
                    case 133:
                        if ("layout/recently_download_item_0".equals(tag)) {
                            return new ThumbnailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recently_download_item is invalid. Received: " + tag);
                    case 134:
                        if ("layout/setting_item_layout_0".equals(tag)) {
                            return new DividerItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_item_layout is invalid. Received: " + tag);
                    case 135:
                        if ("layout/setting_privilege_item_layout_0".equals(tag)) {
                            return new TextPairBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_privilege_item_layout is invalid. Received: " + tag);
                    case 136:
                        if ("layout/setting_vip_layout_0".equals(tag)) {
                            return new SixIdItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_vip_layout is invalid. Received: " + tag);
                    case 137:
                        if ("layout/setting_vip_sale_layout_0".equals(tag)) {
                            return new SevenIdItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_vip_sale_layout is invalid. Received: " + tag);
                    case 138:
                        if ("layout/subtitle_popwindow_layout_0".equals(tag)) {
                            return new TripleIdBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for subtitle_popwindow_layout is invalid. Received: " + tag);
                    case 139:
                        if ("layout/video_gesture_dialog_0".equals(tag)) {
                            return new PlayerControlsBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for video_gesture_dialog is invalid. Received: " + tag);
                    case 140:
                        if ("layout/video_list_native_ad_0".equals(tag)) {
                            return new ItemDividerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for video_list_native_ad is invalid. Received: " + tag);
                    case 141:
                        if ("layout/video_preview_guide_0".equals(tag)) {
                            return new AnimatedCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for video_preview_guide is invalid. Received: " + tag);
                    case 142:
                        if ("layout/video_rename_input_dialog_0".equals(tag)) {
                            return new EditFormBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for video_rename_input_dialog is invalid. Received: " + tag);
                    case 143:
                        if ("layout/vidma_activity_player_0".equals(tag)) {
                            return new PlayerControlLandscapeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for vidma_activity_player is invalid. Received: " + tag);
                    // Highest internal id in the table. A layout with internal id 145 to 150 would
                    // need a case in this switch, and one above 150 would need a new branch for a
                    // quotient of 3 or more; otherwise getDataBinder returns null for it without
                    // an error.
                    case 144:
                        if ("layout/web_fragment_0".equals(tag)) {
                            return new VideoPlayerContentBinding(view);
                        }
                        throw new IllegalArgumentException("The tag for web_fragment is invalid. Received: " + tag);
                }
            }
            // Reached when the quotient is 3 or more, or when the third block matched no case. In
            // both cases the view is not bound here and null is returned.
            return null;
        }
        // Only a quotient of 0, that is internal ids 1 to 50, gets here, because every nonzero
        // quotient has already returned above.
        return createBindingFirstGroup(component, view, i2, tag);
    }
    /**
     * Handles a layout given as several root views. An empty array returns null at once. Otherwise
     * the method throws RuntimeException when the resource id is mapped and the first view has no
     * tag, and returns null in every other case; this overload constructs no binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        if (viewArr.length == 0) {
            // An empty array has no first view to check, so null is returned before the table is
            // read.
            return null;
        }
        // && evaluates left to right, so for an unmapped id the tag is never read; for a mapped id
        // only the first view's tag is inspected, and the other views are not read.
        if (layoutIdMap.get(i) > 0 && viewArr[0].getTag() == null) {
            // Same message as in the single-view overload, so the text alone does not show which
            // of the two paths threw.
            throw new RuntimeException("view must have a tag");
        }
        // Reached for an unmapped id, or for a mapped id whose first view has a tag; in both cases
        // null is returned.
        return null;
    }
    /**
     * Looks up a layout id from a string key in LayoutIdRegistry.LAYOUT_IDS. A null key returns 0
     * before the registry is touched, and a key the registry does not hold also returns 0, so 0 is
     * the one not-found value callers have to test for.
     */
    @Override
    public final int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // The result is cast to Integer, so a value of any other type stored under a matching key
        // throws ClassCastException; a null result passes the cast and is handled on the next
        // lines.
        Integer num = (Integer) LayoutIdRegistry.LAYOUT_IDS.get(str);
        if (num != null) {
            // Unboxing happens only after the null check, since calling intValue on null would
            // throw NullPointerException.
            return num.intValue();
        }
        // An unknown key returns 0, the same as a null key, so callers cannot tell the two apart
        // from the result.
        return 0;
    }
    /**
     * No BR ids are generated in this build, so there is no name to give.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every localId, including 0, without reading any table.
        return null;
    }
    static {
        // Runs once when the class is initialized, before any getDataBinder call can read
        // layoutIdMap. Keys are put in ascending order and values run 1, 2, 3 up to 144 with no
        // gaps, so each internal id names one case in the three switch blocks. A key put twice
        // would keep only the later value, leaving the earlier internal id unreachable.
        layoutIdMap.put(2131623964, 1);
        layoutIdMap.put(2131623965, 2);
        layoutIdMap.put(2131623966, 3);
        layoutIdMap.put(2131623967, 4);
        layoutIdMap.put(2131623968, 5);
        // Keys need not be consecutive: the jump before this entry means the resource ids between
        // the previous key and this one are not in the table, and getDataBinder returns null for
        // them.
        layoutIdMap.put(2131623972, 6);
        layoutIdMap.put(2131623973, 7);
        layoutIdMap.put(2131623976, 8);
        layoutIdMap.put(2131623977, 9);
        layoutIdMap.put(2131623978, 10);
        layoutIdMap.put(2131623979, 11);
        layoutIdMap.put(2131623980, 12);
        layoutIdMap.put(2131623981, 13);
        layoutIdMap.put(2131623982, 14);
        layoutIdMap.put(2131623983, 15);
        layoutIdMap.put(2131623984, 16);
        layoutIdMap.put(2131623985, 17);
        layoutIdMap.put(2131623986, 18);
        layoutIdMap.put(2131623987, 19);
        layoutIdMap.put(2131623990, 20);
        layoutIdMap.put(2131623991, 21);
        layoutIdMap.put(2131623993, 22);
        layoutIdMap.put(2131623994, 23);
        layoutIdMap.put(2131623995, 24);
        // Values keep rising by one even where the keys jump, because an internal id is a case
        // label in a switch block, not an offset from the resource id.
        layoutIdMap.put(2131624000, 25);
        layoutIdMap.put(2131624022, 26);
        layoutIdMap.put(2131624023, 27);
        layoutIdMap.put(2131624024, 28);
        layoutIdMap.put(2131624025, 29);
        layoutIdMap.put(2131624026, 30);
        layoutIdMap.put(2131624027, 31);
        layoutIdMap.put(2131624029, 32);
        layoutIdMap.put(2131624031, 33);
        layoutIdMap.put(2131624034, 34);
        layoutIdMap.put(2131624035, 35);
        layoutIdMap.put(2131624036, 36);
        layoutIdMap.put(2131624037, 37);
        layoutIdMap.put(2131624038, 38);
        layoutIdMap.put(2131624039, 39);
        layoutIdMap.put(2131624040, 40);
        layoutIdMap.put(2131624041, 41);
        layoutIdMap.put(2131624042, 42);
        layoutIdMap.put(2131624044, 43);
        layoutIdMap.put(2131624045, 44);
        layoutIdMap.put(2131624046, 45);
        layoutIdMap.put(2131624047, 46);
        layoutIdMap.put(2131624048, 47);
        layoutIdMap.put(2131624049, 48);
        layoutIdMap.put(2131624050, 49);
        // Internal id 50 is the last one createBindingFirstGroup receives, since (50 - 1) / 50 =
        // 0.
        layoutIdMap.put(2131624051, 50);
        // Internal id 51 is the first one routed to createBindingSecondGroup, since (51 - 1) / 50
        // = 1.
        layoutIdMap.put(2131624052, 51);
        layoutIdMap.put(2131624053, 52);
        layoutIdMap.put(2131624054, 53);
        layoutIdMap.put(2131624055, 54);
        layoutIdMap.put(2131624056, 55);
        layoutIdMap.put(2131624058, 56);
        layoutIdMap.put(2131624059, 57);
        layoutIdMap.put(2131624060, 58);
        layoutIdMap.put(2131624062, 59);
        layoutIdMap.put(2131624063, 60);
        layoutIdMap.put(2131624064, 61);
        layoutIdMap.put(2131624065, 62);
        layoutIdMap.put(2131624066, 63);
        layoutIdMap.put(2131624067, 64);
        layoutIdMap.put(2131624068, 65);
        layoutIdMap.put(2131624069, 66);
        layoutIdMap.put(2131624070, 67);
        layoutIdMap.put(2131624071, 68);
        layoutIdMap.put(2131624072, 69);
        layoutIdMap.put(2131624074, 70);
        layoutIdMap.put(2131624088, 71);
        layoutIdMap.put(2131624089, 72);
        layoutIdMap.put(2131624090, 73);
        layoutIdMap.put(2131624091, 74);
        layoutIdMap.put(2131624092, 75);
        layoutIdMap.put(2131624093, 76);
        layoutIdMap.put(2131624094, 77);
        layoutIdMap.put(2131624095, 78);
        layoutIdMap.put(2131624096, 79);
        layoutIdMap.put(2131624097, 80);
        layoutIdMap.put(2131624098, 81);
        layoutIdMap.put(2131624099, 82);
        layoutIdMap.put(2131624100, 83);
        layoutIdMap.put(2131624102, 84);
        layoutIdMap.put(2131624104, 85);
        layoutIdMap.put(2131624105, 86);
        layoutIdMap.put(2131624106, 87);
        layoutIdMap.put(2131624110, 88);
        layoutIdMap.put(2131624111, 89);
        layoutIdMap.put(2131624112, 90);
        layoutIdMap.put(2131624113, 91);
        layoutIdMap.put(2131624114, 92);
        layoutIdMap.put(2131624115, 93);
        layoutIdMap.put(2131624116, 94);
        layoutIdMap.put(2131624117, 95);
        layoutIdMap.put(2131624118, 96);
        layoutIdMap.put(2131624119, 97);
        layoutIdMap.put(2131624120, 98);
        layoutIdMap.put(2131624122, 99);
        // Internal id 100 is the last one createBindingSecondGroup receives, since (100 - 1) / 50
        // = 1.
        layoutIdMap.put(2131624123, 100);
        // Internal id 101 starts the inline switch in getDataBinder, since (101 - 1) / 50 = 2.
        layoutIdMap.put(2131624124, 101);
        layoutIdMap.put(2131624126, 102);
        layoutIdMap.put(2131624127, 103);
        layoutIdMap.put(2131624128, 104);
        layoutIdMap.put(2131624129, 105);
        layoutIdMap.put(2131624130, 106);
        layoutIdMap.put(2131624131, 107);
        layoutIdMap.put(2131624133, 108);
        layoutIdMap.put(2131624134, 109);
        layoutIdMap.put(2131624135, 110);
        layoutIdMap.put(2131624138, 111);
        layoutIdMap.put(2131624139, 112);
        layoutIdMap.put(2131624140, 113);
        layoutIdMap.put(2131624142, 114);
        layoutIdMap.put(2131624145, 115);
        layoutIdMap.put(2131624146, 116);
        layoutIdMap.put(2131624147, 117);
        layoutIdMap.put(2131624148, 118);
        layoutIdMap.put(2131624150, 119);
        layoutIdMap.put(2131624152, 120);
        layoutIdMap.put(2131624153, 121);
        layoutIdMap.put(2131624155, 122);
        layoutIdMap.put(2131624156, 123);
        layoutIdMap.put(2131624158, 124);
        layoutIdMap.put(2131624159, 125);
        layoutIdMap.put(2131624160, 126);
        layoutIdMap.put(2131624161, 127);
        layoutIdMap.put(2131624162, 128);
        // Another large jump in keys with the next value still one higher; the rule that values
        // stay contiguous holds across gaps of any size.
        layoutIdMap.put(2131624250, 129);
        layoutIdMap.put(2131624283, 130);
        layoutIdMap.put(2131624300, 131);
        layoutIdMap.put(2131624301, 132);
        layoutIdMap.put(2131624323, 133);
        layoutIdMap.put(2131624327, 134);
        layoutIdMap.put(2131624328, 135);
        layoutIdMap.put(2131624329, 136);
        layoutIdMap.put(2131624330, 137);
        layoutIdMap.put(2131624332, 138);
        layoutIdMap.put(2131624336, 139);
        layoutIdMap.put(2131624338, 140);
        layoutIdMap.put(2131624339, 141);
        layoutIdMap.put(2131624340, 142);
        layoutIdMap.put(2131624342, 143);
        // Last entry: the number of puts, 144, matches both the capacity given to layoutIdMap and
        // the highest case label in getDataBinder.
        layoutIdMap.put(2131624346, 144);
    }
}
