/*
 * Walks one directory level bottom-up: each entry from listFiles is returned in array order, then
 * the directory itself, then null. A plain file or an unlistable directory gets a null listing and
 * yields only itself.
 */
package file.walk

import java.io.File

class BottomUpIterator(
    private val walker: FileWalk,
    file: File,
) : FileNode(file) {
    private var children: Array<File>? = null
    private var childrenListed: Boolean = false
    private var rootVisited: Boolean = false
    private var childIndex = 0

    override fun next(): File? {
        // childrenListed records a null listing so listFiles is not retried on every call.
        if (!childrenListed && children == null) {
            children = root.listFiles()
            if (children == null) {
                childrenListed = true
            }
        }

        return when {
            children?.let { childIndex < it.size } == true -> {
                children!![childIndex++]
            }

            !rootVisited -> {
                rootVisited = true
                root
            }

            else -> {
                null
            }
        }
    }
}
