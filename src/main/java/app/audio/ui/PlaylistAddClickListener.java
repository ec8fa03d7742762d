/*
 * Click handler that toggles one media item in or out of a playlist and then refreshes its row.
 * Mode 0 pairs an AudioListAdapter with AudioPlayerManager, and any other mode pairs a
 * MediaListAdapter with PlaylistManager. In both branches the adapter's current list map, keyed by
 * the item's id as a string, decides whether the item is added or removed. The map and the
 * manager's playlist are changed together, so the row's state matches the playlist.
 */
package app.audio.ui;

import android.view.View;

import java.util.HashMap;

import app.ui.list.BaseItemAdapter;
import app.media3.MediaInfo2;
import app.settings.SettingEventLogger;
import app.player.ui2.MediaListAdapter;
import app.player.ui2.PlaylistManager;

public final class PlaylistAddClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaInfo2 item;
    public final BaseItemAdapter adapter;
    public final int position;

    public PlaylistAddClickListener(MediaInfo2 item, BaseItemAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int pos = position;
        BaseItemAdapter baseItemAdapter = adapter;
        MediaInfo2 media = item;
        switch (mode) {
            case 0:
                String key = String.valueOf(media.id);
                // If the adapter is not an AudioListAdapter, this cast throws ClassCastException.
                AudioListAdapter audioAdapter = (AudioListAdapter) baseItemAdapter;
                boolean isSelected = audioAdapter.getCurrentListMap().containsKey(key);
                HashMap<String, Object> selectedItems = audioAdapter.getCurrentListMap();
                if (isSelected) {
                    selectedItems.remove(key);
                    AudioPlayerManager audioManager = AudioPlayerManager.INSTANCE;
                    AudioPlayerManager.removeItem(media, true);
                } else {
                    // Only the key decides membership; the stored value is the same string.
                    selectedItems.put(key, key);
                    AudioPlayerManager audioManager2 = AudioPlayerManager.INSTANCE;
                    // Emptiness is read before the add. If the playlist had no items, playback
                    // starts at index 0, which is the item just appended.
                    boolean wasEmpty = AudioPlayerManager.getPlaylist().isEmpty();
                    AudioPlayerManager.getPlaylist().add(media);
                    if (wasEmpty) {
                        AudioPlayerManager.playAt(0);
                    }
                }
                // The logged flag is the state before the click, so true means the item was
                // removed.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_7_music_playlist_addsongs_add", new SettingEventLogger(isSelected, 7));
                // Redraws only the clicked row, so its selected state follows the map.
                audioAdapter.notifyItemChanged(pos);
                break;
            default:
                String mediaKey = String.valueOf(media.id);
                MediaListAdapter mediaAdapter = (MediaListAdapter) baseItemAdapter;
                boolean isInPlaylist = mediaAdapter.getCurrentListMap().containsKey(mediaKey);
                HashMap<String, Object> currentListMap = mediaAdapter.getCurrentListMap();
                if (isInPlaylist) {
                    currentListMap.remove(mediaKey);
                    PlaylistManager.removePlaylistItem(media, true);
                } else {
                    currentListMap.put(mediaKey, mediaKey);
                    boolean wasEmpty = PlaylistManager.getPlaylist().isEmpty();
                    PlaylistManager.getPlaylist().add(media);
                    if (wasEmpty) {
                        PlaylistManager.playAt(0);
                    }
                }
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_8_video_playlist_addvideos_add", new SettingEventLogger(isInPlaylist, 10));
                mediaAdapter.notifyItemChanged(pos);
                break;
        }
    }
}
