package com.synerix.android.vidma.player;

import strings.ColorUtils;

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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.data.ContentLoader;
import app.db.dao.WebHistoryDao;
import app.media2.LayoutIdRegistry;
import binder.LayoutBinderMapper;
import binder.LayoutBinding;
import app.support.ServiceHolder;
import viewutil.ViewLookup;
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
import app.ui.binding.TwoTextItemBinding;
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

import action.ActionHandler;

public class DataBinderMapperImpl extends LayoutBinderMapper {
    /**
     * The key is a layout resource id and the value is the index 1..144 that selects a switch
     * case. The capacity of 144 equals the number of entries put in the static block. A missing
     * key reads as 0, which getDataBinder and getDataBinderFromViews treat as "not handled here",
     * so 0 must never be stored as an index. The reference is final but the map is public and
     * mutable. An entry added at runtime without a matching case makes getDataBinder return null.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(144);
    /**
     * Builds the binding for indices 1..50 and returns null for any other index. Each case accepts
     * exactly one tag string: "layout/", then the layout name, then "_0". Any other value,
     * including a tag that is not a String, fails the equals test. It then throws
     * IllegalArgumentException with a message built by ColorUtils.concat from the received tag and
     * the fixed text. The null-tag check lives in getDataBinder. Called directly with a null tag,
     * every case here throws IllegalArgumentException instead of RuntimeException.
     */
    public static LayoutBinding createBindingFirstGroup(View view, int i, Object obj) {
        switch (i) {
            case 1:
                if ("layout/action_item_layout_0".equals(obj)) {
                    // The binding gets only the root view. Nothing beyond the tag check is done
                    // here, unlike the cases that call mapBindings.
                    return new DividerTitleBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for action_item_layout is invalid. Received: "));
            case 2:
                if ("layout/activity_add_media_0".equals(obj)) {
                    return new EditorPanelBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_add_media is invalid. Received: "));
            case 3:
                if ("layout/activity_all_download_permission_0".equals(obj)) {
                    return new HeaderBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_all_download_permission is invalid. Received: "));
            case 4:
                if ("layout/activity_book_mark_list_0".equals(obj)) {
                    return new RecyclerEmptyBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_book_mark_list is invalid. Received: "));
            case 5:
                if ("layout/activity_common_login_0".equals(obj)) {
                    return new LoginLayoutBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_common_login is invalid. Received: "));
            case 6:
                if ("layout/activity_debug_media_info_0".equals(obj)) {
                    return new HeaderBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_debug_media_info is invalid. Received: "));
            case 7:
                if ("layout/activity_downloading_0".equals(obj)) {
                    return new VideoItemContentBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_downloading is invalid. Received: "));
            case 8:
                if ("layout/activity_history_0".equals(obj)) {
                    return new CardFrameBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_history is invalid. Received: "));
            case 9:
                if ("layout/activity_home_0".equals(obj)) {
                    Object object = FrameConstraintDataBinding.viewIds;
                    // Two slots: slot 1 is cast to FrameLayout and slot 0 to ConstraintLayout. In
                    // every expanded case each slot read is below the count passed to mapBindings
                    // (here 0 and 1, below 2). Each cast must match the view type at that slot, or
                    // it throws ClassCastException.
                    Object[] objArrMapBindings = LayoutBinding.mapBindings(view, 2, null, object);
                    FrameConstraintDataBinding frameConstraintDataBinding = new FrameConstraintDataBinding(null, view, (FrameLayout) objArrMapBindings[1], (ConstraintLayout) objArrMapBindings[0]);
                    // -1L sets all 64 bits, so every flag starts set before invalidateAll. The
                    // expanded cases all keep the same order: set the flags, clear tags on mapped
                    // views, bindRoot, then invalidateAll last.
                    frameConstraintDataBinding.dirtyFlags = -1L;
                    // Clears the tag on the view from slot 0 after mapping. If that view is the
                    // root itself, a second getDataBinder call on it fails with "view must have a
                    // tag".
                    frameConstraintDataBinding.rootLayout.setTag(null);
                    frameConstraintDataBinding.bindRoot(view);
                    frameConstraintDataBinding.invalidateAll();
                    return frameConstraintDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_home is invalid. Received: "));
            case 10:
                if ("layout/activity_house_family_0".equals(obj)) {
                    return new ToolbarListDataBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_house_family is invalid. Received: "));
            case 11:
                if ("layout/activity_iap_0".equals(obj)) {
                    return new PreviewControlsBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_iap is invalid. Received: "));
            case 12:
                if ("layout/activity_img_preview_0".equals(obj)) {
                    return new PhotoTopBarBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_img_preview is invalid. Received: "));
            case 13:
                if ("layout/activity_import_private_0".equals(obj)) {
                    return new ListFooterBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_import_private is invalid. Received: "));
            case 14:
                if ("layout/activity_language_setting_0".equals(obj)) {
                    Object object2 = RecyclerToolbarBinding.VIEW_IDS;
                    Object[] objArrMapBindings2 = LayoutBinding.mapBindings(view, 3, null, object2);
                    // Three slots: slot 2 is the RecyclerView and slot 1 the Toolbar. Slot 0 is
                    // not passed to the constructor and is used only to clear its tag. This class
                    // names its flag field mDirtyFlags, not dirtyFlags.
                    RecyclerToolbarBinding recyclerToolbarBinding = new RecyclerToolbarBinding(null, view, (RecyclerView) objArrMapBindings2[2], (Toolbar) objArrMapBindings2[1]);
                    recyclerToolbarBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings2[0]).setTag(null);
                    recyclerToolbarBinding.bindRoot(view);
                    recyclerToolbarBinding.invalidateAll();
                    return recyclerToolbarBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_language_setting is invalid. Received: "));
            case 15:
                if ("layout/activity_link_0".equals(obj)) {
                    Object sparseIntArray = ProgressBinding.viewIdMap;
                    // 18 slots, the highest read being 17; slots 7, 9, 12 and 16 are not passed
                    // on. Arguments follow the constructor's order, not the slot order, so slots 0
                    // and 3 both come first.
                    Object[] objArrMapBindings3 = LayoutBinding.mapBindings(view, 18, null, sparseIntArray);
                    ProgressBinding progressBinding = new ProgressBinding(null, view, (ConstraintLayout) objArrMapBindings3[0], (ConstraintLayout) objArrMapBindings3[3], (AppCompatEditText) objArrMapBindings3[10], (FrameLayout) objArrMapBindings3[17], (RtlCompatImageView) objArrMapBindings3[4], (ImageView) objArrMapBindings3[11], (View) objArrMapBindings3[6], (View) objArrMapBindings3[2], (View) objArrMapBindings3[8], (AppCompatTextView) objArrMapBindings3[1], (TextView) objArrMapBindings3[14], (TextView) objArrMapBindings3[15], (TextView) objArrMapBindings3[13], (TextView) objArrMapBindings3[5]);
                    progressBinding.dirtyFlags = -1L;
                    // Three mapped views end with no tag: rootLayout, separatorView and
                    // footerLayout.
                    progressBinding.rootLayout.setTag(null);
                    progressBinding.separatorView.setTag(null);
                    progressBinding.footerLayout.setTag(null);
                    progressBinding.bindRoot(view);
                    progressBinding.invalidateAll();
                    return progressBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_link is invalid. Received: "));
            case 16:
                if ("layout/activity_main_0".equals(obj)) {
                    // One slot and no id map; slot 0 is cast to FragmentContainerView.
                    FragmentHostBinding fragmentHostBinding = new FragmentHostBinding(null, view, (FragmentContainerView) LayoutBinding.mapBindings(view, 1, null, null)[0]);
                    fragmentHostBinding.mDirtyFlags = -1L;
                    // Unlike the other cases, this view's tag is replaced with the string
                    // "WebFragment" instead of being cleared. After binding, the container still
                    // carries a tag, and it is that exact value.
                    fragmentHostBinding.fragmentContainer.setTag("WebFragment");
                    fragmentHostBinding.bindRoot(view);
                    fragmentHostBinding.invalidateAll();
                    return fragmentHostBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_main is invalid. Received: "));
            case 17:
                if ("layout/activity_network_stream_0".equals(obj)) {
                    Object objectStream = PlayerControlsBinding.viewIdMap;
                    // 37 slots, so indices 0..36 are in range; slot 0 is the root ConstraintLayout
                    // and slot 1 the GestureControlVideoView. The argument list is positional.
                    // Swapping two AppCompatImageView slots still compiles but binds the wrong
                    // icons.
                    Object[] objArrMapBindingsStream = LayoutBinding.mapBindings(view, 37, null, objectStream);
                    PlayerControlsBinding playerControlsBinding = new PlayerControlsBinding(null, view, (LinearLayoutCompat) objArrMapBindingsStream[6], (AppCompatImageView) objArrMapBindingsStream[4], (AppCompatImageView) objArrMapBindingsStream[22], (AppCompatImageView) objArrMapBindingsStream[12], (AppCompatImageView) objArrMapBindingsStream[11], (AppCompatImageView) objArrMapBindingsStream[8], (AppCompatImageView) objArrMapBindingsStream[7], (AppCompatImageView) objArrMapBindingsStream[9], (AppCompatImageView) objArrMapBindingsStream[10], (AppCompatImageView) objArrMapBindingsStream[13], (AppCompatImageView) objArrMapBindingsStream[2], (AppCompatImageView) objArrMapBindingsStream[29], (AppCompatImageView) objArrMapBindingsStream[26], (AppCompatImageView) objArrMapBindingsStream[30], (AppCompatImageView) objArrMapBindingsStream[27], (AppCompatImageView) objArrMapBindingsStream[28], (AppCompatImageView) objArrMapBindingsStream[23], (AppCompatImageView) objArrMapBindingsStream[20], (AppCompatImageView) objArrMapBindingsStream[18], (AppCompatImageView) objArrMapBindingsStream[17], (AppCompatImageView) objArrMapBindingsStream[19], (AppCompatImageView) objArrMapBindingsStream[21], (TextView) objArrMapBindingsStream[31], (TextView) objArrMapBindingsStream[34], (ProgressBar) objArrMapBindingsStream[15], (TextView) objArrMapBindingsStream[33], (TextView) objArrMapBindingsStream[35], (ConstraintLayout) objArrMapBindingsStream[0], (SettingLandscapeLayout) objArrMapBindingsStream[36], (ConstraintLayout) objArrMapBindingsStream[3], (TextView) objArrMapBindingsStream[14], (TextView) objArrMapBindingsStream[24], (LinearLayoutCompat) objArrMapBindingsStream[16], (ConstraintLayout) objArrMapBindingsStream[25], (SeekBar) objArrMapBindingsStream[32], (GestureControlVideoView) objArrMapBindingsStream[1]);
                    playerControlsBinding.dirtyFlags = -1L;
                    playerControlsBinding.rootLayout.setTag(null);
                    playerControlsBinding.bindRoot(view);
                    playerControlsBinding.invalidateAll();
                    return playerControlsBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_network_stream is invalid. Received: "));
            case 18:
                if ("layout/activity_online_0".equals(obj)) {
                    Object sparseIntArray2 = WebSettingBinding.idMap;
                    // 15 slots, but only slots 7, 0 and 9 are passed on: a View, the
                    // ConstraintLayout and the WebView.
                    Object[] objArrMapBindings4 = LayoutBinding.mapBindings(view, 15, null, sparseIntArray2);
                    WebSettingBinding webSettingBinding = new WebSettingBinding(null, view, (View) objArrMapBindings4[7], (ConstraintLayout) objArrMapBindings4[0], (WebView) objArrMapBindings4[9]);
                    webSettingBinding.dirtyFlags = -1L;
                    webSettingBinding.contentLayout.setTag(null);
                    webSettingBinding.bindRoot(view);
                    webSettingBinding.invalidateAll();
                    return webSettingBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_online is invalid. Received: "));
            case 19:
                if ("layout/activity_playback_setting_0".equals(obj)) {
                    return new SettingsDetailBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_playback_setting is invalid. Received: "));
            case 20:
                if ("layout/activity_search_0".equals(obj)) {
                    return new SearchBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_search is invalid. Received: "));
            case 21:
                if ("layout/activity_setting_0".equals(obj)) {
                    return new SettingsFragmentBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_setting is invalid. Received: "));
            case 22:
                if ("layout/activity_theme_0".equals(obj)) {
                    return new ProgressBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_theme is invalid. Received: "));
            case 23:
                if ("layout/activity_vidma_audio_0".equals(obj)) {
                    Object objArr = PlayerControlsMainBinding.viewIds;
                    // 20 slots, the highest read being 19. Slot 0 is a
                    // GestureControlConstraintLayout, not a plain ConstraintLayout, and the cast
                    // must match.
                    Object[] objArrMapBindings5 = LayoutBinding.mapBindings(view, 20, null, objArr);
                    PlayerControlsMainBinding playerControlsMainBinding = new PlayerControlsMainBinding(null, view, (View) objArrMapBindings5[5], (GestureControlConstraintLayout) objArrMapBindings5[0], (AppCompatImageView) objArrMapBindings5[1], (AppCompatImageView) objArrMapBindings5[19], (AppCompatImageView) objArrMapBindings5[11], (AppCompatImageView) objArrMapBindings5[16], (AppCompatImageView) objArrMapBindings5[10], (AppCompatImageView) objArrMapBindings5[8], (AppCompatImageView) objArrMapBindings5[4], (AppCompatImageView) objArrMapBindings5[6], (AppCompatImageView) objArrMapBindings5[12], (AppCompatImageView) objArrMapBindings5[9], (AppCompatImageView) objArrMapBindings5[17], (TextView) objArrMapBindings5[13], (TextView) objArrMapBindings5[15], (SeekBar) objArrMapBindings5[14], (TextView) objArrMapBindings5[3], (TextView) objArrMapBindings5[18], (MarqueTextView) objArrMapBindings5[2], (ConstraintLayout) objArrMapBindings5[7]);
                    playerControlsMainBinding.dirtyFlags = -1L;
                    playerControlsMainBinding.controlsLayout.setTag(null);
                    playerControlsMainBinding.bindRoot(view);
                    playerControlsMainBinding.invalidateAll();
                    return playerControlsMainBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_vidma_audio is invalid. Received: "));
            case 24:
                if ("layout/activity_web_0".equals(obj)) {
                    return new WebPageMainBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for activity_web is invalid. Received: "));
            case 25:
                if ("layout/auto_pip_dialog_0".equals(obj)) {
                    return new MediaInfoBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for auto_pip_dialog is invalid. Received: "));
            case 26:
                if ("layout/dialog_action_0".equals(obj)) {
                    Object sparseIntArray3 = SettingsScreenBinding.viewIds;
                    Object[] objArrMapBindings6 = LayoutBinding.mapBindings(view, 21, null, sparseIntArray3);
                    // This constructor receives only the root, 0 and null. The 21-slot array is
                    // read here only to clear the tag on slot 0. The same holds wherever a binding
                    // is built with (view, 0, null).
                    SettingsScreenBinding settingsScreenBinding = new SettingsScreenBinding(view, 0, null);
                    settingsScreenBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings6[0]).setTag(null);
                    settingsScreenBinding.bindRoot(view);
                    settingsScreenBinding.invalidateAll();
                    return settingsScreenBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_action is invalid. Received: "));
            case 27:
                if ("layout/dialog_ad_confirm_0".equals(obj)) {
                    Object sparseIntArray4 = CardTextBinding.viewIdMap;
                    // Six slots: slots 2, 3 and 4 go to the constructor, slot 0 is only cleared,
                    // and slots 1 and 5 are not read.
                    Object[] objArrMapBindings7 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray4);
                    CardTextBinding cardTextBinding = new CardTextBinding(null, view, (CardView) objArrMapBindings7[2], (TextView) objArrMapBindings7[3], (TextView) objArrMapBindings7[4]);
                    cardTextBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings7[0]).setTag(null);
                    cardTextBinding.bindRoot(view);
                    cardTextBinding.invalidateAll();
                    return cardTextBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_ad_confirm is invalid. Received: "));
            case 28:
                if ("layout/dialog_adaptation_download_list_0".equals(obj)) {
                    Object sparseIntArray5 = ListHeaderBinding.viewIdToIndex;
                    // 12 slots; slot 0 is only cleared. Five views end with no tag: titleLayout,
                    // contentLayout, slot 0, listView and emptyView.
                    Object[] objArrMapBindings8 = LayoutBinding.mapBindings(view, 12, null, sparseIntArray5);
                    ListHeaderBinding listHeaderBinding = new ListHeaderBinding(null, view, (AppCompatTextView) objArrMapBindings8[11], (ConstraintLayout) objArrMapBindings8[10], (AppCompatTextView) objArrMapBindings8[2], (AppCompatImageView) objArrMapBindings8[6], (AppCompatImageView) objArrMapBindings8[1], (LottieAnimationView) objArrMapBindings8[9], (LinearLayout) objArrMapBindings8[8], (MaxRecyclerView) objArrMapBindings8[7], (AppCompatTextView) objArrMapBindings8[3], (AppCompatTextView) objArrMapBindings8[4]);
                    listHeaderBinding.dirtyFlags = -1L;
                    listHeaderBinding.titleLayout.setTag(null);
                    listHeaderBinding.contentLayout.setTag(null);
                    ((ConstraintLayout) objArrMapBindings8[0]).setTag(null);
                    listHeaderBinding.listView.setTag(null);
                    listHeaderBinding.emptyView.setTag(null);
                    listHeaderBinding.bindRoot(view);
                    listHeaderBinding.invalidateAll();
                    return listHeaderBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_adaptation_download_list is invalid. Received: "));
            case 29:
                if ("layout/dialog_add_bookmark_0".equals(obj)) {
                    Object sparseIntArray6 = DualSliderGroupBinding.viewIdMap;
                    Object[] objArrMapBindings9 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray6);
                    // Slots 1 and 2 may be empty. ContentLoader.of is called only for a view that
                    // is present, and the binding receives null otherwise. Code reading those two
                    // fields must expect null.
                    DualSliderGroupBinding dualSliderGroupBinding = new DualSliderGroupBinding(null, view, (AppCompatImageView) objArrMapBindings9[3], objArrMapBindings9[1] != null ? ContentLoader.of((View) objArrMapBindings9[1]) : null, (TextView) objArrMapBindings9[6], objArrMapBindings9[2] != null ? ContentLoader.of((View) objArrMapBindings9[2]) : null);
                    dualSliderGroupBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings9[0]).setTag(null);
                    dualSliderGroupBinding.bindRoot(view);
                    dualSliderGroupBinding.invalidateAll();
                    return dualSliderGroupBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_add_bookmark is invalid. Received: "));
            case 30:
                if ("layout/dialog_added_task_0".equals(obj)) {
                    Object sparseIntArray7 = CardSummaryBinding.viewIdLookup;
                    // Six slots: the CardView comes from slot 5 and TextViews from slots 2..4.
                    Object[] objArrMapBindings10 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray7);
                    CardSummaryBinding cardSummaryBinding = new CardSummaryBinding(null, view, (TextView) objArrMapBindings10[4], (TextView) objArrMapBindings10[3], (CardView) objArrMapBindings10[5], (TextView) objArrMapBindings10[2]);
                    cardSummaryBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings10[0]).setTag(null);
                    cardSummaryBinding.bindRoot(view);
                    cardSummaryBinding.invalidateAll();
                    return cardSummaryBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_added_task is invalid. Received: "));
            case 31:
                if ("layout/dialog_ai_tips_0".equals(obj)) {
                    Object objArr2 = FlatRowBinding.viewIdLookup;
                    // Five slots; as with other (view, 0, null) bindings, only slot 0 is used, to
                    // clear its tag.
                    Object[] objArrMapBindings11 = LayoutBinding.mapBindings(view, 5, null, objArr2);
                    FlatRowBinding flatRowBinding = new FlatRowBinding(view, 0, null);
                    flatRowBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings11[0]).setTag(null);
                    flatRowBinding.bindRoot(view);
                    flatRowBinding.invalidateAll();
                    return flatRowBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_ai_tips is invalid. Received: "));
            case 32:
                if ("layout/dialog_audio_setting_0".equals(obj)) {
                    Object sparseIntArray8 = VolumePanelBinding.sViewIds;
                    // 12 slots. Slot 11 is the VolumeSeekBar, and slot 0 is passed second as a
                    // ConstraintLayout.
                    Object[] objArrMapBindings12 = LayoutBinding.mapBindings(view, 12, null, sparseIntArray8);
                    VolumePanelBinding volumePanelBinding = new VolumePanelBinding(null, view, (View) objArrMapBindings12[1], (ConstraintLayout) objArrMapBindings12[0], (VolumeSeekBar) objArrMapBindings12[11], (AppCompatTextView) objArrMapBindings12[2], (AppCompatTextView) objArrMapBindings12[4], (TextView) objArrMapBindings12[7], (AppCompatTextView) objArrMapBindings12[5], (TextView) objArrMapBindings12[8], (TextView) objArrMapBindings12[9], (AppCompatTextView) objArrMapBindings12[3]);
                    volumePanelBinding.dirtyFlags = -1L;
                    volumePanelBinding.controlsLayout.setTag(null);
                    volumePanelBinding.bindRoot(view);
                    volumePanelBinding.invalidateAll();
                    return volumePanelBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_audio_setting is invalid. Received: "));
            case 33:
                if ("layout/dialog_check_video_play_v2_0".equals(obj)) {
                    Object sparseIntArray9 = ListItemBinding.viewIds;
                    // Five slots, but the binding takes only slot 4; slot 0 is cleared.
                    Object[] objArrMapBindings13 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray9);
                    ListItemBinding listItemBinding = new ListItemBinding(null, view, (TextView) objArrMapBindings13[4]);
                    listItemBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings13[0]).setTag(null);
                    listItemBinding.bindRoot(view);
                    listItemBinding.invalidateAll();
                    return listItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_check_video_play_v2 is invalid. Received: "));
            case 34:
                if ("layout/dialog_complete_item_action_0".equals(obj)) {
                    Object sparseIntArray10 = PreviewItemBinding.viewIds;
                    Object[] objArrMapBindings14 = LayoutBinding.mapBindings(view, 13, null, sparseIntArray10);
                    PreviewItemBinding previewItemBinding = new PreviewItemBinding(view, 0, null);
                    previewItemBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings14[0]).setTag(null);
                    previewItemBinding.bindRoot(view);
                    previewItemBinding.invalidateAll();
                    return previewItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_complete_item_action is invalid. Received: "));
            case 35:
                if ("layout/dialog_confirm_0".equals(obj)) {
                    Object sparseIntArray11 = FourTextDetailBinding.viewIds;
                    Object[] objArrMapBindings15 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray11);
                    FourTextDetailBinding fourTextDetailBinding = new FourTextDetailBinding(null, view, (TextView) objArrMapBindings15[4], (TextView) objArrMapBindings15[3], (TextView) objArrMapBindings15[2], (TextView) objArrMapBindings15[1]);
                    fourTextDetailBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings15[0]).setTag(null);
                    fourTextDetailBinding.bindRoot(view);
                    fourTextDetailBinding.invalidateAll();
                    return fourTextDetailBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_confirm is invalid. Received: "));
            case 36:
                if ("layout/dialog_coundown_timer_0".equals(obj)) {
                    Object sparseIntArray12 = RecyclerFrameBinding.viewIds;
                    Object[] objArrMapBindings16 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray12);
                    RecyclerFrameBinding recyclerFrameBinding = new RecyclerFrameBinding(null, view, (View) objArrMapBindings16[1], (ConstraintLayout) objArrMapBindings16[0], (RecyclerView) objArrMapBindings16[4], (TextView) objArrMapBindings16[3]);
                    recyclerFrameBinding.dirtyFlags = -1L;
                    recyclerFrameBinding.listLayout.setTag(null);
                    recyclerFrameBinding.bindRoot(view);
                    recyclerFrameBinding.invalidateAll();
                    return recyclerFrameBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_coundown_timer is invalid. Received: "));
            case 37:
                if ("layout/dialog_delete_bookmark_0".equals(obj)) {
                    Object sparseIntArray13 = TwoTextDataBinding.viewIds;
                    Object[] objArrMapBindings17 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray13);
                    TwoTextDataBinding twoTextDataBinding = new TwoTextDataBinding(null, view, (TextView) objArrMapBindings17[3], (TextView) objArrMapBindings17[2]);
                    twoTextDataBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings17[0]).setTag(null);
                    twoTextDataBinding.bindRoot(view);
                    twoTextDataBinding.invalidateAll();
                    return twoTextDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_delete_bookmark is invalid. Received: "));
            case 38:
                if ("layout/dialog_delete_history_0".equals(obj)) {
                    Object sparseIntArray14 = TwoTextThirdDataBinding.viewIds;
                    Object[] objArrMapBindings18 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray14);
                    TwoTextThirdDataBinding twoTextThirdDataBinding = new TwoTextThirdDataBinding(null, view, (TextView) objArrMapBindings18[3], (TextView) objArrMapBindings18[2]);
                    twoTextThirdDataBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings18[0]).setTag(null);
                    twoTextThirdDataBinding.bindRoot(view);
                    twoTextThirdDataBinding.invalidateAll();
                    return twoTextThirdDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_delete_history is invalid. Received: "));
            case 39:
                if ("layout/dialog_deleted_tips_0".equals(obj)) {
                    Object sparseIntArray15 = SingleTextBinding2.viewIdLookup;
                    Object[] objArrMapBindings19 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray15);
                    SingleTextBinding2 singleTextBinding2 = new SingleTextBinding2(null, view, (TextView) objArrMapBindings19[2]);
                    singleTextBinding2.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings19[0]).setTag(null);
                    singleTextBinding2.bindRoot(view);
                    singleTextBinding2.invalidateAll();
                    return singleTextBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_deleted_tips is invalid. Received: "));
            case 40:
                if ("layout/dialog_download_tip_0".equals(obj)) {
                    Object sparseIntArray16 = FourTextItemBinding2.viewIdLookup;
                    // Eight slots; the four AppCompatTextViews come from slots 4..7 in the order
                    // 4, 6, 5, 7.
                    Object[] objArrMapBindings20 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray16);
                    FourTextItemBinding2 fourTextItemBinding2 = new FourTextItemBinding2(null, view, (AppCompatTextView) objArrMapBindings20[4], (AppCompatTextView) objArrMapBindings20[6], (AppCompatTextView) objArrMapBindings20[5], (AppCompatTextView) objArrMapBindings20[7]);
                    fourTextItemBinding2.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings20[0]).setTag(null);
                    fourTextItemBinding2.bindRoot(view);
                    fourTextItemBinding2.invalidateAll();
                    return fourTextItemBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_download_tip is invalid. Received: "));
            case 41:
                if ("layout/dialog_edit_network_stream_0".equals(obj)) {
                    Object sparseIntArray17 = ItemThumbBinding.viewIds;
                    Object[] objArrMapBindings21 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray17);
                    // Same optional wrapping as dialog_add_bookmark: slots 1 and 2 become a
                    // ContentLoader or null.
                    ItemThumbBinding itemThumbBinding = new ItemThumbBinding(null, view, (AppCompatImageView) objArrMapBindings21[4], objArrMapBindings21[1] != null ? ContentLoader.of((View) objArrMapBindings21[1]) : null, (TextView) objArrMapBindings21[3], (TextView) objArrMapBindings21[7], objArrMapBindings21[2] != null ? ContentLoader.of((View) objArrMapBindings21[2]) : null);
                    itemThumbBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings21[0]).setTag(null);
                    itemThumbBinding.bindRoot(view);
                    itemThumbBinding.invalidateAll();
                    return itemThumbBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_edit_network_stream is invalid. Received: "));
            case 42:
                if ("layout/dialog_equalizer_setting_0".equals(obj)) {
                    Object sparseIntArray18 = EqualizerBinding.viewIds;
                    Object[] objArrMapBindings22 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray18);
                    // Three slots. Slot 0 is passed as the last argument rather than cleared
                    // directly; the tag cleared belongs to equalizerLayout.
                    EqualizerBinding equalizerBinding = new EqualizerBinding(null, view, (EqualizerLayout) objArrMapBindings22[2], (View) objArrMapBindings22[1], (ConstraintLayout) objArrMapBindings22[0]);
                    equalizerBinding.dirtyFlags = -1L;
                    equalizerBinding.equalizerLayout.setTag(null);
                    equalizerBinding.bindRoot(view);
                    equalizerBinding.invalidateAll();
                    return equalizerBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_equalizer_setting is invalid. Received: "));
            case 43:
                if ("layout/dialog_google_rating_0".equals(obj)) {
                    Object sparseIntArray19 = SingleViewBinding.viewIds;
                    // Eight slots, but only slot 1 (a FrameLayout) and slot 0 are read.
                    Object[] objArrMapBindings23 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray19);
                    SingleViewBinding singleViewBinding = new SingleViewBinding(null, view, (FrameLayout) objArrMapBindings23[1]);
                    singleViewBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings23[0]).setTag(null);
                    singleViewBinding.bindRoot(view);
                    singleViewBinding.invalidateAll();
                    return singleViewBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_google_rating is invalid. Received: "));
            case 44:
                if ("layout/dialog_guide_timeline_0".equals(obj)) {
                    Object sparseIntArray20 = TextPairBinding.viewIds;
                    Object[] objArrMapBindings24 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray20);
                    TextPairBinding textPairBinding = new TextPairBinding(null, view, (AppCompatTextView) objArrMapBindings24[6], (AppCompatTextView) objArrMapBindings24[2]);
                    textPairBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings24[0]).setTag(null);
                    textPairBinding.bindRoot(view);
                    textPairBinding.invalidateAll();
                    return textPairBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_guide_timeline is invalid. Received: "));
            case 45:
                if ("layout/dialog_ins_login_0".equals(obj)) {
                    Object sparseIntArray21 = ThreeLabelBinding.viewIds;
                    Object[] objArrMapBindings25 = LayoutBinding.mapBindings(view, 9, null, sparseIntArray21);
                    ThreeLabelBinding threeLabelBinding = new ThreeLabelBinding(null, view, (TextView) objArrMapBindings25[6], (TextView) objArrMapBindings25[8], (TextView) objArrMapBindings25[1]);
                    threeLabelBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings25[0]).setTag(null);
                    threeLabelBinding.bindRoot(view);
                    threeLabelBinding.invalidateAll();
                    return threeLabelBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_ins_login is invalid. Received: "));
            case 46:
                if ("layout/dialog_instructions_guide_0".equals(obj)) {
                    Object sparseIntArray22 = PagerBinding.viewIds;
                    Object[] objArrMapBindings26 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray22);
                    // Seven slots. Slot 1 is a second ConstraintLayout, separate from slot 0, and
                    // slot 4 is the ViewPager2.
                    PagerBinding pagerBinding = new PagerBinding(null, view, (LinearLayout) objArrMapBindings26[5], (ConstraintLayout) objArrMapBindings26[1], (TextView) objArrMapBindings26[6], (AppCompatTextView) objArrMapBindings26[2], (AppCompatTextView) objArrMapBindings26[3], (ViewPager2) objArrMapBindings26[4]);
                    pagerBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings26[0]).setTag(null);
                    pagerBinding.bindRoot(view);
                    pagerBinding.invalidateAll();
                    return pagerBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_instructions_guide is invalid. Received: "));
            case 47:
                if ("layout/dialog_item_action_0".equals(obj)) {
                    Object objA = ActionItemsBinding.viewIds;
                    Object[] objArrMapBindings27 = LayoutBinding.mapBindings(view, 9, null, objA);
                    // Nine slots. The seven ActionItemLayout views come from slots 1..8 except 7,
                    // in the order 8, 4, 6, 3, 5, 1, 2.
                    ActionItemsBinding actionItemsBinding = new ActionItemsBinding(null, view, (ActionItemLayout) objArrMapBindings27[8], (ActionItemLayout) objArrMapBindings27[4], (ActionItemLayout) objArrMapBindings27[6], (ActionItemLayout) objArrMapBindings27[3], (ActionItemLayout) objArrMapBindings27[5], (ActionItemLayout) objArrMapBindings27[1], (ActionItemLayout) objArrMapBindings27[2]);
                    actionItemsBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings27[0]).setTag(null);
                    actionItemsBinding.bindRoot(view);
                    actionItemsBinding.invalidateAll();
                    return actionItemsBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_item_action is invalid. Received: "));
            case 48:
                if ("layout/dialog_item_task_action_0".equals(obj)) {
                    Object objA2 = ActionItemsBinding2.viewIdToIndex;
                    Object[] objArrMapBindings28 = LayoutBinding.mapBindings(view, 9, null, objA2);
                    // Same nine-slot shape as dialog_item_action, but with the argument order 8,
                    // 6, 3, 4, 1, 2, 5 and its own id map.
                    ActionItemsBinding2 actionItemsBinding2 = new ActionItemsBinding2(null, view, (ActionItemLayout) objArrMapBindings28[8], (ActionItemLayout) objArrMapBindings28[6], (ActionItemLayout) objArrMapBindings28[3], (ActionItemLayout) objArrMapBindings28[4], (ActionItemLayout) objArrMapBindings28[1], (ActionItemLayout) objArrMapBindings28[2], (ActionItemLayout) objArrMapBindings28[5]);
                    actionItemsBinding2.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings28[0]).setTag(null);
                    actionItemsBinding2.bindRoot(view);
                    actionItemsBinding2.invalidateAll();
                    return actionItemsBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_item_task_action is invalid. Received: "));
            case 49:
                if ("layout/dialog_login_ins_notice_0".equals(obj)) {
                    Object sparseIntArray23 = TextGridBinding.viewIdToIndex;
                    Object[] objArrMapBindings29 = LayoutBinding.mapBindings(view, 13, null, sparseIntArray23);
                    // 13 slots; only the even slots 6, 8, 10 and 12 are bound, plus slot 0, which
                    // is cleared.
                    TextGridBinding textGridBinding = new TextGridBinding(null, view, (TextView) objArrMapBindings29[6], (TextView) objArrMapBindings29[8], (TextView) objArrMapBindings29[10], (TextView) objArrMapBindings29[12]);
                    textGridBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings29[0]).setTag(null);
                    textGridBinding.bindRoot(view);
                    textGridBinding.invalidateAll();
                    return textGridBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_login_ins_notice is invalid. Received: "));
            case 50:
                if ("layout/dialog_media_info_0".equals(obj)) {
                    Object sparseIntArray24 = InfoItemsBinding.viewIds;
                    Object[] objArrMapBindings30 = LayoutBinding.mapBindings(view, 11, null, sparseIntArray24);
                    // 11 slots: seven InfoItemLayout views from slots 2..8 and an
                    // AppCompatTextView from slot 10. Slots 1 and 9 are not read.
                    InfoItemsBinding infoItemsBinding = new InfoItemsBinding(null, view, (InfoItemLayout) objArrMapBindings30[7], (InfoItemLayout) objArrMapBindings30[5], (InfoItemLayout) objArrMapBindings30[2], (InfoItemLayout) objArrMapBindings30[8], (InfoItemLayout) objArrMapBindings30[4], (InfoItemLayout) objArrMapBindings30[6], (AppCompatTextView) objArrMapBindings30[10], (InfoItemLayout) objArrMapBindings30[3]);
                    infoItemsBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings30[0]).setTag(null);
                    infoItemsBinding.bindRoot(view);
                    infoItemsBinding.invalidateAll();
                    return infoItemsBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_media_info is invalid. Received: "));
            // Indices outside 1..50 return null. getDataBinder never sends one here, but a direct
            // caller can.
            default:
                return null;
        }
    }

    /**
     * Same contract as createBindingFirstGroup, for indices 51..100. There is one accepted tag per
     * index, an IllegalArgumentException for any other tag, and null for indices outside the
     * range.
     */
    public static LayoutBinding createBindingSecondGroup(View view, int i, Object obj) {
        switch (i) {
            case 51:
                if ("layout/dialog_msg_tip_0".equals(obj)) {
                    return new TextTripleMainBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_msg_tip is invalid. Received: "));
            case 52:
                if ("layout/dialog_network_confirm_0".equals(obj)) {
                    return new TextPairMainBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_network_confirm is invalid. Received: "));
            case 53:
                if ("layout/dialog_network_loading_0".equals(obj)) {
                    return new EmptyStateBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_network_loading is invalid. Received: "));
            case 54:
                if ("layout/dialog_new_clipboard_0".equals(obj)) {
                    return new ProfileHeaderBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_new_clipboard is invalid. Received: "));
            case 55:
                if ("layout/dialog_new_ratingbar_view_0".equals(obj)) {
                    return new RatingItemBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_new_ratingbar_view is invalid. Received: "));
            case 56:
                if ("layout/dialog_other_video_0".equals(obj)) {
                    return new ScrollContentBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_other_video is invalid. Received: "));
            case 57:
                if ("layout/dialog_play_list_0".equals(obj)) {
                    Object sparseIntArray = ListScreenBinding.viewIdLookup;
                    Object[] objArrMapBindings = LayoutBinding.mapBindings(view, 9, null, sparseIntArray);
                    // Nine slots. Slot 0 is passed to the constructor, slot 7 is another
                    // ConstraintLayout, and the cleared tag is contentView's.
                    ListScreenBinding listScreenBinding = new ListScreenBinding(null, view, (ConstraintLayout) objArrMapBindings[7], (View) objArrMapBindings[1], (AppCompatImageView) objArrMapBindings[3], (AppCompatImageView) objArrMapBindings[2], (ConstraintLayout) objArrMapBindings[0], (RecyclerView) objArrMapBindings[6], (AppCompatTextView) objArrMapBindings[5]);
                    listScreenBinding.dirtyFlags = -1L;
                    listScreenBinding.contentView.setTag(null);
                    listScreenBinding.bindRoot(view);
                    listScreenBinding.invalidateAll();
                    return listScreenBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_play_list is invalid. Received: "));
            case 58:
                if ("layout/dialog_popwindow_0".equals(obj)) {
                    return new EmptyStateBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_popwindow is invalid. Received: "));
            case 59:
                if ("layout/dialog_rename_0".equals(obj)) {
                    return new SearchBarBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_rename is invalid. Received: "));
            case 60:
                if ("layout/dialog_search_subtitle_0".equals(obj)) {
                    Object sparseIntArray2 = PlaylistPanelBinding.sViewIds;
                    Object[] objArrMapBindings2 = LayoutBinding.mapBindings(view, 13, null, sparseIntArray2);
                    // Slot 11 is a ViewStub wrapped in a new ServiceHolder. The holder is built
                    // before the binding exists, so its link back to the binding is set right
                    // after construction.
                    PlaylistPanelBinding playlistPanelBinding = new PlaylistPanelBinding(null, view, (View) objArrMapBindings2[6], new ServiceHolder((ViewStub) objArrMapBindings2[11]), (AppCompatEditText) objArrMapBindings2[4], (AppCompatImageView) objArrMapBindings2[1], (ImageView) objArrMapBindings2[7], (ConstraintLayout) objArrMapBindings2[0], (ProgressBar) objArrMapBindings2[12], (RecyclerView) objArrMapBindings2[10], (TextView) objArrMapBindings2[9]);
                    playlistPanelBinding.dirtyFlags = -1L;
                    // The holder cannot get this reference earlier, because the binding takes the
                    // holder as a constructor argument. It is set before bindRoot and
                    // invalidateAll, and every case that wraps a ViewStub makes the same
                    // assignment.
                    playlistPanelBinding.serviceHolder.fifth = playlistPanelBinding;
                    playlistPanelBinding.emptyLabel.setTag(null);
                    playlistPanelBinding.bindRoot(view);
                    playlistPanelBinding.invalidateAll();
                    return playlistPanelBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_search_subtitle is invalid. Received: "));
            case 61:
                if ("layout/dialog_sort_setting_0".equals(obj)) {
                    return new SettingsPanelBinding2(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_sort_setting is invalid. Received: "));
            case 62:
                if ("layout/dialog_task_setting_0".equals(obj)) {
                    return new TitleCardBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_task_setting is invalid. Received: "));
            case 63:
                if ("layout/dialog_tips_0".equals(obj)) {
                    return new TwoTextItemBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_tips is invalid. Received: "));
            case 64:
                if ("layout/dialog_un_adaptation_download_list_0".equals(obj)) {
                    return new CardRecyclerDataBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_un_adaptation_download_list is invalid. Received: "));
            case 65:
                if ("layout/dialog_video_setting_0".equals(obj)) {
                    Object sparseIntArray3 = RecyclerTextDataBinding.viewIds;
                    Object[] objArrMapBindings3 = LayoutBinding.mapBindings(view, 9, null, sparseIntArray3);
                    // Nine slots; slots 3 and 7 are not read.
                    RecyclerTextDataBinding recyclerTextDataBinding = new RecyclerTextDataBinding(null, view, (View) objArrMapBindings3[1], (ConstraintLayout) objArrMapBindings3[0], (RecyclerView) objArrMapBindings3[2], (TextView) objArrMapBindings3[8], (TextView) objArrMapBindings3[6], (TextView) objArrMapBindings3[4], (TextView) objArrMapBindings3[5]);
                    recyclerTextDataBinding.dirtyFlags = -1L;
                    recyclerTextDataBinding.rootLayout.setTag(null);
                    recyclerTextDataBinding.bindRoot(view);
                    recyclerTextDataBinding.invalidateAll();
                    return recyclerTextDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_video_setting is invalid. Received: "));
            case 66:
                if ("layout/dialog_video_speed_0".equals(obj)) {
                    Object sparseIntArray4 = RulerPreviewBinding.VIEW_ID_INDEX;
                    // Five slots, each read once: View 1, ConstraintLayout 0, RulerView 4,
                    // TextView 2, AppCompatTextView 3.
                    Object[] objArrMapBindings4 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray4);
                    RulerPreviewBinding rulerPreviewBinding = new RulerPreviewBinding(null, view, (View) objArrMapBindings4[1], (ConstraintLayout) objArrMapBindings4[0], (RulerView) objArrMapBindings4[4], (TextView) objArrMapBindings4[2], (AppCompatTextView) objArrMapBindings4[3]);
                    rulerPreviewBinding.dirtyFlags = -1L;
                    rulerPreviewBinding.rootLayout.setTag(null);
                    rulerPreviewBinding.bindRoot(view);
                    rulerPreviewBinding.invalidateAll();
                    return rulerPreviewBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_video_speed is invalid. Received: "));
            case 67:
                if ("layout/dialog_video_subtitle_0".equals(obj)) {
                    Object sparseIntArray5 = ProgressItemBinding.VIEW_ID_INDEX;
                    // 11 slots; slot 7 is a ConstraintLayout distinct from slot 0.
                    Object[] objArrMapBindings5 = LayoutBinding.mapBindings(view, 11, null, sparseIntArray5);
                    ProgressItemBinding progressItemBinding = new ProgressItemBinding(null, view, (View) objArrMapBindings5[1], (AppCompatImageView) objArrMapBindings5[8], (AppCompatImageView) objArrMapBindings5[10], (ConstraintLayout) objArrMapBindings5[7], (ConstraintLayout) objArrMapBindings5[0], (TextView) objArrMapBindings5[6], (AppCompatTextView) objArrMapBindings5[9], (TextView) objArrMapBindings5[4]);
                    progressItemBinding.dirtyFlags = -1L;
                    progressItemBinding.contentLayout.setTag(null);
                    progressItemBinding.bindRoot(view);
                    progressItemBinding.invalidateAll();
                    return progressItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_video_subtitle is invalid. Received: "));
            case 68:
                if ("layout/dialog_web_tab_0".equals(obj)) {
                    return new RecyclerListBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_web_tab is invalid. Received: "));
            case 69:
                if ("layout/dialog_website_unsupport_0".equals(obj)) {
                    return new ItemHeaderBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for dialog_website_unsupport is invalid. Received: "));
            case 70:
                if ("layout/downloading_header_view_0".equals(obj)) {
                    Object sparseIntArray6 = SettingsToggleBinding.viewIdMap;
                    // Nine slots, with a LinearLayout rather than a ConstraintLayout at slot 0;
                    // slot 7 is not read. Six views end with no tag: rootLayout, titleView,
                    // subtitleView, valueView, toggleView and descriptionView.
                    Object[] objArrMapBindings6 = LayoutBinding.mapBindings(view, 9, null, sparseIntArray6);
                    SettingsToggleBinding settingsToggleBinding = new SettingsToggleBinding(null, view, (FrameLayout) objArrMapBindings6[6], (ConstraintLayout) objArrMapBindings6[1], (ConstraintLayout) objArrMapBindings6[5], (LinearLayout) objArrMapBindings6[0], (AppCompatTextView) objArrMapBindings6[4], (AppCompatTextView) objArrMapBindings6[8], (AppCompatTextView) objArrMapBindings6[2], (AppCompatTextView) objArrMapBindings6[3]);
                    settingsToggleBinding.dirtyFlags = -1L;
                    settingsToggleBinding.rootLayout.setTag(null);
                    settingsToggleBinding.titleView.setTag(null);
                    settingsToggleBinding.subtitleView.setTag(null);
                    settingsToggleBinding.valueView.setTag(null);
                    settingsToggleBinding.toggleView.setTag(null);
                    settingsToggleBinding.descriptionView.setTag(null);
                    settingsToggleBinding.bindRoot(view);
                    settingsToggleBinding.invalidateAll();
                    return settingsToggleBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for downloading_header_view is invalid. Received: "));
            case 71:
                if ("layout/fragment_home_audio_0".equals(obj)) {
                    return new HomeBinding(view);
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_audio is invalid. Received: "));
            case 72:
                if ("layout/fragment_home_audio_list_0".equals(obj)) {
                    Object sparseIntArray7 = PlayAllBinding.idMap;
                    // Four slots: PlayAllLayout 1, SwipeRefreshLayout 2, RecyclerView 3. Slot 0 is
                    // only cleared.
                    Object[] objArrMapBindings7 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray7);
                    PlayAllBinding playAllBinding = new PlayAllBinding(null, view, (PlayAllLayout) objArrMapBindings7[1], (SwipeRefreshLayout) objArrMapBindings7[2], (RecyclerView) objArrMapBindings7[3]);
                    playAllBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings7[0]).setTag(null);
                    playAllBinding.bindRoot(view);
                    playAllBinding.invalidateAll();
                    return playAllBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_audio_list is invalid. Received: "));
            case 73:
                if ("layout/fragment_home_discover_0".equals(obj)) {
                    Object sparseIntArray8 = HomeTabBinding.idMap;
                    // 11 slots, all of 0..10 read; slot 1 is a WebView and slot 10 a NavBarLayout.
                    Object[] objArrMapBindings8 = LayoutBinding.mapBindings(view, 11, null, sparseIntArray8);
                    HomeTabBinding homeTabBinding = new HomeTabBinding(null, view, (ConstraintLayout) objArrMapBindings8[5], (AppCompatTextView) objArrMapBindings8[9], (LinearLayoutCompat) objArrMapBindings8[3], (AppCompatImageView) objArrMapBindings8[6], (NavBarLayout) objArrMapBindings8[10], (ProgressBar) objArrMapBindings8[2], (ConstraintLayout) objArrMapBindings8[0], (AppCompatTextView) objArrMapBindings8[8], (AppCompatTextView) objArrMapBindings8[7], (TextView) objArrMapBindings8[4], (WebView) objArrMapBindings8[1]);
                    homeTabBinding.dirtyFlags = -1L;
                    homeTabBinding.contentView.setTag(null);
                    homeTabBinding.bindRoot(view);
                    homeTabBinding.invalidateAll();
                    return homeTabBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_discover is invalid. Received: "));
            case 74:
                if ("layout/fragment_home_fold_0".equals(obj)) {
                    Object sparseIntArray9 = RefreshListBinding2.viewIds;
                    Object[] objArrMapBindings9 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray9);
                    RefreshListBinding2 refreshListBinding2 = new RefreshListBinding2(null, view, (RecyclerView) objArrMapBindings9[2], (SwipeRefreshLayout) objArrMapBindings9[1]);
                    refreshListBinding2.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings9[0]).setTag(null);
                    refreshListBinding2.bindRoot(view);
                    refreshListBinding2.invalidateAll();
                    return refreshListBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_fold is invalid. Received: "));
            case 75:
                if ("layout/fragment_home_local_0".equals(obj)) {
                    Object sparseIntArray10 = HomeBinding3.viewIds;
                    Object[] objArrMapBindings10 = LayoutBinding.mapBindings(view, 11, null, sparseIntArray10);
                    // Slot 8 is a ViewStub wrapped in a ServiceHolder, and slot 6 is a constraint
                    // Group. Slots 0 and 3 are not passed to the constructor; slot 0 is only
                    // cleared.
                    HomeBinding3 homeBinding3 = new HomeBinding3(null, view, (FrameLayout) objArrMapBindings10[10], (Group) objArrMapBindings10[6], new ServiceHolder((ViewStub) objArrMapBindings10[8]), (LinearLayout) objArrMapBindings10[2], (NavBarLayout) objArrMapBindings10[9], (ProgressBar) objArrMapBindings10[7], (TabLayout) objArrMapBindings10[4], (HomeToolBarLayout) objArrMapBindings10[1], (ViewPager2) objArrMapBindings10[5]);
                    homeBinding3.dirtyFlags = -1L;
                    homeBinding3.serviceHolder.fifth = homeBinding3;
                    ((ConstraintLayout) objArrMapBindings10[0]).setTag(null);
                    homeBinding3.bindRoot(view);
                    homeBinding3.invalidateAll();
                    return homeBinding3;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_local is invalid. Received: "));
            case 76:
                if ("layout/fragment_home_more_0".equals(obj)) {
                    Object objA3 = HomeLayoutBinding.viewIdToIndex;
                    // 15 slots: four SettingItemLayout views from slots 10..13 and the
                    // NavBarLayout from slot 14. Slots 6..9 are not read.
                    Object[] objArrMapBindings11 = LayoutBinding.mapBindings(view, 15, null, objA3);
                    HomeLayoutBinding homeLayoutBinding = new HomeLayoutBinding(null, view, (ConstraintLayout) objArrMapBindings11[3], (ConstraintLayout) objArrMapBindings11[4], (ConstraintLayout) objArrMapBindings11[2], (SettingItemLayout) objArrMapBindings11[12], (SettingItemLayout) objArrMapBindings11[10], (SettingItemLayout) objArrMapBindings11[11], (SettingItemLayout) objArrMapBindings11[13], (NavBarLayout) objArrMapBindings11[14], (ConstraintLayout) objArrMapBindings11[0], (HomeToolBarLayout) objArrMapBindings11[1], (ConstraintLayout) objArrMapBindings11[5]);
                    homeLayoutBinding.dirtyFlags = -1L;
                    homeLayoutBinding.navContainer.setTag(null);
                    homeLayoutBinding.bindRoot(view);
                    homeLayoutBinding.invalidateAll();
                    return homeLayoutBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_more is invalid. Received: "));
            case 77:
                if ("layout/fragment_home_network_stream_0".equals(obj)) {
                    Object sparseIntArray11 = TabBinding.viewIdToIndex;
                    Object[] objArrMapBindings12 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray11);
                    // Five slots: the stub is slot 4, slot 1 is a ConstraintLayout and slot 3 the
                    // RecyclerView. Slot 2 is not read.
                    TabBinding tabBinding = new TabBinding(null, view, (ConstraintLayout) objArrMapBindings12[1], new ServiceHolder((ViewStub) objArrMapBindings12[4]), (RecyclerView) objArrMapBindings12[3]);
                    tabBinding.dirtyFlags = -1L;
                    tabBinding.serviceHolder.fifth = tabBinding;
                    ((ConstraintLayout) objArrMapBindings12[0]).setTag(null);
                    tabBinding.bindRoot(view);
                    tabBinding.invalidateAll();
                    return tabBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_network_stream is invalid. Received: "));
            case 78:
                if ("layout/fragment_home_online_0".equals(obj)) {
                    Object sparseIntArray12 = MainBinding.viewIdToIndex;
                    Object[] objArrMapBindings13 = LayoutBinding.mapBindings(view, 37, null, sparseIntArray12);
                    // 37 slots, from which 27 views are passed in constructor order; EditTexts
                    // come from slots 3 and 28. Slot 0 is only cleared.
                    MainBinding mainBinding = new MainBinding(null, view, (ConstraintLayout) objArrMapBindings13[16], (ConstraintLayout) objArrMapBindings13[1], (ConstraintLayout) objArrMapBindings13[31], (View) objArrMapBindings13[5], (ConstraintLayout) objArrMapBindings13[11], (EditText) objArrMapBindings13[3], (AppCompatImageView) objArrMapBindings13[26], (AppCompatImageView) objArrMapBindings13[32], (AppCompatImageView) objArrMapBindings13[35], (ConstraintLayout) objArrMapBindings13[7], (AppCompatImageView) objArrMapBindings13[22], (ImageView) objArrMapBindings13[6], (ConstraintLayout) objArrMapBindings13[23], (EditText) objArrMapBindings13[28], (ConstraintLayout) objArrMapBindings13[20], (NavBarLayout) objArrMapBindings13[36], (RecyclerView) objArrMapBindings13[19], (RecyclerView) objArrMapBindings13[14], (View) objArrMapBindings13[10], (AppCompatTextView) objArrMapBindings13[9], (TextView) objArrMapBindings13[30], (ConstraintLayout) objArrMapBindings13[29], (TextView) objArrMapBindings13[18], (AppCompatTextView) objArrMapBindings13[15], (TextView) objArrMapBindings13[27], (TextView) objArrMapBindings13[13], (TextView) objArrMapBindings13[34]);
                    mainBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings13[0]).setTag(null);
                    mainBinding.bindRoot(view);
                    mainBinding.invalidateAll();
                    return mainBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_online is invalid. Received: "));
            case 79:
                if ("layout/fragment_home_video_0".equals(obj)) {
                    Object sparseIntArray13 = RefreshableListMainBinding.viewIds;
                    Object[] objArrMapBindings14 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray13);
                    // Slot 2 is wrapped by ActionHandler.bind only when present; the binding gets
                    // null otherwise. Slot 0 is a CoordinatorLayout and slot 1 an AppBarLayout.
                    // Neither is passed to the constructor, and both have their tags cleared.
                    RefreshableListMainBinding refreshableListMainBinding = new RefreshableListMainBinding(null, view, objArrMapBindings14[2] != null ? ActionHandler.bind((View) objArrMapBindings14[2]) : null, (LinearLayoutCompat) objArrMapBindings14[3], (RecyclerView) objArrMapBindings14[4], (SwipeRefreshLayout) objArrMapBindings14[5], (RecyclerView) objArrMapBindings14[6]);
                    refreshableListMainBinding.dirtyFlags = -1L;
                    ((CoordinatorLayout) objArrMapBindings14[0]).setTag(null);
                    ((AppBarLayout) objArrMapBindings14[1]).setTag(null);
                    refreshableListMainBinding.bindRoot(view);
                    refreshableListMainBinding.invalidateAll();
                    return refreshableListMainBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_home_video is invalid. Received: "));
            case 80:
                if ("layout/fragment_search_0".equals(obj)) {
                    Object sparseIntArray14 = SearchBinding2.viewIdMap;
                    Object[] objArrMapBindings15 = LayoutBinding.mapBindings(view, 11, null, sparseIntArray14);
                    // 11 slots. Slot 10 is a ViewStub wrapped in a ServiceHolder, and slots 2, 3,
                    // 4 and 6 are not read.
                    SearchBinding2 searchBinding2 = new SearchBinding2(null, view, (View) objArrMapBindings15[7], new ServiceHolder((ViewStub) objArrMapBindings15[10]), (EditText) objArrMapBindings15[5], (AppCompatImageView) objArrMapBindings15[1], (ImageView) objArrMapBindings15[8], (ConstraintLayout) objArrMapBindings15[0], (RecyclerView) objArrMapBindings15[9]);
                    searchBinding2.dirtyFlags = -1L;
                    searchBinding2.serviceHolder.fifth = searchBinding2;
                    searchBinding2.contentLayout.setTag(null);
                    searchBinding2.bindRoot(view);
                    searchBinding2.invalidateAll();
                    return searchBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_search is invalid. Received: "));
            case 81:
                if ("layout/fragment_search_audio_0".equals(obj)) {
                    Object sparseIntArray15 = SearchPlayAllMainBinding.viewIds;
                    Object[] objArrMapBindings16 = LayoutBinding.mapBindings(view, 12, null, sparseIntArray15);
                    // 12 slots. Same shape as fragment_search, with a PlayAllLayout at slot 9 and
                    // the stub at slot 11.
                    SearchPlayAllMainBinding searchPlayAllMainBinding = new SearchPlayAllMainBinding(null, view, (View) objArrMapBindings16[7], new ServiceHolder((ViewStub) objArrMapBindings16[11]), (EditText) objArrMapBindings16[5], (AppCompatImageView) objArrMapBindings16[1], (ImageView) objArrMapBindings16[8], (ConstraintLayout) objArrMapBindings16[0], (PlayAllLayout) objArrMapBindings16[9], (RecyclerView) objArrMapBindings16[10]);
                    searchPlayAllMainBinding.dirtyFlags = -1L;
                    searchPlayAllMainBinding.serviceHolder.fifth = searchPlayAllMainBinding;
                    searchPlayAllMainBinding.contentLayout.setTag(null);
                    searchPlayAllMainBinding.bindRoot(view);
                    searchPlayAllMainBinding.invalidateAll();
                    return searchPlayAllMainBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_search_audio is invalid. Received: "));
            case 82:
                if ("layout/fragment_subfold_audio_0".equals(obj)) {
                    Object sparseIntArray16 = PlayAllFragmentBinding.viewIdMap;
                    Object[] objArrMapBindings17 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray16);
                    // Four slots: PlayAllLayout 2, Toolbar 1, RecyclerView 3.
                    PlayAllFragmentBinding playAllFragmentBinding = new PlayAllFragmentBinding(null, view, (PlayAllLayout) objArrMapBindings17[2], (Toolbar) objArrMapBindings17[1], (RecyclerView) objArrMapBindings17[3]);
                    playAllFragmentBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings17[0]).setTag(null);
                    playAllFragmentBinding.bindRoot(view);
                    playAllFragmentBinding.invalidateAll();
                    return playAllFragmentBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_subfold_audio is invalid. Received: "));
            case 83:
                if ("layout/fragment_subfold_video_0".equals(obj)) {
                    Object sparseIntArray17 = ToolbarListBinding.VIEW_IDS_MAP;
                    Object[] objArrMapBindings18 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray17);
                    // Slot 1 is wrapped with ActionHandler.bind only when present. Slot 0 is cast
                    // to LinearLayoutCompat.
                    ToolbarListBinding toolbarListBinding = new ToolbarListBinding(null, view, objArrMapBindings18[1] != null ? ActionHandler.bind((View) objArrMapBindings18[1]) : null, (Toolbar) objArrMapBindings18[2], (RecyclerView) objArrMapBindings18[3]);
                    toolbarListBinding.dirtyFlags = -1L;
                    ((LinearLayoutCompat) objArrMapBindings18[0]).setTag(null);
                    toolbarListBinding.bindRoot(view);
                    toolbarListBinding.invalidateAll();
                    return toolbarListBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for fragment_subfold_video is invalid. Received: "));
            case 84:
                if ("layout/grid_item_home_video_0".equals(obj)) {
                    Object sparseIntArray18 = RoundImageGridBinding.VIEW_IDS_MAP;
                    Object[] objArrMapBindings19 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray18);
                    // Six slots; slot 2 is not read.
                    RoundImageGridBinding roundImageGridBinding = new RoundImageGridBinding(null, view, (AppCompatImageView) objArrMapBindings19[5], (RoundImageView) objArrMapBindings19[1], (AppCompatTextView) objArrMapBindings19[3], (AppCompatTextView) objArrMapBindings19[4]);
                    roundImageGridBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings19[0]).setTag(null);
                    roundImageGridBinding.bindRoot(view);
                    roundImageGridBinding.invalidateAll();
                    return roundImageGridBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for grid_item_home_video is invalid. Received: "));
            case 85:
                if ("layout/home_nav_bar_layout_0".equals(obj)) {
                    Object sparseIntArray19 = DownloadOptionsBinding.viewIdLookup;
                    Object[] objArrMapBindings20 = LayoutBinding.mapBindings(view, 12, null, sparseIntArray19);
                    // 12 slots with all of 1..11 passed: five ConstraintLayouts, an ImageView and
                    // five AppCompatTextViews.
                    DownloadOptionsBinding downloadOptionsBinding = new DownloadOptionsBinding(null, view, (ConstraintLayout) objArrMapBindings20[5], (ConstraintLayout) objArrMapBindings20[10], (ConstraintLayout) objArrMapBindings20[3], (ConstraintLayout) objArrMapBindings20[8], (ConstraintLayout) objArrMapBindings20[1], (ImageView) objArrMapBindings20[7], (AppCompatTextView) objArrMapBindings20[6], (AppCompatTextView) objArrMapBindings20[11], (AppCompatTextView) objArrMapBindings20[4], (AppCompatTextView) objArrMapBindings20[9], (AppCompatTextView) objArrMapBindings20[2]);
                    downloadOptionsBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings20[0]).setTag(null);
                    downloadOptionsBinding.bindRoot(view);
                    downloadOptionsBinding.invalidateAll();
                    return downloadOptionsBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for home_nav_bar_layout is invalid. Received: "));
            case 86:
                if ("layout/home_tool_bar_0".equals(obj)) {
                    Object sparseIntArray20 = ImageCardBinding.sViewIds;
                    Object[] objArrMapBindings21 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray20);
                    // Slot 1 holds the root of an included layout. When the slot is empty, the
                    // binding gets null in place of a WebHistoryDao.
                    Object includedView = objArrMapBindings21[1];
                    WebHistoryDao includedBinding;
                    // The included layout must contain all four icons; a missing one is reported by its resource name.
                    lookup: {
                        if (includedView != null) {
                            View includedRoot = (View) includedView;
                            // missingId is set to each id before that id is looked up. When a
                            // lookup returns null, the exception therefore names the id that
                            // failed. The four ids must be kept in step with the four findView
                            // calls.
                            int missingId = 2131428479;
                            AppCompatImageView firstIcon = (AppCompatImageView) ViewLookup.findView(2131428479, includedRoot);
                            if (firstIcon != null) {
                                missingId = 2131428502;
                                AppCompatImageView secondIcon = (AppCompatImageView) ViewLookup.findView(2131428502, includedRoot);
                                if (secondIcon != null) {
                                    missingId = 2131428606;
                                    AppCompatImageView thirdIcon = (AppCompatImageView) ViewLookup.findView(2131428606, includedRoot);
                                    if (thirdIcon != null) {
                                        missingId = 2131428873;
                                        AppCompatImageView fourthIcon = (AppCompatImageView) ViewLookup.findView(2131428873, includedRoot);
                                        if (fourthIcon != null) {
                                            // Built only when all four lookups return a view. The
                                            // icons are passed in lookup order.
                                            includedBinding = new WebHistoryDao(firstIcon, secondIcon, thirdIcon, fourthIcon);
                                            // Leaving the labelled block here skips both the
                                            // exception and the null assignment below.
                                            break lookup;
                                        }
                                    }
                                }
                            }
                            // Reached only when slot 1 is present and one lookup returned null.
                            // getResourceName throws Resources.NotFoundException for an id it
                            // cannot resolve, and that would replace this exception.
                            throw new NullPointerException("Missing required view with ID: ".concat(includedRoot.getResources().getResourceName(missingId)));
                        }
                        // Reached only when slot 1 is empty.
                        includedBinding = null;
                    }
                    // Slots 2 and 3 are ImageViews; the included binding passed last may be null.
                    ImageCardBinding imageCardBinding = new ImageCardBinding(null, view, (ImageView) objArrMapBindings21[2], (ImageView) objArrMapBindings21[3], includedBinding);
                    imageCardBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings21[0]).setTag(null);
                    imageCardBinding.bindRoot(view);
                    imageCardBinding.invalidateAll();
                    return imageCardBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for home_tool_bar is invalid. Received: "));
            case 87:
                if ("layout/house_ad_item_0".equals(obj)) {
                    Object sparseIntArray21 = RoundThumbBinding.sViewIds;
                    Object[] objArrMapBindings22 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray21);
                    // Slot 0 is cast to RoundConstraintLayout, not the usual ConstraintLayout.
                    // Slots 1..5 are all passed.
                    RoundThumbBinding roundThumbBinding = new RoundThumbBinding(null, view, (AppCompatTextView) objArrMapBindings22[4], (AppCompatTextView) objArrMapBindings22[5], (AppCompatTextView) objArrMapBindings22[3], (RoundImageView) objArrMapBindings22[2], (ImageView) objArrMapBindings22[1]);
                    roundThumbBinding.dirtyFlags = -1L;
                    ((RoundConstraintLayout) objArrMapBindings22[0]).setTag(null);
                    roundThumbBinding.bindRoot(view);
                    roundThumbBinding.invalidateAll();
                    return roundThumbBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for house_ad_item is invalid. Received: "));
            case 88:
                if ("layout/include_login_topbar_0".equals(obj)) {
                    Object sparseIntArray22 = TitleBarBinding.sViewIds;
                    Object[] objArrMapBindings23 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray22);
                    // Three slots; slot 0 is cast to LinearLayout and slot 1 is not read.
                    TitleBarBinding titleBarBinding = new TitleBarBinding(null, view, (TextView) objArrMapBindings23[2]);
                    titleBarBinding.dirtyFlags = -1L;
                    ((LinearLayout) objArrMapBindings23[0]).setTag(null);
                    titleBarBinding.bindRoot(view);
                    titleBarBinding.invalidateAll();
                    return titleBarBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for include_login_topbar is invalid. Received: "));
            case 89:
                if ("layout/info_item_layout_0".equals(obj)) {
                    Object sparseIntArray23 = DividerListItemBinding.viewIds;
                    Object[] objArrMapBindings24 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray23);
                    // Five slots; the MaterialDivider is slot 4.
                    DividerListItemBinding dividerListItemBinding = new DividerListItemBinding(null, view, (MaterialDivider) objArrMapBindings24[4], (AppCompatImageView) objArrMapBindings24[1], (AppCompatTextView) objArrMapBindings24[2], (AppCompatTextView) objArrMapBindings24[3]);
                    dividerListItemBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings24[0]).setTag(null);
                    dividerListItemBinding.bindRoot(view);
                    dividerListItemBinding.invalidateAll();
                    return dividerListItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for info_item_layout is invalid. Received: "));
            case 90:
                if ("layout/instructions_guide_layout_1_0".equals(obj)) {
                    Object sparseIntArray24 = SettingsRowBinding.viewIds;
                    Object[] objArrMapBindings25 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray24);
                    SettingsRowBinding settingsRowBinding = new SettingsRowBinding(view, 0, null);
                    settingsRowBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings25[0]).setTag(null);
                    settingsRowBinding.bindRoot(view);
                    settingsRowBinding.invalidateAll();
                    return settingsRowBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_guide_layout_1 is invalid. Received: "));
            case 91:
                if ("layout/instructions_guide_layout_2_0".equals(obj)) {
                    Object sparseIntArray25 = PlainSettingsBinding.viewIds;
                    Object[] objArrMapBindings26 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray25);
                    PlainSettingsBinding plainSettingsBinding = new PlainSettingsBinding(view, 0, null);
                    plainSettingsBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings26[0]).setTag(null);
                    plainSettingsBinding.bindRoot(view);
                    plainSettingsBinding.invalidateAll();
                    return plainSettingsBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_guide_layout_2 is invalid. Received: "));
            case 92:
                if ("layout/instructions_guide_layout_3_0".equals(obj)) {
                    Object sparseIntArray26 = FiveViewDataBinding.viewIds;
                    Object[] objArrMapBindings27 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray26);
                    FiveViewDataBinding fiveViewDataBinding = new FiveViewDataBinding(view, 0, null);
                    fiveViewDataBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings27[0]).setTag(null);
                    fiveViewDataBinding.bindRoot(view);
                    fiveViewDataBinding.invalidateAll();
                    return fiveViewDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_guide_layout_3 is invalid. Received: "));
            case 93:
                if ("layout/instructions_guide_layout_4_0".equals(obj)) {
                    Object sparseIntArray27 = FourViewDataBinding.viewIds;
                    Object[] objArrMapBindings28 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray27);
                    // Slot 0 is cast to ScrollView here.
                    FourViewDataBinding fourViewDataBinding = new FourViewDataBinding(view, 0, null);
                    fourViewDataBinding.dirtyFlags = -1L;
                    ((ScrollView) objArrMapBindings28[0]).setTag(null);
                    fourViewDataBinding.bindRoot(view);
                    fourViewDataBinding.invalidateAll();
                    return fourViewDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_guide_layout_4 is invalid. Received: "));
            case 94:
                if ("layout/instructions_link_guide_layout_1_0".equals(obj)) {
                    Object sparseIntArray28 = FiveViewAltDataBinding.viewIds;
                    Object[] objArrMapBindings29 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray28);
                    FiveViewAltDataBinding fiveViewAltDataBinding = new FiveViewAltDataBinding(view, 0, null);
                    fiveViewAltDataBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings29[0]).setTag(null);
                    fiveViewAltDataBinding.bindRoot(view);
                    fiveViewAltDataBinding.invalidateAll();
                    return fiveViewAltDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_link_guide_layout_1 is invalid. Received: "));
            case 95:
                if ("layout/instructions_link_guide_layout_2_0".equals(obj)) {
                    Object sparseIntArray29 = FiveViewSecondDataBinding.viewIds;
                    Object[] objArrMapBindings30 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray29);
                    FiveViewSecondDataBinding fiveViewSecondDataBinding = new FiveViewSecondDataBinding(view, 0, null);
                    fiveViewSecondDataBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings30[0]).setTag(null);
                    fiveViewSecondDataBinding.bindRoot(view);
                    fiveViewSecondDataBinding.invalidateAll();
                    return fiveViewSecondDataBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for instructions_link_guide_layout_2 is invalid. Received: "));
            case 96:
                if ("layout/item_add_audio_0".equals(obj)) {
                    Object sparseIntArray30 = ImagePreviewBinding.VIEW_ID_INDEX;
                    Object[] objArrMapBindings31 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray30);
                    // Four slots, passed in the order 3, 2, 1.
                    ImagePreviewBinding imagePreviewBinding = new ImagePreviewBinding(null, view, (AppCompatImageView) objArrMapBindings31[3], (AppCompatTextView) objArrMapBindings31[2], (AppCompatTextView) objArrMapBindings31[1]);
                    imagePreviewBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings31[0]).setTag(null);
                    imagePreviewBinding.bindRoot(view);
                    imagePreviewBinding.invalidateAll();
                    return imagePreviewBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for item_add_audio is invalid. Received: "));
            case 97:
                if ("layout/item_add_video_0".equals(obj)) {
                    Object sparseIntArray31 = RoundImageTextBinding2.viewIds;
                    Object[] objArrMapBindings32 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray31);
                    // Seven slots; slot 2 is not read.
                    RoundImageTextBinding2 roundImageTextBinding2 = new RoundImageTextBinding2(null, view, (AppCompatImageView) objArrMapBindings32[6], (RoundImageView) objArrMapBindings32[1], (AppCompatTextView) objArrMapBindings32[3], (AppCompatTextView) objArrMapBindings32[4], (AppCompatTextView) objArrMapBindings32[5]);
                    roundImageTextBinding2.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings32[0]).setTag(null);
                    roundImageTextBinding2.bindRoot(view);
                    roundImageTextBinding2.invalidateAll();
                    return roundImageTextBinding2;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for item_add_video is invalid. Received: "));
            case 98:
                if ("layout/item_audio_play_list_0".equals(obj)) {
                    Object sparseIntArray32 = ItemStatusBinding.viewIdMap;
                    Object[] objArrMapBindings33 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray32);
                    // Seven slots; slot 6 is not read. Tags are cleared on thumbnailView, slot 0,
                    // titleView and subtitleView.
                    ItemStatusBinding itemStatusBinding = new ItemStatusBinding(null, view, (AppCompatImageView) objArrMapBindings33[4], (AppCompatImageView) objArrMapBindings33[5], (AppCompatImageView) objArrMapBindings33[1], (TextView) objArrMapBindings33[3], (TextView) objArrMapBindings33[2]);
                    itemStatusBinding.dirtyFlags = -1L;
                    itemStatusBinding.thumbnailView.setTag(null);
                    ((ConstraintLayout) objArrMapBindings33[0]).setTag(null);
                    itemStatusBinding.titleView.setTag(null);
                    itemStatusBinding.subtitleView.setTag(null);
                    itemStatusBinding.bindRoot(view);
                    itemStatusBinding.invalidateAll();
                    return itemStatusBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for item_audio_play_list is invalid. Received: "));
            case 99:
                if ("layout/item_bookmark_add_0".equals(obj)) {
                    Object sparseIntArray33 = SimpleItemBinding.viewIds;
                    Object[] objArrMapBindings34 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray33);
                    SimpleItemBinding simpleItemBinding = new SimpleItemBinding(view, 0, null);
                    simpleItemBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings34[0]).setTag(null);
                    simpleItemBinding.bindRoot(view);
                    simpleItemBinding.invalidateAll();
                    return simpleItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for item_bookmark_add is invalid. Received: "));
            case 100:
                if ("layout/item_bookmark_website_0".equals(obj)) {
                    Object sparseIntArray34 = RoundTextItemBinding.sViewIds;
                    Object[] objArrMapBindings35 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray34);
                    RoundTextItemBinding roundTextItemBinding = new RoundTextItemBinding(null, view, (AppCompatImageView) objArrMapBindings35[3], (RoundImageView) objArrMapBindings35[1], (TextView) objArrMapBindings35[2]);
                    // This class names its flag field mDirtyFlags.
                    roundTextItemBinding.mDirtyFlags = -1L;
                    ((ConstraintLayout) objArrMapBindings35[0]).setTag(null);
                    roundTextItemBinding.bindRoot(view);
                    roundTextItemBinding.invalidateAll();
                    return roundTextItemBinding;
                }
                throw new IllegalArgumentException(ColorUtils.concat(obj, "The tag for item_bookmark_website is invalid. Received: "));
            default:
                return null;
        }
    }
    /**
     * Returns a new list with new mapper instances on every call: the androidx base adapters
     * mapper first, then seven more.
     */
    @Override
    public final List getMappers() {
        // Capacity 8 matches the eight mappers added below.
        ArrayList arrayList = new ArrayList(8);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.downloader.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.lib.feedback.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.lib.log.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.mvmaker.baselib.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.player.base.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.vidmaplayer.util.DataBinderMapperImpl());
        return arrayList;
    }
    @Override
    public final LayoutBinding getDataBinder(int i, View view) {
        // layoutIdMap holds only positive indices, and SparseIntArray.get returns 0 for a key it
        // does not hold. Any layout id outside this table therefore returns null before the view
        // or its tag is touched. A caller getting null cannot tell an unknown layout from an index
        // that has no case.
        int i2 = layoutIdMap.get(i);
        if (i2 <= 0) {
            return null;
        }
        // The tag is checked only once the layout is known to belong here. A null tag fails with
        // RuntimeException. A tag that is present but is not the one string accepted for the index
        // fails inside the switch with IllegalArgumentException.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are dispatched in groups of 50 internal ids.
        int i3 = (i2 - 1) / 50;
        // The group is (index - 1) / 50. Indices 1..50 give 0 and go to createBindingFirstGroup at
        // the end, 51..100 give 1, and 101..150 give 2 and are handled in the inline switch.
        // Worked values: 50 → 49/50 = 0, 51 → 50/50 = 1, 101 → 100/50 = 2, 144 → 143/50 = 2.
        // Subtracting 1 first keeps 50 and 100 in the lower group.
        if (i3 != 0) {
            if (i3 == 1) {
                return createBindingSecondGroup(view, i2, tag);
            }
            if (i3 == 2) {
                // Inline switch for indices 101..144. Indices 145..150 also fall in this group,
                // but they have no case, leave the switch and return null.
                switch (i2) {
                    case 101:
                        if ("layout/item_choose_layout_0".equals(tag)) {
                            return new ThumbnailItemBinding(view);
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_choose_layout is invalid. Received: "));
                    case 102:
                        if ("layout/item_complete_0".equals(tag)) {
                            return new CheckItemBinding(view);
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_complete is invalid. Received: "));
                    case 103:
                        if ("layout/item_download_list_adaptation_0".equals(tag)) {
                            // Four slots and no id map. Each slot is cast and passed, and then all
                            // four have their tags cleared.
                            Object[] objArrMapBindings = LayoutBinding.mapBindings(view, 4, null, null);
                            TaskItemBinding taskItemBinding = new TaskItemBinding(null, view, (ConstraintLayout) objArrMapBindings[0], (AppCompatTextView) objArrMapBindings[2], (AppCompatImageView) objArrMapBindings[1], (VideoSizeView) objArrMapBindings[3]);
                            taskItemBinding.dirtyFlags = -1L;
                            taskItemBinding.rootLayout.setTag(null);
                            taskItemBinding.titleView.setTag(null);
                            taskItemBinding.statusView.setTag(null);
                            taskItemBinding.durationView.setTag(null);
                            // Instead of bindRoot, the binding is stored on the root under the
                            // keyed tag 2131427572. item_downloading, landscape_equalizer_setting
                            // and vidma_activity_player do the same. A keyed tag is kept apart
                            // from the plain tag read by getTag(), so it does not affect the tag
                            // check in getDataBinder.
                            view.setTag(2131427572, taskItemBinding);
                            taskItemBinding.invalidateAll();
                            return taskItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_download_list_adaptation is invalid. Received: "));
                    case 104:
                        if ("layout/item_download_list_un_adaptation_0".equals(tag)) {
                            return new VideoItemBinding2(view);
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_download_list_un_adaptation is invalid. Received: "));
                    case 105:
                        if ("layout/item_downloading_0".equals(tag)) {
                            Object sparseIntArray = TaskItemBinding2.viewIdToIndex;
                            // 20 slots; 18 views are passed on, and slots 17 and 18 are not read.
                            Object[] objArrMapBindings2 = LayoutBinding.mapBindings(view, 20, null, sparseIntArray);
                            TaskItemBinding2 taskItemBinding2 = new TaskItemBinding2(null, view, (ConstraintLayout) objArrMapBindings2[0], (FrameLayout) objArrMapBindings2[19], (AppCompatImageView) objArrMapBindings2[7], (AppCompatImageView) objArrMapBindings2[1], (ImageView) objArrMapBindings2[11], (ImageView) objArrMapBindings2[8], (ImageView) objArrMapBindings2[12], (ImageView) objArrMapBindings2[9], (ProgressBar) objArrMapBindings2[10], (ContentLoadingProgressBar) objArrMapBindings2[3], (AppCompatTextView) objArrMapBindings2[14], (AppCompatTextView) objArrMapBindings2[15], (TextView) objArrMapBindings2[6], (AppCompatTextView) objArrMapBindings2[2], (AppCompatTextView) objArrMapBindings2[5], (TextView) objArrMapBindings2[13], (AppCompatTextView) objArrMapBindings2[4], (AppCompatImageView) objArrMapBindings2[16]);
                            taskItemBinding2.dirtyFlags = -1L;
                            // Seventeen named views have their tags cleared here.
                            taskItemBinding2.rootLayout.setTag(null);
                            taskItemBinding2.titleView.setTag(null);
                            taskItemBinding2.statusView.setTag(null);
                            taskItemBinding2.durationView.setTag(null);
                            taskItemBinding2.pathView.setTag(null);
                            taskItemBinding2.sizeView.setTag(null);
                            taskItemBinding2.dateView.setTag(null);
                            taskItemBinding2.speedView.setTag(null);
                            taskItemBinding2.thumbnailView.setTag(null);
                            taskItemBinding2.progressView.setTag(null);
                            taskItemBinding2.cancelView.setTag(null);
                            taskItemBinding2.retryView.setTag(null);
                            taskItemBinding2.pauseView.setTag(null);
                            taskItemBinding2.deleteView.setTag(null);
                            taskItemBinding2.moreView.setTag(null);
                            taskItemBinding2.playView.setTag(null);
                            taskItemBinding2.shareView.setTag(null);
                            // Stored under the keyed tag instead of calling bindRoot, as for
                            // item_download_list_adaptation.
                            view.setTag(2131427572, taskItemBinding2);
                            taskItemBinding2.invalidateAll();
                            return taskItemBinding2;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_downloading is invalid. Received: "));
                    case 106:
                        if ("layout/item_eaualizer_style_0".equals(tag)) {
                            Object sparseIntArray2 = TitleBinding.viewIds;
                            Object[] objArrMapBindings3 = LayoutBinding.mapBindings(view, 2, null, sparseIntArray2);
                            TitleBinding titleBinding = new TitleBinding(null, view, (TextView) objArrMapBindings3[1]);
                            titleBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings3[0]).setTag(null);
                            titleBinding.bindRoot(view);
                            titleBinding.invalidateAll();
                            return titleBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_eaualizer_style is invalid. Received: "));
                    case 107:
                        if ("layout/item_home_audio_0".equals(tag)) {
                            return new ImageTextBinding(view);
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_home_audio is invalid. Received: "));
                    case 108:
                        if ("layout/item_home_folder_0".equals(tag)) {
                            Object sparseIntArray3 = PairTextBinding.viewIdToIndex;
                            Object[] objArrMapBindings4 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray3);
                            PairTextBinding pairTextBinding = new PairTextBinding(null, view, (TextView) objArrMapBindings4[2], (TextView) objArrMapBindings4[3]);
                            pairTextBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings4[0]).setTag(null);
                            pairTextBinding.bindRoot(view);
                            pairTextBinding.invalidateAll();
                            return pairTextBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_home_folder is invalid. Received: "));
                    case 109:
                        if ("layout/item_home_network_stream_0".equals(tag)) {
                            Object sparseIntArray4 = IconTextPairMainBinding.viewIds;
                            Object[] objArrMapBindings5 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray4);
                            IconTextPairMainBinding iconTextPairMainBinding = new IconTextPairMainBinding(null, view, (AppCompatImageView) objArrMapBindings5[4], (AppCompatTextView) objArrMapBindings5[2], (AppCompatTextView) objArrMapBindings5[3]);
                            iconTextPairMainBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings5[0]).setTag(null);
                            iconTextPairMainBinding.bindRoot(view);
                            iconTextPairMainBinding.invalidateAll();
                            return iconTextPairMainBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_home_network_stream is invalid. Received: "));
                    case 110:
                        if ("layout/item_home_recently_video_0".equals(tag)) {
                            Object sparseIntArray5 = RoundImageProgressItemBinding.viewIdMap;
                            Object[] objArrMapBindings6 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray5);
                            RoundImageProgressItemBinding roundImageProgressItemBinding = new RoundImageProgressItemBinding(null, view, (RoundImageView) objArrMapBindings6[1], (ProgressBar) objArrMapBindings6[4], (AppCompatTextView) objArrMapBindings6[3]);
                            roundImageProgressItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings6[0]).setTag(null);
                            roundImageProgressItemBinding.bindRoot(view);
                            roundImageProgressItemBinding.invalidateAll();
                            return roundImageProgressItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_home_recently_video is invalid. Received: "));
                    case 111:
                        if ("layout/item_language_0".equals(tag)) {
                            Object sparseIntArray6 = ThumbnailItemBinding2.viewIdMap;
                            Object[] objArrMapBindings7 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray6);
                            ThumbnailItemBinding2 thumbnailItemBinding2 = new ThumbnailItemBinding2(null, view, (AppCompatImageView) objArrMapBindings7[1], (TextView) objArrMapBindings7[2]);
                            thumbnailItemBinding2.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings7[0]).setTag(null);
                            thumbnailItemBinding2.bindRoot(view);
                            thumbnailItemBinding2.invalidateAll();
                            return thumbnailItemBinding2;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_language is invalid. Received: "));
                    case 112:
                        if ("layout/item_layout_equalizer_0".equals(tag)) {
                            Object sparseIntArray7 = VolumeSliderBinding.viewIdMap;
                            Object[] objArrMapBindings8 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray7);
                            // Three slots; slot 1 is a VerticalSeekBar.
                            VolumeSliderBinding volumeSliderBinding = new VolumeSliderBinding(null, view, (VerticalSeekBar) objArrMapBindings8[1], (TextView) objArrMapBindings8[2]);
                            volumeSliderBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings8[0]).setTag(null);
                            volumeSliderBinding.bindRoot(view);
                            volumeSliderBinding.invalidateAll();
                            return volumeSliderBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_layout_equalizer is invalid. Received: "));
                    case 113:
                        if ("layout/item_media_func_0".equals(tag)) {
                            Object sparseIntArray8 = TitleOnlyBinding.viewIds;
                            Object[] objArrMapBindings9 = LayoutBinding.mapBindings(view, 2, null, sparseIntArray8);
                            TitleOnlyBinding titleOnlyBinding = new TitleOnlyBinding(null, view, (AppCompatTextView) objArrMapBindings9[1]);
                            titleOnlyBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings9[0]).setTag(null);
                            titleOnlyBinding.bindRoot(view);
                            titleOnlyBinding.invalidateAll();
                            return titleOnlyBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_media_func is invalid. Received: "));
                    case 114:
                        if ("layout/item_pop_text_layout_0".equals(tag)) {
                            Object sparseIntArray9 = SimpleTextBinding.viewIdLookup;
                            Object[] objArrMapBindings10 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray9);
                            // Slot 2 is passed as a plain View and slot 1 as a TextView.
                            SimpleTextBinding simpleTextBinding = new SimpleTextBinding(null, view, (View) objArrMapBindings10[2], (TextView) objArrMapBindings10[1]);
                            simpleTextBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings10[0]).setTag(null);
                            simpleTextBinding.bindRoot(view);
                            simpleTextBinding.invalidateAll();
                            return simpleTextBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_pop_text_layout is invalid. Received: "));
                    case 115:
                        if ("layout/item_subtitle_0".equals(tag)) {
                            Object sparseIntArray10 = ProgressTextBinding2.viewIdLookup;
                            Object[] objArrMapBindings11 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray10);
                            ProgressTextBinding2 progressTextBinding2 = new ProgressTextBinding2(null, view, (AppCompatImageView) objArrMapBindings11[3], (ProgressBar) objArrMapBindings11[5], (ConstraintLayout) objArrMapBindings11[2], (AppCompatTextView) objArrMapBindings11[1], (TextView) objArrMapBindings11[4]);
                            progressTextBinding2.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings11[0]).setTag(null);
                            progressTextBinding2.bindRoot(view);
                            progressTextBinding2.invalidateAll();
                            return progressTextBinding2;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_subtitle is invalid. Received: "));
                    case 116:
                        if ("layout/item_subtitle_pop_text_layout_0".equals(tag)) {
                            Object sparseIntArray11 = TitleItemBinding.viewIds;
                            Object[] objArrMapBindings12 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray11);
                            TitleItemBinding titleItemBinding = new TitleItemBinding(null, view, (View) objArrMapBindings12[2], (TextView) objArrMapBindings12[1]);
                            titleItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings12[0]).setTag(null);
                            titleItemBinding.bindRoot(view);
                            titleItemBinding.invalidateAll();
                            return titleItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_subtitle_pop_text_layout is invalid. Received: "));
                    case 117:
                        if ("layout/item_suggest_website_0".equals(tag)) {
                            Object sparseIntArray12 = ToolbarBinding.viewIds;
                            Object[] objArrMapBindings13 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray12);
                            ToolbarBinding toolbarBinding = new ToolbarBinding(view, 0, null);
                            toolbarBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings13[0]).setTag(null);
                            toolbarBinding.bindRoot(view);
                            toolbarBinding.invalidateAll();
                            return toolbarBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_suggest_website is invalid. Received: "));
                    case 118:
                        if ("layout/item_timer_0".equals(tag)) {
                            Object sparseIntArray13 = CaptionBinding.viewIds;
                            Object[] objArrMapBindings14 = LayoutBinding.mapBindings(view, 2, null, sparseIntArray13);
                            CaptionBinding captionBinding = new CaptionBinding(null, view, (TextView) objArrMapBindings14[1]);
                            captionBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings14[0]).setTag(null);
                            captionBinding.bindRoot(view);
                            captionBinding.invalidateAll();
                            return captionBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_timer is invalid. Received: "));
                    case 119:
                        if ("layout/item_video_play_list_0".equals(tag)) {
                            Object sparseIntArray14 = RoundImageDetailBinding.viewIds;
                            Object[] objArrMapBindings15 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray14);
                            RoundImageDetailBinding roundImageDetailBinding = new RoundImageDetailBinding(null, view, (AppCompatImageView) objArrMapBindings15[3], (AppCompatImageView) objArrMapBindings15[6], (AppCompatImageView) objArrMapBindings15[1], (RoundImageView) objArrMapBindings15[4], (AppCompatTextView) objArrMapBindings15[5], (TextView) objArrMapBindings15[2]);
                            roundImageDetailBinding.dirtyFlags = -1L;
                            // Tags are cleared on thumbnailView, slot 0 and titleView.
                            roundImageDetailBinding.thumbnailView.setTag(null);
                            ((ConstraintLayout) objArrMapBindings15[0]).setTag(null);
                            roundImageDetailBinding.titleView.setTag(null);
                            roundImageDetailBinding.bindRoot(view);
                            roundImageDetailBinding.invalidateAll();
                            return roundImageDetailBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for item_video_play_list is invalid. Received: "));
                    case 120:
                        if ("layout/landscape_equalizer_setting_0".equals(tag)) {
                            Object sparseIntArray15 = EqualizerScrollBinding.viewIds;
                            Object[] objArrMapBindings16 = LayoutBinding.mapBindings(view, 2, null, sparseIntArray15);
                            // Two slots. Slot 0 is the ScrollView; it is passed to the constructor
                            // and cleared through scrollView. The binding is stored with the keyed
                            // tag instead of bindRoot.
                            EqualizerScrollBinding equalizerScrollBinding = new EqualizerScrollBinding(null, view, (EqualizerLayout) objArrMapBindings16[1], (ScrollView) objArrMapBindings16[0]);
                            equalizerScrollBinding.dirtyFlags = -1L;
                            equalizerScrollBinding.scrollView.setTag(null);
                            view.setTag(2131427572, equalizerScrollBinding);
                            equalizerScrollBinding.invalidateAll();
                            return equalizerScrollBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for landscape_equalizer_setting is invalid. Received: "));
                    case 121:
                        if ("layout/language_popwindow_layout_0".equals(tag)) {
                            Object sparseIntArray16 = SingleViewDataBinding.viewIds;
                            Object[] objArrMapBindings17 = LayoutBinding.mapBindings(view, 2, null, sparseIntArray16);
                            SingleViewDataBinding singleViewDataBinding = new SingleViewDataBinding(view, 0, null);
                            singleViewDataBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings17[0]).setTag(null);
                            singleViewDataBinding.bindRoot(view);
                            singleViewDataBinding.invalidateAll();
                            return singleViewDataBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for language_popwindow_layout is invalid. Received: "));
                    case 122:
                        if ("layout/layout_equalizer_0".equals(tag)) {
                            Object sparseIntArray17 = EqualizerDataBinding.viewIds;
                            Object[] objArrMapBindings18 = LayoutBinding.mapBindings(view, 21, null, sparseIntArray17);
                            // 21 slots: five EqualizerItemViews from slots 8..12, RecyclerViews at
                            // 3 and 14, SeekBars at 16 and 20, and TextViews at 2, 5, 6 and 7.
                            // Slots 1, 4, 13, 15, 17, 18 and 19 are not read.
                            EqualizerDataBinding equalizerDataBinding = new EqualizerDataBinding(null, view, (EqualizerItemView) objArrMapBindings18[12], (EqualizerItemView) objArrMapBindings18[9], (EqualizerItemView) objArrMapBindings18[11], (EqualizerItemView) objArrMapBindings18[8], (EqualizerItemView) objArrMapBindings18[10], (RecyclerView) objArrMapBindings18[3], (RecyclerView) objArrMapBindings18[14], (SeekBar) objArrMapBindings18[16], (SeekBar) objArrMapBindings18[20], (TextView) objArrMapBindings18[5], (TextView) objArrMapBindings18[6], (TextView) objArrMapBindings18[7], (TextView) objArrMapBindings18[2]);
                            equalizerDataBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings18[0]).setTag(null);
                            equalizerDataBinding.bindRoot(view);
                            equalizerDataBinding.invalidateAll();
                            return equalizerDataBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for layout_equalizer is invalid. Received: "));
                    case 123:
                        if ("layout/layout_native_homepage_0".equals(tag)) {
                            Object sparseIntArray18 = ThreeViewDataBinding.viewIds;
                            Object[] objArrMapBindings19 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray18);
                            ThreeViewDataBinding threeViewDataBinding = new ThreeViewDataBinding(null, view, (FrameLayout) objArrMapBindings19[3]);
                            threeViewDataBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings19[0]).setTag(null);
                            threeViewDataBinding.bindRoot(view);
                            threeViewDataBinding.invalidateAll();
                            return threeViewDataBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for layout_native_homepage is invalid. Received: "));
                    case 124:
                        if ("layout/layout_preivew_topbar_0".equals(tag)) {
                            Object sparseIntArray19 = RoundImageBinding2.VIEW_ID_INDEX;
                            Object[] objArrMapBindings20 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray19);
                            // Four slots; only slot 1 (RtlCompatImageView) is passed on.
                            RoundImageBinding2 roundImageBinding2 = new RoundImageBinding2(null, view, (RtlCompatImageView) objArrMapBindings20[1]);
                            roundImageBinding2.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings20[0]).setTag(null);
                            roundImageBinding2.bindRoot(view);
                            roundImageBinding2.invalidateAll();
                            return roundImageBinding2;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for layout_preivew_topbar is invalid. Received: "));
                    case 125:
                        if ("layout/layout_req_media_0".equals(tag)) {
                            Object sparseIntArray20 = FileListItemBinding.viewIds;
                            Object[] objArrMapBindings21 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray20);
                            FileListItemBinding fileListItemBinding = new FileListItemBinding(view, 0, null);
                            fileListItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings21[0]).setTag(null);
                            fileListItemBinding.bindRoot(view);
                            fileListItemBinding.invalidateAll();
                            return fileListItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for layout_req_media is invalid. Received: "));
                    case 126:
                        if ("layout/list_item_bookmark_0".equals(tag)) {
                            Object sparseIntArray21 = RoundImageListBinding.VIEW_ID_INDEX;
                            Object[] objArrMapBindings22 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray21);
                            // Eight slots with all of 1..7 read; slot 6 is a plain View.
                            RoundImageListBinding roundImageListBinding = new RoundImageListBinding(null, view, (AppCompatImageView) objArrMapBindings22[5], (AppCompatImageView) objArrMapBindings22[1], (RoundImageView) objArrMapBindings22[2], (AppCompatImageView) objArrMapBindings22[7], (View) objArrMapBindings22[6], (TextView) objArrMapBindings22[3], (TextView) objArrMapBindings22[4]);
                            roundImageListBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings22[0]).setTag(null);
                            roundImageListBinding.bindRoot(view);
                            roundImageListBinding.invalidateAll();
                            return roundImageListBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for list_item_bookmark is invalid. Received: "));
                    case 127:
                        if ("layout/list_item_home_video_0".equals(tag)) {
                            Object sparseIntArray22 = ItemRoundBinding.viewIds;
                            Object[] objArrMapBindings23 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray22);
                            // Eight slots; slots 2 and 6 are not read.
                            ItemRoundBinding itemRoundBinding = new ItemRoundBinding(null, view, (AppCompatImageView) objArrMapBindings23[7], (RoundImageView) objArrMapBindings23[1], (AppCompatTextView) objArrMapBindings23[3], (AppCompatTextView) objArrMapBindings23[4], (AppCompatTextView) objArrMapBindings23[5]);
                            itemRoundBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings23[0]).setTag(null);
                            itemRoundBinding.bindRoot(view);
                            itemRoundBinding.invalidateAll();
                            return itemRoundBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for list_item_home_video is invalid. Received: "));
                    case 128:
                        if ("layout/listen_to_all_layout_0".equals(tag)) {
                            Object sparseIntArray23 = IconRowBinding.viewIds;
                            Object[] objArrMapBindings24 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray23);
                            // Six slots; slot 4 is not read.
                            IconRowBinding iconRowBinding = new IconRowBinding(null, view, (AppCompatImageView) objArrMapBindings24[3], (AppCompatImageView) objArrMapBindings24[1], (AppCompatImageView) objArrMapBindings24[2], (AppCompatTextView) objArrMapBindings24[5]);
                            iconRowBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings24[0]).setTag(null);
                            iconRowBinding.bindRoot(view);
                            iconRowBinding.invalidateAll();
                            return iconRowBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for listen_to_all_layout is invalid. Received: "));
                    case 129:
                        if ("layout/message_dialog_0".equals(tag)) {
                            Object sparseIntArray24 = ProgressTextBinding.viewIds;
                            Object[] objArrMapBindings25 = LayoutBinding.mapBindings(view, 5, null, sparseIntArray24);
                            ProgressTextBinding progressTextBinding = new ProgressTextBinding(null, view, (TextView) objArrMapBindings25[4], (TextView) objArrMapBindings25[3], (AppCompatTextView) objArrMapBindings25[2], (TextView) objArrMapBindings25[1]);
                            progressTextBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings25[0]).setTag(null);
                            progressTextBinding.bindRoot(view);
                            progressTextBinding.invalidateAll();
                            return progressTextBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for message_dialog is invalid. Received: "));
                    case 130:
                        if ("layout/network_stream_empty_layout_0".equals(tag)) {
                            Object sparseIntArray25 = EditDialogBinding.viewIds;
                            Object[] objArrMapBindings26 = LayoutBinding.mapBindings(view, 10, null, sparseIntArray25);
                            EditDialogBinding editDialogBinding = new EditDialogBinding(null, view, (AppCompatImageView) objArrMapBindings26[5], (AppCompatEditText) objArrMapBindings26[7], (ConstraintLayout) objArrMapBindings26[8], (TextView) objArrMapBindings26[6]);
                            editDialogBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings26[0]).setTag(null);
                            editDialogBinding.bindRoot(view);
                            editDialogBinding.invalidateAll();
                            return editDialogBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for network_stream_empty_layout is invalid. Received: "));
                    case 131:
                        if ("layout/other_home_video_0".equals(tag)) {
                            // One slot and no id map. Slot 0 is cast to AppCompatTextView, so the
                            // only mapped view must be that type.
                            Object[] objArrMapBindingsSingle = LayoutBinding.mapBindings(view, 1, null, null);
                            PlaceholderBinding placeholderBinding = new PlaceholderBinding(view, 0, null);
                            placeholderBinding.dirtyFlags = -1L;
                            ((AppCompatTextView) objArrMapBindingsSingle[0]).setTag(null);
                            placeholderBinding.bindRoot(view);
                            placeholderBinding.invalidateAll();
                            return placeholderBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for other_home_video is invalid. Received: "));
                    case 132:
                        if ("layout/pip_permission_dialog_0".equals(tag)) {
                            Object sparseIntArray26 = TextPairBinding2.viewIds;
                            Object[] objArrMapBindings27 = LayoutBinding.mapBindings(view, 6, null, sparseIntArray26);
                            TextPairBinding2 textPairBinding2 = new TextPairBinding2(null, view, (TextView) objArrMapBindings27[4], (TextView) objArrMapBindings27[3]);
                            textPairBinding2.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings27[0]).setTag(null);
                            textPairBinding2.bindRoot(view);
                            textPairBinding2.invalidateAll();
                            return textPairBinding2;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for pip_permission_dialog is invalid. Received: "));
                    case 133:
                        if ("layout/recently_download_item_0".equals(tag)) {
                            Object sparseIntArray27 = ThumbnailBinding.viewIds;
                            Object[] objArrMapBindings28 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray27);
                            ThumbnailBinding thumbnailBinding = new ThumbnailBinding(null, view, (RoundImageView) objArrMapBindings28[1], (AppCompatTextView) objArrMapBindings28[3]);
                            thumbnailBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings28[0]).setTag(null);
                            thumbnailBinding.bindRoot(view);
                            thumbnailBinding.invalidateAll();
                            return thumbnailBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for recently_download_item is invalid. Received: "));
                    case 134:
                        if ("layout/setting_item_layout_0".equals(tag)) {
                            Object sparseIntArray28 = DividerItemBinding.viewIdToIndex;
                            Object[] objArrMapBindings29 = LayoutBinding.mapBindings(view, 9, null, sparseIntArray28);
                            // Nine slots; slot 4 is not read, and the MaterialDivider is slot 8.
                            DividerItemBinding dividerItemBinding = new DividerItemBinding(null, view, (AppCompatImageView) objArrMapBindings29[5], (AppCompatTextView) objArrMapBindings29[3], (MaterialDivider) objArrMapBindings29[8], (AppCompatImageView) objArrMapBindings29[1], (AppCompatImageView) objArrMapBindings29[6], (AppCompatTextView) objArrMapBindings29[2], (AppCompatTextView) objArrMapBindings29[7]);
                            dividerItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings29[0]).setTag(null);
                            dividerItemBinding.bindRoot(view);
                            dividerItemBinding.invalidateAll();
                            return dividerItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for setting_item_layout is invalid. Received: "));
                    case 135:
                        if ("layout/setting_privilege_item_layout_0".equals(tag)) {
                            Object sparseIntArray29 = TextPairBinding3.viewIds;
                            Object[] objArrMapBindings30 = LayoutBinding.mapBindings(view, 3, null, sparseIntArray29);
                            TextPairBinding3 textPairBinding3 = new TextPairBinding3(null, view, (AppCompatTextView) objArrMapBindings30[2]);
                            textPairBinding3.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings30[0]).setTag(null);
                            textPairBinding3.bindRoot(view);
                            textPairBinding3.invalidateAll();
                            return textPairBinding3;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for setting_privilege_item_layout is invalid. Received: "));
                    case 136:
                        if ("layout/setting_vip_layout_0".equals(tag)) {
                            Object sparseIntArray30 = SixIdItemBinding.viewIds;
                            Object[] objArrMapBindings31 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray30);
                            SixIdItemBinding sixIdItemBinding = new SixIdItemBinding(view, 0, null);
                            sixIdItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings31[0]).setTag(null);
                            sixIdItemBinding.bindRoot(view);
                            sixIdItemBinding.invalidateAll();
                            return sixIdItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for setting_vip_layout is invalid. Received: "));
                    case 137:
                        if ("layout/setting_vip_sale_layout_0".equals(tag)) {
                            Object sparseIntArray31 = SevenIdItemBinding.viewIds;
                            Object[] objArrMapBindings32 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray31);
                            SevenIdItemBinding sevenIdItemBinding = new SevenIdItemBinding(view, 0, null);
                            sevenIdItemBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings32[0]).setTag(null);
                            sevenIdItemBinding.bindRoot(view);
                            sevenIdItemBinding.invalidateAll();
                            return sevenIdItemBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for setting_vip_sale_layout is invalid. Received: "));
                    case 138:
                        if ("layout/subtitle_popwindow_layout_0".equals(tag)) {
                            Object sparseIntArray32 = TripleIdBinding.viewIds;
                            Object[] objArrMapBindings33 = LayoutBinding.mapBindings(view, 4, null, sparseIntArray32);
                            // Four slots; only slot 2 is passed, as a plain View.
                            TripleIdBinding tripleIdBinding = new TripleIdBinding(null, view, (View) objArrMapBindings33[2]);
                            tripleIdBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings33[0]).setTag(null);
                            tripleIdBinding.bindRoot(view);
                            tripleIdBinding.invalidateAll();
                            return tripleIdBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for subtitle_popwindow_layout is invalid. Received: "));
                    case 139:
                        if ("layout/video_gesture_dialog_0".equals(tag)) {
                            Object sparseIntArray33 = PlayerControlsBinding3.viewIdMap;
                            Object[] objArrMapBindings34 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray33);
                            PlayerControlsBinding3 playerControlsBinding3 = new PlayerControlsBinding3(null, view, (ConstraintLayout) objArrMapBindings34[1], (ImageView) objArrMapBindings34[5], (SeekBar) objArrMapBindings34[6], (ConstraintLayout) objArrMapBindings34[4], (TextView) objArrMapBindings34[2], (TextView) objArrMapBindings34[3]);
                            playerControlsBinding3.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings34[0]).setTag(null);
                            playerControlsBinding3.bindRoot(view);
                            playerControlsBinding3.invalidateAll();
                            return playerControlsBinding3;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for video_gesture_dialog is invalid. Received: "));
                    case 140:
                        if ("layout/video_list_native_ad_0".equals(tag)) {
                            Object sparseIntArray34 = ItemDividerBinding.viewIds;
                            Object[] objArrMapBindings35 = LayoutBinding.mapBindings(view, 7, null, sparseIntArray34);
                            // Seven slots, but only slot 6 (a FrameLayout) is passed.
                            ItemDividerBinding itemDividerBinding = new ItemDividerBinding(null, view, (FrameLayout) objArrMapBindings35[6]);
                            itemDividerBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings35[0]).setTag(null);
                            itemDividerBinding.bindRoot(view);
                            itemDividerBinding.invalidateAll();
                            return itemDividerBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for video_list_native_ad is invalid. Received: "));
                    case 141:
                        if ("layout/video_preview_guide_0".equals(tag)) {
                            Object sparseIntArray35 = AnimatedCardBinding.viewIds;
                            Object[] objArrMapBindings36 = LayoutBinding.mapBindings(view, 9, null, sparseIntArray35);
                            // Nine slots: four LottieAnimationViews from slots 2..5 and TextViews
                            // from 7 and 8. Slots 1 and 6 are not read.
                            AnimatedCardBinding animatedCardBinding = new AnimatedCardBinding(null, view, (TextView) objArrMapBindings36[7], (TextView) objArrMapBindings36[8], (LottieAnimationView) objArrMapBindings36[4], (LottieAnimationView) objArrMapBindings36[2], (LottieAnimationView) objArrMapBindings36[3], (LottieAnimationView) objArrMapBindings36[5]);
                            animatedCardBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings36[0]).setTag(null);
                            animatedCardBinding.bindRoot(view);
                            animatedCardBinding.invalidateAll();
                            return animatedCardBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for video_preview_guide is invalid. Received: "));
                    case 142:
                        if ("layout/video_rename_input_dialog_0".equals(tag)) {
                            Object sparseIntArray36 = EditFormBinding.VIEW_IDS_MAP;
                            Object[] objArrMapBindings37 = LayoutBinding.mapBindings(view, 8, null, sparseIntArray36);
                            // Eight slots; slots 6, 5 and 3 are passed, with the AppCompatEditText
                            // at slot 3.
                            EditFormBinding editFormBinding = new EditFormBinding(null, view, (TextView) objArrMapBindings37[6], (TextView) objArrMapBindings37[5], (AppCompatEditText) objArrMapBindings37[3]);
                            editFormBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) objArrMapBindings37[0]).setTag(null);
                            editFormBinding.bindRoot(view);
                            editFormBinding.invalidateAll();
                            return editFormBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for video_rename_input_dialog is invalid. Received: "));
                    case 143:
                        if ("layout/vidma_activity_player_0".equals(tag)) {
                            Object objArr = PlayerControlLandscapeBinding.viewIds;
                            // 38 slots, the most in this class. Slot 2 is a ViewStub wrapped in a
                            // ServiceHolder, slot 1 the GestureControlVideoView and slot 0 the
                            // root ConstraintLayout.
                            Object[] objArrMapBindings38 = LayoutBinding.mapBindings(view, 38, null, objArr);
                            PlayerControlLandscapeBinding playerControlLandscapeBinding = new PlayerControlLandscapeBinding(null, view, new ServiceHolder((ViewStub) objArrMapBindings38[2]), (LinearLayoutCompat) objArrMapBindings38[7], (AppCompatImageView) objArrMapBindings38[5], (AppCompatImageView) objArrMapBindings38[12], (AppCompatImageView) objArrMapBindings38[10], (AppCompatImageView) objArrMapBindings38[8], (AppCompatImageView) objArrMapBindings38[9], (AppCompatImageView) objArrMapBindings38[15], (AppCompatImageView) objArrMapBindings38[11], (AppCompatImageView) objArrMapBindings38[13], (AppCompatImageView) objArrMapBindings38[14], (AppCompatImageView) objArrMapBindings38[3], (AppCompatImageView) objArrMapBindings38[30], (AppCompatImageView) objArrMapBindings38[27], (AppCompatImageView) objArrMapBindings38[31], (AppCompatImageView) objArrMapBindings38[28], (AppCompatImageView) objArrMapBindings38[29], (AppCompatImageView) objArrMapBindings38[22], (AppCompatImageView) objArrMapBindings38[20], (AppCompatImageView) objArrMapBindings38[18], (AppCompatImageView) objArrMapBindings38[19], (AppCompatImageView) objArrMapBindings38[25], (AppCompatImageView) objArrMapBindings38[21], (AppCompatImageView) objArrMapBindings38[23], (AppCompatImageView) objArrMapBindings38[24], (TextView) objArrMapBindings38[32], (TextView) objArrMapBindings38[35], (ProgressBar) objArrMapBindings38[16], (TextView) objArrMapBindings38[34], (TextView) objArrMapBindings38[36], (ConstraintLayout) objArrMapBindings38[0], (SettingLandscapeLayout) objArrMapBindings38[37], (ConstraintLayout) objArrMapBindings38[4], (MarqueTextView) objArrMapBindings38[6], (LinearLayoutCompat) objArrMapBindings38[17], (ConstraintLayout) objArrMapBindings38[26], (SeekBar) objArrMapBindings38[33], (GestureControlVideoView) objArrMapBindings38[1]);
                            playerControlLandscapeBinding.dirtyFlags = -1L;
                            // Linked back to the binding before the tag is cleared and before the
                            // binding is stored under the keyed tag. This case uses the keyed tag
                            // instead of bindRoot.
                            playerControlLandscapeBinding.serviceHolder.fifth = playerControlLandscapeBinding;
                            playerControlLandscapeBinding.controlsLayout.setTag(null);
                            view.setTag(2131427572, playerControlLandscapeBinding);
                            playerControlLandscapeBinding.invalidateAll();
                            return playerControlLandscapeBinding;
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for vidma_activity_player is invalid. Received: "));
                    case 144:
                        if ("layout/web_fragment_0".equals(tag)) {
                            return new VideoPlayerContentBinding(view);
                        }
                        throw new IllegalArgumentException(ColorUtils.concat(tag, "The tag for web_fragment is invalid. Received: "));
                }
            }
            // Reached for a group-2 index without a case and for any group above 2. With the table
            // in the static block neither occurs.
            return null;
        }
        // Group 0, indices 1..50, is handled last. The tag has already been checked for null
        // above.
        return createBindingFirstGroup(view, i2, tag);
    }
    /**
     * Never builds a binding from a view array.
     */
    @Override
    public final LayoutBinding getDataBinderFromViews(View[] viewArr, int i) {
        // An empty array returns null without consulting the table.
        if (viewArr.length == 0) {
            return null;
        }
        // Only the first view's plain tag is checked, and only for a layout found in layoutIdMap.
        // A missing tag throws "view must have a tag"; every other path returns null.
        if (layoutIdMap.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    /**
     * Looks up a layout id by string key in LayoutIdRegistry.LAYOUT_IDS.
     */
    @Override
    public final int getLayoutId(String str) {
        // null and unknown keys both give 0, the same value layoutIdMap uses for an absent entry.
        if (str == null) {
            return 0;
        }
        // The cast assumes the registry stores Integer values; any other value type throws
        // ClassCastException here.
        Integer num = (Integer) LayoutIdRegistry.LAYOUT_IDS.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
    static {
        // Keys ascend with gaps between them. Values run 1..144 with none skipped or repeated, and
        // each value must match a case label whose tag string names the same layout. A layout
        // appended as 145 lands in group 2 (144/50 = 2) and needs a case in the inline switch. An
        // index of 151 gives 150/50 = 3, for which getDataBinder returns null. Putting an existing
        // key again replaces its index.
        layoutIdMap.put(2131623964, 1);
        layoutIdMap.put(2131623965, 2);
        layoutIdMap.put(2131623966, 3);
        layoutIdMap.put(2131623967, 4);
        layoutIdMap.put(2131623968, 5);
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
        layoutIdMap.put(2131624051, 50);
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
        layoutIdMap.put(2131624123, 100);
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
        layoutIdMap.put(2131624346, 144);
    }
}
