/*
 * Declares typed DataStore keys as static fields of this abstract class. Keys in the first block
 * are built when the class loads. Those in the second block are kotlin Lazy values: each is
 * created on its first .value read, under the default synchronized lazy mode, and reused
 * afterwards. Each name shared by several fields has the same value type in every one of them, so
 * a value written through one field reads back through the others.
 */
package app.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The keys of the "app_prefs" DataStore (see PrefsKt). The string is the stored name: keys that
 * share a name are one stored value read under several names. Changing a name orphans the values
 * already saved under it.
 * <p>
 * Callers read some keys directly and the others through a Lazy ({@code .value}); storedValue21 to
 * storedValue29 carry the names ProviderFactory gives kinds 21 to 29.
 */
public abstract class PreferenceKeys {

    /**
     * The three rating keys use separate names: one int count and two booleans.
     */
    public static final Preferences.Key<Integer> rateCountKey = PreferencesKeys.intKey("five_star_count");
    public static final Preferences.Key<Boolean> rateReminderKey = PreferencesKeys.booleanKey("rate_reminder");
    public static final Preferences.Key<Boolean> rateEnabledKey = PreferencesKeys.booleanKey("show_launch_rating");
    /**
     * video_setting and music_setting hold ints, while language_setting and scan_size_setting hold
     * booleans. Each of these names appears only once here.
     */
    public static final Preferences.Key<Integer> VIDEO_SETTING_KEY = PreferencesKeys.intKey("video_setting");
    public static final Preferences.Key<Integer> MUSIC_SETTING_KEY = PreferencesKeys.intKey("music_setting");
    public static final Preferences.Key<Boolean> LANGUAGE_SETTING_KEY = PreferencesKeys.booleanKey("language_setting");
    public static final Preferences.Key<Boolean> SCAN_SIZE_SETTING_KEY = PreferencesKeys.booleanKey("scan_size_setting");
    /**
     * All-time play counters. The per-day counters are stored under play_audio_times_today and
     * play_video_times_today further down.
     */
    public static final Preferences.Key<Integer> musicCountKey = PreferencesKeys.intKey("play_audio_times_total");
    public static final Preferences.Key<Integer> defaultCountKey = PreferencesKeys.intKey("play_video_times_total");
    /**
     * A long timestamp under its own name, distinct from appStartTime.
     */
    public static final Preferences.Key<Long> lastTimestamp = PreferencesKeys.longKey("last_timestamp");
    /**
     * audioSortType and audioSortOrder share their names with secondarySortField and
     * secondarySortOrder, and with storedValue25 and storedValue26. All three pairs therefore
     * address the same two ints.
     */
    public static final Preferences.Key<Integer> audioSortType = PreferencesKeys.intKey("audio_sort_type");
    public static final Preferences.Key<Integer> audioSortOrder = PreferencesKeys.intKey("audio_order_value");
    /**
     * resume_at_breakpoint is also read through showDuration, rememberPositionKey and
     * storedValue14. A write through any of these four fields changes all of them.
     */
    public static final Preferences.Key<Boolean> resumePlayKey = PreferencesKeys.booleanKey("resume_at_breakpoint");
    /**
     * autoPlayNextKey, showHiddenFilesKey, tutorialFinished, gestureGuideShown and
     * compactLayoutTip each use a name found nowhere else here.
     */
    public static final Preferences.Key<Boolean> autoPlayNextKey = PreferencesKeys.booleanKey("auto_play_next");
    public static final Preferences.Key<Boolean> showHiddenFilesKey = PreferencesKeys.booleanKey("show_hidden_files");
    /**
     * defaultBookmarksAddedKey and remoteBookmarksAddedKey share their names with storedValue27
     * and storedValue28.
     */
    public static final Preferences.Key<Boolean> defaultBookmarksAddedKey = PreferencesKeys.booleanKey("suggested_bookmark_loaded");
    public static final Preferences.Key<Boolean> remoteBookmarksAddedKey = PreferencesKeys.booleanKey("extra_bookmark_loaded");
    public static final Preferences.Key<Boolean> tutorialFinished = PreferencesKeys.booleanKey("tutorial_finished");
    public static final Preferences.Key<Boolean> gestureGuideShown = PreferencesKeys.booleanKey("guide_already_show");
    public static final Preferences.Key<Boolean> compactLayoutTip = PreferencesKeys.booleanKey("compact_layout_tip");
    /**
     * autoPipPromptedKey and the lazy autoPipPromptShown both address tips_auto_pip.
     */
    public static final Preferences.Key<Boolean> autoPipPromptedKey = PreferencesKeys.booleanKey("tips_auto_pip");
    /**
     * The only string key besides play_video_date. restrict_permission below is also a name used
     * once.
     */
    public static final Preferences.Key<String> stringKey = PreferencesKeys.stringKey("string_key");
    public static final Preferences.Key<Boolean> storedValue3 = PreferencesKeys.booleanKey("restrict_permission");
    /**
     * storedValue16 and the lazy firstLaunchTime are the same long under appStartTime; one is
     * built eagerly and the other on demand.
     */
    public static final Preferences.Key<Long> storedValue16 = PreferencesKeys.longKey("appStartTime");

