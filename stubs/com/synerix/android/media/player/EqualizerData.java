// Stand-in for the app's media library's equalizer snapshot, which no registry serves: what the
// equalizer of one audio session offers (bands, range, presets) and what is set on it.
package com.synerix.android.media.player;

import android.media.audiofx.Equalizer;

import java.util.List;

public class EqualizerData {
    /** The band levels and preset now set; replayed on a new session. */
    public Equalizer.Settings settings;
    public int bassBoostStrength;
    public int virtualizerStrength;
    public short reverb;
    public int numBands;
    public short bandLevelMin;
    public short bandLevelMax;
    /** Centre frequency of each band, in milliHertz. */
    public int[] freq;
    public List<EqualizerPreset> presets;
    public short[] reverbPresets;

    @Override
    public String toString() {
        return "EqualizerData(settings=" + settings + ", bassBoost=" + bassBoostStrength
                + ", virtualizer=" + virtualizerStrength + ", reverb=" + reverb + ")";
    }
}
