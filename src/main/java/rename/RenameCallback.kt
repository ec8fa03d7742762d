package rename

import app.download.ui.MediaSelectDialog

/**
 * The rename dialog's confirm action for a download sheet (kind 2: MediaSelectDialog): the sheet's
 * header item takes the entered name with the original extension kept ([extension] includes its
 * dot, e.g. "clip" + ".mp4"), and the header is bound again. [oldName] is the name before editing.
 */
class RenameCallback(
    @JvmField val oldName: String,
    @JvmField val target: Any?,
    @JvmField val extension: String,
    @JvmField val kind: Int
) : (String) -> Unit {
    override fun invoke(newName: String) {
        val dialog = target as MediaSelectDialog
        val binding = dialog.binding ?: return
        val item = binding.viewModel ?: return
        // An empty entry keeps the old name.
        item.name = (if (newName.isEmpty()) oldName else newName) + extension
        binding.setViewModel(item)
        binding.invalidateAll()
    }
}
