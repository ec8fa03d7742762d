/*
 * Describes a reverb preset by numeric id, source name and display name.
 */
package app.audio.eq

data class ReverbPreset(
    val preset: Short,
    val srcName: String,
    val name: String
) {
    override fun toString(): String {
        return "ReverbPresetData(preset=$preset, srcName=$srcName, name=$name)"
    }
}
