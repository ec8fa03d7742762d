// Stand-in for the app's media library's equalizer, which no registry serves: hands on to
// Android's audio effects (Equalizer, BassBoost, Virtualizer, PresetReverb) on one audio session.
// An effect the device lacks is skipped; its setters then do nothing.
package com.synerix.android.media.player;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VidmaEqualizer {
    private static final String TAG = "VidmaEqualizer";
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb presetReverb;
    private int bassBoostStrength;
    private int virtualizerStrength;
    private short reverb = PresetReverb.PRESET_NONE;

    public VidmaEqualizer(int audioSessionId) {
        try {
            equalizer = new Equalizer(0, audioSessionId);
            equalizer.setEnabled(true);
        } catch (Throwable e) {
            Log.w(TAG, "no equalizer: " + e);
        }
        try {
            bassBoost = new BassBoost(0, audioSessionId);
            bassBoost.setEnabled(true);
        } catch (Throwable e) {
            Log.w(TAG, "no bass boost: " + e);
        }
        try {
            virtualizer = new Virtualizer(0, audioSessionId);
            virtualizer.setEnabled(true);
        } catch (Throwable e) {
            Log.w(TAG, "no virtualizer: " + e);
        }
        try {
            presetReverb = new PresetReverb(0, audioSessionId);
            presetReverb.setEnabled(true);
        } catch (Throwable e) {
            Log.w(TAG, "no reverb: " + e);
        }
    }

    public void setEqualizerSetting(Equalizer.Settings settings) {
        if (equalizer != null && settings != null) {
            try {
                equalizer.setProperties(settings);
            } catch (Throwable e) {
                Log.w(TAG, "setEqualizerSetting: " + e);
            }
        }
    }

    public Equalizer.Settings getEqualizerSettings() {
        try {
            return equalizer != null ? equalizer.getProperties() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public boolean setEqualizerPreset(short preset) {
        if (equalizer == null || preset < 0 || preset >= equalizer.getNumberOfPresets()) {
            return false;
        }
        equalizer.usePreset(preset);
        return true;
    }

    public void setEqualizerBandLevel(short band, short level) {
        if (equalizer != null) {
            equalizer.setBandLevel(band, level);
        }
    }

    public void setBassBoostStrength(short strength) {
        bassBoostStrength = strength;
        if (bassBoost != null && bassBoost.getStrengthSupported()) {
            bassBoost.setStrength(strength);
        }
    }

    public void setVirtualizerStrength(short strength) {
        virtualizerStrength = strength;
        if (virtualizer != null && virtualizer.getStrengthSupported()) {
            virtualizer.setStrength(strength);
        }
    }

    public boolean setReverbPreset(short preset) {
        reverb = preset;
        if (presetReverb == null) {
            return false;
        }
        presetReverb.setPreset(preset);
        return true;
    }

    /** A snapshot of what this session's effects offer and what is set on them; null without an equalizer. */
    public EqualizerData getEqualizerPresets() {
        if (equalizer == null) {
            return null;
        }
        EqualizerData data = new EqualizerData();
        data.settings = getEqualizerSettings();
        data.bassBoostStrength = bassBoostStrength;
        data.virtualizerStrength = virtualizerStrength;
        data.reverb = reverb;
        data.numBands = equalizer.getNumberOfBands();
        short[] range = equalizer.getBandLevelRange();
        data.bandLevelMin = range[0];
        data.bandLevelMax = range[1];
        data.freq = new int[data.numBands];
        for (short band = 0; band < data.numBands; band++) {
            data.freq[band] = equalizer.getCenterFreq(band);
        }
        List<EqualizerPreset> presets = new ArrayList<>();
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            EqualizerPreset preset = new EqualizerPreset();
            preset.preset = i;
            preset.name = equalizer.getPresetName(i);
            presets.add(preset);
        }
        data.presets = presets;
        data.reverbPresets = new short[]{PresetReverb.PRESET_NONE, PresetReverb.PRESET_SMALLROOM,
                PresetReverb.PRESET_MEDIUMROOM, PresetReverb.PRESET_LARGEROOM, PresetReverb.PRESET_MEDIUMHALL,
                PresetReverb.PRESET_LARGEHALL, PresetReverb.PRESET_PLATE};
        return data;
    }

    public void release() {
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        if (presetReverb != null) presetReverb.release();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        presetReverb = null;
    }
}
