/*
 * Lazily walks a file tree from a start file or directory as a Sequence. Each iterator keeps a
 * stack of nodes, one per open directory. computeNext asks the top node for its next file and pops
 * nodes that are exhausted. When a node returns a subdirectory other than its own root, and the
 * depth limit allows it, a new node is pushed for that subdirectory. The direction is fixed to
 * TOP_DOWN, so each directory is yielded before its contents.
 */
package app.filewalk

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection as WalkDirection

class FileTreeWalk(val start: File) : Sequence<File> {

    val direction: WalkDirection = WalkDirection.TOP_DOWN
    /**
     * The limit is compared with the stack size. With Int.MAX_VALUE there is effectively no limit;
     * a value of 1 would yield the start and its direct children only.
     */
    val maxDepth: Int = Int.MAX_VALUE

    /**
     * Each call builds a new iterator with its own stack, so the sequence can be iterated more
     * than once.
     */
    public override fun iterator(): Iterator<File> {
        return FileIterator()
    }

    sealed class DirectoryNode(rootDir: File) : WalkNode(rootDir)

    abstract class WalkNode(val root: File) {
        abstract fun nextFile(): File?
    }

    inner class FileIterator : AbstractIterator<File>() {
        /**
         * Its size equals the current depth, with the deepest directory's node on top.
         */
        val stack = ArrayDeque<WalkNode>()

        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            } else if (start.isFile) {
                stack.push(SingleFileNode(start))
            } else {
                // A start that is neither a directory nor a file ends iteration immediately, with
                // no elements.
                done()
            }
        }

        override  fun computeNext() {
            var file: File? = null
            while (true) {
                // ArrayDeque.peek returns null when the stack is empty, which ends the walk.
                val topNode = stack.peek()
                if (topNode == null) {
                    file = null
                    break
                }
                file = topNode.nextFile()
                if (file == null) {
                    // The parent node is then asked again in the next loop pass.
                    stack.pop()
                    continue
                }
                // Descend only into a directory other than the current node's own root, within the depth limit
                if (file == topNode.root || !file.isDirectory || stack.size >= maxDepth) {
                    // The file is yielded when it is a node's own root, a plain file, or a
                    // directory at the depth limit.
                    break
                }
                // Under TOP_DOWN the new node first returns its own root, which breaks the loop so
                // the directory is yielded.
                stack.push(createNode(file))
            }

            if (file != null)
                setNext(file)
            else
                done()
        }

        fun createNode(rootDir: File): DirectoryNode =
                when (direction) {
                    WalkDirection.TOP_DOWN -> TopDownDirectoryNode(rootDir)
                    WalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(rootDir)
                }

        inner class SingleFileNode(rootFile: File) : WalkNode(rootFile) {
            var visited = false

            /**
             * Returns the file once, then null so the node gets popped.
             */
            override fun nextFile(): File? = if (visited) {
                null
            } else {
                visited = true
                root
            }
        }

        inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            var rootVisited = false
            var children: Array<File>? = null
            var childIndex = 0
            var listingFailed = false

            override fun nextFile(): File? {
                // listingFailed stops an unreadable directory from being listed again, while its
                // root is still returned afterwards.
                if (!listingFailed && children == null) {
                    children = root.listFiles()

                    if (children == null) {
                        listingFailed = true
                    }
                }

                if (children != null && childIndex < children!!.size) {
                    return children!![childIndex++]
                }

                // The root comes after all children, giving post-order output.
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }

                return null
            }
        }

        inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            var rootVisited = false
            var children: Array<File>? = null
            var childIndex = 0

            override fun nextFile(): File? {
                // The root is returned before any listing, giving pre-order output.
                if (!rootVisited) {
                    rootVisited = true
                    return root
                } else if (children != null && childIndex >= children!!.size) {

                    return null
                }

                if (children == null) {
                    children = root.listFiles()

                    // listFiles returns null for an I/O error or a non-directory. That case, or an
                    // empty listing, ends the node; its root was already yielded.
                    if (children == null ) {
                        return null
                    }

                    if (children!!.size == 0) {
                        return null
                    }
                }

                return children!![childIndex++]
            }
        }
    }

}