    public static final Lazy<Preferences.Key<Boolean>> dailyResetEnabled = LazyKt.lazy(() -> PreferencesKeys.booleanKey("daily_reset_enabled"));
    /**
     * lastResetDate stores a string under play_video_date, while the two daily counters are ints.
     * firstDailyCounter shares its name with storedValue23.
     */
    public static final Lazy<Preferences.Key<String>> lastResetDate = LazyKt.lazy(() -> PreferencesKeys.stringKey("play_video_date"));
    public static final Lazy<Preferences.Key<Integer>> firstDailyCounter = LazyKt.lazy(() -> PreferencesKeys.intKey("play_video_times_today"));
    public static final Lazy<Preferences.Key<Integer>> secondDailyCounter = LazyKt.lazy(() -> PreferencesKeys.intKey("play_audio_times_today"));
    public static final Lazy<Preferences.Key<Boolean>> dailyResetFlag = LazyKt.lazy(() -> PreferencesKeys.booleanKey("daily_reset_flag"));
    public static final Lazy<Preferences.Key<Boolean>> firstLaunchHandled = LazyKt.lazy(() -> PreferencesKeys.booleanKey("first_launch_handled"));
    public static final Lazy<Preferences.Key<Long>> firstLaunchTime = LazyKt.lazy(() -> PreferencesKeys.longKey("appStartTime"));
    /**
     * viewMode alone uses video_list_layout. sortField and sortOrder share their names with
     * storedValue22 and storedValue24.
     */
    public static final Lazy<Preferences.Key<Integer>> viewMode = LazyKt.lazy(() -> PreferencesKeys.intKey("video_list_layout"));
    public static final Lazy<Preferences.Key<Integer>> sortField = LazyKt.lazy(() -> PreferencesKeys.intKey("video_sort_type"));
    public static final Lazy<Preferences.Key<Integer>> sortOrder = LazyKt.lazy(() -> PreferencesKeys.intKey("video_order_value"));
    /**
     * The secondary sort keys reuse the audio sort names from the eager block, so they read the
     * same values as audioSortType and audioSortOrder.
     */
    public static final Lazy<Preferences.Key<Integer>> secondarySortField = LazyKt.lazy(() -> PreferencesKeys.intKey("audio_sort_type"));
    public static final Lazy<Preferences.Key<Integer>> secondarySortOrder = LazyKt.lazy(() -> PreferencesKeys.intKey("audio_order_value"));
    /**
     * showThumbnail is stored as show_recently_play, the same value as storedValue13, so the field
     * name does not match the stored name.
     */
    public static final Lazy<Preferences.Key<Boolean>> showThumbnail = LazyKt.lazy(() -> PreferencesKeys.booleanKey("show_recently_play"));
    /**
     * showDuration is stored as resume_at_breakpoint. It holds the same boolean as resumePlayKey,
     * not a separate setting.
     */
    public static final Lazy<Preferences.Key<Boolean>> showDuration = LazyKt.lazy(() -> PreferencesKeys.booleanKey("resume_at_breakpoint"));
    public static final Lazy<Preferences.Key<Boolean>> selectionMode = LazyKt.lazy(() -> PreferencesKeys.booleanKey("selection_mode"));
    public static final Lazy<Preferences.Key<Boolean>> historyEnabled = LazyKt.lazy(() -> PreferencesKeys.booleanKey("history_enabled"));
    public static final Lazy<Preferences.Key<Boolean>> storedOption = LazyKt.lazy(() -> PreferencesKeys.booleanKey("stored_option"));
    /**
     * compactLayout, autoPipKey and storedValue29 all resolve to auto_pip. compactLayoutTip above
     * uses a different name.
     */
    public static final Lazy<Preferences.Key<Boolean>> compactLayout = LazyKt.lazy(() -> PreferencesKeys.booleanKey("auto_pip"));
    /**
     * homeTabShown and discoverShownKey both address view_discover.
     */
    public static final Lazy<Preferences.Key<Boolean>> homeTabShown = LazyKt.lazy(() -> PreferencesKeys.booleanKey("view_discover"));
    /**
     * The only float key here.
     */
    public static final Lazy<Preferences.Key<Float>> adValueAccumulated = LazyKt.lazy(() -> PreferencesKeys.floatKey("ad_value_accumulated"));
    public static final Lazy<Preferences.Key<Boolean>> preferenceKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("preference_key"));
    public static final Lazy<Preferences.Key<Boolean>> pipGuideShownKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("pip_guide_shown"));
    /**
     * firstPlayKey and storedValue6 both address first_play.
     */
    public static final Lazy<Preferences.Key<Boolean>> firstPlayKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("first_play"));
    public static final Lazy<Preferences.Key<Boolean>> rememberPositionKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("resume_at_breakpoint"));
    public static final Lazy<Preferences.Key<Boolean>> continuePlaybackKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("continue_playback"));
    public static final Lazy<Preferences.Key<Boolean>> autoPipKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("auto_pip"));
    public static final Lazy<Preferences.Key<Boolean>> playbackFlagKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("playback_flag"));
    public static final Lazy<Preferences.Key<Boolean>> showControlsKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("show_controls"));
    public static final Lazy<Preferences.Key<Boolean>> discoverShownKey = LazyKt.lazy(() -> PreferencesKeys.booleanKey("view_discover"));
    public static final Lazy<Preferences.Key<Boolean>> autoPipPromptShown = LazyKt.lazy(() -> PreferencesKeys.booleanKey("tips_auto_pip"));
    /**
     * storedValue2 and storedValue12 use names not found elsewhere. storedValue13 and
     * storedValue14 repeat names declared above.
     */
    public static final Lazy<Preferences.Key<Boolean>> storedValue2 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("subtitle_display"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue6 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("first_play"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue12 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("background_play"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue13 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("show_recently_play"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue14 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("resume_at_breakpoint"));
    /**
     * wll_rate_today is used only by storedValue21. storedValue22 to storedValue29 each share a
     * name with an earlier field.
     */
    public static final Lazy<Preferences.Key<Boolean>> storedValue21 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("wll_rate_today"));
    public static final Lazy<Preferences.Key<Integer>> storedValue22 = LazyKt.lazy(() -> PreferencesKeys.intKey("video_sort_type"));
    public static final Lazy<Preferences.Key<Integer>> storedValue23 = LazyKt.lazy(() -> PreferencesKeys.intKey("play_video_times_today"));
    public static final Lazy<Preferences.Key<Integer>> storedValue24 = LazyKt.lazy(() -> PreferencesKeys.intKey("video_order_value"));
    public static final Lazy<Preferences.Key<Integer>> storedValue25 = LazyKt.lazy(() -> PreferencesKeys.intKey("audio_sort_type"));
    public static final Lazy<Preferences.Key<Integer>> storedValue26 = LazyKt.lazy(() -> PreferencesKeys.intKey("audio_order_value"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue27 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("suggested_bookmark_loaded"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue28 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("extra_bookmark_loaded"));
    public static final Lazy<Preferences.Key<Boolean>> storedValue29 = LazyKt.lazy(() -> PreferencesKeys.booleanKey("auto_pip"));
}
