/*
 * Walks one directory level top-down: the directory comes first, then each entry from listFiles in
 * order, then null. Listing waits until the second call, and a plain file or an empty directory
 * yields only itself.
 */
package file.walk

import java.io.File

public class TopDownIterator(
    private val walker: FileWalk,
    file: File,
) : FileNode(file) {
    private var children: Array<File>? = null
    private var rootVisited: Boolean = false
    private var childIndex = 0

    public override fun next(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        } else if (children?.let { childIndex >= it.size } == true) {
            return null
        } else {
            if (children == null) {
                children = root.listFiles()
                if (children.isNullOrEmpty()) return null
            }
            return children!![childIndex++]
        }
    }
}
