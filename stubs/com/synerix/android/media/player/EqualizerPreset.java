// Stand-in for the app's media library's equalizer preset entry, which no registry serves: a
// device preset of android.media.audiofx.Equalizer (its index and name).
package com.synerix.android.media.player;

public class EqualizerPreset {
    public String name;
    public short preset;

    @Override
    public String toString() {
        return "EqualizerPreset(name=" + name + ", preset=" + preset + ")";
    }
}
